package app.union;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The union SDK's preference stores: Store holds the common config values (text, as the server
 * sent them) and the time of the last config update; getStore holds the model-list flags (whether
 * this device is on the H5 or APK model list) apart from them, under the same keys.
 */
public class PrefsProvider {
    public static PrefsProvider instance;
    public static PrefsProvider modelStore;

    public final SharedPreferences prefs;

    public PrefsProvider(Context context) {
        this(context, "union_prefs");
    }

    public PrefsProvider(Context context, String name) {
        prefs = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Lazy singleton over the application context.
     */
    public static synchronized PrefsProvider Store(Context context) {
        if (instance == null) instance = new PrefsProvider(context);
        return instance;
    }

    /**
     * Lazy singleton of the model-list flags.
     */
    public static synchronized PrefsProvider getStore(Context context) {
        if (modelStore == null) modelStore = new PrefsProvider(context, "union_model_list");
        return modelStore;
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * The flag stored under the key by put; false while none is.
     */
    public boolean contains(String key) {
        return prefs.getBoolean(key, false);
    }

    public long getLastUpdateTime() {
        return prefs.getLong("last_update_time", 0L);
    }

    public void setLastUpdateTime(long time) {
        prefs.edit().putLong("last_update_time", time).apply();
    }
}
