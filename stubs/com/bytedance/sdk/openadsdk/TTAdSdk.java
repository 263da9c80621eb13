// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), written from the calls of this project; not the vendor's code.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Entry of the SDK. Started with an app id it hands out its ad manager (there is no network);
 * before that, or without an app id, there is no manager. The result is told on the main thread.
 */
public class TTAdSdk {
    private static volatile TTAdManager adManager;

    public static void init(Context context, TTAdConfig config, final InitCallback callback) {
        final boolean started = config != null && !TextUtils.isEmpty(config.appId);
        if (started) {
            adManager = new TTAdManager();
        }
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (started) {
                    callback.success();
                } else {
                    callback.fail(4000, "app id is empty");
                }
            }
        });
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }
}
