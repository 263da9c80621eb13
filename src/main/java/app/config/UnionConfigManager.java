package app.config;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.union.PrefsProvider;
import app.union.UrlConfig;
import app.sdk.net.HttpClient;
import app.url.DeviceInfo;
import app.url.Logger;
import sdk.web.CookieShareManager;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Process-wide holder of the common config. It stores values, tracks pending ConfigCallbacks and
 * fetches fresh values from the server. init must run before any other instance method, since
 * every field it sets starts out null.
 */
public class UnionConfigManager {

    /** Refresh interval used when no "interval" value is stored, in units of {@link #intervalUnit}. */
    public static long defaultInterval = 60L;
    /**
     * Milliseconds per interval unit, so a stored "interval" of 60 gives 60 * 60000 = 3,600,000
     * ms, one hour.
     */
    public static long intervalUnit;

    public Context context;
    public List callbacks;
    public Handler handler;
    public ConfigStore configStore;
    public boolean loading;

    static {
        intervalUnit = 60000L;
    }

    public UnionConfigManager() {
    }

    /**
     * Holder idiom: the JVM builds INSTANCE on the first getInstance call, under
     * class-initialization locking.
     */
    public static class InstanceHolder {
        public static final UnionConfigManager INSTANCE;

        static {
            INSTANCE = new UnionConfigManager();
        }

        public static UnionConfigManager get() {
            return INSTANCE;
        }
    }

    public static UnionConfigManager getInstance() {
        return InstanceHolder.get();
    }

    public static void notifyCallbacks(UnionConfigManager manager) {
        manager.dispatchCallbacks();
    }

    public static ConfigStore getConfigStore(UnionConfigManager manager) {
        return manager.configStore;
    }

    public static Context getContext(UnionConfigManager manager) {
        return manager.context;
    }

    public static List getCallbacks(UnionConfigManager manager) {
        return manager.callbacks;
    }

    public static boolean setLoading(UnionConfigManager manager, boolean loading) {
        manager.loading = loading;
        return loading;
    }

    /**
     * Callbacks always run on the main looper, never on the calling or network thread.
     */
    public final void dispatchCallbacks() {
        handler.post(new ConfigUpdateTask(this));
    }

    public String getConfig(String key, String defValue) {
        return configStore.get(key, defValue);
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        configStore = new ConfigStore(this.context);
        callbacks = new Vector();
        handler = new Handler(Looper.getMainLooper());
    }

    public final void requestConfig(String packageName) {
        HashMap hashMap = new HashMap();
        hashMap.put("configType", "sdk");
        hashMap.put("packageName", packageName);
        hashMap.put("supportDegradeVersion", "true");
        // On API 29 and above, the stored advertising ids are sent, as "" if absent; below that,
        // these keys are left out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ConfigStore configStore = new ConfigStore(this.context);
            hashMap.put("vaid", configStore.get("vaid", ""));
            hashMap.put("oaid", configStore.get("oaid", ""));
            hashMap.put("aaid", configStore.get("aaid", ""));
        }
        // imei is sent only while the login flag in default preferences is true.
        boolean isLogin = PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("com.vivo.unionsdk.IS_LOGIN", false);
        if (isLogin) {
            hashMap.put("imei", UrlConfig.encodeUrl(DeviceInfo.getImei(this.context)));
        }
        hashMap.put("openid", CookieShareManager.init(this.context).getMainOpenId());
        HttpClient.request(UrlConfig.commonConfigUrl, hashMap, new ConfigRequestCallback(this), new ConfigParser(this.context));
    }

    /**
     * A null callback is not registered, but callbacks are still dispatched. Every path ends in at
     * least one dispatch, either here or from ConfigRequestCallback.
     */
    public void loadConfig(String packageName, ConfigCallback configCallback) {
        Logger.info("UnionConfigManager", "gamePkg:" + packageName);
        if (configCallback != null) {
            callbacks.add(configCallback);
        }
        String blacklist = configStore.get("blacklist", "");
        // No request for blacklisted apps or while the stored config is still fresh
        boolean skipRequest = false;
        // This is a substring test on the raw stored string, not a list lookup. An empty
        // packageName never matches.
        if (!TextUtils.isEmpty(packageName) && blacklist.contains(packageName)) {
            Logger.info("UnionConfigManager", "blackList app");
            skipRequest = true;
        }
        long lastUpdateTime = PrefsProvider.Store(this.context).getLastUpdateTime();
        // A non-numeric "interval" is logged and ignored, so only the blacklist decides whether to
        // skip.
        try {
            long interval = ((long) Integer.parseInt(configStore.get("interval", String.valueOf(defaultInterval)))) * intervalUnit;
            Logger.info("UnionConfigManager", "commonConfig intervalTime : " + interval);
            Logger.info("UnionConfigManager", "commonConfig lastUpdateTime : " + lastUpdateTime);
            Logger.info("UnionConfigManager", "commonConfig currentTime : " + System.currentTimeMillis());
            // Example: with an interval of 3,600,000 and a last update at T, requests are skipped
            // until T + 3,600,000. A time of 0 means no update was stored, so the request goes
            // ahead.
            if (interval + lastUpdateTime > System.currentTimeMillis()) {
                skipRequest = true;
            }
        } catch (Exception e) {
            Logger.error("UnionConfigManager", "requestConfig: interval error " + e);
        }
        if (skipRequest) {
            dispatchCallbacks();
            return;
        }
        // A config was stored before: hand it out now, then refresh it
        if (lastUpdateTime != 0) {
            dispatchCallbacks();
        }
        // The response dispatches again, reaching callbacks that are still registered.
        requestConfig(packageName);
    }

    public interface ConfigCallback {
        void onLoaded();
    }
}
