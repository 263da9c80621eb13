/*
 * Singleton that starts the app's ad stack: it records the local config and privacy permission,
 * identifies the device through analytics, fetches the ad config from the server with the OAID,
 * then starts the ad platforms that config names. Success or failure reaches PrivacyCallback
 * listeners through notifyListeners, which removes each listener as it calls it, so a registration
 * hears at most one result. The server config is kept in memory (adConfig, configJson) and in MMKV
 * and prefs, and a repeating timer refreshes it without restarting any SDK. MMKV must be
 * initialized in initialize before any other getter that reads it.
 */
package app.ads2;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import timer.core.AdTimerManager;
import lib.partner.media.init.SdkHelper;
import lib.partner.media.init.SdkInitCallback;
import lib.partner.media.config.RsaUtils;
import lib.partner.media.unified.error.SdkError;

import com.anythink.core.api.ATSDK;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.google.gson.Gson;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.comm.managers.GDTAdSdk;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ad.api.AdConfig;
import app.ad.api.PrivacyCallback;
import net.http.AdError2;
import net.http.ApiListeners;
import net.http.NetworkResponse;
import app.data.track.AdTrackDatabase;
import ads.api.Analytics;
import ads.core.GuideDownloadManager;
import ads.qfq.util.AdCache;
import ads.qfq.util.AdIndexManager;
import ads.qfq.util.ConfigPrefs;
import ads.qfq.util.DeviceUtils;
import ads.qfq.util.JsonUtil;
import ads.qfq.util.DelayedTaskRunner;
import ads.qfq.util.OaidLoader;
import ads.qfq.util.StartupHelper;
import net.ellazo.ApiClient;
import net.adsdk.remote.data.model.AdConfig2;
import ad.config.model2.AdConfigResponse;
import ad.config.model2.AdConfigResponse.AdConfigModel;
import ad.config.model2.AdConfigResponse.PlatformBean;
import ad.config.model2.UserInfoBean;
import app.report.json.OaidDeviceReport;
import app.sliding.LoadingViewFactory;

import org.json.JSONObject;

public class AdSdkManager {
    /**
     * Pending result listeners; notifyListeners calls and then removes each one, so the list
     * empties after every notification.
     */
    public final List<PrivacyCallback> listeners = new ArrayList<>();
    public AdConfig sdkConfig;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    public static volatile AdSdkManager instance;
    public Application app;
    public String oaid;
    public OaidLoader oaidLoader;
    public DelayedTaskRunner refreshTimer;
    /**
     * Makes the first run of the refresh timer a no-op, so the first actual refresh request comes
     * one period later.
     */
    public boolean skipFirstRequest = true;
    /**
     * Static flag shared across instances; set true when device identification finishes or when a
     * cached config is reused, and false when startSdk must identify the device again.
     */
    public static AtomicBoolean initializing = new AtomicBoolean(false);
    /**
     * Raw JSON text of the last accepted server response, kept alongside the parsed adConfig and
     * written to MMKV.
     */
    public String configJson;
    public AdConfigModel adConfig;
    public boolean permissionGranted;
    public UserInfoBean qfqConfig;
    public String deviceId;
    public String deviceVersion;
    public String eventId;
    public AdConfig2 vivoConfig;

    public AdSdkManager() {
    }


    /**
     * Double-checked locking: the unsynchronized null check skips the lock on every call after the
     * first, and the second check inside the lock stops two racing threads from each creating an
     * instance.
     */
    public static AdSdkManager getInstance() {
        if (instance == null) {
            synchronized (AdSdkManager.class) {
                if (instance == null) {
                    instance = new AdSdkManager();
                }
            }
        }
        return instance;
    }

    public static AtomicBoolean getInitState() {
        return initializing;
    }

    public String getUserId() {
        // Returns the local config's timeout value, and returns null both when there is no config
        // and when that value is blank.
        if (sdkConfig == null || JsonUtil.isBlank(sdkConfig.getTimeout())) {
            return null;
        }
        return sdkConfig.getTimeout();
    }

    public String getToken2() {
        // Each level of the nested ext/token chain is null-checked, so a partly filled qfqConfig
        // yields null instead of throwing.
        if (qfqConfig == null || qfqConfig.getExt() == null || JsonUtil.isBlank(qfqConfig.getExt().getToken())) {
            return null;
        }
        return qfqConfig.getExt().getToken();
    }

    public TTAdManager getTtAdManager() {
        return TTAdSdk.getAdManager();
    }

    public String getDeviceIdValue() {
        // Without the privacy permission no device id is read or cached, even when one could be
        // computed.
        if (!permissionGranted) {
            return null;
        }
        if (JsonUtil.isBlank(deviceId)) {
            // The id is computed lazily and cached; if DeviceUtils throws, the exception is
            // swallowed and deviceId stays blank, so the next call tries again.
            try {
                if (app != null) {
                    synchronized (this) {
                        deviceId = DeviceUtils.getUniqueId(app);
                    }
                }
            } catch (Exception e) {
            }
        }
        return deviceId;
    }

    public String getModelId() {
        if (qfqConfig == null || qfqConfig.getModel() == null || JsonUtil.isBlank(qfqConfig.getModel().getId())) {
            return null;
        }
        return qfqConfig.getModel().getId();
    }

    public UserInfoBean getQfqConfig() {
        return qfqConfig;
    }

    public AdConfig2 getVivoConfig() {
        return vivoConfig;
    }


    public boolean isPermissionGranted() {
        return permissionGranted;
    }

    /**
     * MMKV must be initialized before initOaidLoader, because getOaidValue reads from MMKV.
     */
    public void initialize(Application application, AdConfig config, boolean permGranted, PrivacyCallback callback) {
        // Storing app, config and permission comes first because initOaidLoader and identifyDevice
        // read these fields.
        this.app = application;
        this.sdkConfig = config;
        this.permissionGranted = permGranted;
        MMKV.initialize(application);
        initOaidLoader();
        AdTrackDatabase.getInstance().init(this.app);
        // When permission is denied the callback gets the failure message directly and is never
        // registered, so a later notifyListeners will not reach it.
        if (permGranted) {
            addListener(callback);
            identifyDevice();
        } else {
            if (callback != null) {
                callback.onPrivacyResult("尚未执行权限申请");
            }
        }
    }

    public void requestConfig(String oaid) {
        // The OAID is attached only when non-blank; otherwise the report goes out without one.
        OaidDeviceReport oaidDeviceReport = new OaidDeviceReport();
        if (!JsonUtil.isBlank(oaid)) {
            oaidDeviceReport.setOaid(oaid);
        }
        ApiClient.getInstance().reportRiskData(oaidDeviceReport, new ApiListeners.SuccessListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                AdConfigResponse adConfigResponse = new Gson().fromJson(response.toString(), AdConfigResponse.class);
                // A response counts as valid only when it parses, carries a model and has status
                // 0; any other response falls through to the error report and failure notification
                // below.
                if (adConfigResponse != null && adConfigResponse.getModel() != null && adConfigResponse.getStatus() == 0) {
                    configJson = response.toString();
                    adConfig = adConfigResponse.getModel();
                    ConfigPrefs.putPrefInt(app, "qfq_turn", adConfigResponse.getModel().getTurn());
                    ConfigPrefs.putPrefInt(app, "qfq_ad_turn", adConfigResponse.getModel().getAdTurn());
                    // Stored before initSdkChain so SDK startup sees the saved pop-confirm flag.
                    saveDd(adConfigResponse.getModel().getAdPopConfirm());
                    MMKV mv_main = MMKV.defaultMMKV(); // 主MMKV数据，类似SharedPreferences
                    mv_main.encode("QFQ_AD_INFO_367", response.toString()); //renew Config json
                    AdIndexManager.resetAdCounters(adConfigResponse.getModel());
                    // The platform chain runs before the refresh timer and download guide start,
                    // so listeners can be notified by platform init while those side tasks are
                    // queued.
                    initSdkChain();
                    AdTimerManager.register(new LoadingViewFactory());
                    Analytics.trackInstall();
                    scheduleRefresh();
                    GuideDownloadManager.getInstance().startDelayed(app);
                    return;
                }
                try {
                    JSONObject errorObj = new JSONObject();
                    errorObj.put("message", "服务器返回出错");
                    errorObj.put("response", response);
                    // Reporting is best effort: any exception while building or sending the event
                    // is ignored so listeners are still notified.
                    ApiClient.getInstance().reportEvent("SDK_INIT_ERROR", errorObj, null, null);
                } catch (Exception e) {
                }

                notifyListeners(false, "QfqAdConfig对象实例有错，服务器返回出错");
            }
        }, new ApiListeners.ErrorListener() {
            @Override
            public void onError(AdError2 error) {
                try {
                    JSONObject errorObj = new JSONObject();
                    String msg = error.getMessage();
                    NetworkResponse res = error.networkResponse;
                    if (res != null) {
                        // Status code is included only when a network response exists, for example
                        // on an HTTP error but not on a connection failure.
                        errorObj.put("statusCode", res.statusCode);
                    }
                    errorObj.put("message", "接口调用失败：" + msg);
                    ApiClient.getInstance().reportEvent("SDK_INIT_ERROR", errorObj, null, null);
                } catch (Exception e) {

                }
                notifyListeners(false, error.getMessage());
            }
        });
    }

    public final void initPlatforms() {
        // Reads the server config through the singleton; with none loaded, listeners fail at once.
        AdConfigModel config = getAdConfig();
        if (config == null) {
            notifyListeners(false, "无法获取配置");
            return;
        }
        List<PlatformBean> pList = config.getPlatform();
        // An empty platform list counts as success because there is nothing to start.
        if (pList == null || pList.isEmpty()) {
            notifyListeners(true, null);
            return;
        }
        // Only the first platform whose channel is "backup" starts the AT SDK; later matches are
        // ignored by the break.
        for (PlatformBean item : pList) {
            if ("backup".equals(item.getChannel())) {
                initAtSdk(config, item.getId(), item.getAppKey());
                break;
            }
        }
        String csjun = AdCache.getValue("csj_un");
        // A cached "csj_un" value selects the mediation path. There, success is reported once the
        // mediation settings load, and the callback unregisters itself so it cannot fire twice.
        // Otherwise CSJ, GDT and KS start directly, and CSJ's init callback (or its absence)
        // notifies listeners.
        if (!TextUtils.isEmpty(csjun)) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    notifyListeners(true, null);
                    GMMediationAdSdk.unregisterConfigCallback(this);
                }
            });

            // Mediation path: the channel comes from the local config, and the trailing true is
            // passed as given to AdInitializer.
            AdInitializer.initialize(app.getApplicationContext(), sdkConfig.getChannel(), csjun, true);
        } else {
            initCsjSafely();
            initGdtSdk();
            initKsSdk();
        }
    }

    public final void initCsjSafely() {
        // Runs initCsjSdk on the main looper: inline when already there, otherwise posted to a
        // main-thread Handler, so the listener result may arrive after this method returns.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            initCsjSdk();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    initCsjSdk();
                }
            });
        }
    }

    public final void initCsjSdk() {
        // The CSJ app id comes from AdCache under "csj"; a blank id skips CSJ entirely.
        String appid = AdCache.getValue("csj");
        if (!JsonUtil.isBlank(appid)) {
            TTAdConfig csjconfig = new TTAdConfig.Builder().appId(appid).useTextureView(true)
                    .appName(sdkConfig.getChannel()).titleBarTheme(1)
                    .allowShowNotify(true).debug(sdkConfig.isDebug()).directDownloadNetworkType(4, 3)
                    .supportMultiProcess(true).build();
            // Each override returns false, refusing the CSJ SDK phone state, Android ID, Wi-Fi
            // state and location.
            csjconfig.setCustomController(new TTCustomController() {
                public boolean isCanUsePhoneState() {
                    return false;
                }

                public boolean isCanUseAndroidId() {
                    return false;
                }

                public boolean isCanUseWifiState() {
                    return false;
                }

                public boolean isCanUseLocation() {
                    return false;
                }
            });
            // This callback is the only source of the listener result on the direct path; GDT and
            // KS init below report nothing.
            TTAdSdk.init(app, csjconfig, new TTAdSdk.InitCallback() {
                public void success() {
                    notifyListeners(true, null);
                }

                public void fail(int code, String msg) {
                    notifyListeners(false, msg);
                }
            });
        } else {
            // Without CSJ no init callback would come: the other platforms were started directly.
            notifyListeners(true, null);
        }
    }

    public final void initGdtSdk() {
        // GDT starts only when a non-empty app id is cached under "gdt", and its outcome is never
        // reported to listeners.
        String appid = AdCache.getValue("gdt");
        if (!TextUtils.isEmpty(appid)) {
            GDTAdSdk.init(app.getApplicationContext(), appid);
        }
    }

    public final void initKsSdk() {
        // KS follows the same rule as GDT, keyed by "ks", with notifications shown.
        String appid = AdCache.getValue("ks");
        if (!TextUtils.isEmpty(appid)) {
            KsAdSDK.init(app.getApplicationContext(), new SdkConfig.Builder().appId(appid).showNotification(true).build());
        }
    }

    public final void initOaidLoader() {
        // An OAID already in memory or stored under "qfq_oaid" makes a new lookup unnecessary;
        // only a missing one triggers OaidLoader.
        String oaidValue = getOaidValue();
        if (oaidValue == null) {
            oaidLoader = new OaidLoader();
            oaidLoader.requestOaid(app);
        }
    }

    public final void identifyDevice() {
        StartupHelper.initIfSupported();
        // requestConfig runs only from the identify callback, so the config request always follows
        // analytics identification and uses whatever OAID is stored at that moment.
        Analytics.startSensors(app, sdkConfig.isDebug(), sdkConfig.getAppId(), new Analytics.IdentifyCallback() {
            public void identify() {
                AdSdkManager.this.getInitState().set(true);
                AdSdkManager.this.requestConfig(AdSdkManager.this.getOaidValue());
            }
        });
    }

    public final void initSdkChain() {
        // On API 25 or lower, when DeviceUtils reports the vivo build id missing and the server
        // turn is 0, listeners get success without starting any platform; for example, API 24 with
        // turn 0 returns here.
        if (DeviceUtils.getSdkVersion() <= Build.VERSION_CODES.N_MR1 && DeviceUtils.isVivoBuildIdMissing()) {
            if (getInstance().getAdConfig() != null && getInstance().getAdConfig().getTurn() == 0) {
                notifyListeners(true, null);
                return;
            }
        }
        // Reached with no loaded config, initPlatforms fails the listeners; the vivo init still
        // runs after it.
        initPlatforms();
        initVivoSdk();
    }

    public final void initAtSdk(AdConfigModel config, String id, String appkey) {
        try {
            // Only dimension entries with non-empty values go into the custom map; for example
            // {a:"1", b:""} sends just {a:"1"}, and a map left empty is not sent.
            Map<String, String> dimension = config.getDimension();
            if (dimension != null && !dimension.isEmpty()) {
                Map<String, Object> exMap = new HashMap<>();
                for (Map.Entry<String, String> entry : dimension.entrySet()) {
                    if (!TextUtils.isEmpty(entry.getValue())) {
                        exMap.put(entry.getKey(), entry.getValue());
                    }
                }
                if (exMap.size() > 0) {
                    ATSDK.initCustomMap(exMap);
                }
            }
        } catch (Exception e) {
            // A failure while building the custom map still initializes ATSDK, only without the
            // custom map.
            ATSDK.integrationChecking(app);
            ATSDK.init(app, id, appkey);
            return;
        }
        ATSDK.integrationChecking(app);
        ATSDK.init(app, id, appkey);
    }

    public final void initVivoSdk() { //init VIVO sdk
        // Runs only on devices whose manufacturer is "vivo", compared ignoring case.
        if (!"vivo".equalsIgnoreCase(Build.MANUFACTURER)) {
            return;
        }
        String configContent = DeviceUtils.readAssetText(app, "vivoconfig.json");
        if (JsonUtil.isBlank(configContent)) {
            return;
        }
        vivoConfig = new Gson().fromJson(configContent, AdConfig2.class);
        if (vivoConfig == null) {
            return;
        }
        // The asset config applies only when its channel matches getChannel(); on a mismatch
        // vivoConfig is cleared so getVivoConfig returns null.
        if (!getChannel().equals(vivoConfig.getChannel())) {
            vivoConfig = null;
            return;
        }
        RsaUtils vivoSdkConfig = new RsaUtils.Builder().setMediaId(vivoConfig.getMediaId()).setLogEnabled(true).build();
        // The vivo SDK result is only logged, never passed to listeners, so it cannot change the
        // reported init outcome.
        SdkHelper.getInstance().init(app, vivoSdkConfig, new SdkInitCallback() {
            @Override
            public void onSuccess() {
                Log.d("SDKInit", "suceess");
            }

            @Override
            public void onFailure(@NonNull SdkError sdkError) {
                Log.e("SDKInit", "failed: " + sdkError.toString());
            }
        });
    }


    public boolean isDebug() {
        // With no local config this reports debug mode.
        return sdkConfig != null ? sdkConfig.isDebug() : true;
    }

    public final void scheduleRefresh() {
        // Created once; later calls, such as another successful requestConfig, leave the existing
        // timer alone.
        if (refreshTimer == null) {
            refreshTimer = new DelayedTaskRunner(new Handler(Looper.getMainLooper()));
            Runnable refreshRunnable = new Runnable() {
                public void run() {
                    requestConfigUpdate();
                }
            };
            // Period 1800000 with the repeat flag set; each run calls requestConfigUpdate.
            refreshTimer.schedule(refreshRunnable, 1800000L, true);
        }
    }

    public final void requestConfigUpdate() {
        if (skipFirstRequest) {
            skipFirstRequest = false;
            return;
        }
        OaidDeviceReport oaidDeviceReport = new OaidDeviceReport();
        // Uses the oaid field as it stands, without reading MMKV the way getOaidValue does.
        if (!JsonUtil.isBlank(oaid)) {
            oaidDeviceReport.setOaid(oaid);
        }
        ApiClient.getInstance().reportRiskData(oaidDeviceReport, new ApiListeners.SuccessListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                AdConfigResponse adConfigResponse = new Gson().fromJson(response.toString(), AdConfigResponse.class);
                // Accepts a response by the same rules as requestConfig and stores it the same
                // way, but does not save the pop-confirm flag, restart SDKs or notify listeners;
                // errors leave the old config in place.
                if (adConfigResponse != null && adConfigResponse.getModel() != null && adConfigResponse.getStatus() == 0) {
                    configJson = response.toString();
                    adConfig = adConfigResponse.getModel();
                    ConfigPrefs.putPrefInt(app, "qfq_turn", adConfigResponse.getModel().getTurn());
                    ConfigPrefs.putPrefInt(app, "qfq_ad_turn", adConfigResponse.getModel().getAdTurn());
                    MMKV mv_main = MMKV.defaultMMKV(); // 主MMKV数据，类似SharedPreferences
                    mv_main.encode("QFQ_AD_INFO_367", response.toString()); //renew Config json
                    AdIndexManager.resetAdCounters(adConfigResponse.getModel());
                }
            }
        }, new ApiListeners.ErrorListener() {
            @Override
            public void onError(AdError2 adError2) {
                //nothing to do here
            }
        });
    }

    public void startSdk(boolean permGranted, PrivacyCallback callback) {
        // A repeated callback is not added twice, and the stored permission is replaced by the new
        // value.
        if (callback != null && !listeners.contains(callback)) {
            listeners.add(callback);
        }
        this.permissionGranted = permGranted;
        if (!permGranted) {
            // Denial fails every pending listener, including earlier ones, and empties the list.
            notifyListeners(false, "尚未执行权限申请");
            return;
        }
        // With a config already loaded the network and identification steps are skipped and the
        // platform chain runs again directly.
        if (getInstance().getAdConfig() != null) {
            getInitState().set(true);
            initSdkChain();
        } else {
            getInitState().set(false);
            identifyDevice();
        }
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setQfqConfig(UserInfoBean qfqConfig) {
        this.qfqConfig = qfqConfig;
    }

    public Context getContext() {
        return app;
    }

    /**
     * Synchronized with notifyListeners, so a listener cannot be added while the list is being
     * drained.
     */
    public final synchronized void addListener(PrivacyCallback listener) {
        if (listener == null) {
            return;
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void saveDd(int popConfirm) {
        // Stores the inverse of the server value: any positive popConfirm writes 0, while 0 or a
        // negative value writes 1.
        MMKV.defaultMMKV().encode("dd", popConfirm > 0 ? 0 : 1);
    }

    public final synchronized void notifyListeners(boolean success, String msg) {
        if (listeners.size() > 0) {
            Iterator<PrivacyCallback> listIterator = listeners.iterator();
            // The remove in the loop update drops each listener right after its callback runs, so
            // every registration gets exactly one success or failure call.
            for (
                    ; listIterator.hasNext();
                listIterator.remove()) {
                PrivacyCallback privacyCallback = listIterator.next();
                if (success) {
                    privacyCallback.onPrivacyDone();
                } else {
                    privacyCallback.onPrivacyResult(msg);
                }
            }
        }
    }

    public AdConfigModel getAdConfig() {
        return adConfig;
    }

    public String getConfigJsonValue() {
        return configJson;
    }

    public String getChannel() {
        // With no server channel, this falls back to the local config's channel (getAppName()).
        if (adConfig == null || JsonUtil.isBlank(adConfig.getChannel())) {
            return getAppName();
        }
        return adConfig.getChannel();
    }

    public String getAppIdString() {
        // A server appId of 0 or below counts as absent; for example 0 falls back to the local
        // getAppId(), while 123 returns "123".
        if (adConfig == null || adConfig.getAppId() <= 0) {
            return getAppId();
        }
        return "" + adConfig.getAppId();
    }

    public String getAppName() {
        // Returns the local config's channel, or null when there is no config or the channel is
        // blank.
        if (sdkConfig == null || JsonUtil.isBlank(sdkConfig.getChannel())) {
            return null;
        }
        return sdkConfig.getChannel();
    }

    public String getAppKey() {
        // Returns the local config's app name, or null when it is missing or blank.
        if (sdkConfig == null || JsonUtil.isBlank(sdkConfig.getAppName())) {
            return null;
        } else {
            return sdkConfig.getAppName();
        }
    }

    public String getDeviceVersionValue() {
        // Cached after the first non-blank read from MMKV key "dv"; while blank, every call reads
        // MMKV again.
        if (JsonUtil.isBlank(deviceVersion)) {
            this.deviceVersion = MMKV.defaultMMKV().decodeString("dv");
        }
        return deviceVersion;
    }

    public String getEventIdValue() {
        // Same lazy MMKV read as getDeviceVersionValue, using key "ev".
        if (JsonUtil.isBlank(eventId)) {
            this.eventId = MMKV.defaultMMKV().decodeString("ev");
        }
        return eventId;
    }

    public String getOaidValue() {
        // Only a null field triggers the MMKV read, so a value set through setOaid, even a blank
        // one, is never replaced from storage.
        if (oaid == null) {
            oaid = MMKV.defaultMMKV().getString("qfq_oaid", null);
        }
        return oaid;
    }

    public String getAppId() {
        // Returns the local config's app id, or null when there is no config or the id is blank.
        if (sdkConfig == null || JsonUtil.isBlank(sdkConfig.getAppId())) {
            return null;
        }
        return sdkConfig.getAppId();
    }

    public String getSdkVersion() {
        return "3.8.5.4-vivo-SNAPSHOT";
    }
}
