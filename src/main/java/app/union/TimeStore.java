package app.union;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the foreground time measured by ReportTimer across process restarts, until it has been
 * reported.
 */
public class TimeStore {
    public static TimeStore instance;

    public final SharedPreferences prefs;

    public TimeStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("union_time_store", Context.MODE_PRIVATE);
    }

    public static synchronized TimeStore getInstance(Context context) {
        if (instance == null) instance = new TimeStore(context);
        return instance;
    }

    public long getDuration(long defaultValue) {
        return prefs.getLong("duration", defaultValue);
    }

    /**
     * Adds the span to the stored total, so spans saved between two reports are summed.
     */
    public synchronized void saveDuration(long elapsed) {
        prefs.edit().putLong("duration", getDuration(0L) + elapsed).apply();
    }

    public synchronized void clearDuration() {
        prefs.edit().remove("duration").apply();
    }
}
