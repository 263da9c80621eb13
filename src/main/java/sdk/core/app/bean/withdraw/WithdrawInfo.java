package sdk.core.app.bean.withdraw;

/**
 * One day of the daily withdraw list.
 */
public class WithdrawInfo {

    /** 第几天 */
    public int day;
    /** 1、2 已过，3 今天可提现，其它为以后的天 */
    public int status;
    /** 金额（元） */
    public double amount;
    /** 提现时原样带回服务端的附加参数 */
    public String extra;
}
