package net.http;

/**
 * 请求结果的回调，都在主线程调用
 */
public class ApiListeners {

    public interface SuccessListener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onError(AdError2 error);
    }
}
