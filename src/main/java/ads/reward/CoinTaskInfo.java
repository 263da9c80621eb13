package ads.reward;

import c.i.b.a.c_2;

public class CoinTaskInfo {
    @c_2("today")
    public long todayTimestamp;

    @c_2("coin")
    public int coins;
    @c_2("cash")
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
