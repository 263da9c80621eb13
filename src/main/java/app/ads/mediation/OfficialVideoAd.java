package app.ads.mediation;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import ad.config.model2.AdActionReport;
import ad.config.model2.AdInfo;
import ad.config.model2.AdSlotParams;
import ad.popup.RewardVideoActivity;
import app.ad.api.DownloadAdLoader;
import app.ad.api.VideoAd;
import app.data.track.AdTrackDatabase;
import l.a.a.a.adweb.AdCallbackHolder;

/**
 * 自营（official）激励视频和全屏视频：RewardVideoActivity 按广告位取官方广告（Ads/List）播放，
 * 页面的结果经 AdCallbackHolder 回到监听
 */
public class OfficialVideoAd extends BaseRewardAd implements DownloadAdLoader, VideoAd {

    /**
     * 4 激励视频，5 全屏视频
     */
    public final int type;

    public OfficialVideoAd(AdSlotParams slotParams, AdInfo adInfo, String placementId, int type, Activity activity) {
        super(slotParams, adInfo, placementId, activity, false);
        this.type = type;
        reportTemplate = AdActionReport.create(slotParams, type, getSlot());
    }

    public final String getClassName() {
        return type == 4 ? "QFQRewardVideoAd" : "QFQFullScreenVideoAd";
    }

    /**
     * 打开播放页，回调交给 AdCallbackHolder，播放页关闭时清空
     */
    public final void play(AdCallbackHolder.Callback callback) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            callback.onError(1400, "激励视频异常");
            return;
        }
        AdCallbackHolder.callback = callback;
        Intent intent = new Intent(activity, RewardVideoActivity.class);
        intent.putExtra("code", slotParams.getAdCode());
        intent.putExtra("adInfo", getSlot());
        activity.startActivity(intent);
    }

    public final void trackShow() {
        AdTrackDatabase.getInstance().trackShow(resolveShowId("official", null), type == 4 ? 0 : 1, null, "official");
        trackEvent(getClassName(), "onAdShow", "", resolveShowId("official", null));
        recordStep(getSlot().getChannel(), type);
    }

    public final void trackClick() {
        AdTrackDatabase.getInstance().trackClick(resolveShowId("official", null), type == 4 ? 0 : 1, "official");
        reportEvent(getClassName(), "onAdClicked", "");
    }

    @Override
    public void setListener(@NonNull DownloadAdListener listener) {
        loadDownloadAd(listener, true);
    }

    @Override
    public void loadDownloadAd(@NonNull DownloadAdListener listener, boolean autoContinue) {
        play(new AdCallbackHolder.Callback() {
            @Override
            public void onAdShow() {
                trackShow();
                listener.onDownloadPause(null);
            }

            @Override
            public void onAdClicked() {
                trackClick();
                listener.onAdVideoBarClick();
            }

            @Override
            public void onVideoComplete() {
                reportEvent(getClassName(), "onRewardVerify", "Verify");
                listener.onRewardVerify();
            }

            @Override
            public void onAdClose() {
                reportEvent(getClassName(), "onAdClose", "");
                listener.onDownloadStart(getSlot().getAdId());
            }

            @Override
            public void onError(int code, String msg) {
                reportEvent(getClassName(), "onError", msg);
                listener.onDownloadProgress(code, msg, getSlot().getChannel(), getPlacementId());
            }

            @Override
            public void onAppInstalled(String pkgName) {
                listener.onInstalled();
            }

            @Override
            public void onDownloadFinished(String pkgName) {
                listener.onDownloadFinished();
            }
        });
    }

    @Override
    public void loadVideo(VideoAdListener listener) {
        play(new AdCallbackHolder.Callback() {
            @Override
            public void onAdShow() {
                trackShow();
                listener.onVideoFail(null);
            }

            @Override
            public void onAdClicked() {
                trackClick();
                listener.onAdVideoBarClick();
            }

            @Override
            public void onVideoComplete() {
                reportEvent(getClassName(), "onVideoComplete", "");
            }

            @Override
            public void onAdClose() {
                reportEvent(getClassName(), "onAdClose", "");
                listener.onVideoStart(null);
            }

            @Override
            public void onError(int code, String msg) {
                reportEvent(getClassName(), "onError", msg);
                listener.onError(code, msg);
            }

            @Override
            public void onAppInstalled(String pkgName) {
            }

            @Override
            public void onDownloadFinished(String pkgName) {
            }
        });
    }

    @Override
    public void playVideo(VideoAdListener listener, boolean isFullscreen) {
        loadVideo(listener);
    }
}
