package app.url;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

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

    /**
     * JSON 对象文本转成 键 -> 值文本 的 Map；空串或不是 JSON 时返回空 Map
     */
    public static Map<String, String> parseParams(String json) {
        Map<String, String> map = new HashMap<>();
        if (json == null || json.trim().length() == 0) {
            return map;
        }
        try {
            JSONObject obj = new JSONObject(json);
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, obj.isNull(key) ? null : obj.optString(key));
            }
        } catch (Exception e) {
            Logger.warn("JsonUtils", "parseParams, not a json object: " + e);
        }
        return map;
    }

    /**
     * 按 UTF-8 做 URL 编码，null 编成空串
     */
    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }
}
