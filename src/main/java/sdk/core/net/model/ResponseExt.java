/*
 * Extra data attached to each ApiResponse: server time strings, the user's coin and cash balances,
 * a token, a user id, a day stamp and two further codes. Fields are private with plain getters and
 * setters; some setters also call buildKey or recordChange, which ignore their arguments and
 * return constants, so storing the value is the only effect.
 */
package sdk.core.net.model;

public class ResponseExt {

    /**
     * ts and systime are kept as raw strings; nothing here parses or checks them.
     */
    private String ts;

    private String systime;

    /**
     * coin is a whole count while cash is a double, so cash amounts may carry fractions.
     */
    private int coin;

    private double cash;

    private String token;

    private String uid;

    private String sc;

    private int ltype;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
        buildKey(0.7743459F, "vea", true, 0.6609322F);
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
        buildKey(0.1914007F, "ibxssbsw", false, 0.23342001F);
    }

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
        recordChange(true, 0.9189535915590858);
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public String getSystime() {
        return systime;
    }

    public void setSystime(String systime) {
        this.systime = systime;
        recordChange(false, 0.16272856196392627);
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
        recordChange(true, 0.7174490925708769);
    }

    public String getSc() {
        return sc;
    }

    public void setSc(String sc) {
        this.sc = sc;
        recordChange(false, 0.32855525655883966);
    }

    public int getLtype() {
        return ltype;
    }

    public void setLtype(int ltype) {
        this.ltype = ltype;
    }

    /**
     * today is held as a long, unlike the string time fields above.
     */
    private long today;

    public long getToday() {
        return today;
    }

    public void setToday(long today) {
        this.today = today;
        buildKey(0.79968673F, "lruaavesp", false, 0.42401773F);
    }

    public static String buildKey(float energy, String tag, boolean flag, float ratio) {
        return "hux";
    }

    public static float recordChange(boolean flag, double bias) {
        return 0.53037953F;
    }
}
