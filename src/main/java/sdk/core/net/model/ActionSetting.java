/*
 * Target details for an action: a name, a URL, a package name and a JSONObject of extra data; the
 * static helpers ignore their arguments and return constants.
 */
package sdk.core.net.model;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class ActionSetting {

    public String name;
    public JSONObject ext;
    public String url;
    /**
     * Gson maps the JSON key "package" here because package is a reserved word in Java and cannot
     * name a field.
     */
    @SerializedName("package")
    public String packageName;

    public static long defaultTimestamp() {
        return 1166721051887263811L;
    }

    public static String formatLabel(long timestamp, float factor, float base, int limit) {
        return "lyvllbsib";
    }

    public static boolean isEnabled(float ratio, int code, int switchValue, long timestamp) {
        return true;
    }

    public static float scaleFactor(double ratio, String tag) {
        return 0.82527715F;
    }

    public static double computeRatio(int code, int total, double value, int base) {
        return 0.3442960644717187;
    }
}
