/*
 * Creates one instance of each service implementation when the class is initialized and exposes
 * each through a static getter. Callers get interface types, so the concrete classes can change
 * behind these fields.
 */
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

    
    public static final AdFactory adFactory = new AdFactoryImpl();

    public static AdFactory getAdFactory() {
        return adFactory;
    }

    
    public static final AdService adService = new AdServiceImpl();

    public static AdService getAdService() {
        return adService;
    }

    
    /**
     * Typed as ads.bridge2.AdBridge, which is not the imported app.ad.api.AdBridge used by
     * adBridge.
     */
    public static final ads.bridge2.AdBridge riskChecker = new ads.bridge2.RiskDeviceChecker();

    public static ads.bridge2.AdBridge getRiskChecker() {
        return riskChecker;
    }

    
    /**
     * The user binder is exposed through the imported app.ad.api.AdBridge interface.
     */
    public static final AdBridge adBridge = new UserBinder();

    public static AdBridge getAdBridge() {
        return adBridge;
    }

    
    /**
     * Ad details are shown through AdDetailLauncher, exposed as an AdDisplayer.
     */
    public static final AdDisplayer adDisplayer = new AdDetailLauncher();

    public static AdDisplayer getAdDisplayer() {
        return adDisplayer;
    }
}
