/*
 * Creates ad loaders for each format from an AdSlotParams and the host Activity. Splash and banner
 * both return SplashAdLoader, reward video and reward both return RewardVideoLoader, and
 * fullscreen and custom both return VideoAd. Download ads come either plain or keyed by an advert
 * key and order ID. createConditionChain needs only the activity and returns a chain for querying
 * ad state.
 */
package app.ad.api;

import android.app.Activity;

import ad.config.model2.AdSlotParams;

public interface AdFactory {

    SplashAdLoader createSplashAd(AdSlotParams params, Activity activity);

    AdViewController createOverlayAd(AdSlotParams params, Activity activity);

    ConditionChain createConditionChain(Activity activity);

    DownloadAdLoader createDownloadAd(AdSlotParams params, Activity activity);

    FeedAdLoader createFeedAd(AdSlotParams params, Activity activity);

    DownloadAdLoader createDownloadAdByKey(AdSlotParams params, String adverstKey, String orderId, Activity activity);

    RewardVideoLoader createRewardVideoAd(AdSlotParams params, String channel, Activity activity);

    SplashAdLoader createBannerAd(AdSlotParams params, Activity activity);

    RewardVideoLoader createRewardAd(AdSlotParams params, Activity activity);

    InterstitialAdLoader createInterstitialAd(AdSlotParams params, Activity activity);

    VideoAd createFullscreenAd(AdSlotParams params, Activity activity);

    VideoAd createCustomAd(AdSlotParams params, Activity activity);

    NativeAdLoader createNativeAd(AdSlotParams params, Activity activity);
}
