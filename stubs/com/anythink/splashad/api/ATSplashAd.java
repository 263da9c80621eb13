// Stand-in for the TopOn (AnyThink) ad SDK, written from the calls of this project; not the vendor's code.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.Map;

/**
 * Splash ad. loadAd() reports a loaded ad for a placement id and an error for an empty one;
 * show() puts a plain view into the container, reports it shown and, after the display time,
 * dismissed. Callbacks go to mListener on the main thread. No network.
 */
public class ATSplashAd {
    /** How long the stand-in's splash stays on screen. */
    static final long DISPLAY_MILLIS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final Map<String, Object> localExtra = new HashMap<>();
    private ATSplashExListener mListener;
    private boolean ready;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int fetchTimeout,
                      String defaultAdSourceConfig) {
        this.placementId = placementId;
        this.mListener = listener;
    }

    /** Extra values for the request, such as "key_width" and "key_height"; kept with the ad. */
    public void setLocalExtra(Map<String, Object> extra) {
        localExtra.clear();
        if (extra != null) {
            localExtra.putAll(extra);
        }
    }

    public void loadAd() {
        handler.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                ready = false;
                if (mListener != null) {
                    mListener.onNoAdError(new AdError(AdError.NO_PLACEMENT, "placement id is empty"));
                }
                return;
            }
            ready = true;
            if (mListener != null) {
                mListener.onAdLoaded(false);
            }
        });
    }

    /** A loaded ad is shown once, in the given container. */
    public void show(Activity activity, ViewGroup container) {
        if (!ready || container == null) {
            return;
        }
        ready = false;
        final View adView = new View(container.getContext());
        adView.setBackgroundColor(Color.LTGRAY);
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        final ATAdInfo info = new ATAdInfo(placementId);
        handler.post(() -> {
            if (mListener != null) {
                mListener.onAdShow(info);
            }
        });
        handler.postDelayed(() -> {
            container.removeView(adView);
            if (mListener != null) {
                mListener.onAdDismiss(info, new ATSplashAdExtraInfo());
            }
        }, DISPLAY_MILLIS);
    }
}
