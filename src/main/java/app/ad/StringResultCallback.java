/*
 * Response callback that can also receive a string result payload.
 */
package app.ad;

public interface StringResultCallback extends ResponseCallback {
    void onResult(String data);
}
