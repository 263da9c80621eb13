/*
 * Single-method callback that receives one text message per call.
 */
package app.ad.callback;

public interface MessageListener {
    void onMessage(String msg);
}
