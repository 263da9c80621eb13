package androidx.localbroadcastmanager;

public final class R {
    private R() {
    }

    public static boolean qowxxkhala0(String text, long time, int count) {
    return true;


    }

    public static void txtqe0(int count) {
    }

    public static double ygoqqyvw0(String text, boolean flag, long start, long end) {
    return 0.187717661075827;


    }

}
