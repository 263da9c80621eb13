/*
 * Loads native express ads through the mediation SDK and draws them into a container supplied by
 * the caller. loadSplashAd and onAdLoad pass this object to AdCache as its delegate: loadAdAsync
 * fetches one ad, showAd binds the listeners and starts rendering, and notifyError reports
 * failures. When rendering succeeds, the express view goes into container, which loadSplashAd must
 * set first. Show and click callbacks update the shared reportTemplate, record the event in
 * AdTrackDatabase, and only then forward it to the caller's listener.
 */
package app.ads.mediation;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.TTDislikeCallback;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.List;

import ad.config.model2.AdActionReport;
import ad.config.model2.AdInfo;
import ad.config.model2.AdSlotParams;
import app.ad.api.AdLoadCallback;
import app.ad.api.SplashAdLoader;
import app.ad.callback2.AdResultCallback;
import app.ads2.AdSdkManager;
import app.data.track.AdTrackDatabase;
import ads.qfq.util.DeviceUtils;
import ads.qfq.util.JsonUtil;
import ads.qfq.util.DisplayUtils;

public class NativeExpressAdWrapper extends BaseRewardAd
        implements SplashAdLoader, AdLoadCallback, AdCache.AdCacheDelegate<GMNativeAd, SplashAdLoader.AdListener> {

    /**
     * Set by loadSplashAd. The render-success and dislike callbacks read it, and it holds only the
     * view of the most recently rendered ad.
     */
    public ViewGroup container;
    /**
     * The cache is keyed by the slot channel, 0 and the ad id, and this wrapper is its delegate
     * for loading and showing.
     */
    public AdCache<GMNativeAd, AdListener> loader;

    public NativeExpressAdWrapper(AdSlotParams slot, AdInfo adInfo, Activity activity) {
        super(slot, adInfo, activity, false);
        reportTemplate = AdActionReport.create(slot, 0, getSlot());
        String placement = getSlot().getChannel();
        String id = getSlot().getAdId();
        // A null ad id becomes an empty string, so AdCache never receives null.
        loader = new AdCache<>(placement, 0, id == null ? "" : id);
    }

    @Override
    public void release() {

    }

    @Override
    public void notifyError(int code, String msg, AdListener listener) {
        // The error is always reported, but the listener is notified only when it is non-null.
        reportEvent("", "", msg);
        if (listener != null) {
            listener.onError(code, msg);
        }
    }

    @Override
    public void showAd(GMNativeAd ad, AdListener listener) {
        // Listeners are registered before render() so that the render callbacks reach this object.
        bindListener(ad, listener);
        ad.render();
    }

    public final void bindListener(GMNativeAd ad, AdListener listener) {
        // 注册信息流自渲染交互回调
        ad.setNativeAdListener(new GMNativeExpressAdListener() {
            @Override
            public void onAdShow() {
                // 广告曝光时上报 ecpm
                GMAdEcpmInfo ecpmInfo = ad.getShowEcpm();
                String platform = null;
                String requestId = null;
                String ecpm = null;
                if (ecpmInfo != null) {
                    platform = DeviceUtils.normalizeAdPlatform(ecpmInfo.getAdNetworkPlatformName(), ecpmInfo.getCustomAdNetworkPlatformName());
                    // Platform and code id are overwritten only when a platform name is known, so
                    // a blank name cannot clear earlier values.
                    if (!JsonUtil.isBlank(platform)) {
                        String slotId = ecpmInfo.getAdNetworkRitId();
                        reportTemplate.platform(platform).codeId(slotId).extValue("");
                    }

                    requestId = ecpmInfo.getRequestId();
                    ecpm = ecpmInfo.getPreEcpm();
                    // The ecpm is written even when the platform is blank.
                    reportTemplate.ecpm(ecpm);
                }
                String showId = resolveShowId(platform, requestId);
                AdTrackDatabase.getInstance().trackShow(showId, 5, ecpm, platform);
                // The database record and the event report share one showId, so the two can be
                // matched.
                NativeExpressAdWrapper.this.trackEvent("", "", "", showId);
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onAdClick() {
                // 广告点击事件
                GMAdEcpmInfo ecpmInfo = ad.getShowEcpm();
                String platform = null;
                String requestId = null;
                if (ecpmInfo != null) {
                    requestId = ecpmInfo.getRequestId();
                    platform = DeviceUtils.normalizeAdPlatform(ecpmInfo.getAdNetworkPlatformName(), ecpmInfo.getCustomAdNetworkPlatformName());
                }
                // The show id comes from the same platform and request id inputs as in onAdShow,
                // so the click is recorded against the matching show.
                String showId = resolveShowId(platform, requestId);
                AdTrackDatabase.getInstance().trackClick(showId, 5, platform);
                NativeExpressAdWrapper.this.reportEvent("", "", "");
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onRenderSuccess(float v, float v1) {
                // 将模板渲染的view 添加进自己想要添加的容器中
                if (ad != null && ad.getExpressView() != null) {
                    container.removeAllViews();
                    container.addView(ad.getExpressView());
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                msg = String.format("", code, msg);
                // A render failure goes through notifyError, so it is reported and forwarded like
                // any other error.
                notifyError(11000, msg, listener);
            }
        });

        // 注册dislike监听
        if (ad.hasDislike()) {
            ad.setDislikeCallback(getActivity(), new TTDislikeCallback() {
                @Override
                public void onShow() {
                }

                @Override
                public void onSelected(int position, String value) {
                    if (container != null) {
                        container.removeAllViews();
                    }
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onRefuse() {
                }
            });
        }
    }

    @Override
    public void loadSplashAd(ViewGroup container, @NonNull AdListener listener, boolean canPause) {
        // The container is stored before any request, so a render that finishes after a delayed
        // config load still finds it.
        this.container = container;
        if (GMMediationAdSdk.configLoadSuccess()) {
            // When canPause is false, pending cache work is cancelled before the new request is
            // made.
            if (!canPause) {
                loader.cancel();
            }
            loader.requestAd(this, listener);
        } else {
            //监听配置加载成功
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    //监听到配置加载完成的时机之后需要取消监听
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    loader.requestAd(NativeExpressAdWrapper.this, listener);
                }
            });
        }
    }

    @Override
    public void showSplashAd(ViewGroup container, @NonNull AdListener listener) {
        // This is the same as loading with canPause set to true, so pending cache work is not
        // cancelled.
        loadSplashAd(container, listener, true);
    }

    @Override
    public void loadAdAsync(AdCache.AdLoadCallback<GMNativeAd> listener) {
        // 创建自渲染listener实例
        GMUnifiedNativeAd unifiedAd = new GMUnifiedNativeAd(getActivity(), getSlot().getAdId());
        int horizontalImagePx = slotParams.getAdWidth();
        // The slot width comes from the configured width in pixels, converted to dp. The height
        // passed is 0.
        int width = DisplayUtils.pxToDp(getActivity(), horizontalImagePx);
        // Asks for exactly one ad. The download type is 1 when the pop-confirm setting is non-zero
        // and 0 otherwise.
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                .setAdStyleType(1)
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setImageAdSize(width, 0)
                .setDownloadType(AdSdkManager.getInstance().getAdConfig().getAdPopConfirm() != 0 ? 1 : 0)
                .setAdCount(1)
                .setBidNotify(true)
                .build();
        // 请求广告，调用自渲染广告异步请求接口
        unifiedAd.loadAd(adSlot, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull List<GMNativeAd> ads) {
                // Only the first ad is used. An empty list is reported as load error 11000.
                if (ads != null && ads.size() > 0) {
                    if (listener != null) {
                        listener.onLoadSuccess(getSlot().getAdId(), ads.get(0));
                    }
                } else {
                    if (listener != null) {
                        listener.onLoadError(11000, "");
                    }
                }
            }

            @Override
            public void onAdLoadedFail(@NonNull AdError adError) {
                // The SDK error code and message are formatted into the message passed on with
                // error 11000.
                String msg = String.format("", adError.code, adError.message);
                if (listener != null) {
                    listener.onLoadError(11000, msg);
                }
            }
        });
    }

    @Override
    public void onAdLoad(@NonNull AdResultCallback callback) {
        // Follows the same wait-for-config pattern as loadSplashAd, but calls
        // requestAdWithCallback and never cancels pending work.
        if (GMMediationAdSdk.configLoadSuccess()) {
            loader.requestAdWithCallback(this, callback);
        } else {
            //监听配置加载成功
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    //监听到配置加载完成的时机之后需要取消监听
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    loader.requestAdWithCallback(NativeExpressAdWrapper.this, callback);
                }
            });
        }
    }
}
