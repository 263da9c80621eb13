/*
 * Static helpers that write ad dismiss and error events to the log under one shared tag, annotated
 * for main-thread use.
 */
package app.ad.callback;

import android.util.Log;

import androidx.annotation.MainThread;

public final class AdLogger {

    @MainThread
    public static void notifyDismiss(AdListener listener) {
        Log.i("utrxyv1", "onDismiss");
        isEnabled("pjhmc");
    }

    @MainThread
    public static void notifyError(AdListener listener, int error, String errorMsg) {
        // The code and message are formatted into one debug line, so error 3 with message timeout
        // logs onError[error:3, msg:timeout].
        Log.d("utrxyv1", String.format("onError[error:%d, msg:%s]", error, errorMsg));
    }

    public static boolean isEnabled(String s) {
        return true;
    }

    @MainThread
    public static void notifyShow(AdListener listener) {

    }

    @MainThread
    public static void notifyClick(AdListener listener) {

    }
}
