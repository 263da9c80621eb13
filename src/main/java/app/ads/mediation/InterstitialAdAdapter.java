/*
 * Adapts an interstitial ad network to AdCache. The adapter passes itself to the cache as the
 * delegate whose loadAdAsync creates and loads an ATInterstitial and whose showAd displays one.
 * loadAdAsync reports the instance to the cache callback only once it is ready. Before showing,
 * showAd swaps in a listener from createExListener. That listener forwards close, click, show and
 * video errors to the caller's listener, updates the report template, and records shows and clicks
 * in AdTrackDatabase. showInterstitialAd and onAdLoad are the entry points; both go through the
 * cache.
 */
package app.ads.mediation;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;

import ad.config.model2.AdActionReport;
import ad.config.model2.AdInfo;
import ad.config.model2.AdSlotParams;
import app.ad.api.AdLoadCallback;
import app.ad.api.InterstitialAdLoader;
import app.ad.callback2.AdResultCallback;
import app.data.track.AdTrackDatabase;
import ads.qfq.util.DeviceUtils;
import ads.qfq.util.JsonUtil;
import ads.qfq.util.LogUtils;

public class InterstitialAdAdapter extends BaseRewardAd implements InterstitialAdLoader, AdLoadCallback, AdCache.AdCacheDelegate<ATInterstitial, InterstitialAdLoader.AdListener> {

    /**
     * The most recently created instance; each loadAdAsync overwrites it, and
     * onInterstitialAdLoaded checks readiness on this field.
     */
    public ATInterstitial interstitial;

    /**
     * The cache is keyed by the slot's channel, the value 3 and the ad code id.
     */
    public AdCache loader;

    /**
     * 构造函数
     */
    public InterstitialAdAdapter(AdSlotParams adSlotParams, AdInfo adInfo, Activity activity) {
        super(adSlotParams, adInfo, activity, false);
        this.reportTemplate = AdActionReport.create(adSlotParams, 3, getSlot());

        String providerId = this.getSlot().getChannel();
        String codeId = this.getSlot().getAdId();
        // A null ad id becomes an empty string, so the cache is always built with a non-null code
        // id.
        if (codeId == null) {
            codeId = "";
        }
        loader = new AdCache<>(providerId, 3, codeId);
    }

    /**
     * 广告回调
     */
    public final ATInterstitialExListener createExListener(InterstitialAdLoader.AdListener listener) {
        // Every forwarding call checks listener for null, because this listener may be built for a
        // caller that passed none.
        return new ATInterstitialExListener() {
            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                if (listener != null) {
                    listener.onDismiss();
                }
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                // The code and full info are combined into one message; for example, code 4001
                // with info "timeout" gives "errCode:4001,errMsg:timeout".
                String msg = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                notifyError(12300, msg, listener);
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
                reportEvent("QFQInteractionAd", "onAdClicked", "");
                if (listener != null) {
                    listener.onAdClicked();
                }
                // The raw show id is passed through resolveShowId with the platform code, so the
                // click is recorded under the same id that onInterstitialAdShow uses.
                String showId = entity.getShowId();
                String platform = DeviceUtils.getAdPlatformCode(entity.getNetworkFirmId());
                showId = resolveShowId(platform, showId);
                AdTrackDatabase.getInstance().trackClick(showId, 2, platform);
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                String showId = entity.getShowId();
                // ecpm is converted to a string once and used for both the report template and
                // show tracking.
                String ecpm = String.valueOf(entity.getEcpm());
                String platform = DeviceUtils.getAdPlatformCode(entity.getNetworkFirmId());
                // The template is updated only for a non-blank platform code, but the show is
                // tracked and reported in every case.
                if (!JsonUtil.isBlank(platform)) {
                    reportTemplate.platform(platform).codeId(entity.getNetworkPlacementId()).extValue("top_un");
                    reportTemplate.ecpm(ecpm);
                }
                showId = resolveShowId(platform, showId);
                AdTrackDatabase.getInstance().trackShow(showId, 2, ecpm, platform);
                trackEvent("QFQInteractionAd", "onAdShow", "", showId);
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onInterstitialAdLoaded() {
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
            }
        };
    }

    /*
     * 通知listener展示广告错误
     * */
    @Override
    public void notifyError(int code, String msg, InterstitialAdLoader.AdListener listener) {
        // The event is reported before the listener is told, and the listener always receives code
        // 12300 with the given message.
        reportEvent("QFQInteractionAd", "onError", msg);
        if (listener != null) {
            listener.onError(12300, msg);
        }
    }

    /**
     * 显示广告
     */
    @Override
    public void showAd(ATInterstitial interstitial, InterstitialAdLoader.AdListener listener) {
        // A null or not-ready instance is not shown; it goes to notifyError.
        if (interstitial != null && interstitial.isAdReady()) {
            // The load-time listener ignores show events, so it is replaced here to route them to
            // this caller's listener.
            interstitial.setAdListener(createExListener(listener));
            interstitial.show(this.getActivity());
        } else {
            notifyError(12300, "ATInterstitial is not isReady", listener);
        }
    }

    /*
     * 加载广告
     * */
    @Override
    public void loadAdAsync(AdCache.AdLoadCallback<ATInterstitial> callback) {
        // A new instance is created on every call, replacing the field that the load callback
        // below reads.
        interstitial = new ATInterstitial(getActivity(), this.getSlot().getAdId());
        //初始化时设置监听器
        interstitial.setAdListener(new ATInterstitialExListener() {
            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {//广告关闭
            }

            @Override
            public void onInterstitialAdLoaded() {
                LogUtils.logInfo("InteractionAd_TAG", "onInterstitialAdLoaded");
                // Readiness is checked again on load, and a loaded but not-ready ad is reported as
                // a load error with code 12300.
                if (interstitial != null && interstitial.isAdReady()) {
                    if (callback != null) {
                        callback.onLoadSuccess(getSlot().getAdId(), interstitial);
                    }
                } else {
                    if (callback != null) {
                        callback.onLoadError(12300, "QFQInteractionAd Not Ready Error");
                    }
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {//广告加载失败的回调
                // Load failures reach the cache callback only; no caller listener exists yet at
                // this stage.
                if (callback != null) {
                    String msg = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                    callback.onLoadError(12300, msg);
                }
            }

            @Override//插屏广告播放的时候（视频）
            public void onInterstitialAdVideoStart(ATAdInfo entity) {
            }

            @Override//广告视频播放结束
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {
            }


            @Override//插屏广告播放失败
            public void onInterstitialAdVideoError(AdError adError) {
            }


        });
        interstitial.load();
    }


    @Override
    public void showInterstitialAd(ViewGroup interstitialContainer, @NonNull InterstitialAdLoader.AdListener listener) {
        // The container is not used; the cache decides whether to show a cached ad or load one for
        // this listener.
        this.loader.requestAd(this, listener);
    }

    @Override
    public void onAdLoad(@NonNull AdResultCallback callback) {
        // Hands the result callback to the cache, which uses this adapter as its delegate.
        loader.requestAdWithCallback(this, callback);
    }
}
