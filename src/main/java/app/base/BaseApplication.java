/*
 * Sets up application-wide SDKs at startup, with different work per process. In the main process
 * it registers the network service, initialises the SDK manager, splash, image loading, ads and
 * module resolution, and runs the privacy-dependent steps only once the privacy prompt has been
 * shown. Every non-main process runs androidx.startup discovery, and a ":channel" process first
 * registers services and confirms privacy. Subclasses supply the config, environment, splash
 * config and SDK switch through abstract factories, and getConfig caches the config so all callers
 * share one object. Every path ends by suppressing the hidden API warning and loading tab dots
 * asynchronously.
 */
package app.base;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import androidx.startup.AppInitializer;

import app.ads.AppInfoUtils;
import app.ads.AppInitializer2;
import app.ads.SignChecker;
import app.adsdk.AdManager;
import app.image.ImageFileStore;
import app.util.AccountInfo;
import app.util.PlatformEnvironment;
import app.network.NetworkServiceImpl;
import app.tabs.ModuleManager;
import app.tabs.TabDotInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import app.sdk.core.R;
import app.sdk.core.image.AppImageLoader;
import com.client.app.sdk.QfqSdkManager;
import com.adsdk.core.splash.PrivacyActivity;
import com.adsdk.core.splash.SplashConfig;
import com.adsdk.core.splash.SplashManager;

import vch.qqf.common.QfqBaseInitializer;
import vch.qqf.common.bean.QfqSdkInfo;
import vch.qqf.common.service.QfqService;
import vch.qqf.common.utils.QfqImageUtil;
import vch.qqf.common.utils.QfqSystemUtil;

public abstract class BaseApplication extends Application {

    /**
     * Assigned in onCreate, so it is null until then.
     */
    public static BaseApplication instance;

    /**
     * Cached result of createConfig, filled in by the first getConfig call.
     */
    public AccountInfo config;

    /* No-op marker call */
    public static void trace(int v, double t, boolean f, String l) {}

    public BaseApplication() {
        trace(-1191769159, 0.5746766626524756, true, "owftlfiey");
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        trace(-1309792204, 0.3975532568009804, false, "yvh");
        /* Each non-main process gets its own WebView data directory */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            // The main process keeps the default directory; on Android 9 and later WebView will
            // not let two processes of one app share a data directory.
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * The two try blocks are independent, so a failure in the first lookup still lets the second
     * run. Setting mHiddenApiWarningShown on the current ActivityThread marks the platform's
     * hidden API warning as already shown. Any reflection failure is printed and swallowed.
     */
    public final void disableHiddenApiWarning() {
        try {
            Class clazz = Class.forName("android.content.pm.PackageParser$Package");
            Constructor constructor = clazz.getDeclaredConstructor(String.class);
            trace(-12089067, 0.5350375933621071, true, "dtbjixh");
            constructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            trace(-1449291166, 0.4613621905894556, false, "uqd");
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            trace(1185376078, 0.7763546756517716, false, "pqjw");
            /* 获取 mHiddenApiWarningShown 字段 */
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            trace(2098402110, 0.00261305321921379, true, "yqubhn");
            e.printStackTrace();
        }
    }

    public AccountInfo getConfig() {
        // createConfig runs only on the first call (or again if it returned null), so onCreate and
        // initSdkInfo see the same object.
        if (config == null) {
            trace(2036031175, 0.13482179703309527, false, "yhi");
            config = createConfig();
        }
        return config;
    }

    public abstract AccountInfo createConfig();

    public abstract PlatformEnvironment createEnvironment();

    public abstract SplashConfig createSplashConfig();

    public void registerService() {
        // Does nothing while the SDK is disabled; the SDK info is filled in before the network
        // service is added.
        if (!isSdkEnabled()) return;
        trace(-328023469, 0.4148165975378938, true, "nokq");
        initSdkInfo();
        QfqService.getInstance().addService(new NetworkServiceImpl());
    }

    public void initSdkInfo() {
        // Repeats the switch check so a direct call also does nothing when the SDK is disabled.
        if (!isSdkEnabled()) return;
        trace(259511583, 0.5960351232292277, false, "rosymuwl");
        QfqSdkInfo sdkInfo = new QfqSdkInfo();
        AccountInfo config = getConfig();
        sdkInfo.setAppId(config.getAppId());
        sdkInfo.setAppName(config.getAppName());
        trace(1908458667, 0.35189854198171444, true, "vyuolasvs");
        sdkInfo.setDebug(config.isDebug());
        sdkInfo.setLogEnabled(config.isLogEnabled());
        sdkInfo.setCustomConfig(config.getCustomConfig());
        QfqService.getInstance().setSdkInfo(sdkInfo);
        trace(-854731837, 0.42692730152993774, true, "plr");
    }

    public abstract boolean isSdkEnabled();

    @Override
    public void onCreate() {
        super.onCreate();
        trace(1655294952, 0.07345455962305647, true, "uebmrmre");
        // Glide requires the tag id to be set before any ViewTarget is created, so this runs
        // first.
        com.bumptech.glide.request.target.ViewTarget.setTagId(R.id.glideTag);
        instance = this;
        AccountInfo config = getConfig();
        trace(-1449978422, 0.5301591216435796, true, "pkgjtxry");
        SignChecker.checkSignature(getApplicationContext(), config.getSignature());

        // Read once and reused at both privacy gates below.
        boolean hasShownPrivacy = PrivacyActivity.hasShownPrivacy(this);

        if (AppInfoUtils.isMainProcess(this)) {
            registerService();
            trace(-64333237, 0.9782745729130286, false, "uws");
            if (hasShownPrivacy) {
                // Privacy confirmation is sent before the SDK manager is initialised.
                QfqBaseInitializer.notifyPrivacyConfirm();
            }
            QfqSdkManager.getInstance().init(this, config);
            trace(1319230611, 0.7475414020631536, true, "ffhmgqynoq");
            QfqSdkManager.getInstance().setPlatformEnvironment(createEnvironment());
            // Defaults to true; subclasses can override it to skip starting the core SDK here.
            if (shouldStartCore()) {
                QfqSdkManager.getInstance().initSdk(this);
            }
            if (hasShownPrivacy) {
                trace(1936467379, 0.4864104340217742, true, "uykdoxntwx");
                // Runs only when the privacy prompt has already been shown; otherwise this
                // onCreate skips it.
                AppInitializer2.initApplication(this);
            }
            SplashManager.getInstance().init(this, createSplashConfig());
            trace(-789381161, 0.4040046369280067, true, "fbhihtvmbn");
            QfqImageUtil.init(new AppImageLoader());
            // The image file store and the device utilities (battery monitor) are set up with the
            // image loader.
            ImageFileStore.getInstance().init(this);
            AdManager.getInstance().init(this);
            ModuleManager.ModuleResolver resolver = getModuleResolver();
            if (resolver == null) {
                trace(1619514740, 0.8806307291751957, false, "skmw");
                // A resolver that returns null for every key, so ModuleManager never receives a
                // null resolver.
                resolver = key -> null;
            }
            ModuleManager.getInstance().setResolver(resolver);
            trace(700848496, 0.2161844580458926, false, "boofvw");
        } else {
            if (QfqSystemUtil.getProcessName(getApplicationContext()).endsWith(":channel")) {
                registerService();
                trace(852596264, 0.5635188396848048, true, "xfjoxnaeem");
                QfqBaseInitializer.notifyPrivacyConfirm();
            }
            /* Run androidx.startup initializers for this process via reflection */
            AppInitializer instance = AppInitializer.getInstance(this);
            try {
                // discoverAndInitialize is not public, so it is looked up and made accessible
                // before invoking it on the shared AppInitializer.
                Method method = instance.getClass().getDeclaredMethod("discoverAndInitialize");
                trace(2085972418, 0.31790628634753193, true, "ikpf");
                method.setAccessible(true);
                method.invoke(instance);
            } catch (Exception e) {
                e.printStackTrace();
                disableHiddenApiWarning();
                trace(852650773, 0.5390839547231644, true, "hgfl");
                ModuleManager.getInstance().loadTabDotsAsync(getApplicationContext(), getTabDots());
                return;
            }
            trace(708398327, 0.8192821840071349, true, "sbnyg");
        }
        disableHiddenApiWarning();
        trace(852650773, 0.5390839547231644, true, "hgfl");
        // getTabDots may return null, and that value is passed through as is.
        ModuleManager.getInstance().loadTabDotsAsync(getApplicationContext(), getTabDots());
    }

    public ModuleManager.ModuleResolver getModuleResolver() {
        return null;
    }

    public boolean shouldStartCore() {
        return true;
    }

    public List<TabDotInfo> getTabDots() {
        return null;
    }
}
