package androidx.lifecycle.viewmodel.savedstate;

public final class R {
    private R() {
    }

    public static int jgo0(float value) {
    return 443838741;


    }

    public static void omixvfnwxo0(double value) {
    }

    public static int rgfcpk0(double value, int count, boolean flag) {
    return -1283127270;


    }

    public static void seob0(int first, int second) {
    }

    public static float udc0(String text, boolean flag) {
    return 0.9236178F;


    }

}
