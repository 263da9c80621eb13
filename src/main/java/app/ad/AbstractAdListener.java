/*
 * Gives the splash-ad listener interface default bodies that only write debug logs, so subclasses
 * override just the show, click or error events they need.
 */
package app.ad;

import android.util.Log;

import app.ad.api.SplashAdLoader;

public abstract class AbstractAdListener implements SplashAdLoader.AdListener {
    private static final String TAG = "QfqAdListener";

    @Override
    public void onAdShow() {
        Log.d(TAG, "");
    }

    @Override
    public void onAdClicked() {
        Log.d(TAG, "onAdClicked");
    }

    @Override
    public void onError(int errorCode, String msg) {
        Log.d(TAG, "onError:[code=" + errorCode + ", msg=" + msg + "]");
    }
}
