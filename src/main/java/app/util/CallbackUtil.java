package app.util;

import android.util.Log;

/**
 * Default handling of the SDK init messages for {@link Listener}s: the message is logged.
 */
public final class CallbackUtil {

    public static final String TAG = "CallbackUtil";

    public static void onMessage(Listener listener, String message) {
        if (message != null) {
            Log.i(TAG, listener.getClass().getName() + ": " + message);
        }
    }
}
