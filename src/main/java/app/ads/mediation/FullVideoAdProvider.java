/*
 * Wraps a mediated full-screen video ad so callers can load and show it through a shared AdCache.
 * playVideo and onAdLoad wait for the mediation SDK's config before asking the cache for an ad.
 * The cache calls back into loadAdAsync to fetch one, then into showAd or notifyError with the
 * result. showAd attaches a listener from createListener that records show, click, close and skip
 * events in tracking and forwards them to the caller's VideoAdListener. closeAd stops the
 * inherited countdown; it runs before each show and on each error or load failure.
 */
package app.ads.mediation;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

import ad.config.model2.AdActionReport;
import ad.config.model2.AdInfo;
import ad.config.model2.AdSlotParams;
import app.ad.api.AdLoadCallback;
import app.ad.api.VideoAd;
import app.ad.callback2.AdResultCallback;
import app.ads2.AdSdkManager;
import app.data.track.AdTrackDatabase;
import ads.qfq.util.DeviceUtils;
import ads.qfq.util.JsonUtil;

/**
 * The class is its own AdCache delegate, so the cache both fetches ads here through loadAdAsync
 * and hands results back here through showAd and notifyError.
 */
public class FullVideoAdProvider extends BaseRewardAd implements VideoAd, AdLoadCallback, AdCache.AdCacheDelegate<GMFullVideoAd, VideoAd.VideoAdListener> {
    public AdCache adLoader;
    public FullVideoAdProvider(AdSlotParams slot, AdInfo adInfo, String placementId, Activity activity) {
        super(slot, adInfo, placementId, activity, true);
        reportTemplate = AdActionReport.create(slot, 5, getSlot());
        // The cache is keyed by channel, the value 5 and the ad id. A null ad id becomes an empty
        // string, so the key is never null.
        adLoader = new AdCache<GMFullVideoAd, VideoAd.VideoAdListener>(getSlot().getChannel(), 5, getSlot().getAdId() == null ? "" : getSlot().getAdId());
    }

    /**
     * Stops the countdown started by startTimeout in playVideo, and does nothing when no countdown
     * exists yet.
     */
    public final void closeAd() {
        if (countdown != null) {
            countdown.stop();
        }
    }

    @Override
    public void notifyError(int code, String message, VideoAd.VideoAdListener l) {
        reportEvent("QFQFullScreenVideoAd", "onError", message);
        closeAd();
        if (l != null) {
            l.onError(11500, message);
        }
    }

    @Override
    public void showAd(GMFullVideoAd ad, VideoAd.VideoAdListener listener) {
        // Stops the countdown before the outcome is decided, whether the ad is shown or an error
        // is reported.
        closeAd();

        // A null or not-ready ad is reported through notifyError instead of being shown.
        if (ad != null && ad.isReady()) {
            // The listener is set before showFullAd, so callbacks from this show reach it.
            ad.setFullVideoAdListener(createListener(ad, listener));
            ad.showFullAd(getActivity());
        } else {
            notifyError(11500, "TTFullVideoAd is not isReady", listener);
        }


    }

    public final GMFullVideoAdListener createListener(GMFullVideoAd ad, VideoAd.VideoAdListener l) {
        return new GMFullVideoAdListener() {


            @Override
            public void onFullVideoAdShow() {


                // getShowEcpm may return null. In that case platform, requestId and ecpm stay null
                // and are passed as null to resolveShowId and trackShow.
                GMAdEcpmInfo showEcpm = ad.getShowEcpm();

                String platform = null;
                String requestId = null;
                String ecpm = null;

                if (showEcpm != null) {
                    platform = DeviceUtils.normalizeAdPlatform(showEcpm.getAdNetworkPlatformName(), showEcpm.getCustomAdNetworkPlatformName());
                    // Platform and code id are written into reportTemplate only when normalization
                    // yields a non-blank name. The ecpm is set whenever showEcpm exists.
                    if (!JsonUtil.isBlank(platform)) {
                        reportTemplate.platform(platform).codeId(showEcpm.getAdNetworkRitId()).extValue("csj_un");
                    }

                    requestId = showEcpm.getRequestId();
                    ecpm = showEcpm.getPreEcpm();
                    reportTemplate.ecpm(ecpm);
                }
                String showId = resolveShowId(platform, requestId);
                // Full-video shows are tracked with the value 1, while the native provider uses 5.
                AdTrackDatabase.getInstance().trackShow(showId, 1, ecpm, platform);

                trackEvent("QFQFullScreenVideoAd", "onAdShow", "", showId);
                // Marks a show for the value 5, the same value given to AdActionReport.create and
                // AdCache in the constructor.
                app.ads.util.AdCache.markShown(5);

                if (l != null) {
                    l.onVideoFail(ecpm);
                }

            }

            @Override
            public void onFullVideoAdShowFail(AdError adError) {
                // For example, error code 20005 with message "timeout" becomes
                // "onFullVideoAdShowFail,20005,timeout".
                String str = String.format("onFullVideoAdShowFail,%d,%s", adError.code, adError.message);
                notifyError(11500, str, l);
            }


            @Override
            public void onVideoComplete() {
                reportEvent("QFQFullScreenVideoAd", "onVideoComplete", "");

            }

            @Override
            public void onVideoError() {
                notifyError(11500, "video error", l);

            }

            @Override
            public void onFullVideoAdClick() {
                reportEvent("QFQFullScreenVideoAd", "onAdVideoBarClick", "");

                // The show id is derived the same way as in onFullVideoAdShow, so a click row
                // matches its show row when platform and requestId are the same.
                GMAdEcpmInfo showEcpm = ad.getShowEcpm();

                String platform = null;
                String requestId = null;

                if (showEcpm != null) {
                    requestId = showEcpm.getRequestId();
                    platform = DeviceUtils.normalizeAdPlatform(showEcpm.getAdNetworkPlatformName(), showEcpm.getCustomAdNetworkPlatformName());
                }
                String showId = resolveShowId(platform, requestId);
                AdTrackDatabase.getInstance().trackClick(showId, 1, platform);

                if (l != null) {
                    l.onAdVideoBarClick();
                }


            }


            @Override
            public void onFullVideoAdClosed() {
                reportEvent("QFQFullScreenVideoAd", "onAdClose", "");
                // The ad is destroyed on close, and the listener then receives its network rit id.
                ad.destroy();

                if (l != null) {
                    l.onVideoStart(ad.getAdNetworkRitId());
                }
            }

            @Override
            public void onSkippedVideo() {
                reportEvent("QFQFullScreenVideoAd", "onSkippedVideo", "");

                if (l != null) {
                    l.onSkippedVideo();
                }
            }

            // Reward results are not acted on.
            @Override
            public void onRewardVerify(@NonNull RewardItem rewardItem) {
            }
        };
    }

    @Override
    public void loadVideo(@NonNull final VideoAd.VideoAdListener l) {
        // loadVideo is playVideo with isManual true, so the cache's current request is never
        // cancelled first.
        playVideo(l, true);
    }

    @Override
    public void playVideo(@NonNull final VideoAd.VideoAdListener l, boolean isManual) {
        // The timeout starts before any wait for config, so time spent waiting counts toward it.
        startTimeout();

        //判断config配置是否已经加载成功，没有加载成功，需要注册配置加载完成事件
        if (!GMMediationAdSdk.configLoadSuccess()) {
            // The callback unregisters itself on the first config load, so requestAd runs once for
            // this call. On this path cancel is skipped even when isManual is false.
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    adLoader.requestAd(FullVideoAdProvider.this, l);
                }
            });

        } else {
            // Non-manual requests cancel the cache's current request before asking again.
            if (!isManual) {
                adLoader.cancel();
            }
            adLoader.requestAd(this, l);
        }

    }

    @Override
    public void onAdLoad(@NonNull AdResultCallback resultCallback) {
        // Same config wait as playVideo, but with no timeout and no cancel; the result goes to the
        // AdResultCallback through requestAdWithCallback.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    adLoader.requestAdWithCallback(FullVideoAdProvider.this, resultCallback);
                }
            });

        } else {
            adLoader.requestAdWithCallback(this, resultCallback);
        }

    }


    @Override
    public void loadAdAsync(final AdCache.AdLoadCallback<GMFullVideoAd> callback) {
        // Each call builds a new GMFullVideoAd for the slot's ad id.
        GMFullVideoAd ad = new GMFullVideoAd(getActivity(), getSlot().getAdId());

        String userId = AdSdkManager.getInstance().getDeviceIdValue();

        // Download type is 0 when getAdPopConfirm is 0 and 1 otherwise. Orientation is 1 when the
        // slot orientation is 0 and 2 for any other value, so 90 gives 2.
        GMAdSlotFullVideo adSlot = new GMAdSlotFullVideo.Builder()
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setUserID(userId)
                .setDownloadType(AdSdkManager.getInstance().getAdConfig().getAdPopConfirm() == 0 ? 0 : 1)
                .setBidNotify(true)
                .setOrientation(slotParams.getOrientation() != 0 ? 2 : 1)
                .build();

        // onFullVideoAdLoad does nothing. Success reaches the cache only from onFullVideoCached,
        // once the SDK reports the video cached.
        ad.loadAd(adSlot, new GMFullVideoAdLoadCallback() {
            @Override
            public void onFullVideoAdLoad() {
            }

            @Override
            public void onFullVideoLoadFail(AdError adError) {
                // The countdown stops even when no callback is given. The SDK code is passed as
                // the error code and is also embedded with the message in the text.
                closeAd();
                if (callback != null) {
                    String str = String.format("onFullVideoLoadFail,%d,%s", adError.code, adError.message);
                    callback.onLoadError(adError.code, str);
                }
            }

            @Override
            public void onFullVideoCached() {
                if (callback != null) {
                    callback.onLoadSuccess(getSlot().getAdId(), ad);
                }
            }
        });
    }


}
