package app.config.callback;

import org.json.JSONObject;

/**
 * 配置回调
 */
public interface ConfigCallback {
    /**
     * 获取配置
     */
    void onResponse(JSONObject result);
}
