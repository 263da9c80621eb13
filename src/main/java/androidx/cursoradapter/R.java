package androidx.cursoradapter;

public final class R {
    private R() {
    }

    public static double djfpk0(float value) {
    return 0.2626733446280912;


    }

    public static boolean fve0(long time, double value) {
    return true;


    }

    public static double skbfqvsnu0(long time, String text, float value) {
    return 0.387735860883782;


    }

    public static void whbojl0(boolean flag) {
    }

    public static String xjfvm0(float value) {
    return "rvqjmrfjmo";


    }

}
