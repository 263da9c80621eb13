/*
 * Forwards SDK start-up to AdSdkManager and sets up the Tencent X5 web core. initSdk passes the
 * application, config and consent to initialize, and applyConsent passes consent to startSdk.
 */
package ads.core;

import android.app.Application;

import app.ad.api.AdConfig;
import app.ad.api.PrivacyCallback;
import app.ads2.AdSdkManager;

import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

public class X5Initializer {

    public static void initSdk(Application application, AdConfig config, boolean consentGiven, PrivacyCallback callback) {
        AdSdkManager.getInstance().initialize(application, config, consentGiven, callback);
    }

    public static void initX5(Application context) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        // The loader settings are applied before initX5Environment starts.
        QbSdk.initTbsSettings(map);

        // Both callbacks are empty, so neither finishing the setup nor whether the X5 core loaded
        // has any effect here.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        QbSdk.initX5Environment(context, cb);
    }

    public static void applyConsent(boolean consentGiven, PrivacyCallback callback) {
        AdSdkManager.getInstance().startSdk(consentGiven, callback);
    }
}
