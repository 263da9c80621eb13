// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), written from the calls of this project; not the vendor's code.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

/** An interstitial (full) ad: loaded, then shown once and closed. */
public class GMInterstitialFullAd extends GMBaseAd {
    private GMInterstitialFullAdListener listener;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotInterstitialFull slot, final GMInterstitialFullAdLoadCallback callback) {
        startLoad(new Runnable() {
            @Override
            public void run() {
                callback.onInterstitialFullAdLoad();
                callback.onInterstitialFullCached();
            }
        }, error -> callback.onInterstitialFullLoadFail(error));
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    /** Shown, played to the end, closed; a show of an ad that is not ready fails. */
    public void showAd(Activity activity) {
        final boolean ready = takeForShow();
        post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (!ready) {
                    listener.onInterstitialFullShowFail(new AdError(ERROR_NOT_READY, "ad is not ready"));
                    return;
                }
                listener.onInterstitialFullShow();
                listener.onVideoComplete();
                listener.onInterstitialFullClosed();
            }
        });
    }
}
