/*
 * Wraps the GMMediationAdSdk full-screen interstitial in the app's FeedAdLoader and AdLoadCallback
 * interfaces, with an AdCache keyed by the slot's channel, type 7 and ad id. loadFeedAd and
 * onAdLoad first wait until the SDK config has loaded, then hand this adapter to the cache as its
 * delegate. Acting as delegate, loadAdAsync creates and loads a GMInterstitialFullAd and reports
 * it once it is cached and ready, and showAd attaches a listener from buildListener and shows the
 * ad. That listener records shows and clicks, relays events to the FeedAdListener and destroys the
 * ad on close. The countdown is cancelled on the first show and on every error that goes through
 * notifyError.
 */
package app.ads.mediation;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

import ad.config.model2.AdActionReport;
import ad.config.model2.AdInfo;
import ad.config.model2.AdSlotParams;
import app.ad.api.AdLoadCallback;
import app.ad.api.FeedAdLoader;
import app.ad.callback2.AdResultCallback;
import app.ads2.AdSdkManager;
import app.data.track.AdTrackDatabase;
import ads.qfq.util.DeviceUtils;
import ads.qfq.util.JsonUtil;

/**
 * 基于 GMInterstitialFullAd 的全屏插屏广告适配器（广告类型 7）。
 */
public class InterstitialFullAdapter extends BaseRewardAd implements FeedAdLoader, AdLoadCallback, AdCache.AdCacheDelegate<GMInterstitialFullAd, FeedAdLoader.FeedAdListener> {
    /**
     * Created once in the constructor from the channel and ad id read at that time.
     */
    public AdCache cache;

    public InterstitialFullAdapter(AdSlotParams adSlotVo, AdInfo adInfo, String placementId, Activity activity) {
        super(adSlotVo, adInfo, placementId, activity, true);
        markCheckpoint();
        // The report uses type 7, the same type number given to the cache below; the show callback
        // later fills in platform, code id and ecpm.
        reportTemplate = AdActionReport.create(adSlotVo, 7, getSlot());
        String channel = getSlot().getChannel();
        String adId = getSlot().getAdId();
        logCheckpoint(-3104338567241515642L, "yowfhpxif", "hkngjyetu");
        // A null ad id becomes an empty string, the same substitution CacheLoaderAdapter.isCached
        // makes when it checks validity.
        cache = new AdCache<>(channel, 7, adId == null ? "" : adId);
    }

    /**
     * Builds a fresh listener for each show, capturing the ad and the caller's listener so every
     * callback acts on the ad being shown. Only show, click, close, show-fail and video-error do
     * anything; the other callbacks are empty.
     */
    public final GMInterstitialFullAdListener buildListener(GMInterstitialFullAd interstitialAd, FeedAdLoader.FeedAdListener listener) {
        return new GMInterstitialFullAdListener() {
            @Override
            public void onInterstitialFullShow() {
                checkFlag("ngylcnb");
                // Cancelling first stops the countdown from loadFeedAd as soon as the ad is on
                // screen.
                cancelTimeout();
                GMAdEcpmInfo showEcpm = interstitialAd.getShowEcpm();
                String platform = null;
                String requestId = null;
                String ecpm = null;
                // Ecpm info can be null. Then platform, request id and ecpm all stay null, and the
                // report template keeps the values it already had.
                if (showEcpm != null) {
                    platform = DeviceUtils.normalizeAdPlatform(showEcpm.getAdNetworkPlatformName(), showEcpm.getCustomAdNetworkPlatformName());
                    ratio("bjsukoiwd", -87347489199598325L);
                    // Platform, code id and the fixed ext value are written only for a non-blank
                    // platform name, while ecpm is written whenever the info exists, even if it is
                    // null.
                    if (!JsonUtil.isBlank(platform)) {
                        reportTemplate.platform(platform).codeId(showEcpm.getAdNetworkRitId()).extValue("csj_un");
                    }
                    requestId = showEcpm.getRequestId();
                    checkFlag("xwinfk");
                    ecpm = showEcpm.getPreEcpm();
                    reportTemplate.ecpm(ecpm);
                }
                // Either input may be null here. The click callback derives its id from the same
                // two values in the same way.
                String showId = resolveShowId(platform, requestId);
                checkFlag("kdd");
                // 记录广告曝光数据
                AdTrackDatabase.getInstance().trackShow(showId, 2, ecpm, platform);

                trackEvent("QFQInteractionFullAd", "onAdShow", "", showId);
                ratio("avdtlvhleu", 870720763554490123L);
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            // Clicks read the ecpm info again but leave the countdown and the report template
            // alone.
            @Override
            public void onInterstitialFullClick() {
                reportEvent("QFQInteractionFullAd", "onAdClicked", "");
                checkFlag("jhdcdnu");
                GMAdEcpmInfo showEcpm = interstitialAd.getShowEcpm();
                String platform = null;
                String requestId = null;
                if (showEcpm != null) {
                    requestId = showEcpm.getRequestId();
                    checkFlag("fklalbmu");
                    platform = DeviceUtils.normalizeAdPlatform(showEcpm.getAdNetworkPlatformName(), showEcpm.getCustomAdNetworkPlatformName());
                }

                String showId = resolveShowId(platform, requestId);

                // 记录广告点击数据
                AdTrackDatabase.getInstance().trackClick(showId, 4, platform);
                ratio("fab", 1482150940657655853L);
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onInterstitialFullClosed() {
                // The ad is destroyed before the listener hears of the close; loadAdAsync builds a
                // new instance for each load, so nothing here reuses it.
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                }
                ratio("uqyxwjhfwj", -8484391391345558770L);
                if (listener != null) {
                    listener.onDismiss();
                }
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onVideoComplete() {

            }


            @Override
            public void onInterstitialFullShowFail(@NonNull AdError adError) {
                // The SDK code stays only in the text. For example, code 4001 with message "x"
                // gives "onInterstitialFullShowFail,4001,x", while the code passed on is 11600.
                String message = String.format("onInterstitialFullShowFail,%d,%s", adError.code, adError.message);
                checkFlag("hvakvlqmtp");
                notifyError(11600, message, listener);
            }

            @Override
            public void onVideoError() {
                ratio("pqciib", -2266870622942729037L);
                notifyError(11600, "onVideoError", listener);
            }
            @Override
            public void onRewardVerify(@NonNull RewardItem rewardItem) {}

            public static boolean checkFlag(String key) {
                return false;
            }

            public static double ratio(String key, long value) {
                return 0.2536655669118605;
            }
        };
    }

    /**
     * Does nothing when countdown is null; onAdLoad itself never calls startTimeout.
     */
    public final void cancelTimeout() {
        if (countdown != null) {
            logCheckpoint(7560634227628042677L, "sjiokseogh", "kmgtmepi");
            countdown.cancel();
        }
    }

    @Override
    public void notifyError(int code, String message, FeedAdLoader.FeedAdListener listener) {
        // Stops the countdown and reports the message, then gives the listener 11600, the slot
        // channel and the placement id whatever code was passed. A null listener leaves only the
        // report.
        cancelTimeout();
        logCheckpoint(-1185361493405385555L, "nucouylae", "ajrix");
        reportEvent("QFQInteractionFullAd", "onError", message);
        if (listener != null) {
            String channel = getSlot().getChannel();
            logCheckpoint(-1460045098747887179L, "hihycjhpis", "pwq");
            listener.onAdFail(11600, message, channel, getPlacementId());
        }
    }

    @Override
    public void showAd(GMInterstitialFullAd interstitialAd, FeedAdLoader.FeedAdListener listener) {
        // An ad that is null or not ready is turned into an error, not shown.
        if (interstitialAd == null || !interstitialAd.isReady()) {
            markCheckpoint();
            notifyError(11600, "TTInterstitialAd is not isReady", listener);
            return;
        }
        markCheckpoint();
        // The listener is attached before showAd so the first show callback already reaches it.
        interstitialAd.setAdInterstitialFullListener(buildListener(interstitialAd, listener));
        interstitialAd.showAd(getActivity());
    }


    @Override
    public void loadAdAsync(AdCache.AdLoadCallback<GMInterstitialFullAd> callback) {
        // Without an activity no SDK ad can be built, so the callback gets 11600 at once.
        if (getActivity() == null) {
            if (callback != null) {
                callback.onLoadError(11600, "activity is null");
            }
            return;
        }
        // A new SDK ad is bound to the slot's ad id on every load; the cache receives it only
        // through onLoadSuccess.
        GMInterstitialFullAd interstitialAd = new GMInterstitialFullAd(getActivity(), getSlot().getAdId());

        interstitialAd.loadAd(buildSlot(), new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullLoadFail(@NonNull AdError adError) {
                if (callback != null) {
                    loadCode(1257998570, 0.94820976f);
                    String message = String.format("onInterstitialLoadFail,%d,%s", adError.code, adError.message);
                    callback.onLoadError(11600, message);
                }
            }

            @Override
            public void onInterstitialFullCached() {
                // Success waits for the cached callback and also needs isReady, so a cached but
                // unready ad counts as a load error. onInterstitialFullAdLoad alone reports
                // nothing.
                if (interstitialAd != null && interstitialAd.isReady()) {
                    cachedCode(-7714052639385186869L, -7278930735212083826L);
                    if (callback != null) {
                        callback.onLoadSuccess(getSlot().getAdId(), interstitialAd);
                    }
                } else {
                    cachedCode(477539367555286663L, -3060603040649349909L);
                    if (callback != null) {
                        callback.onLoadError(11600, "QFQInteractionAd Not Ready Error");
                    }
                }
            }

            @Override
            public void onInterstitialFullAdLoad() {}

            public static int loadCode(int value, float scale) {
                return -835565333;
            }
            public static int cachedCode(long value, long scale) {
                return 1925779311;
            }
        });
    }

    @Override
    public void loadFeedAd(ViewGroup feedContainer, @NonNull FeedAdListener listener) {
        // The countdown starts before any config wait, so time spent waiting for the SDK config
        // counts against it.
        startTimeout();
        if (!GMMediationAdSdk.configLoadSuccess()) {
            markCheckpoint();
            // 配置未加载完成时，等待配置回调后再请求
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    // Unregistering first means a later config report cannot start a second
                    // request.
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    checkConfig(-1282387385);
                    // Inside the callback, this would be the callback object, so the adapter is
                    // named explicitly as the delegate.
                    InterstitialFullAdapter.this.cache.requestAd(InterstitialFullAdapter.this, listener);
                }

                public static boolean checkConfig(int value) {
                    return false;
                }
            });
            logCheckpoint(60189336280657733L, "tsotme", "kniukeq");
        } else {
            cache.requestAd(this, listener);
        }
    }

    @Override
    public void onAdLoad(@NonNull AdResultCallback callback) {
        // Same config wait as loadFeedAd, but with no countdown and no container; the result goes
        // to the AdResultCallback through requestAdWithCallback.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    configTag(-174638174, 6857330045673991757L, 7476595243645289033L);
                    InterstitialFullAdapter.this.cache.requestAdWithCallback(InterstitialFullAdapter.this, callback);
                }

                public static String configTag(int value, long scale1, long scale2) {
                    return "gcnodmll";
                }
            });
            markCheckpoint();
        } else {
            cache.requestAdWithCallback(this, callback);
            markCheckpoint();
        }
    }
    public final GMAdSlotInterstitialFull buildSlot() {
        GMAdSlotInterstitialFull.Builder adSlotBuilder = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build());

        markCheckpoint();
        GMAdSlotInterstitialFull.Builder builder1 = adSlotBuilder.setImageAdSize(600, 600).setVolume(0.5f).setOrientation(1);

        logCheckpoint(-3740803756489933564L, "ktjmpbtbc", "ksqsj");
        // The device id is read from AdSdkManager each time a slot is built.
        GMAdSlotInterstitialFull.Builder builder = builder1.setBidNotify(true).setUserID(AdSdkManager.getInstance().getDeviceIdValue());
        // Download type is 0 only when adPopConfirm is 0; any other value, for example 2, gives 1.
        builder.setDownloadType(AdSdkManager.getInstance().getAdConfig().getAdPopConfirm() == 0 ? 0 : 1);

        markCheckpoint();
        return builder.build();
    }

    public static double logCheckpoint(long scale, String key, String tag) {
        return 0.05951022035119524;
    }

    public static float markCheckpoint() {
        return 0.28148204F;
    }
}
