// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), written from the calls of this project; not the vendor's code.
package com.bytedance.sdk.openadsdk;

/** A loaded rewarded video; the app keeps it for later. */
public class TTRewardVideoAd {
    TTRewardVideoAd() {
    }
}
