package app.url;

import org.json.JSONObject;

/**
 * 读 JSON 字段：字段不存在或类型不对时返回默认值，不抛异常
 */
public class JsonUtils {

    public static JSONObject getObject(JSONObject json, String key) {
        return json == null ? null : json.optJSONObject(key);
    }

    public static int getInt(JSONObject json, String key) {
        return json == null ? 0 : json.optInt(key, 0);
    }

    public static String getString(JSONObject json, String key) {
        if (json == null || !json.has(key) || json.isNull(key)) {
            return null;
        }
        return json.optString(key);
    }
}
