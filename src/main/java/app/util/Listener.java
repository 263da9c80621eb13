package app.util;

/**
 * SDK初始化回调. QfqSdkManager hands each listener the message first, then the result.
 */
public interface Listener {

    void onInitResult(boolean success);

    /**
     * The message of the last attempt; null on success. Implementers that don't need it pass it
     * to {@link CallbackUtil#onMessage}.
     */
    void onMessage(String message);
}
