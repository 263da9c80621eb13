// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), written from the calls of this project; not the vendor's code.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/**
 * A self-drawn native ad: the app draws it and registers its views; the ad is then shown, and
 * taps on the views are clicks. The stand-in's ads are large-image ads that open a page and carry
 * no texts or images.
 */
public class TTNativeAd {
    TTNativeAd() {
    }

    public String getTitle() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public List<TTImage> getImageList() {
        return Collections.emptyList();
    }

    public int getImageMode() {
        return TTAdConstant.IMAGE_MODE_LARGE_IMG;
    }

    /** 3: the ad opens a page. */
    public int getInteractionType() {
        return 3;
    }

    /** Only download ads need an activity; the stand-in's ads download nothing. */
    public void setActivityForDownloadApp(Activity activity) {
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        if (creativeViews != null) {
            for (View view : creativeViews) {
                if (view != null) {
                    view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
                }
            }
        }
        if (clickViews != null) {
            for (View view : clickViews) {
                if (view != null) {
                    view.setOnClickListener(v -> listener.onAdClicked(v, this));
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdShow(this));
    }

    public interface AdInteractionListener {
        void onAdShow(TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdClicked(View view, TTNativeAd ad);
    }
}
