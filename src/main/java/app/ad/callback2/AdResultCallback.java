/*
 * Reports an ad operation's result: plain success, or failure with code and message.
 */
package app.ad.callback2;

public interface AdResultCallback {
    void onSuccess();
    void onError(int code, String message);
}
