/*
 * Serves one shared RemoteConfig. getConfig reloads it from PullUpAppConfig's stored copy when it
 * is absent or expired, and requestConfig falls back to a single fetch whose result goes to every
 * queued callback. Whenever a config is present, its splash time is pushed into SplashManager's
 * SplashConfig.
 */
package app.config3;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import gardario.pnyincbv2.spyuf5.fnquf6.RemoteConfig;
import com.adsdk.core.splash.SplashConfig;
import com.adsdk.core.splash.SplashManager;

import org.json.JSONObject;

import app.config2.PullUpAppConfig;

import vch.qqf.common.utils.QfqStringUtil;

public class ConfigManager {

    /** 缓存的配置 */
    public static volatile RemoteConfig cachedConfig;

    /**
     * Callbacks waiting for the in-flight fetch. Equal callbacks are queued once, and the list is
     * cleared after all of them are notified.
     */
    public static final List<ConfigCallback> pendingCallbacks = new ArrayList<>();
    /**
     * True while a fetch is outstanding, so later requests only queue their callback instead of
     * starting another fetch.
     */
    public static boolean loading = false;

    /**
     * A usable cache answers synchronously on the calling thread. Otherwise a null callback still
     * triggers the fetch but is never queued.
     */
    public static void requestConfig(ConfigCallback callback) {
        RemoteConfig cache = getConfig();

        if (cache != null) {
            if (callback != null) {
                Log.i("", "从缓存中获取配置");
                callback.onConfigLoaded(cache);
            }
            return;
        }
        if (callback != null) {
            if (pendingCallbacks.contains(callback)) {
                return;
            }
            pendingCallbacks.add(callback);
        }

        if (loading) {
            return;
        }
        loading = true;
        PullUpAppConfig.getInstance().fetchConfig(new app.config.callback.ConfigCallback() {
            @Override
            public void onResponse(JSONObject config) {
                Log.i("", "从缓存中获取配置");
                //解析数据
                cachedConfig = config != null ? QfqStringUtil.fromJson(config.toString(), RemoteConfig.class) : null;
                // If parsing yields null, an empty RemoteConfig is used instead, so queued
                // callbacks never receive null.
                if (cachedConfig == null) {
                    cachedConfig = new RemoteConfig();
                }
                for (ConfigCallback item : pendingCallbacks) {
                    item.onConfigLoaded(cachedConfig);
                }
                applyTimeout();
                pendingCallbacks.clear();
                loading = false;
            }
        });
    }

    /** 获取配置，首次调用后，再次调用可以直接获取 */
    public static synchronized RemoteConfig getConfig() {
        // An expiry time at or before now counts as expired, so a config with expiredAt 0 is
        // reloaded on every call. A missing stored copy leaves cachedConfig null.
        if (cachedConfig == null || cachedConfig.getExpiredAt() <= System.currentTimeMillis()) {
            JSONObject config = PullUpAppConfig.getInstance().loadFromCache();
            cachedConfig = config == null ? null : QfqStringUtil.fromJson(config.toString(), RemoteConfig.class);
        }
        if (cachedConfig != null) {
            applyTimeout();
        }
        return cachedConfig;
    }

    /** 获取锚点 */
    public static String getLabelAnchor() {
        if (cachedConfig != null && !TextUtils.isEmpty(cachedConfig.getUserLabelAnchor())) {
            return cachedConfig.getUserLabelAnchor();
        }
        // Used when no config is loaded or its anchor is empty.
        return "npVideo";
    }

    /** 获取配置 */
    public static void fetchConfig() {
        requestConfig(null);
    }

    /**
     * 应用超时设置
     */
    public static void applyTimeout() {
        if (cachedConfig == null){
            return;
        }
        SplashConfig splashConfig = SplashManager.getInstance().getConfig();
        if (splashConfig == null) {
            splashConfig = new SplashConfig();
            SplashManager.getInstance().config = splashConfig;
        }
        // Scaled by 1000 before storing, so a splash2Time of 5 sets a max timeout of 5000.
        splashConfig.setMaxTimeout(cachedConfig.getSplash2Time() * 1000);
    }
}
