/*
 * Shows rewarded videos through the ATRewardVideoAd SDK class, using a mediation AdCache loader
 * keyed by channel, type and ad id. loadDownloadAd starts the timeout and passes this object to
 * the loader. loadAdAsync creates and loads an SDK ad and hands it to an AdLoadCallback. showAd
 * shows a ready ad with the listener from createRewardListener, which maps playback events to
 * DownloadAdListener calls. A close becomes onDownloadStart, play start becomes onDownloadPause
 * with the ecpm, failures become onDownloadProgress with 12400, and a click becomes
 * onAdVideoBarClick.
 */
package app.ads.mediation;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;

import java.util.HashMap;
import java.util.Map;

import ad.config.model2.AdActionReport;
import ad.config.model2.AdConfigResponse;
import ad.config.model2.AdInfo;
import ad.config.model2.AdSlotParams;
import ad.config.model2.AppConfig;
import app.ad.api.AdLoadCallback;
import app.ad.api.DownloadAdLoader;
import app.ad.callback2.AdResultCallback;
import app.ads2.AdSdkManager;
import app.data.track.AdTrackDatabase;
import app.ads.util.AdCache;
import ads.qfq.util.DeviceUtils;
import ads.qfq.util.JsonUtil;
import ads.qfq.util.LogUtils;
import ads.qfq.util.RewardOverlayHelper;

/**
 * Rewarded-video ad of type 4 built on ATRewardVideoAd. Loading goes through the loader created
 * here, showing goes through showAd, and every step is reported with reportTemplate. The same type
 * value 4 is passed to AdActionReport, the loader and AdCache.markShown.
 */
public class RewardVideoAd extends BaseRewardAd implements DownloadAdLoader, AdLoadCallback, app.ads.mediation.AdCache.AdCacheDelegate<ATRewardVideoAd, DownloadAdLoader.DownloadAdListener> {
    public static final String TAG = "l";
    /**
     * Created in showAd only when the template's showRewardVideoTips is "1". It is shown on play
     * start, detached on play failure, and released on close or when the ad is not ready.
     */
    public RewardOverlayHelper overlayHelper;
    /**
     * The mediation AdCache from this package, distinct from app.ads.util.AdCache, which here only
     * receives markShown calls.
     */
    public app.ads.mediation.AdCache loader;

    public RewardVideoAd(AdSlotParams slotParams, AdInfo adInfo, String placementId, Activity activity) {
        // startTimer is true, so the countdown is created here; super also sets the slot before
        // getSlot is read below.
        super(slotParams, adInfo, placementId, activity, true);
        paddingRatio(0.9436623459356898, 0.1931460866340824, -987536253, "fektr");
        // The template is built with type 4 before any load, so trackEvent can report from the
        // first event on.
        this.reportTemplate = AdActionReport.create(slotParams, 4, getSlot());
        String channel = getSlot().getChannel();
        String adId = getSlot().getAdId();
        paddingStamp(1878137439, 0.5862563878901315, 0.16386277088084522, "dath");
        // A null ad id becomes an empty string in the loader key, while loadAdAsync gives the SDK
        // the raw getAdId value.
        this.loader = new app.ads.mediation.AdCache<>(channel, 4, adId == null ? "" : adId);
    }

    public static void cancelTimerOf(RewardVideoAd ad) {
        ad.cancelTimer();
    }

    public static String getTag() {
        return TAG;
    }

    public static RewardOverlayHelper overlayHelperOf(RewardVideoAd ad) {
        return ad.overlayHelper;
    }

    /**
     * Five callbacks carry logic: close, click, play end, play failure and play start. Play end
     * only logs, and the remaining SDK callbacks are left empty.
     */
    public final ATRewardVideoExListener createRewardListener(final DownloadAdLoader.DownloadAdListener downloadAdListener) {
        return new ATRewardVideoExListener() {
            @Override
            public void onRewardedVideoAdClosed(ATAdInfo aTAdInfo) {
                // Stops the countdown before reporting the close, then passes the network
                // placement id through onDownloadStart and releases the overlay.
                RewardVideoAd.cancelTimerOf(RewardVideoAd.this);
                tagValue(0.37130034F, 0.8580653700459214, 0.42962402712733405);
                RewardVideoAd.this.reportEvent("QFQRewardVideoAd", "onAdClose", "");
                if (downloadAdListener != null) {
                    downloadAdListener.onDownloadStart(aTAdInfo.getNetworkPlacementId());
                    stepValue(-6846473598746990295L);
                    LogUtils.logInfo(RewardVideoAd.getTag(), "onRewardedVideoAdClosed listener is not null");
                } else {
                    LogUtils.logInfo(RewardVideoAd.getTag(), "onRewardedVideoAdClosed listener is null");
                }
                stepValue(-7463611282051922853L);
                if (RewardVideoAd.overlayHelperOf(RewardVideoAd.this) != null) {
                    RewardVideoAd.overlayHelperOf(RewardVideoAd.this).release();
                }
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {
                // Reporting as onAdVideoBarClick makes trackEvent take its click branch, which
                // also emits the adOriginalClick analytics event.
                RewardVideoAd.this.reportEvent("QFQRewardVideoAd", "onAdVideoBarClick", "");
                baseValue();
                if (downloadAdListener != null) {
                    downloadAdListener.onAdVideoBarClick();
                    LogUtils.logInfo(RewardVideoAd.getTag(), "onRewardedVideoAdPlayClicked listener is not null");
                } else {
                    LogUtils.logInfo(RewardVideoAd.getTag(), "onRewardedVideoAdPlayClicked listener is null");
                }
                baseValue();
                String showId = adInfo.getShowId();
                String platformCode = DeviceUtils.getAdPlatformCode(adInfo.getNetworkFirmId());
                // When the SDK show id is empty, this falls back to the instance's generated id.
                // Play start gets the same id when it also lacks one, so clicks and shows share
                // it.
                String resolveShowId = RewardVideoAd.this.resolveShowId(platformCode, showId);
                AdTrackDatabase.getInstance().trackClick(resolveShowId, 0, platformCode);
                tagValue(0.8581916F, 0.09353750826234541, 0.7596667526814951);
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo aTAdInfo) {
                LogUtils.logInfo(RewardVideoAd.getTag(), "onRewardedVideoAdPlayEnd");
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo aTAdInfo) {
                // The message has the form errCode:<code>,errMsg:<full info>, the same format
                // loadAdAsync uses for load failures.
                String errorMsg = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                baseValue();
                // notifyError reports onError and stops the countdown before it informs the
                // listener.
                RewardVideoAd.this.notifyError(12400, errorMsg, downloadAdListener);
                tagValue(0.2812057F, 0.35423737112327425, 0.5080115879671271);
                if (RewardVideoAd.overlayHelperOf(RewardVideoAd.this) != null) {
                    RewardVideoAd.overlayHelperOf(RewardVideoAd.this).detach();
                }
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo aTAdInfo) {
                LogUtils.logInfo("QfqAdInfo", "reward:" + aTAdInfo.toString());
                String showId = aTAdInfo.getShowId();
                String ecpm = String.valueOf(aTAdInfo.getEcpm());
                stepValue(6632587581359263448L);
                String platformCode = DeviceUtils.getAdPlatformCode(aTAdInfo.getNetworkFirmId());
                // Platform, network placement id, extValue and ecpm are written onto
                // reportTemplate itself, not a clone. Every later report from this ad, including
                // the click analytics fields ad_platform, ad_id and ad_bidding_ecpm, carries them.
                // With a blank platform code the template keeps its earlier values.
                if (!JsonUtil.isBlank(platformCode)) {
                    RewardVideoAd.this.reportTemplate.platform(platformCode).codeId(aTAdInfo.getNetworkPlacementId()).extValue("top_un");
                    RewardVideoAd.this.reportTemplate.ecpm(ecpm);
                }
                String resolveShowId = RewardVideoAd.this.resolveShowId(platformCode, showId);
                baseValue();
                // The show is recorded under the resolved id, and the onAdShow report below passes
                // the same id as its requestId.
                AdTrackDatabase.getInstance().trackShow(resolveShowId, 0, ecpm, platformCode);
                RewardVideoAd.this.trackEvent("QFQRewardVideoAd", "onAdShow", "", resolveShowId);
                // Counts a shown type-4 ad in app.ads.util.AdCache, not in the loader.
                AdCache.markShown(4);
                stepValue(31647843939406030L);
                if (downloadAdListener != null) {
                    // The listener receives the ecpm converted to a string.
                    downloadAdListener.onDownloadPause(String.valueOf(aTAdInfo.getEcpm()));
                    LogUtils.logInfo(RewardVideoAd.getTag(), "onRewardedVideoAdPlayStart listener is not null");
                } else {
                    stepValue(7714022464836571432L);
                    LogUtils.logInfo(RewardVideoAd.getTag(), "onRewardedVideoAdPlayStart listener is null");
                }
                // Playback has started, so the load countdown is stopped here.
                RewardVideoAd.cancelTimerOf(RewardVideoAd.this);
                if (RewardVideoAd.overlayHelperOf(RewardVideoAd.this) != null) {
                    stepValue(-2938126846184373839L);
                    RewardVideoAd.overlayHelperOf(RewardVideoAd.this).showOverlay();
                }
            }

            public static float stepValue(long target) {
                return 0.9657974F;
            }

            public static float baseValue() {
                return 0.18585634F;
            }

            public static String tagValue(float base, double step, double target) {
                return "safjrrn";
            }

            @Override
            public void onAgainReward(ATAdInfo aTAdInfo) {
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo aTAdInfo, boolean z) {
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo aTAdInfo, ATNetworkConfirmInfo aTNetworkConfirmInfo) {
            }

            @Override
            public void onReward(ATAdInfo aTAdInfo) {
            }

            @Override
            public void onRewardedVideoAdAgainPlayClicked(ATAdInfo aTAdInfo) {
            }

            @Override
            public void onRewardedVideoAdAgainPlayEnd(ATAdInfo aTAdInfo) {
            }

            @Override
            public void onRewardedVideoAdAgainPlayFailed(AdError adError, ATAdInfo aTAdInfo) {
            }

            @Override
            public void onRewardedVideoAdAgainPlayStart(ATAdInfo aTAdInfo) {
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
            }

            @Override
            public void onRewardedVideoAdLoaded() {
            }
        };
    }

    /**
     * A null countdown is left alone, so this works on paths where no timer was created.
     */
    public final void cancelTimer() {
        if (this.countdown != null) {
            this.countdown.stop();
        }
        paddingFlag(false);
    }

    @Override
    public void notifyError(int code, String message, DownloadAdLoader.DownloadAdListener downloadAdListener) {
        reportEvent("QFQRewardVideoAd", "onError", message);
        paddingWeight(-492194339, "elfbiwcuy", "hmeokltjd");
        cancelTimer();
        if (downloadAdListener != null) {
            paddingRatio(0.38134504501716315, 0.25178474968249065, 942703603, "jskqll");
            downloadAdListener.onDownloadProgress(12400, message, getSlot().getChannel(), getPlacementId());
        }
    }

    @Override
    public void showAd(ATRewardVideoAd aTRewardVideoAd, DownloadAdLoader.DownloadAdListener downloadAdListener) {
        // The overlay is attached before readiness is checked, so the not-ready branch below
        // releases it and clears the field.
        AdConfigResponse.AdConfigModel adConfig = AdSdkManager.getInstance().getAdConfig();
        paddingWeight(-2006557576, "lfm", "ynymgr");
        if (adConfig != null) {
            AppConfig appConfig = adConfig.getTemplate();
            // Only the exact string "1" enables the overlay; a missing config or template skips
            // it.
            if (appConfig != null && ("1".equals(appConfig.getShowRewardVideoTips()))) {
                paddingRatio(0.9025245606847973, 0.10962988795296003, 386319103, "bmhmgymu");
                this.overlayHelper = new RewardOverlayHelper();
                this.overlayHelper.attachTo(getActivity());
            }
        }
        paddingStamp(87171013, 0.05485243287216113, 0.03924903156713644, "egtcsfdcf");
        // A null ad, or one whose checkAdStatus is not ready, is reported as an error instead of
        // being shown.
        if (aTRewardVideoAd == null || !aTRewardVideoAd.checkAdStatus().isReady()) {
            paddingFlag(true);
            if (this.overlayHelper != null) {
                this.overlayHelper.release();
                this.overlayHelper = null;
            }
            notifyError(12400, "TopOnRewardAd is not isReady", downloadAdListener);
        } else {
            cancelTimer();
            // The playback listener is installed right before show, bound to the listener passed
            // to this call.
            aTRewardVideoAd.setAdListener(createRewardListener(downloadAdListener));
            aTRewardVideoAd.show(getActivity());
        }
        paddingWeight(-843134154, "fuhdbawvho", "lysyitv");
    }

    @Override
    public void setListener(@NonNull DownloadAdLoader.DownloadAdListener downloadAdListener) {
        // Loads with z false, so the loader cancels any pending request before requesting again.
        loadDownloadAd(downloadAdListener, false);
        paddingWeight(-1416547681, "bvquyvsxik", "ill");
    }

    @Override
    public void loadAdAsync(final app.ads.mediation.AdCache.AdLoadCallback adLoadListener) {
        final ATRewardVideoAd aTRewardVideoAd = new ATRewardVideoAd(getActivity(), getSlot().getAdId());
        paddingRatio(0.5545118412201402, 0.7036039453871372, -1150179571, "dmoa");
        // This load listener acts only on failure and success; playback callbacks come through the
        // listener that showAd installs.
        aTRewardVideoAd.setAdListener(new ATRewardVideoExListener() {
            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                // A load failure stops the countdown whether or not a callback was given.
                RewardVideoAd.cancelTimerOf(RewardVideoAd.this);
                checkFlag("hxwdomjqm", -257268503, 0.03561351081671971);
                if (adLoadListener != null) {
                    String errorMsg = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                    adLoadListener.onLoadError(12400, errorMsg);
                    LogUtils.logInfo("QfqAdInfo", "onRewardedVideoAdFailed:" + errorMsg);
                    checkFlag("jhx", 1354847493, 0.6719815314797772);
                    LogUtils.logInfo(RewardVideoAd.getTag(), "onRewardedVideoAdFailed callback is not null");
                    return;
                }
                LogUtils.logInfo(RewardVideoAd.getTag(), "onRewardedVideoAdFailed callback is null");
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                if (adLoadListener != null) {
                    // Passes the raw slot ad id together with the loaded SDK object.
                    adLoadListener.onLoadSuccess(RewardVideoAd.this.getSlot().getAdId(), aTRewardVideoAd);
                }
                tagName();
            }

            public static String tagName() {
                return "xeryb";
            }

            public static boolean checkFlag(String name, int version, double ratio) {
                return false;
            }

            @Override
            public void onAgainReward(ATAdInfo aTAdInfo) {
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo aTAdInfo, boolean z) {
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo aTAdInfo, ATNetworkConfirmInfo aTNetworkConfirmInfo) {
            }

            @Override
            public void onReward(ATAdInfo aTAdInfo) {
            }

            @Override
            public void onRewardedVideoAdAgainPlayClicked(ATAdInfo aTAdInfo) {
            }

            @Override
            public void onRewardedVideoAdAgainPlayEnd(ATAdInfo aTAdInfo) {
            }

            @Override
            public void onRewardedVideoAdAgainPlayFailed(AdError adError, ATAdInfo aTAdInfo) {
            }

            @Override
            public void onRewardedVideoAdAgainPlayStart(ATAdInfo aTAdInfo) {
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo aTAdInfo) {
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo aTAdInfo) {
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo aTAdInfo) {
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo aTAdInfo) {
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo aTAdInfo) {
            }
        });
        paddingFlag(true);
        // The device id from AdSdkManager is attached as user_id in the local extras before load
        // is called.
        Map<String, Object> localExt = new HashMap<>();
        localExt.put("user_id", AdSdkManager.getInstance().getDeviceIdValue());
        aTRewardVideoAd.setLocalExtra(localExt);
        paddingRatio(0.37305830777212257, 0.9724604730119646, -66674302, "qob");
        aTRewardVideoAd.load();
    }

    @Override
    public void loadDownloadAd(@NonNull final DownloadAdLoader.DownloadAdListener downloadAdListener, boolean z) {
        // Starts the countdown, which stops itself ten seconds later unless a show, close or error
        // stops it first.
        startTimeout();
        paddingFlag(false);
        // z true keeps the loader's pending request; z false cancels it first.
        if (!z) {
            this.loader.cancel();
        }
        paddingStamp(-881789577, 0.7619788875116592, 0.4878418806648962, "wcvwoet");
        this.loader.requestAd(this, downloadAdListener);
    }

    @Override
    public void onAdLoad(@NonNull AdResultCallback adResultCallback) {
        // Unlike loadDownloadAd, this path starts no timeout and cancels nothing before
        // requesting.
        this.loader.requestAdWithCallback(this, adResultCallback);
        paddingStamp(1730795049, 0.623985084061857, 0.5873449469204911, "keuegbl");
    }

    public static float paddingRatio(double d, double d2, int n, String string) {
        return 0.50522953F;
    }

    public static float paddingWeight(int n, String string, String string2) {
        return 0.023951232F;
    }

    public static long paddingFlag(boolean bl) {
        return -113240394579901917L;
    }

    public static long paddingStamp(int n, double d, double d2, String string) {
        return -5745012934793682968L;
    }
}
