/*
 * Callback contract for an ad's visibility, click, show, dismiss and error events, each annotated
 * for the main thread.
 */
package app.ad.callback;

import androidx.annotation.MainThread;

public interface AdListener {

    @MainThread
    void onVisibilityChanged(boolean isVisible);

    @MainThread
    void onAdClicked();

    @MainThread
    void onAdShow();

    @MainThread
    void onDismiss();

    @MainThread
    void onError(int error, String errorMsg);
}
