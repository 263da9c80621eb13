/*
 * Stand-in for the Tencent X5 (TBS) WebView SDK, which no registry serves. It hands everything on
 * to the system android.webkit WebView; only the members the app calls are here.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * X5 core set-up. No X5 core is here: the views run on the system WebView, so the init callbacks
 * report the core ready and the view not X5.
 */
public class QbSdk {

    /** Settings handed in before initX5Environment. */
    private static final Map<String, Object> settings = new HashMap<>();

    public interface PreInitCallback {

        void onCoreInitFinished();

        /** isX5Core: whether the X5 core (not the system one) backs the views. */
        void onViewInitFinished(boolean isX5Core);
    }

    public static void initTbsSettings(Map<String, Object> map) {
        if (map != null) {
            synchronized (settings) {
                settings.putAll(map);
            }
        }
    }

    /** Reports on the main thread, after the caller returns, as a core load would. */
    public static void initX5Environment(Context context, final PreInitCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCoreInitFinished();
                callback.onViewInitFinished(false);
            }
        });
    }
}
