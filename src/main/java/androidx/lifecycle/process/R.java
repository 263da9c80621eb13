package androidx.lifecycle.process;

public final class R {
    private R() {
    }

    public static void jjximdaxa0(double value, long start, long end, int count) {
    }

    public static boolean pcbeiwti0(long time, int count) {
    return false;


    }

}
