/*
 * Shows an interstitial ad in a container, telling the listener on the main thread about show,
 * error, click and dismiss.
 */
package app.ad.api;

import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

public interface InterstitialAdLoader {

    void showInterstitialAd(ViewGroup container, @NonNull AdListener listener);

    interface AdListener {

        @MainThread
        void onAdShow();

        @MainThread
        void onError(int code, String msg);

        @MainThread
        void onAdClicked();

        @MainThread
        void onDismiss();
    }

}
