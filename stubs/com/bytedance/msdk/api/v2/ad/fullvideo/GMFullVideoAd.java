// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), written from the calls of this project; not the vendor's code.
package com.bytedance.msdk.api.v2.ad.fullvideo;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

/** A full-screen video: loaded, then shown once and played through. */
public class GMFullVideoAd extends GMBaseAd {
    private GMFullVideoAdListener listener;

    public GMFullVideoAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotFullVideo slot, final GMFullVideoAdLoadCallback callback) {
        startLoad(new Runnable() {
            @Override
            public void run() {
                callback.onFullVideoAdLoad();
                callback.onFullVideoCached();
            }
        }, error -> callback.onFullVideoLoadFail(error));
    }

    public void setFullVideoAdListener(GMFullVideoAdListener listener) {
        this.listener = listener;
    }

    /** Shown, played to the end, verified, closed; a show of an ad that is not ready fails. */
    public void showFullAd(Activity activity) {
        final boolean ready = takeForShow();
        post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (!ready) {
                    listener.onFullVideoAdShowFail(new AdError(ERROR_NOT_READY, "ad is not ready"));
                    return;
                }
                listener.onFullVideoAdShow();
                listener.onVideoComplete();
                listener.onRewardVerify(new RewardItem());
                listener.onFullVideoAdClosed();
            }
        });
    }
}
