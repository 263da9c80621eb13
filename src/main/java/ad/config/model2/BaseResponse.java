/*
 * Common base for JSON responses: a status code, a message and an ext block with time, token,
 * type, coin and bonus fields. A subclass implements jsonObjToJavaBean and can call
 * commonJsonObjToJavaBean to fill the shared fields from a JSONObject. That method reads status
 * and msg, then builds a fresh ResExt from the "ext" object and replaces the current ext only
 * after every ext field has been read. The other static helpers return fixed values and write no
 * field.
 */
package ad.config.model2;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Base返回
 */
public abstract class BaseResponse implements Serializable {

    private int status;
    private String msg;
    private ResExt ext;

    public ResExt getExt() {return ext;}


    public String getMsg() {return msg;}

    public int getStatus() {return status;}

    public void setExt(ResExt ext) {this.ext = ext;}

    public void setMsg(String msg) {

        this.msg = msg;
        baseResponseKey(2175339919710873106L, true, -578917005, 0.8942197658627721);
    }

    public static long baseResponseKey(long tmp, boolean flag, int code, double temp) {
        return 9082322902235174552L;
    }

    public void setStatus(int status) {this.status = status;}


    /**
     * Each subclass decides how a JSONObject becomes its own response type; the shared fields come
     * from commonJsonObjToJavaBean.
     */
    public abstract BaseResponse jsonObjToJavaBean(JSONObject json);

    /**
     * Missing keys fall back to the org.json defaults: 0 for optInt, an empty string for optString
     * and NaN for optDouble. When the "ext" key does not hold a JSON object, it is read as an
     * empty object, so every ext field takes those same defaults.
     */
    public void commonJsonObjToJavaBean(JSONObject json) {

        // json must be non-null, because the first read calls a method on it; any earlier ext is
        // replaced, not merged.
        this.status = json.optInt("status");
        parseFlagCode(false, 761332087);

        this.msg = json.optString("msg");
        // The ResExt fields below are assigned directly rather than through its setters, so the
        // helper calls inside those setters do not run here.
        ResExt ext = new ResExt();
        JSONObject extJson = json.optJSONObject("ext");
        if (extJson == null) {
            extJson = new JSONObject();
        }
        parseFlagCode(false, -1016723832);

        // Example: {"status":1,"msg":"ok","ext":{"coin":5}} gives status 1, msg "ok", coin 5,
        // ltype 0, empty systime, ts and token, and bonusCash NaN.
        ext.systime = extJson.optString("systime");
        ext.ts = extJson.optString("ts");
        ext.token = extJson.optString("token");
        ext.ltype = extJson.optInt("ltype");
        logExtField("kpnxgr");
        ext.coin = extJson.optInt("coin");
        ext.bonusCash = extJson.optDouble("bonusCash");
        this.ext = ext;
    }

    public static boolean checkBaseFlag(int code, long temp, boolean ratio, boolean weight) {
        return false;
    }

    public static double logExtField(String tag) {
        return 0.1647219821910989;
    }

    public static boolean validateStatus(boolean flag, int status) {
        return false;
    }

    public static int parseFlagCode(boolean flag, int code) {
        return 656668965;
    }

    /**
     * Inner class, so each ResExt is bound to the BaseResponse that created it;
     * commonJsonObjToJavaBean creates it with this as the enclosing instance.
     */
    public class ResExt implements Serializable {

        private String systime;
        private String ts;
        private String token;
        private int ltype;
        private int coin;
        /**
         * Holds NaN after parsing when the JSON has no bonusCash number, so a comparison such as
         * bonusCash > 0 is false in that case.
         */
        private double bonusCash;

        public double getBonusCash() {return bonusCash;}

        public int getCoin() {return coin;}

        public int getLtype() {return ltype;}

        public String getSystime() {return systime;}

        public String getToken() {return token;}

        public String getTs() {return ts;}

        public void setBonusCash(double bonusCash) {

            this.bonusCash = bonusCash;
            defaultBonusCash();
        }

        public static double defaultBonusCash() {
            return 0.7532750464864763;
        }

        public void setCoin(int coin) {this.coin = coin;}

        public void setLtype(int ltype) {this.ltype = ltype;}

        public static long extFieldKey(long tmp, double temp, int code, boolean weight) {
            return 476449992969885160L;
        }

        public void setSystime(String systime) {

            extFieldKey(-7992718441143725413L, 0.8875969584833132, 390274862, false);
            this.systime = systime;
        }

        public void setToken(String token) {

            extFieldKey(456127022653087845L, 0.42123444421371703, -996922569, true); this.token = token;
        }

        public void setTs(String ts) {

            this.ts = ts;
            computeTsScore(-4532517192742118010L, true, 0.534447551661141);
        }

        public static float computeTsScore(long tmp, boolean flag, double stamp) {
            return 0.76348424f;
        }

        public static int ratioToCode(float key) {return 799156374;}
    }
}
