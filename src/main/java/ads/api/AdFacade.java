/*
 * Exposes static entry points for the ad SDK, most of which forward straight to PopupManager,
 * AdSdkManager, NotchHelper, DeviceUtils or AdCache and return their result unchanged. Settings
 * lookups such as getAdInfo, getAdTurn2 and getTurnCount read AdSdkManager's in-memory config
 * first and fall back to locally stored values when that gives nothing or zero. handleInstall
 * checks an AdReportInfo, installs through DeviceUtils and reports an onInstalled event only on
 * result code 1. daysSince and getUserDays turn the config's registration timestamp into a
 * whole-day count, with the config's own day value as fallback. The class keeps no state of its
 * own.
 */
package ads.api;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ad.config.model2.AdActionReport;
import ad.config.model2.AdConfigResponse;
import app.report.json.AdEventReport;
import app.ad.dialog.RewardAdActivity;
import app.ad.api.AdDialog;
import app.ad.api.DialogAdHost;
import app.update.model.AdReportInfo;
import app.ad.callback2.ErrorCodeCallback;
import app.ad.sdk.core.display.notch.NotchHelper;
import app.ads2.AdSdkManager;
import app.ads.mediation.ActionDialogHelper;
import app.ads.mediation.RewardVideoPresenter;
import net.ellazo.ApiClient;
import ads.qfq.util.AdCache;
import ads.qfq.util.ConfigPrefs;
import ads.qfq.util.DeviceUtils;
import ads.qfq.util.JsonUtil;
import ads.qfq.util.PopupManager;

/**
 * 外部接口
 */
public class AdFacade {

    /**
     * Empty body: calling it has no effect, and no other method in this class needs it to run
     * first.
     */
    public static void init(Context context) {
    }

    /**
     * Builds a new ActionDialogHelper on every call, returned as AdDialog, so callers never share
     * an instance through this method.
     */
    public static AdDialog newAdHandler() {
        return new ActionDialogHelper();
    }

    /**
     * Same pattern as newAdHandler: a new RewardVideoPresenter per call, typed as DialogAdHost.
     */
    public static DialogAdHost newAdLoader() {
        return new RewardVideoPresenter();
    }


    /**
     * Does nothing, and never calls callback, unless adReportInfo is non-null and its className,
     * code and codeId are all non-blank.
     */
    public static void handleInstall(Context context, AdReportInfo adReportInfo, ErrorCodeCallback callback) {
        if (adReportInfo == null ||
                JsonUtil.isBlank(adReportInfo.className)
                || JsonUtil.isBlank(adReportInfo.code)
                || JsonUtil.isBlank(adReportInfo.codeId)
        ) {
            return;
        }

        // Only code is handed to the installer; codeId and className are used just for the report
        // built in the result callback below.
        DeviceUtils.installApk(context, adReportInfo.code, new ErrorCodeCallback() {
            @Override
            public void onErrorCode(int errorCode) {
                // Only error code 1 is reported, as an onInstalled event with paramValue
                // "code,codeId,className"; every code, 1 included, is then passed on to callback if
                // one was given.
                if (errorCode == 1) {
                    AdActionReport.create().clone()
                            .className("QFQRewardVideoAd")
                            .methodName("onInstalled")
                            .platform("csj")
                            .paramValue(String.format("%s,%s,%s", adReportInfo.code, adReportInfo.codeId, adReportInfo.className))
                            .report();
                }
                if (callback != null) {
                    callback.onErrorCode(errorCode);
                }
            }
        });

    }


    /**
     * The result comes solely from PopupManager.isAdPopupConfirmed(); no debug flag is read here.
     */
    public static boolean isDebugMode() {
        return PopupManager.isAdPopupConfirmed();
    }

    /**
     * Passes the class name to PopupManager.markPopupClosed; nothing is sent or logged in this
     * method itself.
     */
    public static void sendLog(String className) {
        PopupManager.markPopupClosed(className);
    }

    /**
     * 判断刘海屏是否全屏
     */
    public static boolean isFullScreen(Activity context) {
        return NotchHelper.getInstance().isFullScreen(context.getWindow());
    }

    /**
     * Only applies the status bar style through DeviceUtils; no dialog is created or shown here.
     */
    public static void showDialog(Activity activity, boolean isTranslucent, String statusBarColor, boolean isDark) {
        DeviceUtils.setStatusBarStyle(activity, isTranslucent, statusBarColor, isDark);
    }

    /**
     * 上报Report
     *
     * @param code     代码
     * @param codeId   代码ID
     * @param clsName  实例名
     * @param methName 方法名
     * @param platform 平台
     */
    public static void report2(String code, String codeId, String clsName, String methName, String platform) {
        // A new AdEventReport is filled from the five arguments as given, with no blank or null
        // checks, and sent through ApiClient with both trailing arguments null.
        AdEventReport adReportModel = new AdEventReport();
        adReportModel.setCode(code);
        adReportModel.setCodeId(codeId);
        adReportModel.setClassName(clsName);
        adReportModel.setMethodName(methName);
        adReportModel.setPlatform(platform);
        ApiClient.getInstance().reportEventData(adReportModel, null, null);
    }


    public static void openAdActivity(Activity activity, int adType, String code) {
        // Launches RewardAdActivity on top of the given activity; the extras are keyed "type" (an
        // int) and "code", so whatever reads them must use these same keys.
        Intent intent = new Intent();
        intent.putExtra("type", adType);
        intent.putExtra("code", code);
        intent.setClass(activity, RewardAdActivity.class);
        activity.startActivity(intent);
    }

    public static void reportPlay(int type, String url, String extra, Activity activity) {
        // Only forwards to PopupManager.openPageByType in the same argument order; no report is
        // made here.
        PopupManager.openPageByType(type, url, extra, activity);
    }

    /**
     * 显示广告
     */
    public static void showAd(int type, String key, Activity activity, String data) {
        PopupManager.openPopupByType(type, key, activity, data);
    }

    /**
     * 获取刘海屏高度
     */
    public static int getNotchHeight(Activity activity) {
        return NotchHelper.getInstance().getNotchHeight(activity.getWindow());
    }

    /**
     * 获取手机状态栏高度
     */
    public static int getStatusBarHeight(Activity activity) {
        return NotchHelper.getInstance().getStatusBarHeight(activity.getWindow());
    }


    /**
     * 下载应用
     */
    public static void loadAd(Activity activity, String packageName, String packageId, String url, String adStr) {
        // Forwards all four strings unchanged to PopupManager.downloadApp.
        PopupManager.downloadApp(activity, packageName, packageId, url, adStr);
    }

    /**
     * 判断本机是否安装指定包名的APK
     *
     * @param packageName 包名
     * @return 是否安装
     */
    public static boolean isPackageInstalled(Activity activity, String packageName, String ps) {
        // getPackageInfo throws when the package is absent; the catch leaves packageInfo null, so
        // a missing package, or any other failure in the lookup, returns false instead of
        // propagating.
        PackageInfo packageInfo = null;
        try {
            packageInfo = activity.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }


    /**
     * Each getter from here to getAppId returns its delegate's value unchanged, and the value is
     * the delegate's: for example getAppKey yields AdSdkManager.getChannel() and getAppId yields
     * getSdkVersion().
     */
    public static String getChannelId() {
        return PopupManager.getToken();
    }

    public static String getUserGroup() {
        return AdSdkManager.getInstance().getDeviceIdValue();
    }

    public static String getChannel() {
        return AdSdkManager.getInstance().getAppIdString();
    }

    public static String getAppKey() {
        return AdSdkManager.getInstance().getChannel();
    }

    public static String getPlatformSetting() {
        // Returns AdCache's entry for the key "csj" unchanged.
        return AdCache.getCachedValue("csj");
    }


    public static String getDeviceId() {
        return PopupManager.getCurrentUserId();
    }

    public static String getAppId() {
        return AdSdkManager.getInstance().getSdkVersion();
    }

    /**
     * 获取应用配置信息
     */
    public static String getAdInfo() {
        try {
            // The SDK config JSON wins when non-empty; null or "" falls back to the string stored
            // under "QFQ_AD_INFO_367" in the default MMKV instance, and any exception on either
            // path makes the method return null.
            String configJsonValue = AdSdkManager.getInstance().getConfigJsonValue();
            if (TextUtils.isEmpty(configJsonValue)) {
                return MMKV.defaultMMKV().decodeString("QFQ_AD_INFO_367");
            }
            return configJsonValue;
        } catch (Exception e) {
        }
        return null;
    }

    public static int getAdTurn2() {
        // Zero doubles as "not set": a non-zero adTurn from the in-memory config wins, otherwise
        // the stored "qfq_ad_turn" pref (default 0) is used. E.g. config missing, or adTurn 0,
        // with pref 3 gives 3; a config that sets 0 cannot override the pref.
        int adTurn = 0;
        if (AdSdkManager.getInstance().getAdConfig() != null) {
            adTurn = AdSdkManager.getInstance().getAdConfig().getAdTurn();
        }
        if (adTurn == 0) {
            adTurn = ConfigPrefs.getPrefInt(AdSdkManager.getInstance().getContext(), "qfq_ad_turn", 0);
        }
        return adTurn;
    }

    public static int getTurnCount() {
        // Same zero-means-unset fallback as getAdTurn2, using the config's turn and then the
        // "qfq_turn" pref.
        int sTurn = 0;
        if (AdSdkManager.getInstance().getAdConfig() != null) {
            sTurn = AdSdkManager.getInstance().getAdConfig().getTurn();
        }
        if (sTurn == 0) {
            sTurn = ConfigPrefs.getPrefInt(AdSdkManager.getInstance().getContext(), "qfq_turn", 0);
        }
        return sTurn;
    }




    /**
     * 计算从给定时间所在日期当天起到现在的天数
     *
     * @param t 毫秒时间戳
     * @return 天数，解析失败时为0
     */
    public static long daysSince(long t) {
        Date date = new Date(t);
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Formatting to yyyy-MM-dd and parsing back drops the time of day, so start becomes local
        // midnight of t's day.
        String key = format.format(date);
        long start = 0;
        try {
            Date startDate = format.parse(key);
            start = startDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long days = 0;
        // start stays 0 on parse failure, and a day starting at or before the epoch also fails
        // this test; both cases return 0.
        if (start > 0) {
            // Math.abs lets future timestamps count too, and integer division floors to whole
            // days: 36 hours after start is 129600 s / 86400 = 1 day.
            days = (Math.abs(System.currentTimeMillis() - start) / 1000) / (24 * 60 * 60);
        }
        return days;
    }

    public static int getUserDays() {
        AdConfigResponse.AdConfigModel adConfig = AdSdkManager.getInstance().getAdConfig();
        // Days since registration are used when positive; 0 (same day, or parse failure) falls
        // back to the config's own day value, and with no config the result is 0. The long is
        // narrowed to int on return.
        long days = 0L;
        if (adConfig != null) {
            days = daysSince(AdSdkManager.getInstance().getAdConfig().getRegister_time());
            if (days <= 0) {
                days = AdSdkManager.getInstance().getAdConfig().getDay();
            }
        }
        return (int) days;
    }

    public static int convertDip(int dip) {
        // No dip-to-pixel math happens here; the result is AdCache.getAdTypeValue(dip) as
        // returned.
        return AdCache.getAdTypeValue(dip);
    }
}
