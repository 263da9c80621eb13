package app.sdk.net;

/**
 * 请求结果，在主线程回调
 */
public interface ResponseCallback {

    void onSuccess(Response response);

    void onFailure(ErrorInfo errorInfo);
}
