/*
 * One withdraw option: a coin amount, a remain value, supported platforms from "drawtypesupport"
 * and its own view-task requirement; status, message and isMeetViewCount are deprecated.
 */
package sdk.core.net.model;

import com.google.gson.annotations.SerializedName;

public class WithdrawItem {

    public int coin;

    @SerializedName("drawtypesupport")
    public WithdrawPlatform withdrawPlatform;

    @Deprecated
    public int status;

    public int remain;

    @Deprecated
    public String message;

    @Deprecated
    public boolean isMeetViewCount;

    public ViewTaskInfo additional;

    public static int withdrawCount(long idx, int hash, int key) {

        return 90616583;
    }
}
