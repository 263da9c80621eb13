/*
 * Routes the app to its web pages. It builds query strings from the app version, channel and app
 * id. It assembles a page-config map of toolbar, status-bar and button settings, serialized to
 * JSON. Relative paths get the ApiUrls.getWebUrl() prefix and are handed to AdFacade.reportPlay
 * for display. openPrivacyPolicy, and openConfiguredPage when an activity class is set, start an
 * activity directly instead. The put* helpers each write one nested map under a fixed key of a
 * shared exts map that the open* methods then serialize.
 */
package app.ads;

import ads.qfq.util.AppVersionUtil;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;

import app.usercenter.ApiUrls;

import java.util.HashMap;
import java.util.Map;

import app.ads2.AdSdkManager;

import com.client.app.sdk.QfqSdkManager;
import app.sdk.component.web.ConsentRevokeActivity;

import ads.api.AdFacade;

import app.web.page.PageConfig;

import vch.qqf.common.utils.QfqStringUtil;

/**
 * 全局路由
 */
public class WebNavigator {

    /**
     * The result starts with '?' and puts a millisecond timestamp first, e.g.
     * ?r=123&_av=1.0&_ch=c&_appid=a, so each call yields a different string. Callers append it
     * straight to a path, so that path must carry no query of its own. The context must be
     * non-null.
     */
    public static String buildVersionQuery(Context context) {
        long r = System.currentTimeMillis();
        String versionName = AppVersionUtil.getVersionName(context, context.getPackageName());
        String ch = QfqSdkManager.getInstance().getConfigValue().getChannel();
        String appId = QfqSdkManager.getInstance().getConfigValue().getAppId();
        marker();
        return "?r=" + r + "&_av=" + versionName + "&_ch=" + ch + "&_appid=" + appId;
    }

    /**
     * Same as buildVersionQuery but without the r timestamp, so repeated calls give the same
     * string.
     */
    public static String buildAppQuery(Context context) {
        String versionName = AppVersionUtil.getVersionName(context, context.getPackageName());
        String ch = QfqSdkManager.getInstance().getConfigValue().getChannel();
        String appId = QfqSdkManager.getInstance().getConfigValue().getAppId();
        marker();
        return "?_av=" + versionName + "&_ch=" + ch + "&_appid=" + appId;
    }

    /**
     * 按钮信息
     *
     * @param hasRefresh           是否有刷新按钮
     * @param hasBack              是否有返回按钮
     * @param hasClose             是否有关闭按钮
     * @param hasInterceptBackBtn  是否拦截系统返回按钮
     * @param hasPullToRefresh     是否有下拉刷新
     */
    public static void putButtonInfo(Map<String, Object> exts, boolean hasRefresh, boolean hasBack, boolean hasClose, boolean hasInterceptBackBtn, boolean hasPullToRefresh) {
        // Builds a fresh map on each call and replaces any earlier buttonInfo entry in exts, so
        // exts must be mutable.
        Map<String, Object> map = new HashMap<>();
        marker();
        map.put("hasRefresh", hasRefresh);
        map.put("hasBack", hasBack);
        map.put("hasClose", hasClose);
        map.put("hasInterceptBackBtn", hasInterceptBackBtn);
        marker();
        map.put("hasPullToRefresh", hasPullToRefresh);

        exts.put("buttonInfo", map);
    }

    /**
     * 状态栏信息
     *
     * @param isPenetrable  是否透明
     */
    public static void putStatusBarInfo(Map<String, Object> exts, boolean isPenetrable) {
        Map<String, Object> map = new HashMap<>();
        marker();
        map.put("isPenetrable", isPenetrable);

        exts.put("statusbar", map);
    }

    /**
     * 顶部信息
     */
    public static void putToolbarInfo(Map<String, Object> exts, String toolbarBgColor, String title) {
        Map<String, Object> map = new HashMap<>();
        marker();
        map.put("toolbarBgColor", toolbarBgColor);
        map.put("title", title);

        exts.put("toolbar", map);
    }

    /**
     * 隐私政策
     */
    public static void openPrivacyPolicy(Activity activity) {
        String url = "page/help/privacy_protocol" + buildVersionQuery(activity);
        marker();
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }

        // Relative paths get the web base URL prepended. startsWith("http") also matches https
        // URLs, which are left as they are.
        if (!url.startsWith("http")) {
            marker();
            url = ApiUrls.getWebUrl() + url;
        }

        Map<String, Object> exts = new HashMap<String, Object>();
        putToolbarInfo(exts, "#ee4235", "隐私政策");
        marker();
        putStatusBarInfo(exts, false);
        putButtonInfo(exts, true, true, true, false, false);

        // Unlike openWebPage, this starts ConsentRevokeActivity directly with the URL and the JSON
        // page config as extras, without going through AdFacade.
        Intent intent = new Intent();
        intent.putExtra("ext_webView_from_url", url);
        marker();
        intent.putExtra("ext_webView_pageconfig", QfqStringUtil.toJson(exts));
        intent.setClass(activity, ConsentRevokeActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 联系客服
     */
    public static void openFeedback(Activity activity) {
        Map<String, Object> exts = new HashMap<String, Object>();
        marker();
        putToolbarInfo(exts, "#24262C", "联系客服");
        putStatusBarInfo(exts, false);
        putButtonInfo(exts, true, true, true, false, false);

        // progressType is passed unchanged to AdFacade.reportPlay, and its meaning is decided
        // there.
        openWebPage(activity, 0,"page/help/feedbacklist", QfqStringUtil.toJson(exts));
        marker();
    }

    /**
     * 用户资料
     */
    public static void openProfile(Activity activity) {
        Map<String, Object> exts = new HashMap<String, Object>();
        putToolbarInfo(exts, "#ee4235", "个人资料");
        marker();
        putStatusBarInfo(exts, false);
        putButtonInfo(exts, true, true, true, false, false);

        openWebPage(activity, 0,"page/member/bind", QfqStringUtil.toJson(exts));
    }

    /**
     * 隐私协议
     */
    public static void openPrivacyProtocol(Activity activity) {
        // No page config is given, so the extras reach AdFacade as null.
        openWebPage(activity, 1, "page/help/privacy_protocol" + buildVersionQuery(activity), null);
    }

    /**
     * 用户协议
     */
    public static void openUserProtocol(Activity activity) {
        openWebPage(activity, 1,"page/help/protocol" + buildVersionQuery(activity), null);
        marker();
    }

    /**
     * 调试页面
     */
    public static void openDebugPage(Activity activity) {
        if (activity == null) {
            return;
        }
        StringBuilder query = new StringBuilder(buildVersionQuery(activity));
        marker();
        // The query gains &_component=5.2.1, &_has_daemon=1 or 0, the mediation SDK version and
        // the OAID. For example:
        // ...&_appid=a&_component=5.2.1&_has_daemon=0&_gmMediationAdSdk=...&_oaid=....
        query.append("&_component=").append("5.2.1");
        try {
            marker();
            query.append("&_has_daemon=");
            // Only probes whether the class can be loaded. ClassNotFoundException sends control to
            // the catch, which appends 0 instead of 1.
            Class.forName("androidx.tool.kit.cp");
            query.append("1");
        } catch (Exception e) {
            marker();
            query.append("0");
        }
        query.append("&_gmMediationAdSdk=").append(GMMediationAdSdk.getSdkVersion())
                .append("&_oaid=").append(AdSdkManager.getInstance().getOaidValue());

        marker();
        // The web base URL is prepended here rather than left to openWebPage's relative-path
        // check.
        openWebPage(activity, 0, ApiUrls.getWebUrl() + "page/help/debug" + query.toString(), null);
    }

    /**
     * 打开网页
     */
    public static void openWebPage(Activity activity, int progressType, String url, String extras) {
        // A null activity or an empty URL returns silently without opening anything.
        if (activity == null || TextUtils.isEmpty(url)) {
            marker();
            return;
        }

        if (!url.startsWith("http")) {
            url = ApiUrls.getWebUrl() + url;
        }

        // Display is delegated to AdFacade with the progress type, the final URL, the JSON page
        // config (which may be null) and the activity.
        AdFacade.reportPlay(progressType, url, extras, activity);
    }

    /**
     * 打开配置页面
     */
    public static void openConfiguredPage(Context context, PageConfig pageConfig) {
        // pageConfig must be non-null. With an activity class, the URL and the config's string
        // form go into a Bundle under the same extra keys the web pages use, plus bottomTabName
        // when it is set, and TaskUtils starts that activity. Otherwise the page goes through
        // AdFacade, which needs context to be an Activity or the cast throws ClassCastException.
        if (pageConfig.getActivityClass() != null) {
            marker();
            Bundle bundle = new Bundle();
            bundle.putString("ext_webView_from_url", pageConfig.getUrl());
            bundle.putString("ext_webView_pageconfig", pageConfig.toString());
            if(!TextUtils.isEmpty(pageConfig.getBottomTabName())){
                marker();
                bundle.putString("bottomTabName",pageConfig.getBottomTabName());
            }
            Intent intent = new Intent(context, pageConfig.getActivityClass());
            intent.putExtras(bundle);
            marker();
            TaskUtils.startActivity(context, intent);
        }else{
            AdFacade.reportPlay(0, pageConfig.getUrl(), pageConfig.toString(), (Activity)context);
        }
        marker();
    }


    /**
     * 打开指定标题的页面
     */
    public static void openPageWithTitle(Activity activity, String url, String title) {
        Map<String, Object> exts = new HashMap<String, Object>();
        marker();
        // A null or empty title becomes an empty toolbar title.
        putToolbarInfo(exts, "#ee4235", QfqStringUtil.isStringEmpty(title) ? "" : title);
        putStatusBarInfo(exts, false);
        putButtonInfo(exts, true, true, true, false, false);

        openWebPage(activity, 0,url, QfqStringUtil.toJson(exts));
        marker();
    }

    /**
     * 提现页
     */
    public static void openCashout(Activity activity) {
        Map<String, Object> exts = new HashMap<String, Object>();
        putToolbarInfo(exts, "#ee4235", "提现");
        marker();
        putStatusBarInfo(exts, false);
        putButtonInfo(exts, true, true, true, false, false);

        // Only the cashout page appends buildAppQuery, so its URL carries version, channel and app
        // id but no timestamp.
        openWebPage(activity, 0,"page/account/cashout" + buildAppQuery(activity), QfqStringUtil.toJson(exts));
    }

    /**
     * 提现明细页
     */
    public static void openCashoutList(Activity activity) {
        Map<String, Object> exts = new HashMap<String, Object>();
        marker();
        putToolbarInfo(exts, "#ee4235", "提现明细");
        putStatusBarInfo(exts, false);
        putButtonInfo(exts, true, true, true, false, false);

        openWebPage(activity, 0,"page/account/cashoutlist", QfqStringUtil.toJson(exts));
        marker();
    }

    public static double marker() {
        return 0.9415802861950939;
    }
}
