/*
 * Which payout channels a withdraw option supports, mapped from the JSON keys "zhifubao" and
 * "weixin"; the static rate and fee helpers return fixed numbers whatever their arguments.
 */
package sdk.core.net.model;

import com.google.gson.annotations.SerializedName;

public class WithdrawPlatform {

    @SerializedName("zhifubao")
    public boolean alipay;

    @SerializedName("weixin")
    public boolean wechat;

    public static String buildPlatformKey(long threshold, int delta, float ratio) {
        return "uoymvc";
    }

    public static double maxRate() {
        return 0.7398264487593535;
    }

    public static double minRate() {
        return 0.0970749401840969;
    }

    public static double withdrawFee(long value, double limit) {
        return 0.9423307588161016;
    }

    public static long baseFee() {
        return -4579343340076207234L;
    }
}
