package vch.qqf.common.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Locale;

/**
 * 字符串与 JSON 工具，JSON 统一走一个 Gson 实例
 */
public class QfqStringUtil {

    public static final String TAG = "QfqStringUtil";

    public static final Gson GSON = new Gson();

    /**
     * null 或空串都算空
     */
    public static boolean isStringEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * 序列化失败返回空串，调用方据此跳过
     */
    public static String toJson(Object object) {
        if (object == null) {
            return "";
        }
        try {
            return GSON.toJson(object);
        } catch (Exception e) {
            Log.w(TAG, "toJson error:" + e);
            return "";
        }
    }

    /**
     * 空串或解析失败返回 null
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json) || clazz == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            Log.w(TAG, "fromJson error:" + e);
            return null;
        }
    }

    /**
     * 泛型版本，类型由 TypeToken 给出
     */
    public static <T> T fromJson(String json, Type type) {
        if (TextUtils.isEmpty(json) || type == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            Log.w(TAG, "fromJson error:" + e);
            return null;
        }
    }

    /**
     * 按固定 Locale 格式化，数字不受系统语言影响
     */
    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
