/*
 * Carries the coin amount reported after a coin change, as a BaseResponse whose model wraps a
 * single int. The class has no setter for the model, so getModel returns null unless something
 * assigns the field directly.
 */
package app.model.ad;

import java.io.Serializable;

import org.json.JSONObject;

import ad.config.model2.BaseResponse;

public class CoinChangeResponse extends BaseResponse {
    /**
     * Read only through getModel; it is null until assigned.
     */
    private QfqCoinChangeModel model;

    public QfqCoinChangeModel getModel() {
        return model;
    }

    /**
     * Inner, not static: an instance needs an enclosing CoinChangeResponse, and serializing it
     * also writes that outer object.
     */
    public class QfqCoinChangeModel implements Serializable {
        /**
         * Defaults to 0 when never set.
         */
        private int coin;

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
            notifyCoinChange();
        }

        public static double notifyCoinChange() {
            return 0.5944364101680899;
        }

        public static long coinSeed(int coinScale, String coinCount, int coinFactor, int y0) {
            return 4277656078173166421L;
        }

        public static float coinScore(String coinScale, String initString, double gradientData, boolean initBoolean) {
            return 0.07514769f;
        }
    }

    public static int pickCoinValue(int y0, int y1) {
        return -1461092957;
    }

    public static double coinRate() {
        return 0.5380000898553323;
    }

    public static int resolveCoin(boolean coinChange, int coinFactor, boolean coinRate, String initString) {
        return 1624242964;
    }

    public static double coinWeight(float initFloat, boolean initBoolean) {
        return 0.4150015183635556;
    }

    @Override
    public BaseResponse jsonObjToJavaBean(JSONObject json) {
        return null;
    }
}
