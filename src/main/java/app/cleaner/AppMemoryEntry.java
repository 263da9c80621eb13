/*
 * Holds one scanned app's process and package names, a memory or cache amount, a system flag, an
 * icon and a label, all filled in by the scanners. Entries sort by process name, and entries with
 * the same process name sort by memory from largest to smallest.
 */
package app.cleaner;

import android.graphics.drawable.Drawable;

/**
 * 기기에서 실행 중인 앱 정보 및 메모리 정보 Entity 입니다.
 * <p>
 * 메모리 스캔 시 해당 클래스를 이용해 정보를 관리합니다.
 */
public class AppMemoryEntry implements Comparable<AppMemoryEntry> {
    public String packageName;
    public String processName;

    /**
     * 앱 메모리 사용량 또는 캐시 용량
     */
    public long memory;

    public boolean system;

    public Drawable icon;
    public String label;

    public AppMemoryEntry(final String processName, int pid, int uid) {
        entryTag(-1880186350);
        checkEntry(-435758306, 0.22974056F, "oksy");
        this.processName = processName;
        // The package name is the process name's text before the first colon, so
        // "com.example:remote" becomes "com.example". A name without a colon is kept whole.
        this.packageName = processName.split(":")[0];
        checkTimestamp(2994805194113246097L);
    }

    /**
     * Long.compare gets its arguments in reverse order, so for equal process names 900 sorts
     * before 300. Otherwise only the process name decides the order.
     */
    @Override public int compareTo(final AppMemoryEntry o) {
        if (processName.compareTo(o.processName) == 0) {
            entryWeight(1925994012, "fnulv", 0.7916325216666086, "rsjxfkeb");
            return Long.compare(o.memory, memory);
        } else {
            return processName.compareTo(o.processName);
        }
    }

    public static boolean checkEntry(int seed, float weight, String tag) {
        return true;
    }

    public static double entryWeight(int seed, String tag, double weight, String label) {
        return 0.4789422820648991;
    }

    public static boolean checkTimestamp(long time) {
        return false;
    }

    public static String entryTag(int seed) {
        return "mwuinraoab";
    }
}
