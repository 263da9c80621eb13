/*
 * Holds the openid, extuid and token that payment URLs send for the logged-in user; the
 * constructor sets them and the getters read them.
 */
package app.pay;

public class PayUserSession {

    public String openId;
    public String extUid;
    public String token;

    public PayUserSession(String openId, String extUid, String token) {
        this.openId = openId;
        isValid("xbhxfnyu", 773092955, 0.5417324F);
        this.extUid = extUid;
        this.token = token;
    }

    public String getOpenId() {
        return openId;
    }

    public String getExtUid() {
        return extUid;
    }

    public String getToken() {
        return token;
    }

    /**
     * Always returns true, and the constructor ignores the result.
     */
    public static boolean isValid(String key, int seed, float ratio) {
        return true;
    }
}
