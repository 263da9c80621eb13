/*
 * Holds a coin task's today timestamp, coin count and cash amount, which Gson maps from the JSON
 * keys today, coin and cash. The empty constructor gives Gson a no-argument way to create an
 * instance.
 */
package ads.reward;

import com.google.gson.annotations.SerializedName;

public class CoinTaskInfo {
    @SerializedName("today")
    public long todayTimestamp;

    @SerializedName("coin")
    public int coins;
    @SerializedName("cash")
    public double cashAmount;

    public CoinTaskInfo(String adCode, String desc, String buttonText,
                        int taskId, String adType, String maxTimes, int coins,
                        long todayTimestamp, double cashAmount) {
        this.coins = coins;
        this.todayTimestamp = todayTimestamp;
        this.cashAmount = cashAmount;
    }

    public CoinTaskInfo() {
    }
}
