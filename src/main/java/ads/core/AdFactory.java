/*
 * Builds ad loader objects for each ad kind, returning null whenever a request is refused. The
 * load methods get an AdInfo in one of three ways: a cached AdCache entry by number, a backup
 * entry, or a lookup by the slot's ad code. They then either pass it to a create method or build
 * the loader themselves. Gated paths check, in order, for a non-null Activity, then isAdEnabled,
 * then the AdBridge from AdManager, then DeviceUtils.hasValidAdId, and then switch on the AdInfo
 * channel to pick the concrete class. The draw-feed paths skip the AdBridge checks, and
 * createSplash has no checks at all. The class holds no state, so every decision comes from
 * AdSdkManager, AdManager, AdCache and PopupManager at call time.
 */
package ads.core;

import android.app.Activity;

import app.ad.api.AdManager;
import app.ad.api.ConditionChain;
import app.ad.api.DownloadAdLoader;
import app.ad.api.FeedAdLoader;
import app.ad.api.InterstitialAdLoader;
import app.ad.api.NativeAdLoader;
import app.ad.api.RewardVideoLoader;
import app.ad.api.SplashAdLoader;
import app.ad.api.AdViewController;
import app.ad.api.VideoAd;
import ads.bridge2.AdBridge;
import ads.qfq.util.AdCache;
import ads.qfq.util.DeviceUtils;
import ads.qfq.util.JsonUtil;
import ads.qfq.util.PopupManager;
import app.ads2.AdSdkManager;
import app.ads.mediation.BannerAdAdapter;
import app.ads.mediation.InterstitialAdAdapter;
import app.ads.mediation.SplashAdWrapper;
import app.ads.mediation.NativeFeedAd;
import app.ads.mediation.NativeAdProvider;
import app.ads.mediation.FullVideoAdProvider;
import app.ads.mediation.InterstitialFullAdapter;
import app.ads.mediation.CacheLoaderAdapter;
import app.ads.mediation.SplashAdapter;
import app.ads.mediation.ExpressInteractionAd;
import app.ads.mediation.InterstitialAdapter;
import app.ads.mediation.FullScreenVideoAdapter;
import app.ads.mediation.BannerAdapter;
import app.ads.mediation.TopOnSplashAdapter;
import app.ads.mediation.GromoreRewardAdapter;
import app.ads.mediation.NativeExpressAdWrapper;
import app.ads.mediation.TopInterstitialLoader;
import app.ads.mediation.SplashAd;
import app.ads.mediation.CsjNativeLoader;
import app.ads.mediation.RewardAdImpl;
import app.ads.mediation.RewardVideoAd;
import app.ads.mediation.InterstitialAd;
import app.ads.mediation.OfficialVideoAd;

import ad.config.model2.AdSlotParams;
import ad.config.model2.AdInfo;

public class AdFactory {



    /**
     * Example: channel "top_un" with a valid ad id and all three bridge checks false yields a
     * TopInterstitialLoader, while an unlisted channel yields null.
     */
    public static SplashAdLoader createInterstitial(AdSlotParams slotParams, AdInfo adInfo, Activity context) {
        if (context == null) {
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        AdBridge bridge = AdManager.getAdStatsProvider();
        // toggleMute(true) is called on every request that gets this far, and isLoaded and
        // isShowing run only while the earlier calls return false. Any true result refuses the
        // request before the AdInfo is examined.
        if (bridge.toggleMute(true)
                || AdManager.getAdStatsProvider().isLoaded()
                || AdManager.getAdStatsProvider().isShowing()) {
            return null;
        }
        if (!DeviceUtils.hasValidAdId(adInfo)) {
            return null;
        }
        switch (adInfo.getChannel()) {
            case "csj":
                return new NativeFeedAd(slotParams, adInfo, context);
            case "csj_un":
                return new NativeExpressAdWrapper(slotParams, adInfo, context);
            case "top_un":
                return new TopInterstitialLoader(slotParams, adInfo, context);
            default:
                return null;
        }
    }

    /**
     * Uses the same gate as createInterstitial but without the isShowing check. The "official"
     * case passes 5, the same number loadRewardVideo uses as its AdCache key.
     */
    public static VideoAd createRewardVideo(AdInfo adInfo, AdSlotParams slotParam, Activity context) {
        if (context == null) {
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        AdBridge bridge = AdManager.getAdStatsProvider();
        if (bridge.toggleMute(true) ||
                AdManager.getAdStatsProvider().isLoaded()) {
            return null;
        }
        if (!DeviceUtils.hasValidAdId(adInfo)) {
            return null;
        }
        switch (adInfo.getChannel()) {
            case "csj":
                return new FullScreenVideoAdapter(slotParam, adInfo, context);
            case "top_un":
                return new InterstitialAd(slotParam, adInfo, null, context);
            case "csj_un":
                return new FullVideoAdProvider(slotParam, adInfo, null, context);
            case "official":
                return new OfficialVideoAd(slotParam, adInfo, null, 5, context);
            default:
                return null;
        }
    }

    /**
     * Skips the AdBridge checks, unlike the other create methods. Only channel "csj_un" produces a
     * loader, and every other channel falls out of the switch to the final null.
     */
    public static FeedAdLoader createDrawFeed(AdInfo adInfo, AdSlotParams slotParam, String source, Activity context) {
        if (context == null) {
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        if (!DeviceUtils.hasValidAdId(adInfo)) {
            return null;
        }
        switch (adInfo.getChannel()) {
            case "csj_un":
                return new InterstitialFullAdapter(slotParam, adInfo, source, context);
        }
        return null;
    }

    public static RewardVideoLoader createBanner(AdInfo adInfo, AdSlotParams slotParam, String source, Activity context) {
        if (context == null) {
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        AdBridge bridge = AdManager.getAdStatsProvider();
        // The third bridge condition here is canShow rather than isShowing, so a bridge reporting
        // canShow true blocks these loaders.
        if (bridge.toggleMute(true)
                || AdManager.getAdStatsProvider().isLoaded()
                || AdManager.getAdStatsProvider().canShow()) {
            return null;
        }
        if (!DeviceUtils.hasValidAdId(adInfo)) {
            return null;
        }
        switch (adInfo.getChannel()) {
            case "csj":
                return new SplashAd(slotParam, adInfo, source, context);
            case "csj_un":
                return new SplashAdWrapper(slotParam, adInfo, source, context);
            case "top_un":
                return new TopOnSplashAdapter(slotParam, adInfo, source, context);
            case "vivo":
                return new SplashAdapter(slotParam, adInfo, source, context);
            default:
                return null;
        }
    }

    /**
     * Channel "official" passes 4, matching the AdCache key loadNative reads. The switch has no
     * default, so unlisted channels reach the trailing null.
     */
    public static DownloadAdLoader createNative(AdInfo adInfo, AdSlotParams slotParam, String source, Activity context) {
        if (context == null) {
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        AdBridge bridge = AdManager.getAdStatsProvider();
        if (bridge.toggleMute(true)
                || AdManager.getAdStatsProvider().isLoaded()) {
            return null;
        }
        if (!DeviceUtils.hasValidAdId(adInfo)) {
            return null;
        }
        switch (adInfo.getChannel()) {
            case "csj":
                return new CsjNativeLoader(slotParam, adInfo, source, context);
            case "vivo":
                return new RewardAdImpl(slotParam, adInfo, source, context);
            case "csj_un":
                return new GromoreRewardAdapter(slotParam, adInfo, source, context);
            case "top_un":
                return new RewardVideoAd(slotParam, adInfo, source, context);
            case "official":
                return new OfficialVideoAd(slotParam, adInfo, source, 4, context);
        }
        return null;
    }

    /**
     * Performs no enablement or bridge checks: a new CacheLoaderAdapter is returned and the
     * Activity is passed on unchecked.
     */
    public static ConditionChain createSplash(Activity context) {
        return new CacheLoaderAdapter(context);
    }

    public static SplashAdLoader loadInterstitial(AdSlotParams slotParam, Activity context) {
        // A confirmed ad popup stops the request before any cache lookup; loadRewardVideo,
        // loadBanner and loadNative open with the same check.
        if (PopupManager.isAdPopupConfirmed()) {
            return null;
        }
        // The cached entry is read by fixed number rather than by slotParam's ad code, and
        // validating it is left to createInterstitial.
        AdInfo adInfo = AdCache.getCachedInfo(0);
        return createInterstitial(slotParam, adInfo, context);
    }

    public static VideoAd loadRewardVideo(AdSlotParams slotParam, Activity context) {
        if (PopupManager.isAdPopupConfirmed()) {
            return null;
        }
        AdInfo adInfo = AdCache.getCachedInfo(5);
        return createRewardVideo(adInfo, slotParam, context);
    }

    public static RewardVideoLoader loadBanner(AdSlotParams slotParam, String source, Activity context) {
        if (PopupManager.isAdPopupConfirmed()) {
            return null;
        }
        AdInfo adInfo = AdCache.getCachedInfo(1);
        if (adInfo == null) {
            // no cached entry: fall back to the backup slot for this ad code
            adInfo = AdCache.getBackupInfo(slotParam.getAdCode(), source, 1);
            if (adInfo != null) {
                adInfo.setSource("csj_backup");
            }
        }
        // The source argument only selects the backup entry; createBanner receives null here,
        // while loadBannerFallback passes "csj".
        return createBanner(adInfo, slotParam, null, context);
    }

    public static DownloadAdLoader loadNative(AdSlotParams slotParam, String source, Activity context) {
        if (PopupManager.isAdPopupConfirmed()) {
            return null;
        }
        AdInfo adInfo = AdCache.getCachedInfo(4);
        if (adInfo == null) {
            // Unlike loadBanner, a blank source ends the request here, so no backup entry is
            // looked up without one.
            if (JsonUtil.isBlank(source)) {
                return null;
            }
            adInfo = AdCache.getBackupInfo(slotParam.getAdCode(), source, 4);
            if (adInfo != null) {
                adInfo.setSource("csj_backup");
            }
        }
        return createNative(adInfo, slotParam, null, context);
    }

    public static AdViewController loadSplash(AdSlotParams slotParam, Activity context) {
        if (context == null) {
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        AdBridge bridge = AdManager.getAdStatsProvider();
        if (bridge.toggleMute(true)
                || AdManager.getAdStatsProvider().isLoaded()) {
            return null;
        }
        // Looks the entry up by the slot's ad code with number 2. This path has no popup check and
        // builds the loader directly instead of calling a create method.
        AdInfo adInfo = AdCache.getAdInfo(slotParam.getAdCode(), 2);
        if (!DeviceUtils.hasValidAdId(adInfo)) {
            return null;
        }
        switch (adInfo.getChannel()) {
            case "csj":
                return new BannerAdapter(slotParam, adInfo, context);
            case "csj_un":
                return new BannerAdAdapter(slotParam, adInfo, context);
            default:
                return null;
        }
    }

    /**
     * The fallback variants skip the popup check and read the entry by the slot's ad code, using
     * the same number as the cached variant. So they can still produce a loader when
     * loadInterstitial returns null.
     */
    public static SplashAdLoader loadFallbackInterstitial(AdSlotParams slotParam, Activity context) {
        AdInfo adInfo = AdCache.getAdInfo(slotParam.getAdCode(), 0);
        return createInterstitial(slotParam, adInfo, context);
    }

    public static VideoAd loadFallbackRewardVideo(AdSlotParams slotParam, Activity context) {
        AdInfo adInfo = AdCache.getAdInfo(slotParam.getAdCode(), 5);
        return createRewardVideo(adInfo, slotParam, context);
    }

    public static InterstitialAdLoader loadFeedAd(AdSlotParams slotParam, Activity context) {
        if (context == null) {
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        AdBridge bridge = AdManager.getAdStatsProvider();
        if (bridge.toggleMute(true)
                || AdManager.getAdStatsProvider().isLoaded()) {
            return null;
        }
        // Reads number 3 by ad code behind the same gate as loadSplash, and also accepts "top_un".
        AdInfo adInfo = AdCache.getAdInfo(slotParam.getAdCode(), 3);
        if (!DeviceUtils.hasValidAdId(adInfo)) {
            return null;
        }
        switch (adInfo.getChannel()) {
            case "csj":
                return new ExpressInteractionAd(slotParam, adInfo, context);
            case "csj_un":
                return new InterstitialAdapter(slotParam, adInfo, context);
            case "top_un":
                return new InterstitialAdAdapter(slotParam, adInfo, context);
        }
        return null;
    }

    public static FeedAdLoader loadDrawFeed(AdSlotParams slotParam, Activity context) {
        if (context == null) {
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        AdInfo adInfo = AdCache.getAdInfo(slotParam.getAdCode(), 7);
        if (DeviceUtils.hasValidAdId(adInfo)) {
            // A confirmed popup does not cancel the draw feed; it only makes the source null.
            // Otherwise the source is the name AdCache gives for the channel.
            String source = PopupManager.isAdPopupConfirmed() ? null : AdCache.getSourceName(adInfo.getChannel());
            return createDrawFeed(adInfo, slotParam, source, context);
        } else {
            return null;
        }
    }

    public static NativeAdLoader loadFullscreenVideo(AdSlotParams slotParam, Activity context) {
        if (context == null) {
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        AdBridge bridge = AdManager.getAdStatsProvider();
        if (bridge.toggleMute(true)
                || AdManager.getAdStatsProvider().isLoaded()
                || AdManager.getAdStatsProvider().isShowing()) {
            return null;
        }
        // Uses getAdInfoOrDefault instead of getAdInfo and has no channel switch, so any entry
        // passing hasValidAdId becomes a NativeAdProvider whatever its channel.
        AdInfo adInfo = AdCache.getAdInfoOrDefault(slotParam.getAdCode(), 0);
        if (!DeviceUtils.hasValidAdId(adInfo)) {
            return null;
        }
        return new NativeAdProvider(slotParam, adInfo, context);
    }

    public static RewardVideoLoader loadBannerFallback(AdSlotParams slotParam, Activity context) {
        AdInfo adInfo = AdCache.getAdInfo(slotParam.getAdCode(), 1);
        // Follows the same lookup shape as loadFallbackInterstitial, but with the source fixed to
        // "csj"; loadNativeFallback does the same with number 4.
        return createBanner(adInfo, slotParam, "csj", context);
    }

    public static DownloadAdLoader loadNativeFallback(AdSlotParams slotParam, Activity context) {
        AdInfo adInfo = AdCache.getAdInfo(slotParam.getAdCode(), 4);
        return createNative(adInfo, slotParam, "csj", context);
    }

    // Ads are served only when a config is present and its ad switch is not 0.
    public static boolean isAdEnabled() {
        // Example: getAdTurn() of 1 or -1 enables ads, because only equality with 0 is tested.
        // getInstance and getAdConfig are called again for the second operand.
        return AdSdkManager.getInstance().getAdConfig() != null
                && AdSdkManager.getInstance().getAdConfig().getAdTurn() != 0;
    }
}
