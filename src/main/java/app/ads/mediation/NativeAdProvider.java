/*
 * Wraps a mediated native feed ad behind NativeAdLoader, with an AdCache between callers and the
 * SDK. loadNativeAd and onAdLoad wait for the mediation SDK config, then ask the cache. The cache
 * calls loadAdAsync to fetch a single ad, then calls showAd or notifyError. showAd binds a
 * listener that records show and click events, then hands the ad to the caller through onAdData.
 * No timeout or countdown is started here.
 */
package app.ads.mediation;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.List;

import ad.config.model2.AdActionReport;
import ad.config.model2.AdInfo;
import ad.config.model2.AdSlotParams;
import app.ad.api.AdLoadCallback;
import app.ad.api.NativeAdLoader;
import app.ad.callback2.AdResultCallback;
import app.ads2.AdSdkManager;
import app.data.track.AdTrackDatabase;
import ads.qfq.util.DeviceUtils;
import ads.qfq.util.JsonUtil;
import ads.qfq.util.DisplayUtils;

/**
 * This class plays the same delegate role as the full-video provider: the cache calls loadAdAsync
 * to fetch and showAd or notifyError to deliver.
 */
public class NativeAdProvider extends BaseRewardAd implements NativeAdLoader, AdLoadCallback, AdCache.AdCacheDelegate<GMNativeAd, NativeAdLoader.NativeAdListener> {

    public AdCache adLoader;

    public NativeAdProvider(AdSlotParams slot, AdInfo adInfo, Activity activity) {
        // Unlike the full-video provider, this constructor passes no placement id and false as the
        // last argument.
        super(slot, adInfo, activity, false);
        reportTemplate = AdActionReport.create(slot, 0, getSlot());

        // The cache key uses 0, the same value passed to AdActionReport.create. A null ad id
        // becomes an empty string.
        adLoader = new AdCache<GMNativeAd, NativeAdLoader.NativeAdListener>(getSlot().getChannel(), 0, getSlot().getAdId() == null ? "" : getSlot().getAdId());
    }


    /**
     * The SDK listener is attached before the ad reaches the caller through onAdData, so events
     * during the caller's rendering are recorded.
     */
    public final void bindListener(GMNativeAd ad, NativeAdLoader.NativeAdListener listener) {
        ad.setNativeAdListener(new GMNativeAdListener() {
            @Override
            public void onAdShow() {
                // A null showEcpm leaves platform, requestId and ecpm null, and they are passed on
                // as null to resolveShowId and trackShow.
                GMAdEcpmInfo showEcpm = ad.getShowEcpm();
                String platform = null;
                String requestId = null;
                String ecpm = null;

                if (showEcpm != null) {
                    platform = DeviceUtils.normalizeAdPlatform(showEcpm.getAdNetworkPlatformName(), showEcpm.getCustomAdNetworkPlatformName());
                    if (!JsonUtil.isBlank(platform)) {
                        reportTemplate.platform(platform).codeId(showEcpm.getAdNetworkRitId()).extValue("csj_un");
                    }

                    requestId = showEcpm.getRequestId();
                    ecpm = showEcpm.getPreEcpm();

                    reportTemplate.ecpm(ecpm);
                }
                String showId = resolveShowId(platform, requestId);
                // Native shows are tracked with the value 5, where the full-video provider uses 1.
                AdTrackDatabase.getInstance().trackShow(showId, 5, ecpm, platform);

                // A show is only recorded; the caller's listener hears about clicks and onAdData,
                // not about shows.
                trackEvent("QFQFeedAd", "onAdShow", "", showId);
            }

            @Override
            public void onAdClick() {
                reportEvent("QFQFeedAd", "onAdClicked", "");
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        });

        // The caller receives the ad only here, after the listener is bound.
        if (listener != null) {
            listener.onAdData(ad);
        }

    }

    @Override
    public void loadNativeAd(NativeAdLoader.NativeAdListener listener) {
        // The config callback unregisters itself, so each call requests from the cache at most
        // once.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    adLoader.requestAd(NativeAdProvider.this, listener);
                }
            });
        } else {
            adLoader.requestAd(this, listener);
        }
    }


    @Override
    public void showNativeAd(NativeAdLoader.NativeAdReady ready) {
        // A null ready callback is ignored.
        if (ready == null) {
            return;
        }

        // The cache is not touched here. This only defers ready.onReady until config is loaded,
        // and runs it at once when config is already loaded.
        if (GMMediationAdSdk.configLoadSuccess()) {
            ready.onReady();
        } else {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    ready.onReady();
                }
            });
        }

    }


    @Override
    public void onAdLoad(@NonNull AdResultCallback callback) {
        // Same config wait as loadNativeAd, but the result goes to the AdResultCallback through
        // requestAdWithCallback.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    adLoader.requestAdWithCallback(NativeAdProvider.this, callback);
                }
            });
        } else {
            adLoader.requestAdWithCallback(this, callback);
        }
    }

    @Override
    public void loadAdAsync(final AdCache.AdLoadCallback<GMNativeAd> callback) {

        // Each call builds a new GMUnifiedNativeAd for the slot's ad id.
        GMUnifiedNativeAd unifiedAd = new GMUnifiedNativeAd(getActivity(), getSlot().getAdId());


        // Slot width and height are converted from px to dp. Ad count 1 asks for a single ad.
        // Download type is 0 when getAdPopConfirm is 0 and 1 otherwise.
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                .setAdStyleType(2)
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setImageAdSize(DisplayUtils.pxToDp(getActivity(), slotParams.getAdWidth()), DisplayUtils.pxToDp(getActivity(), slotParams.getAdHeight()))
                .setDownloadType(AdSdkManager.getInstance().getAdConfig().getAdPopConfirm() == 0 ? 0 : 1)
                .setAdCount(1)
                .setBidNotify(true)
                .build();

        unifiedAd.loadAd(adSlot, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull List<GMNativeAd> ads) {
                //拉取原生广告成功，通知业务侧拉取成功
                if (ads != null && ads.size() > 0) {
                    if (callback != null) {
                        // Only the first ad in the list goes to the cache.
                        callback.onLoadSuccess(getSlot().getAdId(), ads.get(0));
                    }
                } else if (callback != null) {
                    // A null or empty list is reported as code 11000 with a fixed message.
                    callback.onLoadError(11000, "没广告返回");
                }
            }

            @Override
            public void onAdLoadedFail(@NonNull AdError adError) {
                //拉取原生广告失败，通知业务侧拉取失败
                String str = String.format("onAdLoadedFail,%d,%s", adError.code, adError.message);
                if (callback != null) {
                    // The code passed is always 11000. The SDK's own code appears only in the
                    // text, as in "onAdLoadedFail,40016,slot error".
                    callback.onLoadError(11000, str);
                }
            }
        });
    }

    @Override
    public void notifyError(int code, String msg, NativeAdLoader.NativeAdListener listener) {
        // Unlike the full-video provider, the caller's code is passed through unchanged.
        reportEvent("QFQFeedAd", "onError", msg);
        if (listener != null) {
            listener.onError(code, msg);
        }
    }

    @Override
    public void showAd(GMNativeAd ad, NativeAdLoader.NativeAdListener listener) {
        // No readiness check is made here. Binding the listener and delivering the ad through
        // onAdData is the whole show step.
        bindListener(ad, listener);
    }
}
