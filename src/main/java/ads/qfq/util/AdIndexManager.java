/*
 * Tracks a once-per-day reset of ad counters in the default MMKV store. QFQ_AD_INDEX_TIME holds
 * the start of the next local day in milliseconds; once the clock reaches it, resetAdCounters
 * moves the mark a day ahead and zeroes the counters. getIntValue and putIntValue give plain int
 * access to the same store.
 */
package ads.qfq.util;

import com.tencent.mmkv.MMKV;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ad.config.model2.AdConfigResponse;

public class AdIndexManager {
    public static void resetIndexTime(){
        long todayStart = getTodayStartMillis();
        MMKV.defaultMMKV().encode("QFQ_AD_INDEX_TIME", todayStart);
    }

    public static void resetAdCounters(AdConfigResponse.AdConfigModel adConf){
        if (adConf == null){
            return;
        }

        // The mark is moved before the counters are cleared, so a second call on the same day
        // finds isNewDay false and leaves them alone.
        if (isNewDay()) {
            resetIndexTime();
            MMKV.defaultMMKV().encode("video_count_4", 0);
            MMKV.defaultMMKV().encode("video_count_5", 0);
            MMKV.defaultMMKV().encode("NORMAL_COUNT", 0);
            MMKV.defaultMMKV().encode("NORMAL_CLOSE", false);
            MMKV.defaultMMKV().encode("GUIDE_TIME_COUNT", 0);
        }
    }

    public static String getTodayDate() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    // Start of today plus one day, in milliseconds
    public static long getTodayStartMillis() {
        // Formatting today's date and parsing it back drops the time of day and gives local
        // midnight; adding 86400000 ms (24 hours) gives the next midnight.
        String dateString = getTodayDate();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateMillis = null;
        try {
            Date date = sdf.parse(dateString);
            dateMillis = String.valueOf(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return Long.parseLong(dateMillis) + 86400000L;
    }

    /**
     * 是否是新的一天
     */
    public static boolean isNewDay() {
        // An unset key decodes as 0, so a fresh store counts as a new day.
        long lastTime = MMKV.defaultMMKV().decodeLong("QFQ_AD_INDEX_TIME");
        long currentTime = System.currentTimeMillis();
        long timeLeft = lastTime - currentTime;
        return timeLeft <= 0;
    }

    public static int getIntValue(String key){
        return MMKV.defaultMMKV().decodeInt(key);
    }


    public static boolean putIntValue(String key, int value){
        return MMKV.defaultMMKV().encode(key, value);
    }
}
