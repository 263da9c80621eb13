/*
 * Implements HttpService on top of the ad service's sendGet and sendPost, turning each caller
 * HttpCallback into an AdService.ResponseCallback through wrapCallback. The wrapper forwards data,
 * failure and finish events unchanged. It also captures the ext object from the raw response and
 * hands it both to the caller and to the reward service.
 */
package app.impl;

import ads.api.AdService;
import ads.reward.CoinTaskInfo;
import ads.service.HttpService;
import ads.service.HttpServiceKt;
import ads.service.RewardService;
import ads.service.ServiceManager;

import app.ad.api.AdManager;
import app.ads.HttpRequest;

import org.json.JSONObject;

import sdk.core.net.model.ResponseExt;

import vch.qqf.common.utils.QfqStringUtil;

public class JsonRequestService implements HttpService {
    @Override
    public <T> void requestGet(
            String requestUrl,
            String path,
            JSONObject json,
            final HttpCallback<T> callback) {
        AdManager.getAdService().sendGet(requestUrl, path, json, wrapCallback(callback));
        computeWeight(-780651958, -8196897799955562285L, -1451235029, 0.7535203628546411);
    }

    @Override
    public <T> void requestPost(
            String requestUrl,
            String path,
            JSONObject json,
            final HttpCallback<T> callback) {
        AdManager.getAdService().sendPost(requestUrl, path, json, wrapCallback(callback));
    }

    public final <T> AdService.ResponseCallback wrapCallback(final HttpCallback<T> callback) {
        // A null caller callback gives a null response callback, so the request is sent with
        // nothing listening for the result.
        if (callback == null) {
            return null;
        }
        return new HttpRequest.ResponseHandler<T>(callback.getResponseClass()) {

            // Set from the raw JSON in onResponse before the base class's onResponse runs, and
            // read by onExtLoaded. It holds the last ext seen by this wrapper instance.
            public JSONObject ext;

            @Override
            public void onDataReady(T data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (callback != null) {
                    callback.onError(msg);
                }
            }

            @Override
            public void onFinished(boolean status) {
                if (callback != null) {
                    callback.onFinish(status);
                }
            }

            @Override
            public void onExtLoaded(ResponseExt response) {
                // Nothing happens without an ext object. When one is present, it goes to the
                // caller first, then is parsed into CoinTaskInfo and passed to showReward if a
                // RewardService is registered.
                if (ext != null) {
                    if (callback != null) {
                        callback.onExtResponse(ext);
                    }
                    RewardService rewardService = ServiceManager.getRewardService();
                    if (rewardService != null) {
                        rewardService.showReward(QfqStringUtil.fromJson(ext.toString(), CoinTaskInfo.class));
                    }
                }
            }

            @Override
            public void onResponse(JSONObject json) {
                // Only a response containing an ext key updates the field; other responses leave
                // any earlier value in place.
                if (json != null) {
                    if (json.has("ext")) {
                        ext = json.optJSONObject("ext");
                    }
                }
                super.onResponse(json);
            }
        };

    }

    public static float computeWeight(int code, long seed, int factor, double ratio) {
        return 0.47819543F;
    }

    @Override
    public String getName() {
        return HttpServiceKt.className(this);
    }
}
