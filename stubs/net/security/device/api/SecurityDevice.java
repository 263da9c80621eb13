/*
 * Stand-in for the Aliyun device-risk SDK (net.security.device.api), which no registry serves. No
 * risk service is reached: init reports success and the device token is made on the device. Only
 * the members the app calls are here.
 */
package net.security.device.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/** The risk SDK's entry point. */
public class SecurityDevice {

    /** The code init reports on success. */
    static final int CODE_OK = 10000;

    private static final SecurityDevice INSTANCE = new SecurityDevice();

    private String token;

    public static SecurityDevice getInstance() {
        return INSTANCE;
    }

    /** Starts the SDK for an app key; the listener is told on the main thread. */
    public void init(Context context, String appKey, final SecurityInitListener listener) {
        synchronized (this) {
            if (token == null) {
                token = UUID.randomUUID().toString();
            }
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onInitFinish(CODE_OK);
                }
            });
        }
    }

    /** The device's token, or null before init. */
    public synchronized SecurityToken getDeviceToken() {
        return token == null ? null : new SecurityToken(token);
    }
}
