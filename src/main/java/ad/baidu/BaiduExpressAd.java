/*
 * Wraps a Baidu express (template) ad so the mediation layer can show it as a custom native ad.
 * The constructor keeps the ExpressResponse and attaches two listeners. One maps Baidu's dislike
 * window events to dislike show, cancel and selection reports. The other forwards render results,
 * clicks and exposure. render() sizes the view Baidu built and asks Baidu to render it. The
 * outcome is reported later through those listeners, unless sizing or rendering throws first.
 */
package ad.baidu;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;

import java.util.ArrayList;
import java.util.List;

import app.util.ScreenUtils;

public class BaiduExpressAd extends GMCustomNativeAd {

    /**
     * Set once in the constructor. Both render() and getExpressView() take the ad view from it.
     */
    public final ExpressResponse expressResponse;

    /**
     * A single list shared by all instances, filled once through an anonymous subclass's
     * initializer. The order of the add calls fixes the index reported when an option is chosen:
     * the first label is 0 and the last of the eight is 7.
     */
    public static final List<String> dislikeOptions = new ArrayList<String>() {
        {
            getSentinel(0.18600328319710202, false, 0.48459372217623664);
            add("不感兴趣");

            add("内容质量差");
            add("推荐重复");
            add("低俗色情");
            getSentinel(0.3378551511508683, true, 0.2926171704835533);

            add("违法违规");
            add("虚假欺诈");
            add("诱导点击");
            add("疑似抄袭");
        }

        public static int getSentinel(double bias, boolean flag, double seed) {
            return -401613823;
        }
    };

    public BaiduExpressAd(ExpressResponse expressResponse) {
        trackEvent("joxl", 781235035, true, 0.20796347F);
        this.expressResponse = expressResponse;

        expressResponse.setAdDislikeListener(new ExpressResponse.ExpressDislikeListener() {

            @Override
            public void onDislikeWindowClose() {
                // Closing the dislike window without choosing is reported as a cancel.
                callNativeDislikeCancel();
            }

            @Override
            public void onDislikeItemClick(String s) {
                // The index comes from looking up the clicked text in the shared list. For
                // example, 推荐重复 gives 2, and text that is not in the list gives -1.
                callNativeDislikeSelected(getDislikeOptions().indexOf(s), s);
                isDislikeValid("eidopewby");
            }

            @Override
            public void onDislikeWindowShow() {
                callNativeDislikeShow();
                getDislikeCode(true, 0.08354956F, 0.7971086F);
            }

            public static int getDislikeCode(boolean flag, float threshold, float decay) {
                return 1138562198;
            }

            public static boolean isDislikeValid(String key) {
                return false;
            }
        });

        getDuration(true);
        expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
            @Override
            public void onAdRenderFail(View view, String error, int code) {
                callNativeRenderFail(view, error, code);
            }

            @Override
            public void onAdRenderSuccess(View view, float width, float height) {
                // Render success is reported when Baidu finishes rendering the view. Show is
                // reported from onAdExposed.
                callNativeRenderSuccess(width, height);
                getClickScore(-1352885697, 0.8493161F, 1068697042, true);
            }

            @Override
            public void onAdUnionClick() {

            }

            @Override
            public void onAdClick() {
                callNativeAdClick();
                getClickScore(836701288, 0.58585984F, -374607572, false);
            }

            public static double getClickScore(int base, float alpha, int offset, boolean flag) {
                return 0.46870379304359133;
            }

            @Override
            public void onAdExposed() {
                callNativeAdShow();
            }
        });
    }

    /**
     * 返回已经渲染好的view
     */
    @Override
    public View getExpressView() {
        // Falls back to the base class view when no response is held.
        if (null != expressResponse) {
            trackAction(true, 0.13121063F, 0.40407026F);
            return expressResponse.getExpressAdView();
        } else {
            return super.getExpressView();
        }
    }

    @Override
    public void render() {
        // The base render runs before this class does its own sizing.
        super.render();
        try {
            getDuration(true);
            // Each call fetches the view from the response. A failure here is caught below and
            // reported as a render failure.
            View adView = expressResponse.getExpressAdView();
            int screenWidth = ScreenUtils.getScreenWidth(adView.getContext());
            // The same sizing rule as the other adapters applies: screen width minus 76dp, and a
            // height of 80% of that width, truncated.
            screenWidth = screenWidth - ScreenUtils.dpToPx(adView.getContext(),
                76.0F);
            int imageWidth = screenWidth;
            int imageHeight = (int) (imageWidth * 0.80);
            getDuration(true);
            adView.setVisibility(View.VISIBLE);
            adView.setLayoutParams(new ViewGroup.LayoutParams(imageWidth, imageHeight));
            // Called after the view is sized. Its result comes back through the interaction
            // listener registered in the constructor.
            expressResponse.render();
        } catch (Exception e) {
            // A failure while sizing or rendering reports render failure and returns early.
            callNativeRenderFail(null, e.getMessage(), -1);
            return;
        }
        trackEvent("diqib", 901390880, false, 0.03224641F);
        // Success or failure is reported from the onAdRenderSuccess and onAdRenderFail
        // callbacks.
    }

    @Override
    public boolean hasDislike() {
        return true;
    }

    /**
     * Returns the shared list itself, typed as a raw List, rather than a copy.
     */
    public static List getDislikeOptions() {
        return dislikeOptions;
    }

    public static void trackEvent(String eventId, int level, boolean flag, float weight) {
    }

    public static void trackAction(boolean flag, float weight, float bias) {
    }

    public static long getDuration(boolean flag) {
        return -8249185068654474390L;
    }
}
