/*
 * Response bean whose payload is a QfqRewardInfoModel carrying a coin count. The model is stored
 * through setModel and read through getModel. getModel returns null until setModel has run.
 */
package ad.config.model2;

import org.json.JSONObject;

/**
 * Reward coin info entity
 */
public class RewardInfoBean extends BaseResponse {

    @Override
    public BaseResponse jsonObjToJavaBean(JSONObject jsonObject) {
        return null;
    }

    private QfqRewardInfoModel model;

    public QfqRewardInfoModel getModel() {
        return model;
    }

    public void setModel(QfqRewardInfoModel model) {
        this.model = model;
        alwaysTrue("ahvjqe", -324396683);
    }

    public static void noOp() {}

    public static long constantLong() {
        return -918929091765996416L;
    }

    public static boolean alwaysTrue(String s, int i) {
        return true;
    }

    /**
     * Non-static inner class, so outside code needs an enclosing RewardInfoBean instance to create
     * it. coin reads 0 until setCoin is called.
     */
    public class QfqRewardInfoModel {

        private int coin;

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
            alwaysTrue(0.8290998146080035, -334697197559322241L);
        }

        public static boolean alwaysTrue(double d, long l) {
            return true;
        }
    }
}
