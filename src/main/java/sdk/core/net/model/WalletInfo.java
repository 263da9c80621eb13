/*
 * Wallet view data: withdraw options, bind flags and view-task progress; todayVideoTime is
 * deprecated.
 */
package sdk.core.net.model;

import java.util.List;

public class WalletInfo {

    public int wechat;

    public List<WithdrawItem> list;

    @Deprecated
    public int todayVideoTime;

    public BindInfo bind;

    public ViewTaskInfo additional;

    public static boolean isBindEnabled() {
        return true;
    }
}
