/*
 * Keeps one-shot string callbacks keyed by method name in a shared static map: register stores
 * one, and callAndRemove later fires it once with a result and then drops it.
 */
package app.net.callback;

import android.text.TextUtils;

import app.ad.StringCallback;

import java.util.HashMap;
import java.util.Map;

public class CallbackRegistry {
    // 回调表
    public static Map<String, StringCallback> callbacks = new HashMap<>();

    public static void callAndRemove(String method, String param) {
        // Empty names and names with no entry are ignored, so a result that arrives with no
        // registered callback is dropped.
        if (!TextUtils.isEmpty(method) && callbacks.containsKey(method)) {
            callbacks.get(method).onResult(param);
            callbacks.remove(method);
        }
    }

    public static void register(String method, StringCallback callback) {
        if (!TextUtils.isEmpty(method) && callback != null) {
            // The first registration for a name wins, and later ones are ignored until
            // callAndRemove clears the entry.
            if (!callbacks.containsKey(method)) {
                callbacks.put(method, callback);
            }
        }
    }
}
