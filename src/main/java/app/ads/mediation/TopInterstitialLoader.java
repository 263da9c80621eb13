package app.ads.mediation;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;

import ad.config.model2.AdActionReport;
import ad.config.model2.AdInfo;
import ad.config.model2.AdSlotParams;

import app.ad.api.SplashAdLoader;
import app.data.track.AdTrackDatabase;
import ads.qfq.util.DeviceUtils;

/**
 * TopOn feed ad placed into a container, the top_un counterpart of NativeFeedAd and
 * NativeExpressAdWrapper. The ad view comes from CustomNativeAdRenderer and is rendered by the
 * SDK into an ATNativeAdView that replaces the container's content.
 */
public class TopInterstitialLoader extends BaseRewardAd implements SplashAdLoader {

    public ATNative atNative;
    public NativeAd nativeAd;
    public ATNativeAdView adView;

    public TopInterstitialLoader(AdSlotParams slot, AdInfo adInfo, Activity activity) {
        super(slot, adInfo, activity, false);
        reportTemplate = AdActionReport.create(slot, 0, getSlot());
    }

    @Override
    public void loadSplashAd(ViewGroup container, @NonNull AdListener listener, boolean preloadFlag) {
        atNative = new ATNative(getActivity(), getSlot().getAdId(), new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                NativeAd ad = atNative.getNativeAd();
                if (ad == null) {
                    notifyError(12600, "TopOn native ad is null", listener);
                    return;
                }
                nativeAd = ad;
                showSplashAd(container, listener);
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                notifyError(12600, adError.getFullErrorInfo(), listener);
            }
        });
        atNative.makeAdRequest();
    }

    @Override
    public void showSplashAd(ViewGroup container, @NonNull AdListener listener) {
        if (nativeAd == null || container == null || getActivity() == null) {
            notifyError(12600, "TopOn native ad is not ready", listener);
            return;
        }
        nativeAd.setNativeEventListener(new ATNativeEventExListener() {
            @Override
            public void onAdImpressed(ATNativeAdView view, ATAdInfo adInfo) {
                String platform = DeviceUtils.getAdPlatformCode(adInfo.getNetworkFirmId());
                AdTrackDatabase.getInstance().trackShow(resolveShowId(platform, adInfo.getShowId()), 5, String.valueOf(adInfo.getEcpm()), platform);
                reportEvent("QFQFeedAd", "onAdShow", "");
                recordStep(getSlot().getChannel(), 0);
                listener.onAdShow();
            }

            @Override
            public void onAdClicked(ATNativeAdView view, ATAdInfo adInfo) {
                String platform = DeviceUtils.getAdPlatformCode(adInfo.getNetworkFirmId());
                AdTrackDatabase.getInstance().trackClick(resolveShowId(platform, adInfo.getShowId()), 5, platform);
                reportEvent("QFQFeedAd", "onAdClicked", "");
                listener.onAdClicked();
            }

            @Override
            public void onAdVideoStart(ATNativeAdView view) {
            }

            @Override
            public void onAdVideoEnd(ATNativeAdView view) {
            }

            @Override
            public void onAdVideoProgress(ATNativeAdView view, int progress) {
            }

            @Override
            public void onDeeplinkCallback(ATNativeAdView view, ATAdInfo adInfo, boolean isSuccess) {
            }
        });
        adView = new ATNativeAdView(getActivity());
        View selfRenderView = new CustomNativeAdRenderer(getActivity()).createView(getActivity(), 0);
        nativeAd.renderAdContainer(adView, selfRenderView);
        container.removeAllViews();
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        nativeAd.prepare(adView, new ATNativePrepareInfo());
    }

    @Override
    public void release() {
        if (adView != null) {
            adView.destory();
            adView = null;
        }
        if (nativeAd != null) {
            nativeAd.destory();
        }
        nativeAd = null;
    }

    public final void notifyError(int code, String msg, AdListener listener) {
        reportEvent("QFQFeedAd", "onError", msg);
        if (listener != null) {
            listener.onError(code, msg);
        }
    }
}
