// Stand-in for the TopOn (AnyThink) ad SDK, written from the calls of this project; not the vendor's code.
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.AdError;

/**
 * Native ad loader. makeAdRequest() reports a loaded ad for a placement id and an error for an
 * empty one, on the main thread; getNativeAd() hands the loaded ad out once. No network.
 */
public class ATNative {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private NativeAd loaded;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void makeAdRequest() {
        handler.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                loaded = null;
                if (listener != null) {
                    listener.onNativeAdLoadFail(new AdError(AdError.NO_PLACEMENT, "placement id is empty"));
                }
                return;
            }
            loaded = new NativeAd(placementId);
            if (listener != null) {
                listener.onNativeAdLoaded();
            }
        });
    }

    /** The loaded ad, or null when none is waiting; taking it uses it up. */
    public NativeAd getNativeAd() {
        NativeAd ad = loaded;
        loaded = null;
        return ad;
    }
}
