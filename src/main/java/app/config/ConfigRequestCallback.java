package app.config;

import app.union.PrefsProvider;
import app.sdk.net.ErrorInfo;
import app.sdk.net.Response;
import app.sdk.net.ResponseCallback;
import app.url.Logger;

import java.util.Map;

/**
 * Both outcomes notify callbacks and clear loading. Only success stores new values and records the
 * update time.
 */
public class ConfigRequestCallback implements ResponseCallback {

    public final UnionConfigManager unionmanager;

    public ConfigRequestCallback(UnionConfigManager unionConfigManager) {
        this.unionmanager = unionConfigManager;
    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {
        Logger.info("UnionConfigManager", "requestDatas error :" + errorInfo.toString());
        UnionConfigManager.notifyCallbacks(this.unionmanager);
        UnionConfigManager.setLoading(this.unionmanager, false);
    }

    @Override
    public void onSuccess(Response response) {
        Map map = (Map) response.getData();
        if (map != null) {
            UnionConfigManager.getConfigStore(this.unionmanager).putAll(map);
        }
        UnionConfigManager.notifyCallbacks(this.unionmanager);
        // This is set even when the parsed map is null. After a failure the old time stays, so the
        // next loadConfig retries once the interval has passed.
        PrefsProvider.Store(UnionConfigManager.getContext(this.unionmanager)).setLastUpdateTime(System.currentTimeMillis());
        UnionConfigManager.setLoading(this.unionmanager, false);
    }
}
