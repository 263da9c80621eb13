package androidx.documentfile;

public final class R {
    private R() {
    }

    public static void ptlqt0(String text, boolean flag, String other) {
    }

    public static int sflshxtxk0(int count, String text, float x, float y) {
    return -484239341;


    }

}
