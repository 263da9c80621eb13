/*
 * Service contract for remote configuration. A config can be requested or fetched and arrives as a
 * JSONObject through RemoteConfigCallback, and the cached config can be cleared. IConfigResponseLb
 * takes the config as a string instead.
 */
package ads.service;

import org.json.JSONObject;

public interface RemoteConfigService extends ServiceBase{
    interface IConfigResponseLb {

        void onResponse(String config);
    }

    public interface RemoteConfigCallback {
        void onResponse(JSONObject config);

    }
    void requestConfig(RemoteConfigCallback callback);
    void clearConfigCache();
    void fetchConfig(RemoteConfigCallback callback);
}
