/*
 * Wraps one shared Gson instance so that conversion failures become null results instead of
 * exceptions, and adds a blank-string check.
 */
package ads.qfq.util;

import com.google.gson.Gson;

/**
 * Gson操作工具类
 */
public class JsonUtil {

    public static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        try {
            // Any parse or mapping error returns null, so callers cannot tell bad JSON from a JSON
            // null.
            return gson.fromJson(json, classOfT);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isBlank(String json) {
        return json == null || json.trim().length() == 0;
    }

    public static String toJson(Object obj) {
        try {
            return gson.toJson(obj);
        } catch (Exception e) {
            return null;
        }
    }

}
