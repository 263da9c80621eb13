// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), written from the calls of this project; not the vendor's code.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;

/** Show events of an interstitial (full) ad. */
public interface GMInterstitialFullAdListener {
    void onInterstitialFullShow();

    void onInterstitialFullClick();

    void onInterstitialFullClosed();

    void onAdLeftApplication();

    void onAdOpened();

    void onSkippedVideo();

    void onVideoComplete();

    void onInterstitialFullShowFail(AdError adError);

    void onVideoError();

    void onRewardVerify(RewardItem rewardItem);
}
