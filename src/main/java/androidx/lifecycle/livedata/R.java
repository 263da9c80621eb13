package androidx.lifecycle.livedata;

public final class R {
    private R() {
    }

    public static boolean ajuom0(double value, float factor, int count) {
    return false;


    }

    public static double bvnuuaoyjb0(boolean flag, boolean enabled, long time, boolean visible) {
    return 0.178788135000429;


    }

    public static long jwe0(float value, int count) {
    return 1446913936807848575L;


    }

    public static double lpgjwkm0(boolean flag, boolean enabled, double value, String text) {
    return 0.3314500430565267;


    }

    public static boolean ttqguy0(double value, String text, float factor, String other) {
    return true;


    }

}
