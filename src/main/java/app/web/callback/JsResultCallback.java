package app.web.callback;

/**
 * 回传 JS 回调函数名
 */
public interface JsResultCallback {
    void onResult(String jsFunc);
}
