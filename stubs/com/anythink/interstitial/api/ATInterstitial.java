// Stand-in for the TopOn (AnyThink) ad SDK, written from the calls of this project; not the vendor's code.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/**
 * Full-screen interstitial. load() reports a loaded ad for a placement id and an error for an
 * empty one; show() runs shown, video start, video end and closed, in that order. Callbacks come
 * on the main thread, as the SDK's do. No network.
 */
public class ATInterstitial {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private ATInterstitialExListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialExListener listener) {
        this.listener = listener;
    }

    public void load() {
        handler.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                ready = false;
                if (listener != null) {
                    listener.onInterstitialAdLoadFail(new AdError(AdError.NO_PLACEMENT, "placement id is empty"));
                }
                return;
            }
            ready = true;
            if (listener != null) {
                listener.onInterstitialAdLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    /** A loaded ad is shown once; showing uses it up. */
    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        final ATAdInfo info = new ATAdInfo(placementId);
        handler.post(() -> {
            ATInterstitialExListener l = listener;
            if (l == null) {
                return;
            }
            l.onInterstitialAdShow(info);
            l.onInterstitialAdVideoStart(info);
            l.onInterstitialAdVideoEnd(info);
            l.onInterstitialAdClose(info);
        });
    }
}
