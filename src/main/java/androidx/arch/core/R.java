package androidx.arch.core;

public final class R {
    private R() {
    }

    public static boolean vtb0(String key) {
        return false;
    }
}
