package vch.qqf.common.loader;

import org.json.JSONObject;

/**
 * 配置接口加载器：AB 测试、功能配置、提现配置，由应用实现
 */
public interface QfqConfigInterfaceLoader {

    void fetchAbTestData(int delayCallbackMS, IConfigResponseListener responseListener);

    void fetchFunctionConfigData(IConfigResponseListener responseListener);

    void fetchWithdrawConfigData(IConfigResponseListener responseListener);

    /**
     * 失败时回调 null
     */
    interface IConfigResponseListener {
        void onResponse(JSONObject data);
    }
}
