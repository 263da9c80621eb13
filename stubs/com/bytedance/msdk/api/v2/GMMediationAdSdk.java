// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), written from the calls of this project; not the vendor's code.
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry of the mediation. Starting it with an app id "loads" the settings at once (there is no
 * network) and tells the registered callbacks on the main thread. It starts the Pangle stand-in
 * too, as the mediation brings Pangle along.
 */
public class GMMediationAdSdk {
    private static final List<GMSettingConfigCallback> callbacks = new ArrayList<>();
    private static volatile boolean configLoaded;

    public static void initialize(Context context, GMAdConfig config) {
        if (config == null || TextUtils.isEmpty(config.appId)) {
            return;
        }
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(config.appId).build(), null);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                configLoaded = true;
                List<GMSettingConfigCallback> waiting;
                synchronized (callbacks) {
                    waiting = new ArrayList<>(callbacks);
                }
                for (GMSettingConfigCallback callback : waiting) {
                    callback.configLoad();
                }
            }
        });
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        synchronized (callbacks) {
            if (callback != null && !callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
        // Settings loaded already (a second start of the ads in one run): told at once.
        if (configLoaded && callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::configLoad);
        }
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }

    public static String getSdkVersion() {
        return "stand-in";
    }
}
