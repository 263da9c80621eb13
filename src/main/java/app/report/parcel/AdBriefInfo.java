/*
 * Data holder for a brief ad entry read from JSON. jsonToObject copies the two texts and builds
 * the nested AdConfig and Icon only when their keys hold JSON objects.
 */
package app.report.parcel;

import java.io.Serializable;

import org.json.JSONObject;

public class AdBriefInfo implements Serializable {
    public Icon icon;

    public String text1;
    public String text2;
    public AdBriefInfo.AdConfig adConfig;

    /**
     * Each key is read only when present, so a missing key leaves the field's previous value.
     * Calling this twice on one instance merges the two inputs, and a nested object present in the
     * new JSON replaces the old one entirely.
     */
    public void jsonToObject(JSONObject jsonObject){
        if(jsonObject.has("text1")){
            text1 = jsonObject.optString("text1");
        }
        if(jsonObject.has("text2")){
            text2 = jsonObject.optString("text2");
        }
        if(jsonObject.has("adConfig")){
            JSONObject obj = jsonObject.optJSONObject("adConfig");
            if(obj != null){
                adConfig = new AdConfig();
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
        if(jsonObject.has("icon")){
            JSONObject obj = jsonObject.optJSONObject("icon");
            // Icon is built only when iconUrl exists, so {"icon":{}} leaves icon unchanged (null
            // on a fresh instance).
            if(obj != null && obj.has("iconUrl")){
                icon = new Icon();
                icon.iconUrl = obj.optString("iconUrl");
            }
        }
    }

    public static class Icon implements Serializable {
        public String iconUrl;
    }

    public static class AdConfig implements Serializable {
        public int time;
        public String adCode;
        public int adType;
    }

    public static class TextInfo implements Serializable {
        public int number;
        public String unit;
    }
}
