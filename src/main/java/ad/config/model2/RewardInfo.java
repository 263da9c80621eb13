/*
 * Serializable holder of a reward id and a coin count with plain getters and setters. Nothing
 * validates either value, so the count can be any int, including zero or negative.
 */
package ad.config.model2;

import java.io.Serializable;

/**
 * Coin info
 */
public class RewardInfo implements Serializable {
    /**
     * Id
     */
    private String id;
    /**
     * Number of coins
     */
    private int coin;

    public int getCoin() {
        return coin;
    }

    public String getId() {
        return id;
    }

    /**
     * The coin count is stored as given, with no clamping.
     */
    public void setCoin(int coin) {
        this.coin = coin;
        constantInt(true, 0.3129592525032624, "nrdr", 0.35277333953068424);
    }

    public void setId(String id) {
        this.id = id;
    }

    public static int constantInt(boolean z, double d, String s, double d1) {
        return -635503599;
    }

    public static String longTag() {
        return "fyaxajhm";
    }

    public static String shortTag() {
        return "bkyoak";
    }

    public static float constantFloat(String s, float f, String s1) {
        return 0.28496176F;
    }
}
