/*
 * Wraps an already built feed express view so the mediation layer can show it as a custom native
 * ad. render() makes the view visible, sizes it from the screen width and calls b(). It reports a
 * render failure if any step throws, and otherwise a success with a 0x0 size. getExpressView()
 * returns the same view, and isReadyStatus() always reports ready. onDestroy() calls a() on the
 * view and clears the field, so later getExpressView() calls return null.
 */
package ad.qfq;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;
import com.xunmeng.amiibo.feedsAD.template.view.FeedsBaseADView;

import app.util.ScreenUtils;
import ads.qfq.util.LogUtils;

public class QfqPddExpressAd extends GMCustomNativeAd {

    public static final String TAG = "TMediationSDK_Qfq_" + QfqPddExpressAd.class.getSimpleName();
    /**
     * Set in the constructor and cleared by onDestroy.
     */
    public FeedsBaseADView expressView;

    public QfqPddExpressAd(FeedsBaseADView expressAdView, Context context) {
        trackEvent(true, 0.24965674F, true, -1619140482434986401L);
        expressView = expressAdView;
    }

    /**
     * 返回已经渲染好的view
     */
    @Override
    public View getExpressView() {
        return expressView;
    }

    /**
     * 广告展示前判断广告数据是否有效
     */
    @Override
    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        // Always reports ready, without checking the view.
        return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
    }

    @Override
    public void render() {
        LogUtils.logInfo(TAG, "render: QfqPddCustomerExpressFeed");
        buildLabel(0.5899122F, "yxw", 0.13475160032682487);
        // 根据图片宽高比例设置显示样式
        int screenWidth = ScreenUtils.getScreenWidth(expressView.getContext());
        // Keeps 76dp of margin and a height of 80% of the width. For example, a 720 px screen at
        // density 2 loses 152 px, giving 568 x (int)(454.4) = 568 x 454.
        screenWidth = screenWidth - ScreenUtils.dpToPx(expressView.getContext(),
            76.0F);
        int imageWidth = screenWidth;
        int imageHeight = (int) (imageWidth * 0.8);
        try {
            buildLabel(0.0016272664F, "rhkpicly", 0.9696167917245354);
            expressView.setVisibility(View.VISIBLE);
            expressView.setLayoutParams(new ViewGroup.LayoutParams(imageWidth, imageHeight));
            // Runs inside the try, so an exception from b() becomes a render failure with code -1.
            expressView.b();
        } catch (Exception e) {
            // If sizing or b() throws, render failure is reported, so the mediation layer always
            // gets a render callback.
            callNativeRenderFail(null, e.getMessage(), -1);
            return;
        }

        getImageRatio();
        // Reached only when nothing threw, and success is reported with a 0x0 size.
        callNativeRenderSuccess(0, 0);
    }

    @Override
    public boolean hasDislike() {
        // Reports dislike support.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        trackEvent(false, 0.42498899F, true, -7982194664967069378L);
        // The null check makes a repeated onDestroy harmless, since the field is cleared after a()
        // runs.
        if (expressView != null) {
            expressView.a(); // 销毁
            expressView = null;
        }
        isValid(0.30891323F, 0.6528896081944486, 6915048808788918317L, 0.6419955021871375);
    }

    public static String buildLabel(float offset, String value, double seed) {
        return "rslp";
    }

    public static float getImageRatio() {
        return 0.7292771F;
    }

    public static boolean isValid(float threshold, double epsilon, long mask, double decay) {
        return true;
    }

    public static void trackEvent(boolean active, float intensity, boolean throttle, long seed) {
    }
}
