package app.ads.mediation;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import ad.config.model2.AdActionReport;
import ad.config.model2.AdInfo;
import ad.config.model2.AdSlotParams;

import ads.qfq.util.AdLoader;

import app.ad.api.DownloadAdLoader;
import app.ad.callback2.RewardVideoCallback;
import app.ads2.AdSdkManager;

/**
 * Plays a Pangle rewarded video. Like FullScreenVideoAdapter it prefers an ad preloaded by
 * AdLoader and loads one on demand only when none is waiting. Events reach the listener as the
 * other reward adapters send them: shown = onDownloadPause, closed = onDownloadStart, error =
 * onDownloadProgress.
 */
public class CsjNativeLoader extends BaseRewardAd implements DownloadAdLoader {

    public TTRewardVideoAd rewardVideoAd;

    public CsjNativeLoader(AdSlotParams params, AdInfo ad, String source, Activity activity) {
        super(params, ad, source, activity, true);
    }

    @Override
    public void setListener(@NonNull DownloadAdLoader.DownloadAdListener listener) {
        loadDownloadAd(listener, false);
    }

    @Override
    public void loadDownloadAd(@NonNull DownloadAdLoader.DownloadAdListener listener, boolean cacheAd) {
        // Without the ad manager nothing can load.
        if (AdSdkManager.getInstance().getTtAdManager() == null) {
            notifyError(2400, "激励视频广告异常", listener);
            return;
        }
        reportTemplate = AdActionReport.create(slotParams, 4, getSlot());
        // Taking the ad removes it from the preload pool, so each preloaded ad is played once.
        rewardVideoAd = AdLoader.getInstance().popRewardVideoAd(getSlot());
        if (rewardVideoAd != null) {
            showRewardVideo(listener);
            return;
        }
        startTimeout();
        AdLoader.getInstance().requestAd(slotParams, getSlot(), 4, new RewardVideoCallback() {
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                rewardVideoAd = ad;
                showRewardVideo(listener);
            }

            @Override
            public void onLoadFailed(int code, String message) {
                notifyError(2400, message, listener);
            }
        });
    }

    public final void notifyError(int code, String message, DownloadAdLoader.DownloadAdListener listener) {
        if (countdown != null) {
            countdown.cancel();
        }
        reportEvent("QFQRewardVideoAd", "onError", message);
        listener.onDownloadProgress(code, message, getSlot().getChannel(), getPlacementId());
    }

    public final void showRewardVideo(@NonNull DownloadAdLoader.DownloadAdListener listener) {
        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                if (countdown != null) {
                    countdown.cancel();
                }
                reportEvent("QFQRewardVideoAd", "onAdShow", "");
                listener.onDownloadPause(null);
                recordStep(getSlot().getChannel(), 4);
            }

            @Override
            public void onAdVideoBarClick() {
                reportEvent("QFQRewardVideoAd", "onAdVideoBarClick", "");
                listener.onAdVideoBarClick();
            }

            @Override
            public void onAdClose() {
                reportEvent("QFQRewardVideoAd", "onAdClose", "");
                listener.onDownloadStart(getSlot().getAdId());
                // A request with no callback refills the pool for the next show.
                AdLoader.getInstance().requestAd(slotParams, getSlot(), 4, null);
            }

            @Override
            public void onVideoComplete() {
                reportEvent("QFQRewardVideoAd", "onVideoComplete", "");
            }

            @Override
            public void onRewardVerify(boolean verified) {
                if (verified) {
                    listener.onRewardVerify();
                }
            }

            @Override
            public void onSkippedVideo() {
                reportEvent("QFQRewardVideoAd", "onSkippedVideo", "");
                listener.onSkippedVideo();
            }
        });
        // The listener is attached before the show is posted, so no event comes before it.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rewardVideoAd.showRewardVideoAd(getActivity());
            }
        });
    }
}
