package app.union;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The union SDK's preference store: common config values, the model lists and the time of the
 * last config update.
 */
public class PrefsProvider {
    public static PrefsProvider instance;

    public final SharedPreferences prefs;

    public PrefsProvider(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("union_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Lazy singleton over the application context.
     */
    public static synchronized PrefsProvider Store(Context context) {
        if (instance == null) instance = new PrefsProvider(context);
        return instance;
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

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public long getLastUpdateTime() {
        return prefs.getLong("last_update_time", 0L);
    }

    public void setLastUpdateTime(long time) {
        prefs.edit().putLong("last_update_time", time).apply();
    }
}
