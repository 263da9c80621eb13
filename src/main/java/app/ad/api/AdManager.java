/*
 * Static entry point to the ad SDK. init checks its arguments and hands the application, config,
 * personalization flag and privacy callback to X5Initializer; start and configureConsent forward
 * to it as well. The getters return service objects looked up in ServiceRegistry, and the class
 * itself stores no state.
 */
package app.ad.api;

import android.app.Application;

import ads.api.AdService;
import ads.core.ServiceRegistry;
import ads.core.X5Initializer;

/**
 * 广告门面类
 */
public final class AdManager {

    /**
     * A null application or config throws IllegalArgumentException before X5Initializer is
     * reached; personalization and callback are passed on unchecked.
     */
    public static void init(Application application, AdConfig adConfig, boolean personalization, PrivacyCallback callback) {
        if (application == null) {
            throw new IllegalArgumentException("Context is null");
        }
        if (adConfig == null) {
            throw new IllegalArgumentException("QfqAdConfig is null");
        }
        X5Initializer.initSdk(application, adConfig, personalization, callback);
    }


    public static void start(Application application) {
        X5Initializer.initX5(application);
    }

    public static void configureConsent(boolean personalization, PrivacyCallback callback) {
        X5Initializer.applyConsent(personalization, callback);
    }

    public static AdService getAdService() {
        return ServiceRegistry.getAdService();
    }

    public static AdFactory getAdProvider() {
        return ServiceRegistry.getAdFactory();
    }

    /**
     * Returns the AdBridge type from ads.bridge2, not this package's AdBridge, as supplied by
     * ServiceRegistry.getRiskChecker().
     */
    public static ads.bridge2.AdBridge getAdStatsProvider() {
        return ServiceRegistry.getRiskChecker();
    }

    public static AdBridge getAdBridge() {
        return ServiceRegistry.getAdBridge();
    }

    public static AdDisplayer getAdLoader() {
        return ServiceRegistry.getAdDisplayer();
    }
}
