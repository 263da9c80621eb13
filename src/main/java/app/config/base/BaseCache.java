/*
 * Stores JSON objects in the default MMKV instance as strings under caller-chosen keys, each with
 * an expiredAt timestamp in epoch milliseconds; reads return only parseable, unexpired entries.
 */
package app.config.base;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseCache {
    // 检查 json 是否有效
    public boolean isValid(JSONObject data) {
        if (data == null || data.length() <= 0)
            return false;
        // A missing or non-numeric expiredAt reads as 0, so such data always counts as expired.
        return data.optLong("expiredAt") > System.currentTimeMillis();
    }

    // 读取数据,检查缓存的数据是否有效
    public synchronized JSONObject readCache(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        String json = MMKV.defaultMMKV().decodeString(key);
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject data = new JSONObject(json);
                if (isValid(data)) {
                    return data;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Expired or unparseable entries are left in storage.
        return null;
    }

    // 保存数据
    public void writeCache(String key, JSONObject data) {
        if (TextUtils.isEmpty(key))
            return;
        try {
            long expiredAt = data.optLong("expiredAt");
            if (expiredAt <= 0)
                expiredAt = System.currentTimeMillis() + getDefaultTtl();
            data.put("expiredAt", expiredAt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MMKV.defaultMMKV().encode(key, data.toString());
    }

    public long getDefaultTtl() {
        return 12 * 60 * 60 * 1000;
    }
}
