package sdk.core.app.bean.withdraw;

import java.util.List;

/**
 * The daily withdraw list: the seven days, today's place in it (from 1) and whether the user may
 * withdraw now.
 */
public class WithdrawDayList {

    public List<WithdrawInfo> days;
    public int currentDay;
    public boolean canWithdraw;
}
