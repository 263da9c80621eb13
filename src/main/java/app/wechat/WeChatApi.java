/*
 * Wraps the WeChat Open SDK to start a login authorization or open a released mini program.
 */
package app.wechat;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.ads.ToastUtil;

public class WeChatApi {
    public static IWXAPI api;

    public static IWXAPI getApi(Context context, String appId){
        // The API is cached only once WeChat is found installed; otherwise each call shows a
        // toast, returns null and checks again next time. The cached instance keeps the first
        // appId, whatever appId is passed later.
        if (api == null) {
            IWXAPI newApi = WXAPIFactory.createWXAPI(context, appId, true);
            if (!newApi.isWXAppInstalled()) {
                ToastUtil.showShort(context,"没有安装微信");
                return null;
            }
            api = newApi;
            newApi.registerApp(appId);
        }
        return api;
    }

    /**
     * 微信登录
     */
    public static void sendAuthRequest(Context context, String appId){
        if (getApi(context, appId)!=null) {
            api.registerApp(appId);
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The state value comes back with the auth response, and here it is fixed per package
            // as sendAuth_ followed by the package name.
            req.state = "sendAuth_" + context.getPackageName();
            api.sendReq(req);
        }
    }

    /**
     * 拉起小程序
     *
     * @param userName 小程序原始ID
     * @param path 拉起的小程序的路径
     */
    public static void launchMiniProgram(Context context, String appId, String userName, String path) {
        // Unlike getApi, this builds a fresh uncached API on each call, with no install check and
        // no registerApp.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
}
