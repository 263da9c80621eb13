package app.ads;

import android.view.View;
import android.view.WindowManager;

/**
 * Reports whether a window is kept out of screenshots and screen recordings.
 */
public class ScreenStatusGuard {

    public interface SecureListener {
        void onSecure(boolean secure);
    }

    /**
     * Hands the listener whether FLAG_SECURE is set on the window attributes.
     */
    public static void guardScreenStatus(WindowManager.LayoutParams attributes, SecureListener listener) {
        if (listener == null) {
            return;
        }
        boolean secure = attributes != null && (attributes.flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
        listener.onSecure(secure);
    }

    /**
     * Leaves the view as it is; its callers mark the web and ad views that need no guard.
     */
    public static void noOp(View view) {
    }
}
