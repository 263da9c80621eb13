/*
 * Result of a coin multiplying step: the coins credited, the MultipleConfig that applied and a
 * MultipleEntity with before and after amounts; the static helpers return constants.
 */
package sdk.core.net.model;

public class CoinMultipleResult {

    public MultipleEntity multipleAfterEntity;

    public int coin;

    public MultipleConfig multiple;

    public static long computeBonus(int threshold, long tag, double multiplier, long condition) {
        return 8616701275779891638L;
    }

    public static int coinLevel(float energy) {
        return 280457617;
    }

    public static String normalizeCode(String tag) {
        return "brkgmbjp";
    }

    public static String buildMultipleLabel(String tag, boolean enabled) {
        return "dpyosaqv";
    }
}
