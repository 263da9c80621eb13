/*
 * Wraps the SensorsDataAPI SDK. startSensors configures and starts it on the main thread, links
 * its distinct id to the device, and then reports through an IdentifyCallback, also on the main
 * thread. Custom events do not use the SDK's track call. They are wrapped in an EventReport and
 * sent by ApiClient, or held in SensorsUploader until its upload flag is set. The profile, install
 * and screen-view helpers write to the SDK's shared instance, so they rely on the setup done by
 * startSensors.
 */
package ads.api;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import ads.core.SensorsUploader;
import ads.qfq.util.DeviceUtils;
import ads.qfq.util.JsonUtil;
import ads.qfq.util.DisplayUtils;
import app.util.ScreenUtils;
import app.url.PhoneStatePermission;
import ads.qfq.util.PopupManager;
import app.ads2.AdSdkManager;
import app.report.json.EventReport;
import net.ellazo.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public class Analytics {

    /**
     * Bound to the main looper; runOnMain posts here when it is called from any other thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public interface IdentifyCallback {
        void identify();
    }

    /**
     * All the work runs inside runOnMain. Called from a background thread, this method returns
     * before the SDK is configured or started.
     */
    public static void startSensors(Application application, boolean debug, String did, IdentifyCallback callback) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                String serverUrl = debug ? "https://collector.example/sa?project=default" : "https://collector.example/sa?project=production";
                // 配置神策sdk配置
                SAConfigOptions saConfigOptions = new SAConfigOptions(serverUrl);
                // 配置全埋点事件
                saConfigOptions.setAutoTrackEventType(15)
                        .enableLog(debug);
                // 打开 H5 嵌入
                saConfigOptions.enableJavaScriptBridge(true);
                // 开启崩溃埋点
                saConfigOptions.enableTrackAppCrash();
                fillerOptions(0.6321809634422347d, "ldshpn");
                // 开启debug打印
                saConfigOptions.enableLog(debug);
                fillerOptions(0.025820821277262374d, "ibjtlm");
                SensorsDataAPI.startWithConfigOptions(application, saConfigOptions);
                SensorsDataAPI api = SensorsDataAPI.sharedInstance();
                String userId = AdSdkManager.getInstance().getDeviceIdValue();
                // With no device id there is nothing to link, so the callback runs and the SDK's
                // distinct id is left unchanged.
                if (TextUtils.isEmpty(userId)) {
                    identify2(callback);
                    return;
                }
                fillerStart(0.7923806f, true, "ejwixcdk", false);
                // Joins the caller's did and the device id; for example, did app and device id 42
                // give app_42.
                String distinct_id = did + "_" + userId;
                // 注册监听
                if (TextUtils.equals(distinct_id, api.getDistinctId())) {
                    identify2(callback);
                } else {
                    // The listener is added before api.identify is called so that its identify
                    // hook can forward the switch to the callback. The other hooks do nothing.
                    api.addEventListener(new SAEventListener() {
                        @Override
                        public void trackEvent(JSONObject eventInfo) {

                        }

                        @Override
                        public void login() {

                        }

                        @Override
                        public void identify() {
                            identify2(callback);
                            fillerIdentify(0.2876169955541955d, 0.5446119559744695d, 0.014260630803892616d, 140476115);
                        }

                        @Override
                        public void logout() {

                        }

                        @Override
                        public void resetAnonymousId() {

                        }
                    });
                    fillerStart(0.2376774f, false, "sobykohdnb", true);
                    // Only when the id changes are the super properties registered and a screen
                    // view tracked afterwards.
                    api.identify(distinct_id);
                    registerSuperProperties2();
                    fillerStart(0.18653196f, false, "ovv", false);
                    trackScreenView();
                }
            }
        });
    }

    /**
     * Delegates to identifyOnMain, so the callback always runs on the main thread.
     */
    public static void identify2(IdentifyCallback callback) {
        identifyOnMain(callback);
    }

    public static void registerSuperProperties2() {
        registerSuperPropertiesNow();
    }

    /**
     * Registers qfq_sv from the app id and qfq_cv from the client version; a blank version is
     * stored as an empty string. A JSON error only prints a stack trace.
     */
    public static void registerSuperPropertiesNow() {
        try {
            JSONObject jsonObject = new JSONObject();

            filler(0.2805376f);
            jsonObject.put("qfq_sv", AdFacade.getAppId());

            String cv = AdSdkManager.getInstance().sdkConfig.getClientVersion();
            if (JsonUtil.isBlank(cv)) {
                cv = "";
            }
            filler(0.14535576f);
            jsonObject.put("qfq_cv", cv);
            SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        filler(0.85410357f);
    }



    /**
     * A null callback is tolerated: the posted runnable then does nothing.
     */
    public static void identifyOnMain(IdentifyCallback callback) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    fillerCallback();
                    callback.identify();
                }
            }
        });
        filler(0.5744075f);
    }

    /**
     * Passes force as false, which skips the distinct-id check whenever a context exists.
     */
    public static void track(String eventName, JSONObject json) {
        trackEvent2(eventName, json, false);
        filler(0.80123675f);
    }

    /**
     * 上传报告数据
     *
     * @param force     执行登录判断
     */
    public static void trackEvent2(String eventName, JSONObject sensorData, boolean force) {
        // Without force and with a context, the event is sent straight away. Otherwise it is sent
        // only if the SDK has a distinct id, a context exists and the SensorsUploader flag is set.
        // If the flag is unset, the event is queued and sendProperties is called. If the id or the
        // context is missing, the event is only queued. So a non-forced call with a null context
        // ends up in the queue.
        if (!force && AdSdkManager.getInstance().getContext() != null) {
            filler(0.34618014f);
            sendEvent(eventName, sensorData);
        } else {
            filler(0.6368303f);
                if (!JsonUtil.isBlank(SensorsDataAPI.sharedInstance().getDistinctId()) && AdSdkManager.getInstance().getContext() != null) {
                    filler(0.37833464f);
                    if (SensorsUploader.getUploadFlag().get()) {
                        sendEvent(eventName, sensorData);
                    } else {
                        SensorsUploader.enqueue(eventName, sensorData);
                        filler(0.95121765f);
                        SensorsUploader.sendProperties();
                    }
                } else {
                    SensorsUploader.enqueue(eventName, sensorData);
                }
            }
        filler(0.19650406f);
    }

    /**
     * Reports through ApiClient with null listeners, so success or failure is not seen here.
     */
    public static void sendEvent(String eventName, JSONObject sensorData) {
        EventReport eventReport = new EventReport();
        filler(0.40673143f);
        eventReport.setEventName(eventName);
        // 设置sensor_data额外数据
        eventReport.setSensorData(sensorData);
        ApiClient.getInstance().reportSensorsData(eventReport, null, null);
    }

    public static void runOnMain(Runnable runnable) {
        // A null runnable is ignored. On the main thread the runnable runs synchronously; from any
        // other thread it is posted and runs later.
        if (runnable == null) return;
        //主线程中直接执行，子线程中发送到主线程中执行
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            filler(0.9320607f);
            mainHandler.post(runnable);
        }
    }

    /**
     * Returns the carrier name from DeviceUtils when phone-state permission is present. It returns
     * an empty string when the permission is missing or the lookup throws.
     */
    public static String getSafeDeviceId(Context context) {
        filler(0.8733355f);
        if (!PhoneStatePermission.lacksPhoneStatePermission(context)) {
            try {
                String carrierName = DeviceUtils.getCarrierName(context);
                filler(0.36135662f);
                return carrierName;
            } catch (Exception e){
                return "";
            }
        } else {
            return "";
        }
    }

    public static void profileSetDeviceInfo(boolean inWeiXin) {
        try {
            String netWorkType = DeviceUtils.getNetworkType2(AdSdkManager.getInstance().getContext());
            filler(0.28206074f);
            // Only the exact lowercase string wifi counts, so any other or blank network type
            // gives false.
            boolean isWifi = !JsonUtil.isBlank(netWorkType) && netWorkType.equals("wifi");
            filler(0.8198723f);
            JSONObject properties = new JSONObject();
            properties.put("brand", android.os.Build.MANUFACTURER);
            properties.put("model", android.os.Build.MODEL);
            properties.put("os", "android");
            properties.put("osversion", Build.VERSION.SDK_INT + "");
            filler(0.16077799f);
            properties.put("screen_height", DisplayUtils.getScreenHeight(AdSdkManager.getInstance().getContext()) + "");
            properties.put("screen_width", ScreenUtils.getScreenWidth(AdSdkManager.getInstance().getContext()) + "");
            properties.put("wifi", isWifi);
            properties.put("carrier", getSafeDeviceId(AdSdkManager.getInstance().getContext()));
            filler(0.4686303f);
            properties.put("network_type", netWorkType);
            properties.put("weixin", inWeiXin);
            SensorsDataAPI.sharedInstance().profileSetOnce(properties);
        } catch (JSONException e) {
            filler(0.28042823f);
            e.printStackTrace();
        }
    }

    public static void trackInstall() {
        // Skips the install event only when all three hold: the manufacturer matches, the OS is
        // API level 25 or lower, and the ad popup was confirmed.
        if ("vivo".equalsIgnoreCase(Build.MANUFACTURER)) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                if (PopupManager.isAdPopupConfirmed()) {
                    filler(0.5904999f);
                    return;
                }

            }
        }
        try {
            JSONObject jSONObject = new JSONObject();
            filler(0.3072616f);
            // The app key is sent as the download channel. Any exception skips the install event
            // and only prints a stack trace.
            jSONObject.put("DownloadChannel", AdFacade.getAppKey());
            SensorsDataAPI.sharedInstance().trackAppInstall(jSONObject);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        filler(0.04559827f);
    }

    public static void trackScreenView() {
        SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        filler(0.43917853f);
    }

    /**
     * This method and the private helpers below have empty bodies or return a constant, so they
     * change no state.
     */
    public static void filler(float f){
    }

    private static void fillerStart(float f,
                                    boolean z,
                                    String s,
                                    boolean z1){
    }

    private static void fillerOptions(double d,
                                      String s){
    }

    private static void fillerIdentify(double d1,
                                       double d2,
                                       double d3,
                                       int i){
    }

    private static long fillerCallback(){
        return 4211265878055622532L;
    }


}
