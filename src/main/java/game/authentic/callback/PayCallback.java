package game.authentic.callback;

/**
 * Result code of the paid-game query: 0 bought, -500 not bought, anything else a failure.
 */
public interface PayCallback {
    void onResult(int code);
}
