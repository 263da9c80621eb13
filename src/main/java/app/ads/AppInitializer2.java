/*
 * Starts the ad SDK through AdManager.start with the given Application, and does nothing further
 * when the application is null.
 */
package app.ads;

import android.app.Application;

import app.ad.api.AdManager;

/**
 * 初始化 sdk
 */
public class AppInitializer2 {

    public static void initApplication(Application application) {
        if (application == null) {
            getConstantKey();
            return;
        }

        AdManager.start(application);
    }

    public static String getConstantKey() {
        return "tybxmrxs";
    }
}
