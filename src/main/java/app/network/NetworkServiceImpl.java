/*
 * Adapts IQfqNetworkCallback listeners to AdService response callbacks and sends GET and POST
 * requests through AdManager's AdService.
 */
package app.network;

import app.ad.api.AdManager;
import ads.api.AdService;
import app.ads.HttpRequest;

import sdk.core.net.model.ResponseExt;

import org.json.JSONObject;

import vch.qqf.common.service.IQfqNetworkService;

/**
 * 网络请求服务实现类 - 对外提供网络请求
 */
public class NetworkServiceImpl implements IQfqNetworkService {

    /**
     * 将 IQfqNetworkCallback 包装为请求回调，listener 为空时返回 null
     */
    public final AdService.ResponseCallback wrapCallback(final IQfqNetworkCallback listener) {
        // With no listener the request is sent with a null callback, so its outcome is not
        // observed here.
        if (listener == null) {
            return null;
        }
        return new HttpRequest.ResponseHandler<JSONObject>(JSONObject.class) {
            // Set in onResponse and read later by onExtLoaded. It stays null when the response
            // lacks the checked key or that value is not a JSON object.
            public JSONObject ext;

            @Override
            public void onResponse(JSONObject data) {
                if (data != null && data.has("")) {
                    ext = data.optJSONObject("");
                }
                // The sub-object is captured before delegating, so it is already available if
                // onExtLoaded runs afterwards.
                super.onResponse(data);
            }

            @Override
            public void onFailure(String error) {
                if (listener != null) {
                    listener.onError(error);
                }
            }

            @Override
            public void onDataReady(JSONObject data) {
                if (listener != null) {
                    listener.onSuccess(data);
                }
            }

            @Override
            public void onFinished(boolean success) {
                if (listener != null) {
                    listener.onFinish(success);
                }
            }

            @Override
            public void onExtLoaded(ResponseExt response) {
                // The ResponseExt argument is ignored. The listener gets the object captured from
                // the raw response, and nothing when none was found.
                if (ext != null && listener != null) {
                    listener.onExtResponse(ext);
                }
            }
        };
    }

    @Override
    public void get(String action, String from, JSONObject info, IQfqNetworkCallback listener) {
        AdManager.getAdService().sendGet(action, from, info, wrapCallback(listener));
    }

    @Override
    public void post(String action, String from, JSONObject header, IQfqNetworkCallback listener) {
        AdManager.getAdService().sendPost(action, from, header, wrapCallback(listener));
    }

    @Override
    public String getVersion() {
        return "";
    }

}
