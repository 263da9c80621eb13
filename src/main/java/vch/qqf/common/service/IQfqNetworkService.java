package vch.qqf.common.service;

import org.json.JSONObject;

/**
 * 网络服务，由应用实现并通过 QfqService.addService 注册
 */
public interface IQfqNetworkService {

    void get(String action, String from, JSONObject params, IQfqNetworkCallback callback);

    void post(String action, String from, JSONObject params, IQfqNetworkCallback callback);

    String getVersion();

    /**
     * 成功回调 onSuccess，失败回调 onError，最后都回调 onFinish；ext 有内容时另回调 onExtResponse
     */
    interface IQfqNetworkCallback {
        void onSuccess(JSONObject data);

        void onError(String error);

        void onFinish(boolean success);

        void onExtResponse(JSONObject ext);
    }
}
