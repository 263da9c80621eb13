/*
 * Loading and showing are split: loadNativeAd delivers ad data of any type, clicks and errors to
 * one listener, and showNativeAd signals a separate ready callback.
 */
package app.ad.api;

import androidx.annotation.MainThread;

public interface NativeAdLoader {

    void loadNativeAd(NativeAdListener listener);

    void showNativeAd(NativeAdReady listener);

    interface NativeAdListener {

        @MainThread
        <T> void onAdData(T data);

        @MainThread
        void onAdClicked();

        @MainThread
        void onError(int code, String msg);

    }

    interface NativeAdReady {

        void onReady();

    }
}
