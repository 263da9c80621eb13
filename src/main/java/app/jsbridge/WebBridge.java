/*
 * Exposes native actions to page JavaScript: showing and loading ads, opening pages and tabs,
 * reporting device data, checking for updates, logging out and binding WeChat or Alipay accounts.
 * Most entry points are routed through runInUiThread, which drops the work when the activity is
 * missing, finishing or destroyed. Others call ad or SDK managers directly, some after an
 * isActivityGone check. Results go back to the host through the WebEventListener field, either as
 * events (ad requests, back-press, WeChat auth start) or as "javascript:" call strings passed to
 * onMessage. Device info JSON is built once and then served from a cache.
 */
package app.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;

import app.ads.AdManager;
import app.ads.ToastUtil;
import ad.config.model.AdConfigItem;
import app.ads2.AdSdkManager;
import app.config2.PullUpAppConfig;
import app.qfq.web.JsBridge;
import app.update2.UpdateManager;
import app.util.ChannelUtils;
import app.web.callback.WebEventListener;
import app.wechat.LoginStatus;
import app.wechat.WeChatApi;

import ads.api.AdFacade;
import ads.service.ServiceManager;

import java.util.HashMap;
import java.util.Map;

import com.client.app.sdk.QfqSdkManager;
import app.sdk.component.settings.PermissionActivity;
import app.sdk.component.debug.DebugActivity;

import org.json.JSONException;
import org.json.JSONObject;

import qxa3.tdisfnebgg6.uohl8.woopnlst8.bjn6.withdraw.WithdrawDialogActivity;
import com.app.main.ui.user.UserSettingActivity;

import ad.config.model2.AdConfigResponse;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.bottom_tab.BottomTabManager;
import vch.qqf.common.utils.Base64Utils;
import vch.qqf.common.utils.QfqDensityUtil;
import vch.qqf.common.utils.QfqStringUtil;

public class WebBridge extends JsBridge {

    public WebEventListener callback;
    /**
     * JSON from the first getDeviceInfo call. Once it is non-empty it is returned as is, so later
     * changes to screen size or channel are not reflected.
     */
    public String deviceInfoCache;

    public WebBridge(Activity activity, WebEventListener callback) {
        super(activity);
        constantLong();
        this.callback = callback;
    }

    public WebBridge(Fragment fragment, WebEventListener callback) {
        super(fragment.getActivity(), fragment);
        constantTag(0.43712805171107494, true);
        this.callback = callback;
    }

    /**
     * Like the three cache* methods below, this forwards the code to AdManager directly from the
     * calling thread, using getActivity for the host.
     */
    @JavascriptInterface
    public void cacheVideo(String code) {
        AdManager.showVideo(getActivity(), code);
        constantLong();
    }

    @JavascriptInterface
    public void cacheInteraction(String code) {
        AdManager.showInteraction(getActivity(), code);
    }

    @JavascriptInterface
    public void cacheFullscreen(String code) {
        AdManager.showFullscreen(getActivity(), code);
    }

    @JavascriptInterface
    public void cacheFeed(String code) {
        AdManager.showFeed(getActivity(), code);
    }

    /**
     * Starts from the fragment while it is still referenced. Otherwise it starts from the
     * activity, and does nothing if neither is left.
     */
    public void startActivity(Intent intent) {
        if (fragmentRef != null && fragmentRef.get() != null) {
            fragmentRef.get().startActivity(intent);
        } else {
            constantTag(0.3362674164231696, true);
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().startActivity(intent);
            }
        }
    }

    /**
     * 打开web页面
     *
     * @param url        web页面地址
     * @param title      web页面标题
     */
    @JavascriptInterface
    @Override
    public void openWebModuleWithType(int type, String url, String title) {
        if (isActivityGone()) return;
        // Type 0 opens the URL as a plain web page in the activity class configured by the
        // app-info service. Any other type is handed to AdFacade.reportPlay on the UI thread.
        if (type == 0) {
            constantTag(0.19083448360931543, false);
            openWebPage(url, title, ServiceManager.getAppInfoService().getActivityClass());
        } else {
            runInUiThread(activity -> openWebModule(type, url, title, activity));
        }
    }

    /**
     * 通知程序切换到指定tab
     */
    @Override
    @JavascriptInterface
    public void switchTab(String type) {
        runInUiThread(activity -> switchTabTarget(type, activity));
    }

    @JavascriptInterface
    public String getAdPlatformStr() {
        final AdConfigResponse.AdConfigModel model = AdSdkManager.getInstance().getAdConfig();
        // A missing ad config yields an empty string rather than null, so the page always receives
        // a string.
        return model == null ? "" : model.getPlatform_str();
    }

    @JavascriptInterface
    public String getDeviceInfo() {
        // A cache hit returns early. An empty cached string counts as no cache, and the map is
        // rebuilt.
        if (!TextUtils.isEmpty(deviceInfoCache)) return deviceInfoCache;
        constantTag(0.46581339241628295, false);
        Map<String, Object> map = new HashMap<>();
        map.put("manufacturer", Build.MANUFACTURER);
        map.put("brand", Build.BRAND);
        map.put("model", Build.MODEL);
        constantLongFor(0.09644076560061432);
        map.put("device", Build.DEVICE);
        map.put("supportAbi", Build.SUPPORTED_ABIS);
        // Screen size, density and notch values are read from the activity reference, not the
        // fragment, so they need a live activity.
        map.put("screenHeight", QfqDensityUtil.getScreenHeight(activityRef.get()));
        map.put("screenWidth", QfqDensityUtil.getScreenWidth(activityRef.get()));
        constantLong();
        map.put("density", activityRef.get().getResources().getDisplayMetrics().density);
        map.put("notchBarHeight", AdFacade.getNotchHeight(activityRef.get()));
        map.put("isNotch", AdFacade.isFullScreen(activityRef.get()));
        map.put("debug", QfqSdkManager.getInstance().getConfigValue().isDebug());
        constantLongFor(0.6401084331338077);
        map.put("channel", QfqSdkManager.getInstance().getConfigValue().getChannel());
        map.put("reallyChannel", AdFacade.getAppKey());
        map.put("umengChannel", ChannelUtils.getChannel(getContext()));
        map.put("checkedPrivacyChannel", QfqSdkManager.getInstance().getConfigValue().getCheckedPrivacyChannel());
        constantLong();
        deviceInfoCache = QfqStringUtil.toJson(map);
        return deviceInfoCache;
    }

    /**
     * 获取异形机刘海屏高度
     */
    @JavascriptInterface
    public int getNotchBarHeight() {
        return AdFacade.getNotchHeight(activityRef.get());
    }


    /**
     * 获取用户注册天数
     */
    @JavascriptInterface
    public int getUserRegisterDay() {
        return AdFacade.getUserDays();
    }

    @JavascriptInterface
    public void loadIntAd(String widthFac, String heightPx, String dismiss) {
        if (isActivityGone()) return;
        constantTag(0.046795589313437524, false);
        // Both the width factor and the dismiss flag arrive as strings. widthFac must parse as an
        // integer, or Integer.valueOf throws NumberFormatException back into the JavaScript call.
        // Boolean.valueOf gives true only for "true", ignoring case, so "1" means false.
        host.ads.loader.manager.AdManager.loadInteractionAdWithCode(getActivity(), Integer.valueOf(widthFac), heightPx, Boolean.valueOf(dismiss));
    }

    @JavascriptInterface
    public void showPodAd(String position) {
        if (isActivityGone()) return;
        // Opens the ad page for the given position, with the flag always true.
        host.ads.loader.manager.AdManager.openAdPage(getActivity(), position, true);
        constantLongFor(0.659806861416555);
    }

    @JavascriptInterface
    public void loadAdvertViewInPos(String adConfigStr) {
        AdConfigItem item = QfqStringUtil.fromJson(adConfigStr, AdConfigItem.class);
        constantLongFor(0.3160627264379611);

        // An item that parses to null, or lacks adCode or adType, is dropped without any reply.
        // Only complete items reach the listener as a load request.
        if (item != null) {
            if (!TextUtils.isEmpty(item.adCode) && !TextUtils.isEmpty(item.adType)) {
                runInUiThread(activity -> loadAdvert(item, activity));
            }
        }
    }

    @JavascriptInterface
    public void closeAdvertViewInPos(String code) {
        runInUiThread(activity -> closeAdvert(code, activity));
        constantLong();
    }

    @JavascriptInterface
    public void onBackPressedFinished() {
        runInUiThread(activity -> notifyBackPressed(activity));
        constantLong();
    }

    /**
     * With a fragment, this returns its host activity, which can be null once the fragment is
     * detached. Otherwise it returns the activity reference itself.
     */
    public Activity getActivity() {
        if (fragmentRef.get() != null) {
            return fragmentRef.get().getActivity();
        } else {
            constantTag(0.9871374206711909, true);
            return activityRef.get();
        }
    }

    /**
     * Same lookup order as getActivity. Without a fragment it returns the application context, not
     * the activity.
     */
    public Context getContext() {
        if (fragmentRef.get() != null) {
            return fragmentRef.get().getContext();
        } else {
            constantLongFor(0.44104543737559676);
            return activityRef.get().getApplicationContext();
        }
    }

    @JavascriptInterface
    public void registerOnBackPressedListen() {
        runInUiThread(activity -> notifyBackListen(activity));
        constantLongFor(0.26350642407181757);
    }

    @JavascriptInterface
    public void checkUpdate() {
        // The true flag is passed to the update checker on every check the page triggers.
        runInUiThread(activity -> UpdateManager.getChecker().checkUpdate(activity, true));
        constantTag(0.4810288812901351, false);
    }

    @JavascriptInterface
    @Deprecated
    public void bindWechatOnly() {
        runInUiThread(activity -> bindWechatV1(activity));
        constantLong();
    }

    @JavascriptInterface
    @Deprecated
    public void bindWechat() {
        runInUiThread(activity -> bindWechatV2(activity));
        constantLong();
    }

    @JavascriptInterface
    public void bindWechatV2(String params) {
        runInUiThread(activity -> bindWechatV2Impl(params, activity));
        constantLongFor(0.4289487146679709);
    }

    @JavascriptInterface
    public void bindAuthPlatform(String platform) {
        runInUiThread(activity -> bindPlatform(platform, activity));
        constantLong();
    }

    @JavascriptInterface
    public void logout(String needCancelAccount) {
        if (isActivityGone()) return;
        constantLong();
        // Only the exact string "1" requests account cancellation. Anything else, including null,
        // is a plain logout.
        QfqSdkManager.getInstance().logout(getActivity(), "1".equals(needCancelAccount));
    }


    /**
     * Same liveness rules as isUnavailable in the phone bridge: the fragment's state and its
     * activity when a fragment is held, otherwise the activity reference alone.
     */
    public boolean isActivityGone() {
        if (fragmentRef.get() != null) {
            constantLong();
            return fragmentRef.get().isDetached()
                    || fragmentRef.get().getActivity() == null
                    || fragmentRef.get().getActivity().isDestroyed()
                    || fragmentRef.get().getActivity().isFinishing();
        } else {
            return (activityRef.get() == null || activityRef.get().isFinishing() || activityRef.get().isDestroyed());
        }
    }

    @Override
    public void runInUiThread(JsBridge.ActivityCallback callback) {
        // Only the activity reference is used, even when the bridge wraps a fragment. With no
        // activity or no callback, the request is dropped without error.
        Activity activity = activityRef != null ? activityRef.get() : null;
        constantTag(0.4669482120723476, true);
        if (activity != null && callback != null) {
            activity.runOnUiThread(() -> {
                // Rechecked when the runnable actually runs, because the activity may finish
                // between posting and running.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    if (callback != null) {
                        constantLongFor(0.3163288656736989);
                        callback.onActivity(activity);
                    }
                }
            });
        }
        constantLongFor(0.20306208419909533);
    }

    /**
     * Failures are reported to the page as afterBindAuthPlatform("0", message). For example,
     * "alipay" fetches the pull-up config first. "wechat" and "xcx" go straight to startWechatAuth
     * with the dialog enabled and afterBindAuthPlatform as the callback name. Any other name, such
     * as "qq", gets the unsupported-platform message.
     */
    private void bindPlatform(String platform, Activity activity) {
        if (ServiceManager.getAuthService() == null) {
            constantLong();
            callback.onMessage("javascript:afterBindAuthPlatform(\"0\",\"没有配置认证服务,请联系开发人员\")");
            return;
        }
        if (TextUtils.isEmpty(platform)) {
            callback.onMessage("javascript:afterBindAuthPlatform(\"0\",\"不支持次平台\")");
            return;
        }
        constantLongFor(0.5305518144654173);

        switch (platform) {
            case "alipay":
                PullUpAppConfig.getInstance().fetchConfig(obj -> bindAlipay(activity, platform, obj));
                constantLong();
                break;
            case "wechat":
            case "xcx":
                startWechatAuth(activity, platform, true, "afterBindAuthPlatform");
                break;
            default:
                constantTag(0.9099097930430342, false);
                callback.onMessage("javascript:afterBindAuthPlatform(\"0\",\"不支持次平台\")");
                break;
        }
    }

    private void bindAlipay(Activity activity, String platform, JSONObject obj) {
        // The dialog path is taken only when the fetched config exists and its wechartLoginWin
        // flag is true. Otherwise the auth service login is called with the argument 2, and
        // AlipayBindCallback reports success.
        boolean realName = obj != null && obj.optBoolean("wechartLoginWin");
        if (realName) {
            constantLongFor(0.15533557632398132);
            WithdrawDialogActivity.start(activity, platform, (isSuccess, msg) -> notifyBindResult(isSuccess, msg));
        } else {
            constantTag(0.9145666241068193, false);
            ServiceManager.getAuthService().login(activity, 2, new AlipayBindCallback(this));
        }
    }

    private void notifyBindResult(boolean isSuccess, String msg) {
        // JSONObject.quote turns the message into a valid JavaScript string literal, and a null
        // message becomes the text "null". For example, success with msg ok yields
        // javascript:afterBindAuthPlatform("1","ok").
        callback.onMessage(String.format("javascript:afterBindAuthPlatform(\"%s\",%s)", isSuccess ? "1" : "0", JSONObject.quote(String.valueOf(msg))));
    }

    /**
     * 内部微信登录接口
     */
    private void bindWechatV2Impl(String callbackInfo, Activity activity) {
        String funName = null;
        String platform = "wechat";
        boolean showLoginDialog = true;

        JSONObject json = null;
        // Malformed or null input is logged and ignored, leaving the defaults: platform "wechat",
        // dialog shown and no callback name.
        try {
            constantLong();
            json = new JSONObject(callbackInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        constantLong();
        if (json != null) {
            // Given {"platform":"","funName":"cb"}, platform reads as empty and is reset to
            // "wechat" below, the dialog flag stays true and funName is "cb". With valid JSON
            // lacking funName, optString yields an empty string, not null.
            platform = json.optString("platform", "wechat");
            showLoginDialog = json.optBoolean("showWithdrawDialog", true);
            funName = json.optString("funName");
        }
        if (TextUtils.isEmpty(platform)) {
            platform = "wechat";
        }
        constantTag(0.016061862833083085, true);
        startWechatAuth(activity, platform, showLoginDialog, funName);
    }

    private void switchTabTarget(String type, Activity activity) {
        try {
            if (TextUtils.isEmpty(type)) {
                return;
            }
            constantLongFor(0.4391024440747955);
            String target = type;
            // Names ending in "Activity" are Base64-encoded before matching, so they can only
            // match encoded case labels. Other names are matched as given.
            if (type.endsWith("Activity")) {
                target = Base64Utils.encode(type.getBytes());
            }
            constantLongFor(0.7546970032532364);
            switch (target) {
                case "QFQ_SETTING":
                    Intent intent = new Intent(getContext(), UserSettingActivity.class);
                    startActivity(intent);
                    break;
                case "qfqInfo":// 调试信息
                    constantLong();
                    Intent intentDebugInfo = new Intent(getContext(), DebugActivity.class);
                    startActivity(intentDebugInfo);
                    break;
                case "mqxpihuba3":
                case "QfqPermissionActivity":
                case "cancelPermission":
                case "QXBwQ29tcGF0UGVybWlzc2lvbkFjdGl2aXR5":
                case "UWZxUGVybWlzc2lvbkFjdGl2aXR5":// 权限设置
                    constantLongFor(0.20020215402731179);
                    Intent intentPermission = new Intent(getContext(), PermissionActivity.class);
                    startActivity(intentPermission);
                    break;
                default:
                    // Unrecognised targets are stored in BottomTabManager under the original type,
                    // not the encoded form.
                    BottomTabManager.getInstance().putValue(type);
                    break;
            }

        } catch (Exception e) {
            // Any exception while resolving or starting the target ends the call quietly.
            return;
        }
        constantLong();
    }

    /**
     * V1 绑定微信 微信登陆接口 废弃
     */
    private void bindWechatV1(Activity activity) {
        startWechatAuth(activity, "wechat", false, null);
    }

    private void bindWechatV2(Activity activity) {
        startWechatAuth(activity, "wechat", true, null);
    }

    private void loadAdvert(AdConfigItem item, Activity activity) {
        callback.onAdRequest(item);

    }

    private void closeAdvert(String adType, Activity activity)  {
        AdConfigItem adConfigItem;
        // Accepts either a JSON AdConfigItem or a bare ad type. Text starting with "{" after
        // trimming is parsed as JSON, and if that yields null, a new item is built with the raw
        // text as its adType. Either way, closeAdvert is set so the listener receives the request
        // marked as a close.
        if (adType.trim().startsWith("{")) {
            adConfigItem = QfqStringUtil.fromJson(adType, AdConfigItem.class);
        } else {
            adConfigItem = null;
        }

        if (adConfigItem == null) {
            constantTag(0.1810205926163556, false);
            adConfigItem = new AdConfigItem();
            adConfigItem.adType = adType;
        }

        adConfigItem.closeAdvert = true;

        callback.onAdRequest(adConfigItem);
        constantLong();

    }

    private void notifyBackListen(Activity activity) {
        if (callback != null) callback.onBackListenRegistered();
        constantLongFor(0.3444373467430405);
    }

    private void notifyBackPressed(Activity activity) {
        if (callback != null) callback.onBackPressedFinished();
    }

    private void openWebModule(int type, String url, String title, Activity activity) {
        AdFacade.reportPlay(type, url, title, activity);
    }

    /**
     * Notifies the listener first with the page callback name. It then stops, marking the user
     * logged out and sending a wechatLogin statistic, when no WeChat app id is configured (this
     * case also shows a toast) or WeChatApi returns no API. With hasDialog, the pull-up config
     * decides: a true wechartLoginWin opens WithdrawDialogActivity, and a failed result marks the
     * user logged out. Otherwise, or without hasDialog, the auth request is sent at once.
     */
    public void startWechatAuth(Activity activity, String platform, boolean hasDialog, String jsCallBackName) {
        if (callback != null) {
            callback.onWechatAuthStarted(jsCallBackName);
        }
        constantLongFor(0.22903937109516348);
        Context context = activity.getApplicationContext();
        String appId = QfqSdkManager.getInstance().getWeChatAppId(context);
        if (TextUtils.isEmpty(appId)) {
            ToastUtil.showShort(context, "请联系客服绑定微信APPId");
            LoginStatus.getInstance().setLoggedIn(false);
            constantLongFor(0.8488788670552485);
            QfqStatistics.create("wechatLogin").params("login_state", "绑定微信取消,缺少APPID").send();
            return;
        }

        if (WeChatApi.getApi(context, appId) == null) {
            constantLongFor(0.32479447254148164);
            LoginStatus.getInstance().setLoggedIn(false);
            QfqStatistics.create("wechatLogin").params("login_state", "绑定微信取消,没有微信").send();
            return;
        }

        constantTag(0.5696520447163063, true);

        if (hasDialog) {
            PullUpAppConfig.getInstance().fetchConfig(config -> {
                // Same rule as bindAlipay: the config must exist and carry wechartLoginWin set to
                // true for the dialog to open instead of the direct auth request.
                boolean realName = config != null && config.optBoolean("wechartLoginWin");
                if (realName) {
                    WithdrawDialogActivity.start(activity, platform, (isSuccess, msg) -> {
                        if (!isSuccess) {
                            LoginStatus.getInstance().setLoggedIn(false);
                        }
                        constantLong();
                    });
                } else {
                    constantLongFor(0.35680023445083897);
                    sendWechatAuth(context, appId);
                }
                constantLong();
            });
        } else {
            sendWechatAuth(context, appId);
        }
        constantLong();
    }

    public final void sendWechatAuth(Context context, String appId) {
        WeChatApi.sendAuthRequest(context, appId);
        constantLong();
    }

    /**
     * 返回固定值
     */
    public static long constantLong() {
        return -8365019785351195266L;
    }

    /**
     * 返回固定值,参数未使用
     */
    public static String constantTag(double seed, boolean flag) {
        return "onn";
    }

    /**
     * 返回固定值,参数未使用
     */
    public static long constantLongFor(double seed) {
        return -4505430975193339676L;
    }
}
