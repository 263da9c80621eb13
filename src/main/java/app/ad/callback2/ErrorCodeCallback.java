/*
 * Single-method callback that receives only a numeric error code, without any message.
 */
package app.ad.callback2;

public interface ErrorCodeCallback {
    void onErrorCode(int code);
}
