/*
 * Serializable user record holding an id, a new-member flag, a registration time and a coin count.
 * Setters store the value as given; their helper calls return fixed values that are discarded.
 */
package ad.config.model2;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户信息
 */
public class UserInfo implements Serializable {
    private String id;
    private boolean isNewMember;
    /**
     * Stored by reference, so a caller that later changes the Date it passed in also changes this
     * record.
     */
    private Date registTime;
    private int coin;

    public int getCoin() {return coin;}

    public String getId() {return id;}

    public Date getRegistTime() {return registTime;}

    public boolean isNewMember() {return isNewMember;}

    public void setCoin(int coin) {
        this.coin = coin;
        userInfoTag();
    }

    public static long defaultMemberStamp() {
        return 1890291521494401503L;
    }

    public void setId(String id) {

        this.id = id;
        userInfoTag();
    }

    public static String userInfoTag() {
        return "vibul";
    }

    public void setNewMember(boolean newMember) {

        this.isNewMember = newMember;
        defaultMemberStamp();
    }

    public void setRegistTime(Date registTime) {

        this.registTime = registTime;
        userInfoTag();
    }
}
