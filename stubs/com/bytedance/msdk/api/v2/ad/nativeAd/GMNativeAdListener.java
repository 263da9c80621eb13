// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), written from the calls of this project; not the vendor's code.
package com.bytedance.msdk.api.v2.ad.nativeAd;

/** Show and click of a native ad. */
public interface GMNativeAdListener {
    void onAdShow();

    void onAdClick();
}
