/*
 * Persists integer and string settings in a private preferences file named qfq_config. The shared
 * handle is loaded lazily on the first get or put, so any method can be called first.
 */
package ads.qfq.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 存储和读写一些配置值
 */
public class ConfigPrefs {
    /**
     * Shared by all four methods and filled from whichever Context arrives first; later calls
     * reuse it and ignore their own Context.
     */
    public static SharedPreferences prefs;

    public static void putPrefInt(Context context, String name, int value) {
        if (prefs == null)
            prefs = context.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);
        // commit() writes synchronously and blocks the calling thread until the write finishes;
        // its boolean result is dropped.
        prefs.edit().putInt(name, value).commit();
    }

    public static int getPrefInt(Context context, String name, int def) {
        if (prefs == null)
            prefs = context.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);
        return prefs.getInt(name, def);
    }

    public static void putPrefString(Context context, String name, String value) {
        if (prefs == null)
            prefs = context.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);
        prefs.edit().putString(name, value).commit();
    }

    public static String getPrefString(Context context, String name, String def) {
        if (prefs == null)
            prefs = context.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);
        return prefs.getString(name, def);
    }

}
