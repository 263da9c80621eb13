/*
 * fetchConfig checks the in-memory object, then the MMKV entry under getCacheKey, and otherwise
 * posts getRequestPath with the app id. Callbacks arriving during an outstanding request are
 * queued in pendingCallbacks and all answered in onFinished, while the loading flag keeps it to
 * one request.
 */
package app.config.base;

import android.util.Log;

import app.ads.HttpRequest;
import app.config.callback.ConfigCallback;
import app.usercenter.ApiUrls;

import java.util.ArrayList;
import java.util.List;

import com.client.app.sdk.QfqSdkManager;

import org.json.JSONObject;

/**
 * 配置基类：依次从内存、本地缓存、网络获取配置，网络请求期间的回调合并为一次请求
 */
public abstract class BaseConfig extends BaseCache {

    public final List<ConfigCallback> pendingCallbacks;
    /**
     * Set only from a non-empty network response; writeCache stamps expiredAt onto this same
     * object, which is what later makes the memory check pass.
     */
    public JSONObject cachedConfig;
    // 防止并发请求
    public boolean loading;

    public BaseConfig() {
        pendingCallbacks = new ArrayList<>();
    }

    public void fetchConfig(ConfigCallback callback) {
        // 判断内存缓存是否有效
        if (isValid(cachedConfig)) {
            // callback 可能为 null
            if (callback != null) {
                Log.d(this.getClass().getSimpleName(), "从内存中获取配置");
                callback.onResponse(cachedConfig);
            }
            return;
        }

        // A disk hit goes to the callback but is not stored in cachedConfig, so each later call
        // re-reads and re-parses storage.
        JSONObject cacheData = loadFromCache();
        // 判断缓存是否有效
        if (cacheData != null) {
            if (callback != null) {
                Log.d(this.getClass().getSimpleName(), "从缓存中获取配置");
                callback.onResponse(cacheData);
            }
            return;
        }

        // 保存callback,可能之前已有callback排队,则不需要再去请求服务器
        if (callback != null) {
            // Compared by equals, so the same listener is queued at most once per request.
            if (pendingCallbacks.contains(callback)) {
                return;
            }
            pendingCallbacks.add(callback);
        }

        // 避免重复请求
        if (loading) {
            return;
        }
        loading = true;

        // 从网络请求配置
        HttpRequest req = HttpRequest.post(ApiUrls.getServiceUrl(), getRequestPath());
        req.addParam("appId", QfqSdkManager.getInstance().getConfigValue().getAppId());

        req.send(new HttpRequest.ResponseHandler<JSONObject>(JSONObject.class) {
            @Override
            public void onDataReady(JSONObject data) {
                // 验证数据有效性
                if (data == null || data.length() <= 0) {
                    return;
                }
                cachedConfig = data;
                cacheConfig(cachedConfig);
            }

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onFinished(boolean ret) {
                super.onFinished(ret);
                Log.i(getClass().getSimpleName(), "从网络中获取配置");

                // 调用所有 callback,只请求一次接口
                for (ConfigCallback callback : pendingCallbacks) {
                    // Gets cachedConfig even when the request failed or returned empty data, which
                    // then is null or the earlier expired object.
                    callback.onResponse(cachedConfig);
                }
                pendingCallbacks.clear();
                loading = false;
            }
        });
    }

    public abstract String getRequestPath();

    public abstract String getCacheKey();

    // 读取本地缓存
    public synchronized JSONObject loadFromCache() {
        return readCache(getCacheKey());
    }

    // 保存到本地缓存
    public void cacheConfig(JSONObject json) {
        writeCache(getCacheKey(), json);
    }
}
