/*
 * Declares what an ad bridge exposes: boolean state queries, preload and load by position with an
 * ErrorListener given an int code, destroy, and event reporting.
 */
package ads.bridge2;

import android.content.Context;

public interface AdBridge {

    boolean toggleMute(boolean isMuted);

    boolean isLoaded();

    boolean isShowing();

    boolean canShow();

    void preload(Context context, String position);

    void loadAd(Context context, String position, ErrorListener onError);

    void destroy();

    void reportEvent(boolean success, String socket, String report);

    interface ErrorListener {
        void onError(int errorCode);
    }

}
