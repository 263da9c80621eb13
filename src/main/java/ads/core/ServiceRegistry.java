package ads.core;

import app.ad.api.AdBridge;
import app.ad.api.AdDisplayer;
import app.ad.api.AdFactory;
import app.ads.mediation.AdDetailLauncher;
import app.ads.mediation.AdFactoryImpl;
import app.ads.mediation.UserBinder;
import ads.api.AdService;
import ads.api.AdServiceImpl;

/**
 * 服务注册表
 * Central registry for internal services and factories.
 */
public class ServiceRegistry {

    
    /**
     * Each field is created once when the class loads, and its getter always returns that same
     * shared object.
     */
    public static final AdFactory config = new AdFactoryImpl();

    public static AdFactory getConfig() {
        return config;
    }

    
    public static final AdService download = new AdServiceImpl();

    public static AdService getDownload() {
        return download;
    }

    
    /**
     * Typed as ads.bridge2.AdBridge, which is not the imported app.ad.api.AdBridge used by
     * network.
     */
    public static final ads.bridge2.AdBridge analytics = new ads.bridge2.RiskDeviceChecker();

    public static ads.bridge2.AdBridge getAnalytics() {
        return analytics;
    }

    
    public static final AdBridge network = new UserBinder();

    public static AdBridge getNetwork() {
        return network;
    }

    
    public static final AdDisplayer storage = new AdDetailLauncher();

    public static AdDisplayer getStorage() {
        return storage;
    }
}
