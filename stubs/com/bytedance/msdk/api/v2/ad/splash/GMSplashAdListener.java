// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), written from the calls of this project; not the vendor's code.
package com.bytedance.msdk.api.v2.ad.splash;

import com.bytedance.msdk.api.AdError;

/** Show events of a splash ad. */
public interface GMSplashAdListener {
    void onAdShow();

    void onAdSkip();

    void onAdDismiss();

    void onAdShowFail(AdError adError);

    void onAdClicked();
}
