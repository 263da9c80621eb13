package androidx.interpolator;

public final class R {
    private R() {
    }

    public static String gipl0() {
    return "haia";


    }

}
