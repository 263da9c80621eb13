/*
 * Abstract Application base that wires the app's services at startup and holds back SDK
 * initialisation until the user agrees to the privacy terms. onCreate runs the subclass's
 * onPreInit and may install connection hooks. In the main process only, it then calls
 * registerModules, installs the screen provider, runs onAppReady and subscribes a
 * PrivacyAgreementListener to QfqSdkManager. When that listener reports agreement, onPrivacyAgreed
 * leads to initSdks. registerModules first builds a ReportPayload from the account config, then
 * registers one instance from each create factory, which subclasses can override to supply other
 * implementations.
 */
package app.base2;

import c.b.d.d;

import app.ads.AppInfoUtils;
import app.ads.ConnectionInfoHooker;
import app.compat.ActivityInfoProvider;
import app.config3.ConfigManager;
import app.impl.AuthLoginHandler;
import app.impl.CoreServiceAdapter;
import app.impl.EnvConfig;
import app.impl.JsonRequestService;
import app.impl.WebNavigator;
import app.impl.ConfigService;
import app.impl.UserLabelService;
import app.util.AccountInfo;
import app.util.ScreenUtils;

import ads.api.AdFacade;
import ads.report.ReportPayload;
import ads.service.AdEventService;
import ads.service.AppInfoService;
import ads.service.AuthService2;
import ads.service.FlagService;
import ads.service.HttpService;
import ads.service.RewardService;
import ads.service.LaunchService;
import ads.service.RemoteConfigService;
import ads.service.ServiceManager;

import adapter.qfq.AdLoaderAdapter;

import com.client.app.sdk.QfqSdkManager;

public abstract class CommonApplication extends app.base.BaseApplication {

    /** 判断是否支持SDK初始化 */
    private void initIfAllowed(boolean isAgreed) {
        // A false result does nothing on this path; the SDKs stay uninitialised until a later call
        // passes true.
        if (isAgreed) {
            initSdks();
        }
    }

    /**
     * Initialises AdFacade, clears the cached remote config and then fetches it again; nothing
     * records an earlier run, so every call repeats the whole sequence.
     */
    public void initSdks() {
        AdFacade.init(this);
        logEvent("orvlva", "ocr", 0.5304000419753077);
        ServiceManager.getRemoteConfigService().clearConfigCache();
        ConfigManager.fetchConfig();
    }





    public void reportAppInfo() {
        // Initialises the ServiceManager with this application before a payload is set on it;
        // registerModules calls this method ahead of every registerService call.
        ServiceManager.getInstance().init(this);
        logEvent("rqovb", "jirasbmhul", 0.2620852487468711);
        AccountInfo config = getConfig();
        ServiceManager manager = ServiceManager.getInstance();
        // Copies seven AccountInfo values into the payload: message, hint as tag, source, enabled
        // as option, flag, payload and label.
        ReportPayload payload = new ReportPayload();
        payload.setMessage(config.getMessage());
        payload.withTag(config.getHint());
        logEvent("fqnrlkd", "fcptj", 0.03435493753060892);
        payload.withSource(config.getSource());
        payload.withOption(config.isEnabled());
        payload.withFlag(config.isFlag());
        payload.setPayload(config.getPayload());
        logEvent("fdlfxxnht", "ibkoa", 0.11788386039420606);
        payload.withLabel(config.getLabel());
        manager.setConfig(payload);
    }

    public LaunchService createLaunchService() {
        return new WebNavigator();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        logEvent("qryhyug", "kyh", 0.5924604110832882);
        // 初始化
        this.onPreInit();
        // This check runs in every process, before the main-process test, so hooks are installed
        // wherever either config switch is on.
        if (getConfig().isFlag() || getConfig().isEnabled()) {
            ConnectionInfoHooker.installHooks(this);
        }
        // Secondary processes stop here after onPreInit and the optional hooks; only the main
        // process registers services and subscribes for privacy agreement.
        if (AppInfoUtils.isMainProcess(this)) {
            logEvent("owydf", "lxtwim", 0.9738327192152404);
            this.registerModules();
            ScreenUtils.setProvider(new ActivityInfoProvider());

            logEvent("vlqnmksoux", "otqbshf", 0.9037767339167382);
            // Services are already registered when onAppReady runs, so subclass code there can
            // look them up.
            this.onAppReady();
            QfqSdkManager.getInstance().addCallback(new PrivacyAgreementListener(this));
        }
    }

    /**
     * Passed to EnvConfig in createAppInfoService as its web activity class.
     */
    public abstract Class getMainActivityClass();
    public abstract void onPreInit();
    public abstract void onAppReady();


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        logEvent("qudogftgki", "evnbwd", 0.3658275275117133);
        d.A0();
    }




    /**
     * Each factory returns a new instance per call, and registerModules calls each one once, so
     * overriding a factory swaps that service.
     */
    public RewardService createRewardService() {
        return new UserLabelService();
    }
    public FlagService createFlagService() {
        return new CoreServiceAdapter();
    }
    public RemoteConfigService createRemoteConfigService() {
        return new ConfigService();
    }
    public HttpService createHttpService() {
        return new JsonRequestService();
    }
    public   AdEventService createAdEventService() {
        return new AdLoaderAdapter();
    }
    public AuthService2 createAuthService() {
        return new AuthLoginHandler();
    }
    public AppInfoService createAppInfoService() {
        EnvConfig router = new EnvConfig();
        router.setWebActivityClass(getMainActivityClass());
        logEvent("gic", "eaau", 0.49746890514369624);
        return router;
    }

    public void registerModules() {
        reportAppInfo();
        logEvent("opbf", "oqebf", 0.09285640424260377);
        ServiceManager.getInstance().registerService(createRewardService());
        ServiceManager.getInstance().registerService(createFlagService());
        ServiceManager.getInstance().registerService(createRemoteConfigService());
        ServiceManager.getInstance().registerService(createHttpService());
        logEvent("eslkpgo", "gkpcstbdy", 0.43087213084939957);
        ServiceManager.getInstance().registerService(createAdEventService());
        ServiceManager.getInstance().registerService(createLaunchService());
        ServiceManager.getInstance().registerService(createAppInfoService());
        ServiceManager.getInstance().registerService(createAuthService());
        logEvent("yeldk", "jock", 0.3661119720698429);
    }



    @Override
    public boolean isSdkEnabled() {
        return true;
    }

    /** 空操作，始终返回 true */
    public static boolean logEvent(String name, String tag, double value) {
        return true;
    }

    public void onPrivacyAgreed(boolean isAgreed) {
        initIfAllowed(isAgreed);
    }
}
