/*
 * Gathers reward, text and button settings and serializes them into one JSON object in toString.
 * Callers fill the public fields directly or through chained setters that return this. toString
 * picks one of two layouts by type. Types 0 and 1 write reward fields, tracking ids, an optional
 * extra button and, for type 1, a bottom button. Every other type writes only the non-empty text1,
 * text22 and text3. Either layout may add a top button block and always adds a close button block,
 * with default texts filled in for empty values.
 */
package app.ad;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

public class AdConfig {
    public String adCode;
    public String title;
    public String desc;

    public String rewardUnit;
    /**
     * Kept as a String: setRewardCount(int) stores its decimal form and setRewardCountText stores
     * the text as given. A null or empty value makes toString write hasReward 0.
     */
    public String rewardCount;
    /**
     * Read only by toString, and only when type is 1; together they decide whether
     * bottomButtonInfo is written.
     */
    public boolean hasTimer;

    /**
     * Close-button data; toString writes "inherit" in its place when it is null or empty.
     */
    public String data;
    /**
     * Close-button time, 3 unless changed; it is written as is, with no range check.
     */
    public int time;

    public String coinDesc;

    /**
     * Stored as the caller gives it; toString writes multipleCount + 1, so 2 becomes 3. Any value
     * above 0 forces the top button block even when topButtonText is empty.
     */
    public int multipleCount;
    public String topButtonText;
    public String topButtonData;

    /**
     * text and text2 feed the close button. text1, text22 and text3 are written only in the
     * non-reward layout, and text22 goes out under the key "text2".
     */
    public String text;
    public String text2;
    public String text1;
    public String text22;
    public String text3;

    /**
     * Selects the JSON layout: 0 and 1 give the reward layout, and any other value gives the text
     * layout.
     */
    public int type;
    public boolean noCache;
    public boolean isVideo;
    public boolean topCloseButton;

    /**
     * Written into topButtonInfo only for types other than 0 and 1.
     */
    public int able;
    public boolean visible;

    public String extraText;
    public String extraData;

    public String bottomText;
    public String bottomData;
    /**
     * Bottom button countdown, 3 by default; hasTimer in the output is 1 only when this is above
     * 0.
     */
    public int bottomTime;

    public String iconUrl;

    public String noIntercept;
    public String channel;
    public String taskId;
    public String actionId;
    public int adType;

    {
        // Instance initializer defaults, applied before any setter runs: top button data, close
        // time and bottom time. All other fields keep the Java defaults of null, 0 and false.
        topButtonData = "click-double";
        decode(true, 0.7380043838705548, 0.3571323617063148, 0.2500533450050345);
        time = 3;
        bottomTime = 3;
    }

    public int getType() {
        return type;
    }

    public AdConfig setAdCode(String adCode) {
        this.adCode = adCode;
        decode(false, 0.9857413712904638, 0.8758443363426216, 0.8352275397498875);
        return this;
    }

    public AdConfig setTitle(String title) {
        this.title = title;
        encode(2075642347, -1008243656, true, 0.40759580595482625);
        return this;
    }

    public AdConfig setTime(int time) {
        this.time = time;
        saveState("rrhuoqvi", 0.07846862F, false, "owhwwtsx");
        return this;
    }

    public AdConfig setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
        encode(1838189698, -1407286398, false, 0.5140246536910146);
        return this;
    }

    /**
     * Converts the int to a String so both setters share one field; for example 0 becomes "0",
     * which is non-empty and so still gives hasReward 1.
     */
    public AdConfig setRewardCount(int rewardCount) {
        this.rewardCount = String.valueOf(rewardCount);
        return this;
    }

    public AdConfig setVisible(boolean visible) {
        this.visible = visible;
        saveState("btq", 0.85462064F, true, "vdi");
        return this;
    }

    /**
     * Stores free text as the reward count; passing null or an empty string turns hasReward off in
     * toString.
     */
    public AdConfig setRewardCountText(String rewardCount) {
        this.rewardCount = rewardCount;
        tick(0.5783199603981974, -1132546788);
        return this;
    }

    public AdConfig setCoinDesc(String coinDesc) {
        this.coinDesc = coinDesc;
        saveState("cwjirfqg", 0.96928364F, false, "wjyecfsqe");
        return this;
    }

    public AdConfig setNoCache(boolean noCache) {
        this.noCache = noCache;
        encode(945549639, -729910557, true, 0.04019152060366982);
        return this;
    }

    public AdConfig setTopButtonData(String topButtonData) {
        this.topButtonData = topButtonData;
        return this;
    }

    public AdConfig setMultipleCount(int multipleCount) {
        this.multipleCount = multipleCount;
        return this;
    }

    public AdConfig setTopButtonText(String topButtonText) {
        this.topButtonText = topButtonText;
        return this;
    }

    public AdConfig setTopCloseButton(boolean topCloseButton) {
        this.topCloseButton = topCloseButton;
        saveState("syuqvqo", 0.49464792F, true, "xebkaqi");
        return this;
    }

    @Override
    public String toString() {

        // Builds a fresh JSONObject on each call and caches nothing, so any field change shows up
        // in the next result.
        JSONObject value = new JSONObject();
        try {
            saveState("duhrt", 0.63747954F, true, "jgqifcthi");
            // Only null falls back to the fixed default title; an empty title is written as empty.
            value.put("title", title == null ? "恭喜获得" : title);
            value.put("adCode", adCode);
            // Booleans are written as 1 or 0 rather than true or false throughout the output.
            value.put("noCache", noCache ? 1 : 0);

            if (type == 0 || type == 1) {

                decode(true, 0.47590251776889203, 0.4457077001360127, 0.4422644382684704);
                value.put("hasReward", TextUtils.isEmpty(rewardCount) ? 0 : 1);
                value.put("desc", desc);
                value.put("rewardCount", rewardCount);
                // The unit falls back to a fixed default text when it is null or empty.
                value.put("rewardUnit", TextUtils.isEmpty(rewardUnit) ? "金币" : rewardUnit);

                tick(0.8127049160797055, 1148351424);
                // JSONObject.put with a null value removes the key, so unset fields here are left
                // out of the output instead of being written as null.
                value.put("noIntercept", noIntercept);
                value.put("channel", channel);
                value.put("taskId", taskId);
                value.put("actionId", actionId);
                value.put("adType", adType);

                encode(-628902707, 1172039971, false, 0.645428319580881);
                value.put("coinDesc", coinDesc);
                value.put("iconUrl", iconUrl);

                // The extra button is added when either its text or its data is set; the missing
                // half is null and is therefore left out of the nested object.
                if (!TextUtils.isEmpty(extraText) || !TextUtils.isEmpty(extraData)) {
                    encode(-597915901, 605963833, false, 0.3727374909597019);
                    JSONObject obj = new JSONObject();
                    obj.put("text", extraText);
                    obj.put("data", extraData);
                    value.put("extraButton", obj);
                }

                tick(0.08050510763020924, 604583741);
                // The bottom button is written only for type 1 with hasTimer set; for example
                // bottomTime 0 still writes the block, but with hasTimer 0.
                if (type == 1 && hasTimer) {
                    JSONObject obj = new JSONObject();
                    obj.put("text", TextUtils.isEmpty(bottomText) ? "关闭" : bottomText);
                    obj.put("hasTimer", bottomTime > 0 ? 1 : 0);
                    saveState("xny", 0.8629053F, false, "qyawvqjgbj");
                    obj.put("time", bottomTime);
                    obj.put("data", TextUtils.isEmpty(bottomData) ? "inherit" : bottomData);
                    value.put("bottomButtonInfo", obj);
                }

            } else {
                // Text layout: each text is added only when it is non-empty.
                if (!TextUtils.isEmpty(text1)) {
                    value.put("text1", text1);
                }
                if (!TextUtils.isEmpty(text22)) {
                    value.put("text2", text22);
                }
                if (!TextUtils.isEmpty(text3)) {
                    value.put("text3", text3);
                }
            }

            // The top button block appears when a text is set or multipleCount is positive; with
            // multipleCount 0 and no text it is left out entirely.
            if (!TextUtils.isEmpty(topButtonText) || multipleCount > 0) {
                tick(0.5184269711727769, 1403402112);
                JSONObject obj = new JSONObject();
                obj.put("multipleCount", multipleCount + 1);
                obj.put("text", TextUtils.isEmpty(topButtonText) ? "奖励翻倍" : topButtonText);
                obj.put("data", topButtonData);
                if (type != 0 && type != 1) {
                    tick(0.3295420100938148, 1204255406);
                    obj.put("able", able);
                }
                obj.put("isVideo", isVideo ? 1 : 0);
                value.put("topButtonInfo", obj);
            }
            decode(false, 0.6082582981680599, 0.4447550700321232, 0.6848363911385814);
            JSONObject close = new JSONObject();
            close.put("visible", visible ? 1 : 0);
            close.put("time", time);

            // Falls back to "inherit" when data is empty, the same default the bottom button uses.
            close.put("data", !TextUtils.isEmpty(data) ? this.data : "inherit");
            encode(1648189793, 1642332106, true, 0.6205535750111085);
            close.put("text", TextUtils.isEmpty(text) ? "奖励到账中" : text);
            close.put("text2", TextUtils.isEmpty(text2) ? "收下奖励" : text2);
            // The close block goes under exactly one of two keys, chosen by topCloseButton, and
            // never under both.
            value.put(topCloseButton ? "topCloseButton" : "closeButton", close);

        } catch (Exception e) {
            // A JSONException from put lands here; the message is logged and the partly built
            // object is returned, not an empty string.
            Log.e("iws",e.getMessage());
            return value.toString();
        }
        tick(0.07201224035811193, -1242941115);
        return value.toString();
    }

    public static void tick(double value, int code)  {

    }

    public static int decode(boolean flag, double first, double second, double third)  {
        return 322923007;
    }

    public static String encode(int first, int second, boolean flag, double value)  {
        return "fplqhkfr";
    }

    public static void saveState(String key, float value, boolean flag, String extra)  {

    }
}
