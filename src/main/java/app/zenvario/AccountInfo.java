package app.zenvario;

/**
 * The vivo account of the logged-in player, as the account cookies carry it: the game
 * sub-account's open id and open token, the vivo token, the vivo account id (uid) and the masked
 * phone number that serves as the account name.
 */
public class AccountInfo {
    public String phone;
    public String openId;
    public String openToken;
    public String vivoToken;
    public String uid;
    public String accountType;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setOpenToken(String openToken) {
        this.openToken = openToken;
    }

    public String getVivoToken() {
        return vivoToken;
    }

    public void setVivoToken(String vivoToken) {
        this.vivoToken = vivoToken;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * The game knows the player by the sub-account's open id.
     */
    public String getUserId() {
        return openId;
    }

    /**
     * The token the game hands its server to check the login: the open token.
     */
    public String getToken() {
        return openToken;
    }

    public String getAccountType() {
        return accountType;
    }
}
