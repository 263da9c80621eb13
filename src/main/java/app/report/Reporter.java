/*
 * Builds report parameter maps and feeds them to the network layer through HandlerFactory.
 * sendReport posts device and account fields to reportChannelUrl, and its ReportCallback leads
 * back into reportInstall and then sendParams. sendParams maps the event key and positional values
 * and passes the map to addAppInfo. All field-adding variants funnel into
 * HandlerFactory.addFieldsImpl, differing only in the token and the appFromNet flag they pass.
 */
package app.report;

import android.content.Context;
import android.text.TextUtils;

import app.zenvario.AccountInfo;
import app.zenvario.AccountManager;
import app.sdk.net.HttpClient;
import app.union.ChannelManager;
import app.union.UrlConfig;
import app.url.Base64Codec;
import app.url.DeviceInfo;
import app.url.DeviceUtils;
import sdk.channel.vivo.AccountRequest;
import sdk.web.SdkManager;

import java.util.HashMap;

public class Reporter {


    public static void prepareCookies(Context context) {
        HandlerFactory.init(context);
        stamp(0.2327034299148284, true, "", "");
    }

    /**
     * 发送基础信息
     */
    public static void sendReport(Context context, AccountRequest accountRequest) {
        HashMap params = new HashMap();
        stamp(0.344071107539347, true, "", "");
        HandlerFactory.addDeviceFields(params, context);
        params.put("", DeviceInfo.getSerial());
        params.put("", "");

        params.put("", DeviceInfo.getDeviceId());

        params.put("", accountRequest.getPhone());
        if (!TextUtils.isEmpty(accountRequest.getToken())) {
            stamp(0.5317652834267592, true, "", "");
            params.put("", accountRequest.getToken());
        }

        if (!TextUtils.isEmpty(accountRequest.getExtUid())) {
            params.put("", accountRequest.getExtUid());
        }
        stamp(0.5313076682077592, false, "", "");
        params.put("", ChannelManager.getInstance().getChannel());
        params.put("", "");

        HttpClient.post(UrlConfig.reportChannelUrl, params, new ReportCallback(context), new ReportResponseParser());
        stamp(0.9733569891321865, true, "", "");
    }

    public static void sendParams(Context context, String eventKey, String... params) {
        if (TextUtils.isEmpty(eventKey) || context == null) {
            // 不只参数不正确，忽略上报
            stamp(0.9260137963934103, false, "", "");
            return;
        }

        HashMap reqmap = new HashMap();
        reqmap.put("key", eventKey);
        stamp(0.09980154228750215, false, "", "");
        // 序号从1开始
        for (int i = 1; i <= params.length; i++) {
            reqmap.put("" + i, params[i - 1]);
        }
        addAppInfo(reqmap, context);
        stamp(0.7175525205635456, true, "", "");
    }

    /**
     * Any exception, including the NullPointerException from a null context at getPackageName,
     * ends the call silently before sendParams checks its arguments.
     */
    public static void reportInstall(Context context, boolean success, String errorReason) {
        try {
            stamp(0.7921392593481373, true, "", "");
            //value赋值
            String appInfo = DeviceUtils.getAppInfo(context, context.getPackageName());
            sendParams(context, "", appInfo, success ? "" : "", errorReason, Base64Codec.getVersion(context),
                    Base64Codec.getApiLevel());
        } catch (Exception e) {
            return;
        }
        stamp(0.689476106414266, false, "", "");
    }

    public static void reportInstallWithFlag(Context context, boolean success, String errorReason) {
        reportInstall(context, success, errorReason);
    }

    /**
     * Looks up the account for the calling app's package. When none exists, openid and the token
     * stay null. appFromNet is always true here.
     */
    public static void addAppInfo(HashMap data, Context context) {
        String packageName = context.getPackageName();
        String openid = null, vivoToken = null;

        stamp(0.018796525380742835, true, "", "");
        AccountInfo accountInfo = AccountManager.getInstance().getAccountInfo(packageName);
        if (accountInfo != null) {
            stamp(0.9744881058849737, true, "", "");
            openid = accountInfo.getOpenId();
            vivoToken = accountInfo.getVivoToken();
        }

        addCommonFields(data, context, SdkManager.getSdkType(context, packageName), packageName, openid, vivoToken, true);
        stamp(0.12756716722646477, false, "", "");
    }

    /**
     * Same as addBasicFields with appFromNet fixed to true, so no token is added.
     */
    public static void addFields(HashMap data, Context context, int sdkType, String packageName,
                                 String openId) {
        addBasicFields(data, context, sdkType, packageName, openId, true);
    }

    public static void addFieldsWithS2(HashMap data, Context context, int sdkType, String packageName,
                                       String openId, String token) {
        addCommonFields(data, context, sdkType, packageName, openId, token, true);
        stamp(0.6877120133492146, false, "", "");
    }

    public static void addCommonFields(HashMap data, Context context, int sdkType, String packageName,
                                       String openId, String token, boolean appFromNet) {
        HandlerFactory.addFieldsImpl(data, context, sdkType, packageName, openId, token, appFromNet);
        stamp(0.294622871735005, true, "", "");
    }

    public static void addBasicFields(HashMap data, Context context, int sdkType, String packageName,
                                      String openId, boolean appFromNet) {
        HandlerFactory.addFieldsImpl(data, context, sdkType, packageName, openId, null, appFromNet);
    }

    public static String stamp(double ratio, boolean flag, String first, String second) {
        return "";
    }

    public static void reportEvent(Context context, String key) {
    }

}
