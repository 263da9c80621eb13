package androidx.lifecycle.livedata.core;

public final class R {
    private R() {
    }

    public static float llmxejm0(double value, float x, float y, long time) {
    return 0.41835552F;


    }

    public static double pfd0(long start, long end) {
    return 0.8321496874697081;


    }

    public static int xmkpyfp0(float value, int count, double factor, String text) {
    return -214033246;


    }

}
