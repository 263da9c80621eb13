/*
 * Wraps an AnyThink ATInterstitial as a VideoAd and hands loading to a mediation AdCache. As that
 * cache's delegate it implements loadAdAsync, which builds and loads a fresh ATInterstitial, and
 * showAd, which displays a ready one. releaseAdResources cancels the inherited countdown, and
 * showAd, load failures and notifyError all call it. While the ad is showing, a separate listener
 * records clicks and impressions in AdTrackDatabase under a show id resolved per ad platform. That
 * listener also fills the report template with platform, placement and eCPM, and forwards events
 * to the caller's VideoAdListener.
 */
package app.ads.mediation;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;

import app.ad.api.AdLoadCallback;
import app.ad.api.VideoAd;
import app.ad.callback2.AdResultCallback;
import app.data.track.AdTrackDatabase;
import ads.qfq.util.DeviceUtils;
import ads.qfq.util.JsonUtil;
import ads.qfq.util.LogUtils;
import ad.config.model2.AdActionReport;
import ad.config.model2.AdInfo;
import ad.config.model2.AdSlotParams;

/**
 * Interstitial through ATInterstitial. Loading and caching go through AdCache; showing and
 * interaction callbacks are handled here.
 */
public class InterstitialAd extends BaseRewardAd implements VideoAd, AdLoadCallback, app.ads.mediation.AdCache.AdCacheDelegate<ATInterstitial, VideoAd.VideoAdListener> {
    /**
     * Bound to the slot's channel, ad type 5 and ad id; playVideo and onAdLoad both pass this
     * object to it as the delegate.
     */
    public app.ads.mediation.AdCache adLoader;
    /**
     * Replaced on every loadAdAsync call; the load listener reads this field, not a captured
     * local, so it always sees the latest instance.
     */
    public ATInterstitial interstitial;

    public InterstitialAd(AdSlotParams adParams, AdInfo adInfo, String placementId, Activity adContext) {
        super(adParams, adInfo, placementId, adContext, true);
        placeholderFloat();
        // The same type 5 goes to the report template, the loader and AdCache.markShown.
        this.reportTemplate = AdActionReport.create(adParams, 5, getSlot());
        placeholderFloat();
        // A null ad id becomes "", so the loader never gets null.
        this.adLoader = new app.ads.mediation.AdCache(getSlot().getChannel(), 5, getSlot().getAdId() != null ? getSlot().getAdId() : "");
    }

    public static void releaseAd(InterstitialAd interstitialAd) {
        interstitialAd.releaseAdResources();
    }

    @Override
    public void loadVideo(final VideoAdListener adVideoListener) {
        // Loading counts as a non-preload play, so any request the loader already has is cancelled
        // first.
        playVideo(adVideoListener, false);
        placeholderFloat();
    }

    @Override
    public void playVideo(final VideoAdListener adVideoListener, boolean preload) {
        startTimeout();
        placeholderFloat();
        // Only a non-preload request cancels; a preload skips straight to the request.
        if (!preload) {
            this.adLoader.cancel();
        }
        placeholderFloat();
        // This object goes in as the AdCacheDelegate whose loadAdAsync and showAd it implements,
        // and adVideoListener travels with it.
        this.adLoader.requestAd(this, adVideoListener);
    }

    @Override
    public void onAdLoad(@NonNull AdResultCallback adLoadListener) {
        // Same delegate path as playVideo, but with a result callback and without starting a
        // timeout or cancelling.
        this.adLoader.requestAdWithCallback(this, adLoadListener);
        placeholderFloat();
    }

    public static float placeholderFloat() {
        return 0.41293383F;
    }

    @Override
    public void showAd(ATInterstitial interstitial, final VideoAdListener adVideoListener) {
        // The countdown stops before either branch, so it is cancelled whether the show starts or
        // fails.
        releaseAdResources();
        placeholderFloat();
        // A null or not-ready ad becomes error 12500 through notifyError, and no show is tried.
        if (interstitial == null || !interstitial.isAdReady()) {
            placeholderFloat();
            notifyError(12500, "ATInterstitial is not isReady", adVideoListener);
        } else {
            // The showing-phase listener is attached just before show, after the load-phase
            // listener set in loadAdAsync.
            interstitial.setAdListener(createInteractionListener(adVideoListener));
            interstitial.show(getActivity());
        }
        placeholderFloat();
    }

    @Override
    public void loadAdAsync(final app.ads.mediation.AdCache.AdLoadCallback<ATInterstitial> adLoadListener) {
        // Built from the base activity and the slot's ad id.
        this.interstitial = new ATInterstitial(getActivity(), getSlot().getAdId());
        placeholderFloat();
        this.interstitial.setAdListener(new ATInterstitialExListener() {
            @Override
            public void onInterstitialAdLoaded() {
                // A loaded callback counts as success only if the ad also reports ready; otherwise
                // the caller gets 12300, the same code as a load failure.
                if (interstitial != null && interstitial.isAdReady()) {
                    placeholderFloat(0.8507347F);
                    if (adLoadListener != null) {
                        adLoadListener.onLoadSuccess(InterstitialAd.this.getSlot().getAdId(), interstitial);
                    }
                } else {
                    placeholderFloat(0.6561061F);
                    if (adLoadListener != null) {
                        adLoadListener.onLoadError(12300, "QFQInteractionAd Not Ready Error");
                    }
                }
            }

            public static void placeholderFloat(float f) {
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                // The countdown is cancelled before the listener hears of the failure.
                releaseAd(InterstitialAd.this);
                placeholderDouble(0.8169692F, -7951487168267666507L, 0.6789829F, 1043379639);
                if (adLoadListener != null) {
                    // Detail reads "errCode:<code>,errMsg:<full info>" from the AnyThink error.
                    String adErrorMsg = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                    adLoadListener.onLoadError(12300, adErrorMsg);
                }
                placeholderFloat(0.29858547F);
            }

            public static double placeholderDouble(float f, long j, float f2, int i) {
                return 0.9128592420731272;
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) {
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo) {
            }
        });
        // The listener is attached first, so it is already in place when the load starts.
        this.interstitial.load();
    }

    /**
     * Does nothing when there is no countdown; it can therefore be called from several paths in
     * turn.
     */
    public final void releaseAdResources() {
        if (this.countdown != null) {
            placeholderFloat();
            this.countdown.cancel();
        }
    }

    /**
     * Listener for the showing phase, attached in showAd. Its load callbacks only log or do
     * nothing.
     */
    public final ATInterstitialExListener createInteractionListener(final VideoAd.VideoAdListener videoAdListener) {
        return new ATInterstitialExListener() {
            @Override
            public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo) {
            }

            @Override
            public void onInterstitialAdLoaded() {
                LogUtils.logInfo("InteractionAd_TAG", "onInterstitialAdLoaded");
                placeholderText(0.45892224338694754, 3365588436579454576L);
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo aTAdInfo) {
                InterstitialAd.this.reportEvent("QFQFullScreenVideoAd", "onAdClicked", "");
                placeholderText(0.17876259309612175, -45363575493882325L);
                if (videoAdListener != null) {
                    videoAdListener.onAdVideoBarClick();
                }
                // The raw show id goes through resolveShowId with a platform code derived from the
                // network firm id, and the click is tracked under the resolved id.
                String showId = aTAdInfo.getShowId();
                String platform = DeviceUtils.getAdPlatformCode(aTAdInfo.getNetworkFirmId());
                String resolvedShowId = InterstitialAd.this.resolveShowId(platform, showId);
                placeholderDouble(0.11377629282722002, -1162634899977305886L);
                AdTrackDatabase.getInstance().trackClick(resolvedShowId, 1, platform);
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo aTAdInfo) {
                LogUtils.logInfo("QfqAdInfo", "fullscreen:" + aTAdInfo.toString());
                placeholderDouble(0.02950032851867923, 7168884497897280685L);
                LogUtils.logInfo("QfqAdInfo", "fullscreen adcode:" + InterstitialAd.this.slotParams.getAdCode() + " code:" + InterstitialAd.this.getSlot().getAdId());
                String showId = aTAdInfo.getShowId();
                String ecpm = String.valueOf(aTAdInfo.getEcpm());
                String platform = DeviceUtils.getAdPlatformCode(aTAdInfo.getNetworkFirmId());
                placeholderDouble(0.7682659722750187, 8071717366995735041L);
                // Platform, network placement id, the "top_un" ext value and eCPM enter the report
                // template only when a platform code was found; otherwise the template keeps its
                // earlier values.
                if (!JsonUtil.isBlank(platform)) {
                    InterstitialAd.this.reportTemplate.platform(platform).codeId(aTAdInfo.getNetworkPlacementId()).extValue("top_un");
                    InterstitialAd.this.reportTemplate.ecpm(ecpm);
                }
                placeholderText(0.7502250172682458, 7769293248427508211L);
                // The same id resolution as in the click handler, so the click and show records
                // for an impression use matching ids.
                String resolvedShowId = InterstitialAd.this.resolveShowId(platform, showId);
                AdTrackDatabase.getInstance().trackShow(resolvedShowId, 1, ecpm, platform);
                InterstitialAd.this.trackEvent("QFQFullScreenVideoAd", "onAdShow", "", resolvedShowId);
                placeholderDouble(0.22998850636253254, 4399993200139014955L);
                app.ads.util.AdCache.markShown(5);
                if (videoAdListener != null) {
                    videoAdListener.onVideoFail(String.valueOf(aTAdInfo.getEcpm()));
                }
                placeholderText(0.4784136463363601, 1130154082666624590L);
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo aTAdInfo) {
                if (videoAdListener != null) {
                    placeholderDouble(0.33011085671617657, -4834466816947284184L);
                    videoAdListener.onVideoStart(getSlot().getAdId());
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo aTAdInfo) {
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo aTAdInfo) {
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                // Playback errors go through notifyError, which logs, cancels the countdown and
                // notifies the listener.
                String adErrorMsg = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                placeholderDouble(0.5513226041231241, 2793427363359689878L);
                LogUtils.logInfo("QfqAdInfo", "msg:" + adErrorMsg);
                notifyError(12500, adErrorMsg, videoAdListener);
                placeholderText(0.4026521321566656, 3236105770275127837L);
            }

            public static String placeholderText(double d, long j) {
                return "okgykem";
            }

            public static double placeholderDouble(double d, long j) {
                return 0.8770220534657831;
            }
        };
    }

    /**
     * A null listener is allowed: the error is still reported and the countdown still cancelled.
     */
    @Override
    public void notifyError(int errCode, String errMsg, VideoAd.VideoAdListener videoAdListener) {
        reportEvent("QFQFullScreenVideoAd", "onError", errMsg);
        placeholderFloat();
        releaseAdResources();
        if (videoAdListener != null) {
            videoAdListener.onError(12500, errMsg);
        }
        placeholderFloat();
    }
}
