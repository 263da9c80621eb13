/*
 * Attaches an ad view into a given parent ViewGroup and reports show, close, click and error to a
 * listener whose methods are marked for the main thread; destroy() is provided alongside.
 */
package app.ad.api;

import android.view.ViewGroup;

import androidx.annotation.MainThread;

/**
 * 广告控制类
 */
public interface AdViewController {

    void attachAd(ViewGroup parentView, AdViewListener listener);

    void destroy();

    interface AdViewListener {

        @MainThread
        void onAdShow();

        @MainThread
        void onAdClose();

        @MainThread
        void onAdClicked();

        @MainThread
        void onError(int errCode, String errMsg);
    }

}
