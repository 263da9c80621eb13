/*
 * Detail record for an ad, parsed from JSON into four optional nested parts: account display info,
 * ad configuration, a number with prefix and unit text, and an icon. jsonToObject creates each
 * part only when its key holds a JSON object, so parts absent from the JSON stay null on a new
 * instance.
 */
package app.report.parcel;

import java.io.Serializable;

import org.json.JSONObject;

public class AdInfoDetail implements Serializable {
    public AccountInfo accountInfo;
    public AdConfig adConfig;
    public TextInfo textInfo;
    public Icon icon;

    public void jsonToObject(JSONObject jsonObject){
        if(jsonObject.has("accountInfo")){
            JSONObject obj = jsonObject.optJSONObject("accountInfo");
            if(obj != null){
                accountInfo = new AccountInfo();
                if(obj.has("visible")){
                    accountInfo.visible = obj.optInt("visible");
                }
                if(obj.has("accountDesc")){
                    accountInfo.accountDesc = obj.optString("accountDesc");
                }
            }
        }
        if(jsonObject.has("adConfig")){
            JSONObject obj = jsonObject.optJSONObject("adConfig");
            if(obj != null){
                // Qualified as AdInfoDetail.AdConfig to use this class's own nested type;
                // AdBriefInfo declares a separate AdConfig with the same fields.
                adConfig = new AdInfoDetail.AdConfig();
                if(obj.has("time")){
                    adConfig.time = obj.optInt("time");
                }
                if(obj.has("adCode")){
                    adConfig.adCode = obj.optString("adCode");
                }
                if(obj.has("adType")){
                    adConfig.adType = obj.optInt("adType");
                }
            }
        }
        if(jsonObject.has("textInfo")){
            JSONObject obj = jsonObject.optJSONObject("textInfo");
            if(obj != null){
                textInfo = new AdInfoDetail.TextInfo();
                if(obj.has("preDesc")){
                    textInfo.preDesc = obj.optString("preDesc");
                }
                if(obj.has("number")){
                    textInfo.number = obj.optInt("number");
                }
                if(obj.has("unit")){
                    textInfo.unit = obj.optString("unit");
                }
            }
        }
        if(jsonObject.has("icon")){
            JSONObject obj = jsonObject.optJSONObject("icon");
            // Icon needs both an object and an iconUrl key; without iconUrl the icon field is not
            // touched.
            if(obj != null && obj.has("iconUrl")){
                icon = new Icon();
                icon.iconUrl = obj.optString("iconUrl");
            }
        }
    }

    public static class AccountInfo implements Serializable {
        public int visible;
        public String accountDesc;
    }

    public static class AdConfig implements Serializable {
        public int time;
        public String adCode;
        public int adType;
    }

    public static class Icon implements Serializable {
        public String iconUrl;
    }

    public static class TextInfo implements Serializable {
        /**
         * Defaults to "" so a textInfo object lacking preDesc or unit yields empty strings, not
         * null. For example, {"number":5} gives preDesc "", number 5 and unit "".
         */
        public String preDesc = "";
        public int number;
        public String unit = "";
    }
}
