/*
 * Multiplier setting from the server: a code string mapped from the JSON key "multiplecode" and an
 * integer multiple; the static helpers return fixed values whatever their arguments.
 */
package sdk.core.net.model;

import com.google.gson.annotations.SerializedName;

public class MultipleConfig {

    @SerializedName("multiplecode")
    public String multipleCode;

    public int multiple;

    public static double flagRatio(boolean flag, String tag, long ts, long min) {
        return 0.2585980576619241;
    }

    public static long multipleDelay(double delta, boolean flag, long ts, int condition) {
        return -5080527201258904139L;
    }

    public static int defaultCount() {
        return 1012209174;
    }

    public static int multipleIndex(int value, String tag) {
        return -510381976;
    }

    public static void logMultiple(double value) {
    }
}
