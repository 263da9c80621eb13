// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), written from the calls of this project; not the vendor's code.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.Collections;

/** Loads native ads for an ad unit: one ad, express when the slot asks for style type 1. */
public class GMUnifiedNativeAd extends GMBaseAd {
    public GMUnifiedNativeAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public void loadAd(final GMAdSlotNative slot, final GMNativeAdLoadCallback callback) {
        startLoad(new Runnable() {
            @Override
            public void run() {
                GMNativeAd ad = new GMNativeAd(context, slot.adStyleType == 1, getShowEcpm());
                callback.onAdLoaded(Collections.singletonList(ad));
            }
        }, error -> callback.onAdLoadedFail(error));
    }
}
