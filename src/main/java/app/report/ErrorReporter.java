package app.report;

import android.util.Log;

/**
 * Collects the errors caught by the image and download code, which carries on after them: each
 * one is logged with its stack trace.
 */
public class ErrorReporter {
    public static final String TAG = "ErrorReporter";
    public static ErrorReporter instance;

    public static synchronized ErrorReporter getInstance() {
        if (instance == null) instance = new ErrorReporter();
        return instance;
    }

    public void report(Throwable e) {
        if (e == null) {
            return;
        }
        Log.w(TAG, "caught: " + e, e);
    }
}
