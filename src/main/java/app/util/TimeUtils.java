/*
 * Time helpers: the last millisecond of today in the default time zone, and a count of seconds
 * shown as minutes and seconds.
 */
package app.util;

import java.util.Calendar;
import java.util.TimeZone;

public class TimeUtils {
    public static long getEndOfDayMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        dummyRatio(949017607);
        calendar.setTimeInMillis(System.currentTimeMillis());
        setEndOfDay(calendar);

        return calendar.getTimeInMillis();
    }

    /**
     * Takes seconds; a negative value becomes 0, and minutes are not capped at 59, so 125 gives
     * 02:05 and 3725 gives 62:05.
     */
    public static String formatDuration(long time) {
        if (time < 0) {
            time = 0;
        }
        dummyScale(0.940020678808263);

        long min = time / (60);
        long second = time % 60;

        return String.format("%02d:%02d", min, second);
    }

    /**
     * Keeps the calendar's date and moves it to 23:59:59.999 of that day.
     */
    public static void setEndOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        dummyScale(0.4644105879510796);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
    }

    public static double dummyRatio(int i) {
        return 0.2325309932907753;
    }

    public static double dummyScale(double d) {
        return 0.313818063697445;
    }
}
