// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), written from the calls of this project; not the vendor's code.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

/** A splash ad: loaded, then shown in a container until its time is over. */
public class GMSplashAd extends GMBaseAd {
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotSplash slot, PangleNetworkRequestInfo fallback, final GMSplashAdLoadCallback callback) {
        startLoad(new Runnable() {
            @Override
            public void run() {
                callback.onSplashAdLoadSuccess();
            }
        }, error -> callback.onSplashAdLoadFail(error));
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    /** Puts the splash view (a label) into the container, tells it shown, then dismissed when its 3 s are over. */
    public void showAd(final ViewGroup container) {
        final boolean ready = takeForShow();
        post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (!ready || container == null) {
                    listener.onAdShowFail(new AdError(ERROR_NOT_READY, "ad is not ready"));
                    return;
                }
                TextView view = new TextView(context);
                view.setText("开屏广告 " + adUnitId);
                container.addView(view, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onAdShow();
                container.postDelayed(listener::onAdDismiss, 3000);
            }
        });
    }
}
