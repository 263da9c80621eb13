/*
 * Bodies behind HttpCallback's default onFinish and onExtResponse. Both do nothing, so callbacks
 * need not override them.
 */
package ads.service;

import org.json.JSONObject;

public final class HttpCallbackKt {

    public static final void onExtResponse(HttpService.HttpCallback $this, JSONObject jsonObject) {
    }

    public static final void onFinish(HttpService.HttpCallback $this, boolean isSuccess) {
    }
}
