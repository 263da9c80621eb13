/*
 * Extends AdCallback to deliver a loaded reward video ad, or the code and message of a failed
 * load.
 */
package app.ad.callback2;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public interface RewardVideoCallback extends AdCallback {
    void onRewardVideoAdLoad(TTRewardVideoAd ad);
    void onLoadFailed(int code, String message);
}
