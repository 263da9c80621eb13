/*
 * Implements AdBridge as a device-risk checker whose state lives mostly in MMKV keys. loadAd
 * initializes SecurityDevice and then runs InitListener, InitRunnable, CheckTask,
 * CheckResponseHandler and finally fetchCheckState. That chain reports results as listener codes
 * 0, 1 or 2. destroy queries the server risk state after 3 s and then the days limit, while
 * reportEvent sends risk reports either directly or through the days counter. The boolean queries
 * read MMKV flags, or today's counts in AdTrackDatabase against limits from the ad config.
 */
package ads.bridge2;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.accessibility.AccessibilityManager;

import com.snail.antifake.jni.EmulatorDetectUtil;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

import ad.config.model2.AdConfigResponse;
import ad.config.model2.AppConfig;
import app.ads.risk.module.model.RiskDeviceInfo;
import app.risk.control.RiskWarningActivity;
import net.ellazo.ApiClient;
import app.ads2.AdSdkManager;
import net.http.AdError2;
import net.http.ApiListeners;
import ads.api.Analytics;
import app.data.track.AdTrackDatabase;
import ads.qfq.util.DeviceUtils;
import ads.qfq.util.ReceiverUtil;
import app.ads.SignChecker;
import ads.qfq.util.SignatureUtil;
import ads.qfq.util.SimUtils;
import net.security.device.api.SecurityDevice;
import net.security.device.api.SecurityToken;

import org.json.JSONException;
import org.json.JSONObject;

public class RiskDeviceChecker implements AdBridge {

    /**
     * Main-looper handler used for every delayed post, so warning screens and the destroy check
     * run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Last "days" value from the server, set by checkDaysLimit and reportDaysAdd and also mirrored
     * in MMKV as AD_RISK_TIMES.
     */
    public int riskTimes = 0;
    /**
     * Guard so only one destroy check is pending or in flight; every exit path of that check sets
     * it back to false.
     */
    public boolean checking = false;

    @Override
    public boolean isLoaded() {
        // Locale.US keeps the yyyyMMdd digits ASCII, so this key matches the one written by
        // checkDaysLimit and reportDaysAdd for the same day.
        SimpleDateFormat logSdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String key = "AD_RISK_TODAY:" + logSdf.format(System.currentTimeMillis());
        // decodeBool with no default gives false when today's key was never written, so a new day
        // starts unflagged.
        boolean result = MMKV.defaultMMKV().decodeBool(key);
        if (result) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RiskWarningActivity.showDailyLimit(AdSdkManager.getInstance().getContext());
                }
            }, 2000);
        }
        return result;
    }

    @Override
    public void loadAd(Context context, String gameId, ErrorListener errorListener) {
        // Returns without calling the listener in debug mode or when context is null, unlike the
        // empty-gameId case below.
        if (context == null || AdSdkManager.getInstance().isDebug()) return;
        if (TextUtils.isEmpty(gameId)) {
            if (errorListener != null) {
                errorListener.onError(0);
            }
            return;
        }
        Context applicationContext = context.getApplicationContext();
        // decodeInt without a default yields 0 when the key is absent, so only a stored 1 stops
        // the check here.
        int res = MMKV.defaultMMKV().decodeInt("check_risk");
        // 检测到风险 结束回调函数
        if (res == 1) {
            if (errorListener != null) {
                errorListener.onError(res);
            }
            return;
        }
        // 初始化
        SecurityDevice.getInstance().init(applicationContext, gameId, new InitListener(this, context, errorListener));
    }

    @Override
    public boolean isShowing() {
        AppConfig.RiskIndicator indicator = loadRiskIndicator();
        // A feed limit of 0 disables this test. Example: limit 10 and 10 type-5 shows today gives
        // true.
        if (indicator == null || indicator.getFeedLimit() == 0) return false;
        String[] interval = getTodayRange();
        // Counts are bounded by getTodayRange, i.e. local midnight to the last millisecond of
        // today.
        return AdTrackDatabase.getInstance().countAdType5Shows(interval[0], interval[1]) >= indicator.getFeedLimit();
    }

    @Override
    public boolean canShow() {
        AppConfig.RiskIndicator indicator = loadRiskIndicator();
        // Same pattern as isShowing, but with the splash limit and type-3 shows.
        if (indicator == null || indicator.getSplashLimit() == 0) return false;
        String[] interval = getTodayRange();
        return AdTrackDatabase.getInstance().countAdType3Shows(interval[0], interval[1]) >= indicator.getSplashLimit();
    }

    @Override
    public void reportEvent(boolean exitNow, String tag, String desc) {
        boolean hasReport = MMKV.defaultMMKV().decodeBool("had_report_risk_device2", false);
        // Once a report has succeeded, no further report is sent; the only remaining effect is the
        // local warning when exitNow is set.
        if (hasReport) {
            if (exitNow) {
                RiskWarningActivity.showLocalRisk(AdSdkManager.getInstance().getContext());
            }
            return;
        }
        Context context = AdSdkManager.getInstance().getContext();
        JSONObject jsonObject = new JSONObject();
        // A JSONException is only printed, so the report goes on with whatever fields were put
        // before it.
        try {
            String androidId = DeviceUtils.getAndroidId(context);
            if (androidId == null) {
                androidId = "";
            }
            jsonObject.put("androidid", androidId);

            String oaid = AdSdkManager.getInstance().getOaidValue();
            if (oaid == null) {
                oaid = "";
            }
            jsonObject.put("oaid", oaid);

            String mac = DeviceUtils.getDefaultEmpty(context);
            if (mac == null) {
                mac = "";
            }
            jsonObject.put("mac", mac);

            jsonObject.put("model", Build.MODEL);
            jsonObject.put("manufacturer", Build.MANUFACTURER);

            // Unlike destroy, a null fingerprint is passed to buildDeviceKey as is; it matters
            // only when no key is cached yet and OAID is unusable.
            String fingerprint = Build.FINGERPRINT;
            jsonObject.put("fingerprint", fingerprint == null ? "" : fingerprint);

            String key = buildDeviceKey(androidId, mac, oaid, fingerprint);
            jsonObject.put("device_key", key);

            jsonObject.put("tag", tag);
            jsonObject.put("desc", desc);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 获取配置
        AppConfig.RiskIndicator trigger = loadRiskIndicator();
        // 走广告天数上报
        if (trigger != null && trigger.getLimit() > 0 &&
                ("广告展示次数过多".equals(tag) || "点击率过高".equals(tag) || "广告点击次数过多".equals(tag))) {
            reportDaysAdd(jsonObject, exitNow, tag, desc, trigger.getLimit());
        } else {
            // 上报风险行为
            reportRiskDevice(jsonObject, exitNow, tag, desc);
        }
    }

    @Override
    public void destroy() {
        // The name does not match the behaviour: this schedules a server-side risk query, skipped
        // while one is already pending and in debug mode.
        if (checking || AdSdkManager.getInstance().isDebug()) return;
        checking = true;
        // 延迟3秒再请求接口
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppConfig.RiskIndicator indicator = loadRiskIndicator();
                // Without a risk config nothing is queried, and the guard must be cleared here or
                // later calls would be ignored forever.
                if (indicator == null) {
                    checking = false;
                    return;
                }

                // 上报信息
                Context context = AdSdkManager.getInstance().getContext();
                String androidId = DeviceUtils.getAndroidId(context);
                if (androidId == null) {
                    androidId = "";
                }
                String mac = DeviceUtils.getDefaultEmpty(context);
                if (mac == null) {
                    mac = "";
                }
                String oaid = AdSdkManager.getInstance().getOaidValue();
                if (oaid == null) {
                    oaid = "";
                }
                String fingerprint = Build.FINGERPRINT;
                if (fingerprint == null) {
                    fingerprint = "";
                }
                String key = buildDeviceKey(androidId, mac, oaid, fingerprint);
                // The same params object is reused below for the days-limit request.
                JSONObject params = new JSONObject();
                try {
                    params.put("device_key", key);
                    params.put("exitNow", indicator.isShowExitNow());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // 查询当前用户风险状态
                ApiClient.getInstance().sendGet(null, "RiskDeviceCheck", params,
                        new ApiListeners.SuccessListener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                // The guard is cleared first so a new check can be scheduled even
                                // if the code below returns early.
                                checking = false;
                                if (response != null) {
                                    JSONObject model = response.optJSONObject("model");
                                    if (model != null) {
                                        boolean hasRisk = model.optBoolean("hasRisk");
                                        // A flagged device is stored and warned about, and the
                                        // early return skips the days-limit check.
                                        if (hasRisk) {
                                            MMKV.defaultMMKV().encode("is_risk_device", true);
                                            RiskWarningActivity.showApiRisk(AdSdkManager.getInstance().getContext());
                                            return;
                                        }
                                        // Stored false only when the response has a model; a
                                        // missing model keeps the previous flag.
                                        MMKV.defaultMMKV().encode("is_risk_device", false);
                                    }
                                }
                                // Reached for a null response, a missing model or hasRisk false.
                                checkDaysLimit(params);
                            }
                        }, new ApiListeners.ErrorListener() {
                            @Override
                            public void onError(AdError2 error) {
                                checking = false;
                                // A failed risk query still runs the days-limit check, and the
                                // failure is logged through InsertTrackDB.
                                checkDaysLimit(params);
                                forwardInsertTrack(RiskDeviceChecker.this, "设备检测接口请求失败[1]:" + error.getMessage(), null, null);
                            }
                        });
            }
        }, 3000);
    }

    @Override
    public boolean toggleMute(boolean showTips) {
        // Reads the flag that destroy's query writes, so the result reflects the last successful
        // server check.
        boolean isRisk = MMKV.defaultMMKV().decodeBool("is_risk_device", false);
        if (isRisk && showTips) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RiskWarningActivity.showLocalRisk(AdSdkManager.getInstance().getContext());
                }
            }, 2000);
        }
        return isRisk;
    }

    @Override
    public void preload(Context context, String gameId) {
        if (AdSdkManager.getInstance().isDebug()) return;
        // Only code 1, the stored or freshly detected risk, leads to a warning; codes 0 and 2 are
        // ignored.
        loadAd(context, gameId, new ErrorListener() {
            @Override
            public void onError(int code) {
                if (code == 1) {
                    RiskWarningActivity.showAliRisk(context);
                }
            }
        });
    }

    public final AppConfig.RiskIndicator loadRiskIndicator() {
        // Returns null if the config, its template or the indicator is missing, and every caller
        // treats null as "no limits".
        AdConfigResponse.AdConfigModel cfg = AdSdkManager.getInstance().getAdConfig();
        if (cfg == null) return null;
        AppConfig appConfig = cfg.getTemplate();
        if (appConfig == null) return null;
        return appConfig.getRiskIndicator();
    }

    public final String[] getTodayRange() {
        // Epoch milliseconds for local midnight and local 23:59:59.999, both as strings for the
        // database queries.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long startTime = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        long endTime = calendar.getTimeInMillis();
        return new String[]{String.valueOf(startTime), String.valueOf(endTime)};
    }

    /**
     * Runs on the CheckTask thread. Each probe catches its own errors and returns false or null,
     * so one failing probe does not stop the rest.
     */
    public RiskDeviceInfo collectDeviceInfo(Context context) {
        RiskDeviceInfo item = new RiskDeviceInfo();
        item.setMd5(SignatureUtil.getSignatureHash(context, "MD5"));
        String opt = SimUtils.getSimDescription(context);
        item.setOpt(opt);
        int os = Build.VERSION.SDK_INT;
        item.setOsVersion(os);
        boolean hook = detectHookFramework();
        item.setHook(hook);
        boolean root = isRooted();
        item.setRoot(root);
        boolean charging = isCharging(context);
        item.setCharging(charging);
        boolean adb = isAdbEnabled(context);
        item.setUsbDebug(adb);
        boolean wifi = isWifiConnected(context);
        item.setWifi(wifi);
        boolean simulator = isEmulator(context);
        item.setSimulator(simulator);
        boolean accessibility = isAccessibilityEnabled(context);
        item.setAccessibility(accessibility);
        List<RiskDeviceInfo.AccessibilityInfo> services = getAccessibilityInfos(context);
        item.setAccessibilityServices(services);
        // 检测Xposed
        fillXposedInfo(item);
        return item;
    }

    public final String buildDeviceKey(String androidId, String mac, String oaid, String fingerprint) {
        // The key is computed once and then cached in MMKV, so later calls return the first key
        // even if the IDs change.
        String key = MMKV.defaultMMKV().decodeString("risk_device_key");
        if (!TextUtils.isEmpty(key)) return key;
        // A usable OAID is preferred; an empty OAID, or one of all zeros, falls back to hashing
        // Android ID, fingerprint and MAC joined together.
        if (!TextUtils.isEmpty(oaid) && !"00000000-0000-0000-0000-000000000000".equals(oaid)) {
            key = SignChecker.md5Hex(oaid.getBytes());
        } else {
            key = SignChecker.md5Hex((androidId + fingerprint + mac).getBytes());
        }
        MMKV.defaultMMKV().encode("risk_device_key", key);
        return key;
    }

    public final boolean isRooted() {
        String[] paths = {"/system/bin/", "/system/xbin/", "/system/sbin/",
                "/sbin/", "/vendor/bin/", "/su/bin/"};
        try {
            for (int i = 0; i < paths.length; i++) {
                // Checks six directories for an su binary; root is reported only when the file
                // exists and can be executed.
                String filePath = paths[i] + "su";
                File file = new File(filePath);
                if (file.exists() && file.canExecute()) {
                    return true;
                }
            }
            return false;
        } catch (Throwable e) {
        }
        return false;
    }

    public final boolean isAdbEnabled(Context context) {
        try {
            // Any positive setting value counts as enabled, and a missing setting defaults to 0.
            return Settings.Secure.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0;
        } catch (Throwable e) {
        }
        return false;
    }

    public final boolean isCharging(Context context) {
        try {
            // Registering with a null receiver returns the last sticky battery broadcast without
            // keeping a registration.
            Intent batteryStatus = ReceiverUtil.registerReceiver(context, null,
                    new IntentFilter(Intent.ACTION_BATTERY_CHANGED), false);
            if (batteryStatus != null) {
                int plugged = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                // 0 means on battery; any other value counts as charging, including the -1 default
                // when the extra is absent.
                return plugged != 0;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    public final boolean isWifiConnected(Context context) {
        try {
            ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
            // With no active network this is null, and the resulting exception is caught, so the
            // method returns false.
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            return activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
        } catch (Throwable e) {
        }
        return false;
    }

    public final boolean isAccessibilityEnabled(Context context) {
        try {
            AccessibilityManager am = context.getSystemService(AccessibilityManager.class);
            return am.isEnabled();
        } catch (Throwable e) {
        }
        return false;
    }

    public final void startCheckThread(Context context, ErrorListener errorListener) {
        // A new thread is started per call, so the device probes and the report request never run
        // on the caller's thread.
        new Thread(new CheckTask(this, context, errorListener)).start();
    }

    public final void handleRiskAction(Context context, String tag) {
        if (TextUtils.isEmpty(tag)) return;
        // Maps report tags to warning screens; a tag not listed here shows nothing.
        switch (tag) {
            case "广告展示次数过多":
                RiskWarningActivity.showAdLimit(context);
                break;
            case "广告点击次数过多":
                RiskWarningActivity.showClickLimit(context);
                break;
            case "点击率过高":
                RiskWarningActivity.showCtrLimit(context);
                break;
            case "高频出现高ecpm值":
                RiskWarningActivity.showHighEcpm(context);
                break;
        }
    }

    public final void fetchCheckState(ErrorListener errorListener, int sdkCheckTime) {
        // The token from the initialized SecurityDevice is what the server judges. Callback codes
        // are 0 for any failure, 1 for risk and 2 for no risk.
        SecurityToken token = SecurityDevice.getInstance().getDeviceToken();
        ApiClient.getInstance().reportDeviceRisk(token, new ApiListeners.SuccessListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response.optInt("status") != 0) {
                    if (errorListener != null) {
                        errorListener.onError(0);
                    }
                    return;
                }
                JSONObject obj = response.optJSONObject("model");
                if (obj == null) {
                    if (errorListener != null) {
                        errorListener.onError(0);
                    }
                    return;
                }
                // Stores the passed value plus one, so the next CheckResponseHandler comparison
                // with the server's checkTime can stop repeat reports.
                if (sdkCheckTime > -1) {
                    MMKV.defaultMMKV().encode("checkTime", sdkCheckTime + 1);
                }
                boolean isImplement = obj.optBoolean("isImplement");
                if (isImplement) {
                    // The listener is called before the flag is stored, so a listener that reads
                    // MMKV right away may not yet see it.
                    if (errorListener != null) {
                        errorListener.onError(1);
                    }
                    MMKV.defaultMMKV().encode("check_risk", true);
                } else {
                    if (errorListener != null) {
                        errorListener.onError(2);
                    }
                }
            }
        }, new ApiListeners.ErrorListener() {
            @Override
            public void onError(AdError2 errorObject) {
                if (errorListener != null) {
                    errorListener.onError(0);
                }
            }
        });
    }

    public final void checkDaysLimit(JSONObject params) {
        AppConfig.RiskIndicator indicator = loadRiskIndicator();
        // A limit of 0 disables the days check entirely, including the request.
        if (indicator == null || indicator.getLimit() == 0) return;
        // 检查是否需要退出广告
        ApiClient.getInstance().sendGet(null, "RiskDeviceDaysCheck", params,
                new ApiListeners.SuccessListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response == null) return;
                        JSONObject jsonObject = response.optJSONObject("model");
                        if (jsonObject == null) return;
                        riskTimes = jsonObject.optInt("days");
                        MMKV.defaultMMKV().encode("AD_RISK_TIMES", riskTimes);
                        // Acts only when the server's updateTime falls on today and the config
                        // asks for an immediate exit; otherwise the count is just stored.
                        if (DateUtils.isToday(jsonObject.optLong("updateTime"))
                                && indicator.isShowExitNow()) {
                            SimpleDateFormat logSdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
                            String key = "AD_RISK_TODAY:" + logSdf.format(System.currentTimeMillis());
                            MMKV.defaultMMKV().encode(key, true);
                            // Example: limit 3 and 3 days sends a report with exitNow true and
                            // shows the server-risk screen; 2 days shows the daily-limit screen.
                            if (riskTimes >= indicator.getLimit()) {
                                String desc = String.format(Locale.getDefault(), "riskTimes:%d limit:%d",
                                        MMKV.defaultMMKV().decodeInt("AD_RISK_TIMES"),
                                        indicator.getLimit());
                                // Goes back through reportEvent, so an earlier successful report
                                // turns this into just the local warning.
                                RiskDeviceChecker.this.reportEvent(true, "广告展示次数过多", desc);
                                RiskWarningActivity.showApiRisk(AdSdkManager.getInstance().getContext());
                            } else {
                                RiskWarningActivity.showDailyLimit(AdSdkManager.getInstance().getContext());
                            }
                        }
                    }
                }, new ApiListeners.ErrorListener() {
                    @Override
                    public void onError(AdError2 error) {
                        forwardInsertTrack(RiskDeviceChecker.this, "设备检测接口请求失败[2]:" + error.getMessage(), null, null);
                    }
                });
    }

    public final void reportRiskDevice(JSONObject params, boolean exitNow, String tag, String desc) {
        // The tracking event is sent before the request and marks this path as a block (isBlock
        // true), whether or not the post succeeds.
        trackRiskEvent(params, exitNow, true);
        ApiClient.getInstance().post(null, "RiskDeviceCollect", params,
                new ApiListeners.SuccessListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.getInt("status") == 0) {
                                // Only a status-0 reply sets the flag that makes reportEvent stop
                                // reporting; other replies are logged and may be retried on a
                                // later event.
                                MMKV.defaultMMKV().encode("had_report_risk_device2", true);
                                if (exitNow) {
                                    handleRiskAction(AdSdkManager.getInstance().getContext(), tag);
                                }
                            } else {
                                forwardInsertTrack(RiskDeviceChecker.this,
                                        "上报接口请求失败[1]:" + response, tag, desc);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            forwardInsertTrack(RiskDeviceChecker.this,
                                    "上报接口请求失败[2]:" + e.getMessage(), tag, desc);
                        }
                    }
                }, new ApiListeners.ErrorListener() {
                    @Override
                    public void onError(AdError2 error) {
                        forwardInsertTrack(RiskDeviceChecker.this,
                                "上报接口请求失败[3]:" + error.getMessage(), tag, desc);
                    }
                });
    }


    public final void reportDaysAdd(JSONObject params, boolean exitNow, String tag, String desc, int limit) {
        // isBlock false marks a days-counter report rather than a block.
        trackRiskEvent(params, exitNow, false);
        // 走广告天数模式
        ApiClient.getInstance().post(null, "RiskDeviceDaysAdd", params,
                new ApiListeners.SuccessListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response == null) return;
                        JSONObject jsonObject = response.optJSONObject("model");
                        if (jsonObject == null) return;
                        riskTimes = jsonObject.optInt("days");
                        MMKV.defaultMMKV().encode("AD_RISK_TIMES", riskTimes);
                        SimpleDateFormat logSdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
                        String key = "AD_RISK_TODAY:" + logSdf.format(System.currentTimeMillis());
                        // Marks today as flagged whatever the count, so isLoaded returns true for
                        // the rest of the day.
                        MMKV.defaultMMKV().encode(key, true);
                        // Example: limit 3 and a reply of 3 days escalates to reportRiskDevice
                        // with the same params, which tracks again as a block; 2 days only shows
                        // the daily-limit screen when exitNow is set.
                        if (riskTimes >= limit) {
                            forwardReportRisk(RiskDeviceChecker.this, params, exitNow, tag, desc);
                        } else {
                            if (exitNow) {
                                RiskWarningActivity.showDailyLimit(AdSdkManager.getInstance().getContext());
                            }
                        }
                    }
                }, new ApiListeners.ErrorListener() {
                    @Override
                    public void onError(AdError2 error) {
                        forwardInsertTrack(RiskDeviceChecker.this,
                                "上报接口请求失败[4]:" + error.getMessage(), tag, desc);
                    }
                });
    }

    // Tracks a copy of the report params with the exit/block flags and a persistent error code
    public final void trackRiskEvent(JSONObject params, boolean exitNow, boolean isBlock) {
        // Works on a copy so the extra fields do not leak into params, which the caller still
        // posts.
        JSONObject obj = copyJson(params);
        try {
            obj.put("showExitNow", exitNow);
            obj.put("isBlock", isBlock);
            // A random ID is made once and kept in MMKV, so every risk event from this install
            // carries the same err_code.
            String error_code = MMKV.defaultMMKV().decodeString("RISK_ERR_CODE");
            if (TextUtils.isEmpty(error_code)) {
                error_code = UUID.randomUUID().toString();
                MMKV.defaultMMKV().encode("RISK_ERR_CODE", error_code);
            }
            obj.put("err_code", error_code);
        } catch (Exception e) {
            // Even on failure the event is tracked with whatever fields were added.
            Analytics.track("risk_event", obj);
            return;
        }
        Analytics.track("risk_event", obj);
    }

    public final JSONObject copyJson(JSONObject params) {
        // Shallow copy: nested objects or arrays are shared with params, and a null input gives an
        // empty object.
        JSONObject obj = new JSONObject();
        if (params == null) return obj;
        Iterator<String> iterator = params.keys();
        while (iterator.hasNext()) {
            String keyStr = iterator.next();
            try {
                obj.put(keyStr, params.get(keyStr));
            } catch (Exception e) {
            }
        }
        return obj;
    }

    public final void insertTrackDb(String message, String reason, String desc) {
        // With org.json, putting a null value removes the key, so a null reason or desc is simply
        // left out of the event.
        JSONObject param = new JSONObject();
        try {
            param.put("message", message);
            param.put("reason", reason);
            param.put("desc", desc);
        } catch (Exception e) {
        }
        // Sent as a fire-and-forget event with no listeners, so a failure here is not noticed.
        ApiClient.getInstance().reportEvent("InsertTrackDB", param, null, null);
    }

    public static boolean isEmulator(Context context) {
        try {
            // Any throwable from the emulator library is treated as "not an emulator".
            return EmulatorDetectUtil.a(context);
        } catch (Throwable e) {
        }
        return false;
    }

    // Looks for hook frameworks (Substrate, Xposed) or a doubled Zygote entry in the current call stack
    public static boolean detectHookFramework() {
        try {
            throw new Exception("findhook");
        } catch (Exception e) {
            // A normal stack holds one ZygoteInit frame, so a second one counts as a hook; the
            // other checks match known hook frames by class and method.
            int zygoteCount = 0;
            for (StackTraceElement element : e.getStackTrace()) {
                if (element.getClassName().equals("com.android.internal.os.ZygoteInit")) {
                    zygoteCount++;
                    if (zygoteCount == 2) {
                        return true;
                    }
                }
                if (element.getClassName().equals("com.saurik.substrate.MS$2")
                        && element.getMethodName().equals("invoked")) {
                    return true;
                }
                if (element.getClassName().equals("de.robv.android.xposed.XposedBridge")
                        && element.getMethodName().equals("main")) {
                    return true;
                }
                if (element.getClassName().equals("de.robv.android.xposed.XposedBridge")
                        && element.getMethodName().equals("handleHookedMethod")) {
                    return true;
                }
            }
            return false;
        }
    }

    public static List<RiskDeviceInfo.AccessibilityInfo> getAccessibilityInfos(Context context) {
        try {
            AccessibilityManager accessibilityManager = context.getSystemService(AccessibilityManager.class);
            List<AccessibilityServiceInfo> enabledInfos =
                    accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);
            List<AccessibilityServiceInfo> serviceInfos = accessibilityManager.getInstalledAccessibilityServiceList();
            List<RiskDeviceInfo.AccessibilityInfo> list = new ArrayList<>();
            for (AccessibilityServiceInfo serviceInfo : serviceInfos) {
                String id = serviceInfo.getId();
                // Service IDs have the form package/service. With no slash, substring throws and
                // the whole method returns null instead of a partial list.
                int slashIndex = id.indexOf("/");
                String packName = id.substring(0, slashIndex);
                // 只收集非系统应用的无障碍服务
                if (isSystemPackage(context, packName)) {
                    continue;
                }
                RiskDeviceInfo.AccessibilityInfo bean = new RiskDeviceInfo.AccessibilityInfo();
                bean.setPackageName(packName);
                bean.setServiceName(serviceInfo.getId().substring(slashIndex + 1));
                bean.setDesc(serviceInfo.getDescription());
                String appName = getAppLabel(context, packName);
                bean.setAppName(appName);
                // A service is marked enabled when its ID appears among the enabled services
                // reported for every feedback type.
                boolean enabled = false;
                for (AccessibilityServiceInfo enabledInfo : enabledInfos) {
                    if (TextUtils.equals(enabledInfo.getId(), serviceInfo.getId())) {
                        enabled = true;
                        break;
                    }
                }
                bean.setEnabled(enabled);
                list.add(bean);
            }
            return list;
        } catch (Throwable e) {
        }
        // Callers get null, not an empty list, when any lookup fails.
        return null;
    }

    public static String getAppLabel(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            return packageInfo.applicationInfo.loadLabel(packageManager).toString();
        } catch (Throwable e) {
        }
        return null;
    }

    public static boolean isSystemPackage(Context context, String packName) {
        try {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packName, 0);
            int flags = packageInfo.applicationInfo.flags;
            // Counts both preinstalled apps and updated system apps as system; a package that
            // cannot be resolved counts as non-system and is collected.
            return (flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM
                    || (flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
        } catch (Throwable e) {
        }
        return false;
    }

    public static void fillXposedInfo(RiskDeviceInfo item) {
        if (item == null) return;
        try {
            ClassLoader classLoader = ClassLoader.getSystemClassLoader();

            // If this class cannot be loaded, the exception skips everything below, so runInXposed
            // is set only when the class is reachable.
            Class clazz = classLoader.loadClass("de.robv.android.xposed.XposedHelpers");
            Object obj = clazz.newInstance();

            item.setRunInXposed(true);

            List<String> xposedInfo = new ArrayList<>();
            collectHookCache(obj, "fieldCache", xposedInfo);
            collectHookCache(obj, "methodCache", xposedInfo);
            collectHookCache(obj, "constructorCache", xposedInfo);

            // The list is set only if some cache held entries; an empty result leaves xposedInfo
            // unset.
            if (!xposedInfo.isEmpty()) {
                item.setXposedInfo(xposedInfo);
            }
        } catch (Throwable t) {
        }
    }

    public static void collectHookCache(Object xposedHelpers, String cache, List<String> results) {
        try {
            Field fieldCache = xposedHelpers.getClass().getDeclaredField(cache);
            fieldCache.setAccessible(true);
            Object obj = fieldCache.get(xposedHelpers);
            Set keys = null;
            // Only a HashMap field is read; any other type, or null, ends the method with nothing
            // added.
            if (obj instanceof HashMap) {
                keys = ((HashMap) obj).keySet();
            }

            if (keys == null) return;
            if (keys.isEmpty()) return;

            for (Object key : keys) {
                if (key == null) continue;
                // Keys are dropped when they are empty or when, lowercased, they start with one of
                // the common framework or JDK prefixes. A non-String key throws and ends the loop,
                // keeping what was already added.
                if (((String) key).length() <= 0) continue;
                if (((String) key).toLowerCase().startsWith("android.support")) continue;
                if (((String) key).toLowerCase().startsWith("javax.")) continue;
                if (((String) key).toLowerCase().startsWith("android.webkit")) continue;
                if (((String) key).toLowerCase().startsWith("java.util")) continue;
                if (((String) key).toLowerCase().startsWith("android.widget")) continue;
                if (((String) key).toLowerCase().startsWith("sun.")) continue;
                results.add((String) key);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * These static helpers give the callback classes and the inner classes access to instance
     * members; each one only forwards or sets a value.
     */
    public static void forwardStartCheck(RiskDeviceChecker checker, Context context, ErrorListener errorListener) {
        checker.startCheckThread(context, errorListener);
    }

    public static Handler getHandler(RiskDeviceChecker checker) {
        return checker.handler;
    }

    public static void forwardFetchCheckState(RiskDeviceChecker checker, ErrorListener errorListener, int sdkCheckTime) {
        checker.fetchCheckState(errorListener, sdkCheckTime);
    }

    public static int getRiskTimes(RiskDeviceChecker checker) {
        return checker.riskTimes;
    }

    /**
     * Returns the value just stored, not the previous one.
     */
    public static int setRiskTimes(RiskDeviceChecker checker, int riskTimes) {
        checker.riskTimes = riskTimes;
        return riskTimes;
    }

    public static void forwardReportRisk(RiskDeviceChecker checker, JSONObject params, boolean exitNow, String tag, String desc) {
        checker.reportRiskDevice(params, exitNow, tag, desc);
    }

    public static void forwardInsertTrack(RiskDeviceChecker checker, String message, String reason, String desc) {
        checker.insertTrackDb(message, reason, desc);
    }

    public static void forwardRiskAction(RiskDeviceChecker checker, Context context, String tag) {
        checker.handleRiskAction(context, tag);
    }

    public static AppConfig.RiskIndicator forwardLoadRiskIndicator(RiskDeviceChecker checker) {
        return checker.loadRiskIndicator();
    }

    public static String forwardBuildDeviceKey(RiskDeviceChecker checker, String androidId, String mac, String oaid, String fingerprint) {
        return checker.buildDeviceKey(androidId, mac, oaid, fingerprint);
    }

    public static boolean setChecking(RiskDeviceChecker checker, boolean checking) {
        checker.checking = checking;
        return checking;
    }

    public static void forwardCheckDaysLimit(RiskDeviceChecker checker, JSONObject params) {
        checker.checkDaysLimit(params);
    }
}
