// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), written from the calls of this project; not the vendor's code.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

/**
 * An express ad, rendered by the SDK into a view of its own. A banner or feed ad is shown once
 * rendered; an interstitial is shown when the app asks, and then dismissed.
 */
public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot slot;
    private final boolean interstitial;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExpressAdInteractionListener listener;
    private View expressView;

    TTNativeExpressAd(Context context, AdSlot slot, boolean interstitial) {
        this.context = context;
        this.slot = slot;
        this.interstitial = interstitial;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /** 3: the ad opens a page. */
    public int getInteractionType() {
        return 3;
    }

    /** The stand-in's ads download nothing. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /** The stand-in offers no dislike dialog. */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void render() {
        mainHandler.post(() -> {
            if (listener == null) {
                return;
            }
            expressView = new FrameLayout(context);
            expressView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(v, getInteractionType());
                }
            });
            listener.onRenderSuccess(expressView, slot.expressWidth, slot.expressHeight);
            if (!interstitial) {
                listener.onAdShow(expressView, getInteractionType());
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        mainHandler.post(() -> {
            if (listener == null || expressView == null) {
                return;
            }
            listener.onAdShow(expressView, getInteractionType());
            if (listener instanceof AdInteractionListener) {
                ((AdInteractionListener) listener).onAdDismiss();
            }
        });
    }

    public void destroy() {
        listener = null;
        expressView = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /** The listener of an interstitial, which is also dismissed. */
    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
