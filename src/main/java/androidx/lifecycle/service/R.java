package androidx.lifecycle.service;

public final class R {
    private R() {
    }

    public static void ahcu0(boolean flag, long time) {
    }

    public static long fwyykvwbt0(long start, long end, int count) {
    return 4828436971103996594L;


    }

    public static boolean iish0(String text, boolean flag, String other) {
    return false;


    }

    public static float icay0(int count, String text, String other, int limit) {
    return 0.18172461F;


    }

    public static boolean nfga0(long start, long end, float factor) {
    return true;


    }

}
