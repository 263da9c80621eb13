// Stand-in for the TopOn (AnyThink) ad SDK, written from the calls of this project; not the vendor's code.
package com.anythink.nativead.api;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;

/**
 * A loaded native ad. renderAdContainer() puts its content into an ATNativeAdView; prepare()
 * reports the impression and turns taps on the view into click events.
 */
public class NativeAd {
    private final String placementId;
    private ATNativeEventExListener eventListener;
    private ATAdInfo adInfo;

    public NativeAd(String placementId) {
        this.placementId = placementId;
    }

    public void setNativeEventListener(ATNativeEventExListener listener) {
        this.eventListener = listener;
    }

    /** Puts the given self-render view, or a plain content view when null, into the container. */
    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
        View content = selfRenderView;
        if (content == null) {
            content = new View(view.getContext());
            content.setBackgroundColor(Color.LTGRAY);
        }
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        view.removeAllViews();
        view.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void prepare(final ATNativeAdView view, ATNativePrepareInfo prepareInfo) {
        if (adInfo == null) {
            adInfo = new ATAdInfo(placementId);
        }
        view.setOnClickListener(v -> {
            if (eventListener != null) {
                eventListener.onAdClicked(view, adInfo);
            }
        });
        if (eventListener != null) {
            eventListener.onAdImpressed(view, adInfo);
        }
    }

    /** Releases the ad: its events reach no listener any more. */
    public void destory() {
        eventListener = null;
    }
}
