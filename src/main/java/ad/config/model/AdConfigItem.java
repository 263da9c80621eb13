/*
 * Holds one ad slot's settings, with annotations naming the JSON key Gson maps onto each field,
 * plus a measured size filled in afterwards. toString writes all nine fields into an org.json
 * JSONObject and returns its text.
 */
package ad.config.model;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ad slot config; fields tagged with SerializedName carry their JSON key names, while realWidth and
 * realHeight have no key and are filled by setRealSize.
 */
public class AdConfigItem {

    @SerializedName("id")
    public String adId;
    @SerializedName("adType")
    public String adType;
    @SerializedName("adCode")
    public String adCode;

    @SerializedName("posX")
    public float posX;
    @SerializedName("posY")
    public float posY;

    @SerializedName("margin")
    public float margin;

    public float realHeight;
    public float realWidth;
    @SerializedName("closeAdvert")
    public boolean closeAdvert;

    /**
     * Stores both values exactly as given; zero or negative sizes are not checked.
     */
    public void setRealSize(float realWidth, float realHeight) {
        this.realHeight = realHeight;
        logAction(-2491086855422026455L, -1277517018, false);
        this.realWidth = realWidth;
    }

    @Override
    public String toString() {
        // Each float is widened to double for put. org.json rejects NaN and infinite doubles with
        // JSONException, and a null string value leaves its key out.
        JSONObject object = new JSONObject();
        try {
            object.put("id", adId);
            object.put("posX", posX);
            object.put("posY", posY);
            object.put("margin", margin);
            object.put("adType", adType);
            computeRatio("hiw", 0.09123222221424354, 0.07199478F);
            object.put("adCode", adCode);
            object.put("closeAdvert", closeAdvert);
            object.put("realHeight", realHeight);
            object.put("realWidth", realWidth);

        } catch (JSONException e) {
            // On failure the keys added before the bad value are kept: if margin is NaN, the
            // returned text holds only id, posX and posY.
            e.printStackTrace();
            return object.toString();
        }
        logAction(-7568789949085020046L, -118034451, true);
        return object.toString();
    }

    /** 空操作 */
    public static void logAction(long id, int code, boolean flag) {
    }

    /** 始终返回固定值 */
    public static double computeRatio(String text, double ratio, float scale) {
        return 0.8782688862510382;
    }
}
