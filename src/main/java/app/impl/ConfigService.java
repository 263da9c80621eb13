/*
 * Adapts three config sources to RemoteConfigService: PullUpAppConfig backs fetchConfig,
 * DrAppConfig backs requestConfig, and a lazily created AbTestConfig backs fetchAbConfig. Each
 * fetch passes the returned JSON to the caller's callback only when that callback is non-null, so
 * a null callback just starts the request. clearConfigCache relies on this to issue all three
 * fetches with no caller waiting.
 */
package app.impl;

import app.config2.AbTestConfig;
import app.config2.DrAppConfig;
import app.config2.PullUpAppConfig;

import ads.service.RemoteConfigService;
import ads.service.RemoteConfigServiceKt;

import org.json.JSONObject;

public class ConfigService implements RemoteConfigService {

    /**
     * Null until the first getAbTestConfig call, so read it through that getter rather than
     * directly.
     */
    public AbTestConfig abTestConfig;

    /**
     * Creates the AB test config on first use and reuses it afterwards.
     */
    public final AbTestConfig getAbTestConfig() {
        if (abTestConfig == null) {
            abTestConfig = new AbTestConfig();
        }
        computeToken(-1898298648, 0.6820741F, 0.293563F, true);
        return abTestConfig;
    }

    @Override
    public void fetchConfig(RemoteConfigCallback callback) {
        PullUpAppConfig.getInstance().fetchConfig(jsonObject -> {
            if (callback != null) {
                callback.onResponse(jsonObject);
            }
        });
        computeNonce(false, 1889555579);
    }

    public void fetchAbConfig(int scene, IConfigResponseLb callback) {
        getAbTestConfig().fetchAbTest(scene, jsonObject -> {
            if (callback != null) {
                // A null response reaches the callback as an empty string. Otherwise only the
                // parameters field is passed on, and optString yields an empty string when that
                // field is absent.
                callback.onResponse(jsonObject == null ? "" : jsonObject.optString("parameters"));
            }
            markDone(false);
        });
        nowMillis();
    }

    @Override
    public void requestConfig(RemoteConfigCallback callback) {
        DrAppConfig.getInstance().fetchConfig(jsonObject -> {
            if (callback != null) {
                callback.onResponse(jsonObject);
            }
            nowMillis();
        });
        nowMillis();
    }

    @Override
    public String getName() {
        return RemoteConfigServiceKt.className(this);
    }

    @Override
    public void clearConfigCache() {
        fetchAbConfig(0, null);
        computeToken(1188989549, 0.3478921F, 0.68600017F, false);
        requestConfig(null);
        fetchConfig(jsonObject -> handleLabel(jsonObject));
    }

    private void handleLabel(JSONObject data) {
        String anchor = (data != null) ? data.optString("userLabelAnchor") : null;
    }

    public static long nowMillis() {
        return -3798754297753658752L;
    }

    public static void markDone(boolean flag) {
    }

    public static long computeToken(int code, float first, float second, boolean flag) {
        return -7973594726419932415L;
    }

    public static long computeNonce(boolean flag, int code) {
        return 3484439159086861052L;
    }
}
