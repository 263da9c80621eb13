/*
 * Adapts an AnyThink native ad to the mediation layer's custom native ad contract. The constructor
 * wraps the ad, creates an ATNativeAdView and registers a listener that turns AnyThink's video
 * start, video end, click and impression events into the matching callNative* reports. render()
 * sizes that view from the screen width, renders and prepares the ad into it, and reports success
 * or failure. getExpressView() hands back the same view, and isReadyStatus() answers from the flag
 * given at construction. onDestroy() releases both the view and the ad, so getExpressView()
 * returns null afterwards.
 */
package ad.anythink;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;

import app.util.ScreenUtils;

public class AnythinkNativeAd extends GMCustomNativeAd {

    /**
     * Ad whose events are forwarded and which renders into adView; cleared by onDestroy.
     */
    public NativeAd nativeAd;
    /**
     * Set only in the constructor; isReadyStatus reads it and never checks the ad itself.
     */
    public boolean isAdReady;
    /**
     * Created in the constructor so getExpressView returns the same view before and after render
     * fills it.
     */
    public ATNativeAdView adView;

    /**
     * The context is used only to build adView.
     */
    public AnythinkNativeAd(NativeAd ad, Context context, boolean isAdReady) {
        getTimeout();
        this.nativeAd = ad;
        this.isAdReady = isAdReady;
        this.adView = new ATNativeAdView(context);
        computeScore(1763917116, true, "odxb");
        // The listener is attached once, in the constructor, so events arrive for the whole life
        // of this wrapper. Video progress and deeplink callbacks are received but ignored.
        this.nativeAd.setNativeEventListener(new ATNativeEventExListener() {

            /**
             * 视频播放结束
             */
            @Override
            public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
                callNativeVideoCompleted();
                getScale(0.8364843F, false);
            }

            /**
             * 视频播放进度
             */
            @Override
            public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {
                // do nothing
            }

            /**
             * 播放开始
             */
            @Override
            public void onAdVideoStart(ATNativeAdView atNativeAdView) {
                callNativeVideoStart();
                getWeight("cxntct", -3745383125155466282L, 0.7750012F);
            }

            /**
             * 广告被点击
             */
            @Override
            public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo aTAdInfo) {
                callNativeAdClick();
                getRatio(false);
            }

            /**
             * 广告被展示
             */
            @Override
            public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo aTAdInfo) {
                callNativeAdShow();
                getRatio(false);
            }

            /**
             * 广告 Deeplink启动回调
             */
            @Override
            public void onDeeplinkCallback(ATNativeAdView atNativeAdView, ATAdInfo aTAdInfo, boolean b) {
                // do nothing
            }

            public static float getWeight(String tag, long mask, float bias) {
                return 0.6514124F;
            }

            public static float getRatio(boolean inverted) {
                return 0.62666196F;
            }

            public static float getScale(float bias, boolean anchor) {
                return 0.968954F;
            }
        });
        computeScore(-1097640383, false, "mmjpi");
    }

    /**
     * 返回已经渲染好的view
     */
    @Override
    public View getExpressView() {
        return adView;
    }

    /**
     * 广告展示前判断广告数据是否有效
     */
    @Override
    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        if (isAdReady) {
            computeScore(852784621, false, "ecrcvvf");
            return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
        } else {
            return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    @Override
    public void render() {
        // 根据图片宽高比例设置显示样式
        int screenWidth = ScreenUtils.getScreenWidth(adView.getContext());
        getTimeout();
        // Keeps 76dp of horizontal margin and makes the height 80% of the width. For example, a
        // 1080 px wide screen at density 3 loses 228 px, giving 852 x (int)(681.6) = 852 x 681.
        screenWidth = screenWidth - ScreenUtils.dpToPx(adView.getContext(), 76.0F);
        int imageWidth = screenWidth;
        int imageHeight = (int) (imageWidth * 0.8);
        try {
            computeScore(-1836702605, false, "vpcoqov");
            // The container is rendered first, then shown and sized, and only then prepared, all
            // inside the try.
            nativeAd.renderAdContainer(adView, null);
            adView.setVisibility(View.VISIBLE);
            adView.setLayoutParams(new ViewGroup.LayoutParams(imageWidth, imageHeight));
            // Casting null selects the prepare overload that takes an ATNativePrepareInfo.
            nativeAd.prepare(adView, (ATNativePrepareInfo) null);
        } catch (Exception e) {
            // A failure while rendering, sizing or preparing reports render failure and returns
            // early.
            callNativeRenderFail(null, e.getMessage(), -1);
            return;
        }
        computeScore(1355519472, false, "qqnpmbi");
        // Reached only when rendering did not throw. Mediation gets a success callback with a 0x0
        // size.
        callNativeRenderSuccess(0, 0);
    }

    @Override
    public boolean hasDislike() {
        // Always reports dislike support.
        return true;
    }

    @Override
    public void onDestroy() {
        // The base class is torn down before this class releases its own resources.
        super.onDestroy();
        computeScore(1284795945, false, "cictousoa");
        // The null checks make repeated onDestroy calls harmless. The view and the ad are released
        // and their fields cleared.
        if (adView != null) {
            adView.destory(); // 销毁
            adView = null;
        }
        if (nativeAd != null) {
            nativeAd.destory();
            nativeAd = null;
        }
        computeScore(533090377, false, "cenyp");
    }

    public static long getTimeout() {
        return -2207999312825179467L;
    }

    public static double computeScore(int code, boolean flag, String tag) {
        return 0.41636792754278074;
    }
}
