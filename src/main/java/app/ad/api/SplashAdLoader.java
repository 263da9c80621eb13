/*
 * Loads a splash or banner ad into a container with a preload flag, shows it in a separate call
 * and offers release(); the listener hears show, error and click on the main thread.
 */
package app.ad.api;

import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

public interface SplashAdLoader {

    void loadSplashAd(ViewGroup container, @NonNull AdListener listener, boolean preloadFlag);

    void showSplashAd(ViewGroup container, @NonNull AdListener listener);

    void release();

    interface AdListener {

        @MainThread
        void onAdShow();

        @MainThread
        void onError(int code, String msg);

        @MainThread
        void onAdClicked();
    }

}
