/*
 * Fetches A/B test data per test id, serving an unexpired cached copy when present and otherwise
 * posting Home/AbTest; unlike BaseConfig, concurrent misses each send their own request.
 */
package app.config2;

import app.ads.HttpRequest;
import app.config.base.BaseCache;
import app.config.callback.ConfigCallback;
import app.usercenter.ApiUrls;

import org.json.JSONObject;

import vch.qqf.common.utils.QfqStringUtil;

public class AbTestConfig extends BaseCache {
    public void fetchAbTest(int testid, ConfigCallback callback) {
        // Without a callback nothing is fetched or cached.
        if (callback == null) {
            return;
        }
        if (testid < 0) {
            callback.onResponse(null);
            return;
        }

        final String key = QfqStringUtil.format("AbTestConfig_%d", testid);
        JSONObject cacheData = readCache(key);
        if (cacheData != null) {
            callback.onResponse(cacheData);
            return;
        }

        HttpRequest req = HttpRequest.post(ApiUrls.getServiceUrl(), "Home/AbTest");
        req.addParam("testid", testid);

        req.send(new HttpRequest.ResponseHandler<JSONObject>(JSONObject.class) {
            @Override
            public void onDataReady(JSONObject data) {
                // The callback gets the object before writeCache adds expiredAt to it; a null
                // response is passed on but not cached.
                callback.onResponse(data);
                if (data != null) {
                    writeCache(key, data);
                }
            }

            @Override
            public void onFailure(String msg) {
                callback.onResponse(null);
            }
        });
    }
}
