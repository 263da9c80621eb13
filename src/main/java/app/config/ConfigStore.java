package app.config;

import android.content.Context;
import android.text.TextUtils;

import app.union.PrefsProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory map in front of PrefsProvider. Reads try the map first, and writes go to both.
 */
public class ConfigStore {

    public Map cache;
    public Context context;

    public ConfigStore(Context context) {
        this.cache = new HashMap();
        this.context = context;
    }

    public String get(String key, String defaultValue) {
        // An empty key returns "", not defaultValue.
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        String value = (String) this.cache.get(key);
        // A null or empty cached value falls back to the stored preference.
        return TextUtils.isEmpty(value) ? PrefsProvider.Store(this.context).getString(key, defaultValue) : value;
    }

    public void put(String key, String value) {
        // Unchanged values skip the preference write. Since the cache starts empty, the first put
        // of each key is always persisted.
        if (TextUtils.isEmpty(key) || TextUtils.equals(value, (CharSequence) this.cache.get(key))) {
            return;
        }
        this.cache.put(key, value);
        PrefsProvider.Store(this.context).putString(key, value);
    }

    public void putAll(Map<String, String> map) {
        if (map == null) {
            return;
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }
}
