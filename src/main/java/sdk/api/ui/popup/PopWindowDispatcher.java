package sdk.api.ui.popup;

import app.ad.callback.MessageListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands the result of a popup window back to whoever opened it: the opener registers a listener
 * under its "from" key, and the popup reports its result once under the same key.
 */
public class PopWindowDispatcher {

    private static final Map<String, MessageListener> listeners = new HashMap<>();

    public static synchronized void register(String from, MessageListener listener) {
        if (from == null) {
            return;
        }
        if (listener == null) {
            listeners.remove(from);
        } else {
            listeners.put(from, listener);
        }
    }

    /**
     * Delivers result to the listener of from and forgets it; nothing happens when none is there.
     */
    public static void notifyResult(String from, String result) {
        MessageListener listener;
        synchronized (PopWindowDispatcher.class) {
            listener = listeners.remove(from);
        }
        if (listener != null) {
            listener.onMessage(result);
        }
    }
}
