/*
 * Holds the content of an ad display parsed from JSON: a title, three text lines, an ad code and
 * optional top and close button settings. jsonToObject assigns only the keys that are present, so
 * an instance is created first and then parsed, and fields absent from the JSON keep their
 * defaults.
 */
package app.report.parcel;

import java.io.Serializable;

import org.json.JSONObject;

public class AdContent implements Serializable {
    public String title;
    public String text1;
    public String text2;
    public String text3;
    public String adCode;

    public TopButtonInfo topButtonInfo;
    public CloseButton closeButton;
    /**
     * jsonToObject never reads this field, so it stays null unless it is assigned directly.
     */
    public String fromUrl;

    public void jsonToObject(JSONObject jsonObject){
        if(jsonObject.has("title")){
            title = jsonObject.optString("title");
        }
        if(jsonObject.has("text1")){
            text1 = jsonObject.optString("text1");
        }
        if(jsonObject.has("text2")){
            text2 = jsonObject.optString("text2");
        }
        if(jsonObject.has("text3")){
            text3 = jsonObject.optString("text3");
        }
        if(jsonObject.has("adCode")){
            adCode = jsonObject.optString("adCode");
        }
        if(jsonObject.has("topButtonInfo")){
            // optJSONObject gives null when the value is not an object, e.g. "topButtonInfo":"x",
            // and topButtonInfo then keeps whatever it held. A real object replaces it with a
            // fresh TopButtonInfo whose absent keys stay 0 or null.
            JSONObject json = jsonObject.optJSONObject("topButtonInfo");
            if(json != null){
                topButtonInfo = new TopButtonInfo();
                if(json.has("data")){
                    topButtonInfo.data = json.optString("data");
                }
                if(json.has("text")){
                    topButtonInfo.text = json.optString("text");
                }
                if(json.has("able")){
                    // optInt turns a numeric string such as "1" into 1 and yields 0 for a value
                    // that is not a number, so flags like able and isVideo read 0 on bad input.
                    topButtonInfo.able = json.optInt("able");
                }
                if(json.has("isVideo")){
                    topButtonInfo.isVideo = json.optInt("isVideo");
                }
            }
        }
        if(jsonObject.has("closeButton")){
            JSONObject json = jsonObject.optJSONObject("closeButton");
            if(json != null){
                closeButton = new CloseButton();
                if(json.has("visible")){
                    closeButton.visible = json.optInt("visible");
                }
                if(json.has("time")){
                    closeButton.time = json.optInt("time");
                }
                if(json.has("data")){
                    closeButton.data = json.optString("data");
                }
            }
        }
    }

    public static class TopButtonInfo implements Serializable {
        public String data;
        public String text;
        public int able;
        public int isVideo;
    }

    public static class CloseButton implements Serializable {
        public int visible;
        public int time;
        public String data;
    }

}
