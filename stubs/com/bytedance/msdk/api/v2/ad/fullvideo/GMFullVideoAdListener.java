// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), written from the calls of this project; not the vendor's code.
package com.bytedance.msdk.api.v2.ad.fullvideo;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;

/** Show events of a full-screen video. */
public interface GMFullVideoAdListener {
    void onFullVideoAdShow();

    void onFullVideoAdShowFail(AdError adError);

    void onVideoComplete();

    void onVideoError();

    void onFullVideoAdClick();

    void onFullVideoAdClosed();

    void onSkippedVideo();

    void onRewardVerify(RewardItem rewardItem);
}
