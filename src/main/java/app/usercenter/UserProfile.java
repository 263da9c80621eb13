/*
 * Gson-mapped user profile. Each field reads the JSON key in its SerializedName, so avatarUrl
 * comes from icon and wechatStatus from wechat.
 */
package app.usercenter;

import com.google.gson.annotations.SerializedName;

public class UserProfile {

    @SerializedName("nickname")
    public String nickname;
    @SerializedName("icon")
    public String avatarUrl;
    @SerializedName("shareCode")
    public String shareCode;
    @SerializedName("wechat")
    public int wechatStatus; // 1 已绑定
    @SerializedName("idcard")
    public String idCard;
    @SerializedName("isNewMember")
    public boolean newMember;

    /**
     * Only the value 1 counts as bound.
     */
    public boolean isWechatBound() {
        return 1 == wechatStatus;
    }

}
