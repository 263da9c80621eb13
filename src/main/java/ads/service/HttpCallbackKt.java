package ads.service;

import org.json.JSONObject;

public final class HttpCallbackKt {

    public static final void dispatchExtResponse(HttpService.HttpCallback $this, JSONObject jsonObject) {
    }

    public static final void dispatchFinish(HttpService.HttpCallback $this, boolean isSuccess) {
    }
}
