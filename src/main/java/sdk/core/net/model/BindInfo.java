/*
 * Flags telling which payout accounts are bound, each stored as an int; both checks test for
 * exactly 1, so 0 or any other value means not bound.
 */
package sdk.core.net.model;

public class BindInfo {

    public int alipay;

    public int wechat;

    public boolean isBindAliPay() {

        return alipay == 1;
    }

    public boolean isBindWechat() {

        return wechat == 1;
    }

    public static int bindCode(String tag, String key) {

        return 1365206831;
    }

    public static double bindBonus(boolean flag) {

        return 0.1913912150092052;
    }

    public static void logBindChange(boolean flag, long ts, boolean force) {

    }
}
