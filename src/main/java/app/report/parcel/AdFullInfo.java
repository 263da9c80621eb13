/*
 * Full description of an ad screen parsed from one JSON object: display texts, reward details,
 * tracking ids and up to six nested button or behaviour blocks. jsonToObject copies each top-level
 * key only if it is present. For each nested key it builds a fresh sub-object when the value is a
 * JSON object. Fields missing from the JSON keep their defaults or any value set before the call,
 * so repeated calls merge rather than reset. BottomButtonInfo and BounceAdInfo are inner classes
 * tied to this instance; the other nested types are static.
 */
package app.report.parcel;

import java.io.Serializable;

import org.json.JSONObject;

public class AdFullInfo implements Serializable {

    public String iconUrl;
    public int adType;
    /**
     * Explicitly 0, the same as the int default; jsonToObject overwrites it only when the key is
     * present.
     */
    public int noIntercept = 0;
    public String fromUrl;
    public String title;
    public String desc;
    public String coinDesc;
    public int hasReward;

    public String rewardUnit;
    /**
     * Kept as a String, unlike the int counters, so a JSON number such as 5 is stored as the text
     * "5" rather than parsed.
     */
    public String rewardCount;
    public String adCode;
    public BottomButtonInfo bottomButtonInfo;
    public TopButtonInfo topButtonInfo;
    public CloseButton closeButton;
    public TopCloseButton topCloseButton;
    public String channel;
    public String taskId;
    public String actionId;
    public int noCache;
    public ExtraButton extraButton;
    public BounceAdInfo bounceAdInfo;

    /**
     * Top-level scalars are copied first, then the nested blocks in the order topButtonInfo,
     * closeButton, topCloseButton, extraButton, bottomButtonInfo, bounceAdInfo. Each block reads
     * separate keys, so this order does not change the result.
     */
    public void jsonToObject(JSONObject jsonObject) {
        if (jsonObject.has("iconUrl")) {
            iconUrl = jsonObject.optString("iconUrl");
        }
        if (jsonObject.has("noIntercept")) {
            noIntercept = jsonObject.optInt("noIntercept");
        }
        if (jsonObject.has("fromUrl")) {
            fromUrl = jsonObject.optString("fromUrl");
        }
        if (jsonObject.has("title")) {
            title = jsonObject.optString("title");
        }
        if (jsonObject.has("hasReward")) {
            hasReward = jsonObject.optInt("hasReward");
        }
        if (jsonObject.has("desc")) {
            desc = jsonObject.optString("desc");
        }
        if (jsonObject.has("rewardUnit")) {
            rewardUnit = jsonObject.optString("rewardUnit");
        }
        if (jsonObject.has("rewardCount")) {
            rewardCount = jsonObject.optString("rewardCount");
        }
        if (jsonObject.has("adCode")) {
            adCode = jsonObject.optString("adCode");
        }
        if (jsonObject.has("channel")) {
            channel = jsonObject.optString("channel");
        }
        if (jsonObject.has("taskId")) {
            taskId = jsonObject.optString("taskId");
        }
        if (jsonObject.has("actionId")) {
            actionId = jsonObject.optString("actionId");
        }
        if (jsonObject.has("adType")) {
            adType = jsonObject.optInt("adType");
        }
        if(jsonObject.has("coinDesc")){
            coinDesc = jsonObject.optString("coinDesc");
        }
        if(jsonObject.has("noCache")){
            noCache = jsonObject.optInt("noCache");
        }
        // If a nested key's value is not an object, optJSONObject returns null and the field is
        // left as it was. An empty object {} still creates a TopButtonInfo, with multipleCount 0
        // and null strings.
        if (jsonObject.has("topButtonInfo")) {
            JSONObject json = jsonObject.optJSONObject("topButtonInfo");
            if (json != null) {
                topButtonInfo = new TopButtonInfo();
                if (json.has("multipleCount")) {
                    topButtonInfo.multipleCount = json.optInt("multipleCount");
                }
                if (json.has("text")) {
                    topButtonInfo.text = json.optString("text");
                }
                if (json.has("data")) {
                    topButtonInfo.data = json.optString("data");
                }
                if (json.has("isVideo")) {
                    topButtonInfo.isVideo = json.optInt("isVideo");
                }
            }
        }
        if (jsonObject.has("closeButton")) {
            JSONObject json = jsonObject.optJSONObject("closeButton");
            if (json != null) {
                closeButton = new CloseButton();
                if (json.has("visible")) {
                    closeButton.visible = json.optInt("visible");
                }
                if (json.has("time")) {
                    closeButton.time = json.optInt("time");
                }
                if (json.has("data")) {
                    closeButton.data = json.optString("data");
                }
            }
        }
        if (jsonObject.has("topCloseButton")) {
            JSONObject json = jsonObject.optJSONObject("topCloseButton");
            if (json != null) {
                topCloseButton = new TopCloseButton();
                if (json.has("time")) {
                    topCloseButton.time = json.optInt("time");
                }
                if (json.has("data")) {
                    topCloseButton.data = json.optString("data");
                }
            }
        }

        if(jsonObject.has("extraButton")){
            JSONObject json = jsonObject.optJSONObject("extraButton");
            if(json != null){
                extraButton = new ExtraButton();
                if(json.has("data")){
                    extraButton.data = json.optString("data");
                }
                if(json.has("text")){
                    extraButton.text = json.optString("text");
                }
            }
        }

        if (jsonObject.has("bottomButtonInfo")) {
            JSONObject json = jsonObject.optJSONObject("bottomButtonInfo");
            if (json != null) {
                // BottomButtonInfo is an inner class, so this construction binds it to the current
                // AdFullInfo; it can only be created through an instance.
                bottomButtonInfo = new BottomButtonInfo();
                if (json.has("text")) {
                    bottomButtonInfo.text = json.optString("text");
                }
                if (json.has("data")) {
                    bottomButtonInfo.data = json.optString("data");
                }
                if (json.has("hasTimer")) {
                    bottomButtonInfo.hasTimer = json.optInt("hasTimer");
                }
                if (json.has("time")) {
                    // time is stored as given; optInt yields 0 for non-numeric values, e.g. "3s"
                    // becomes 0.
                    bottomButtonInfo.time = json.optInt("time");
                }
                if (json.has("text1")) {
                    bottomButtonInfo.text1 = json.optString("text1");
                }
                if (json.has("text2")) {
                    bottomButtonInfo.text2 = json.optString("text2");
                }
            }
        }
        if (jsonObject.has("bounceAdInfo")) {
            JSONObject json = jsonObject.optJSONObject("bounceAdInfo");
            if (json != null) {
                bounceAdInfo = new BounceAdInfo();
                if (json.has("noCode")) {
                    bounceAdInfo.noCode = json.optInt("noCode");
                }
                if (json.has("delay")) {
                    bounceAdInfo.delay = json.optInt("delay");
                }
            }
        }

    }

    /**
     * Differs from AdContent.TopButtonInfo: it has multipleCount where that type has an able flag.
     * The two are separate types and are not interchangeable.
     */
    public static class TopButtonInfo implements Serializable {
        public int multipleCount;
        public String text;
        public String data;
        public int isVideo;
    }

    /**
     * Non-static inner class: each instance holds a reference to the AdFullInfo that created it,
     * and serializing it also serializes that enclosing object.
     */
    public class BottomButtonInfo implements Serializable {
        public String text;
        public String data;
        public int hasTimer;
        public int time;
        public String text1;
        public String text2;
    }

    public static class ExtraButton implements Serializable {
        public String data;
        public String text;
    }

    public static class CloseButton implements Serializable {
        public int visible;
        public int time;
        public String data;
    }
    /**
     * Holds only time and data, with no visible flag, unlike CloseButton.
     */
    public static class TopCloseButton implements Serializable {
        public int time;
        public String data;
    }
    /**
     * Inner class like BottomButtonInfo, so serializing a BounceAdInfo on its own carries its
     * enclosing AdFullInfo along.
     */
    public class BounceAdInfo implements Serializable{
        public int noCode;
        public int delay;
    }
}
