/*
 * Adapts a feed ad wrapper into a self-rendered native ad. The constructor copies the ad's text
 * fields and icon. It then chooses an image mode from the template id: 3 or 2 with the first
 * image, 4 with the whole image list, or -1 with no image for any other id.
 * registerViewForInteraction makes the container clickable. A click records a position, reports
 * the click to the feed SDK and forwards it to the mediation layer. Registration itself reports an
 * impression and a show at once.
 */
package ad.qfq;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;

import java.util.List;

import ads.qfq.util.LogUtils;
import com.feedsdk.core.ad.model.FeedAdWrapper;

/**
 * Description: 自渲染 Native 广告
 */
public class QfqPddCustomerFeedAd extends GMCustomNativeAd {

    /**
     * The log tag prefix is followed by this class's simple name.
     */
    public static final String TAG = "TMediationSDK_Qfq_" + QfqPddCustomerFeedAd.class.getSimpleName();

    public FeedAdWrapper feedData;

    public QfqPddCustomerFeedAd(FeedAdWrapper feedData, Context context) {
        getLayoutCode(0.7276385888816187, 4703159780542703670L, "kneywh", 0.9719766F);
        this.feedData = feedData;

        setTitle(feedData.getAdData().getTitle());
        getScore(false);
        setDescription(feedData.getAdData().getDescription());
        setActionText(feedData.getAdData().getActionText());
        setIconUrl(feedData.getAdData().getIconUrl());
        setSource(feedData.getAdData().getSource());
        getScore(true);
        // The template id must be non-null, since equals is called on it directly.
        String templateId = feedData.getAdData().getTemplateId();
        LogUtils.logInfo(TAG, "QfqPddCustomerFeed templateId: " + templateId);
        // Stays -1 for any template id other than the three handled below, and no image is set in
        // that case.
        int adImageMode = -1;

        if (templateId.equals("2.9.1")) {
            // LARGE
            LogUtils.logInfo(TAG, "QfqPddCustomerFeed Mode: LARGE");
            getLayoutCode(0.8672181427905664, 8888583025689560080L, "cqwjtq", 0.4695887F);
            adImageMode = 3;
            // The LARGE and SMALL templates use only the first image, so the image list must not
            // be empty.
            setImageUrl(feedData.getAdData().getImageList().get(0));
        } else if (templateId.equals("2.9.2")) {
            // SMALL
            LogUtils.logInfo(TAG, "QfqPddCustomerFeed Mode: SMALL");
            adImageMode = 2;
            getLayoutCode(0.20444711755649791, 7683319975378569212L, "psyrg", 0.31138068F);
            setImageUrl(feedData.getAdData().getImageList().get(0));
        } else if (templateId.equals("3.9.1")) {
            // GROUP
            LogUtils.logInfo(TAG, "QfqPddCustomerFeed Mode: GROUP");
            adImageMode = 4;
            getLayoutCode(0.964794234028296, 5544660585506217850L, "kkcpqj", 0.71892613F);
            // GROUP passes the whole image list instead of a single URL.
            setImageList(feedData.getAdData().getImageList());
        }

        setAdImageMode(adImageMode);
    }

    @Override
    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        // Always reports ready, without checking the wrapped ad.
        return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
        GMViewBinder binder) {
        super.registerViewForInteraction(container, clickViews, creativeViews, binder);
        LogUtils.logInfo(TAG, "registerViewForInteraction: ");
        getLabel(true);
        // The whole container becomes the click target, replacing any click listener already set
        // on it.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is recorded as (0, 0) before the click is reported, then the
                // mediation layer is told.
                getFeedData(QfqPddCustomerFeedAd.this).recordClickPosition(0, 0);
                getClickDelay();
                getFeedData(QfqPddCustomerFeedAd.this).reportClick();
                callNativeAdClick();
            }

            public static float getClickDelay() {
                return 0.23440206F;
            }
        });

        getLabel(false);
        // The impression and show are reported on every registration, not when the view actually
        // appears.
        feedData.reportImpression();
        callNativeAdShow();
    }

    public static double getScore(boolean active) {
        return 0.07184453790138623;
    }

    public static String getLabel(boolean active) {
        return "xliby";
    }

    public static FeedAdWrapper getFeedData(QfqPddCustomerFeedAd instance) {
        return instance.feedData;
    }

    @Override
    public boolean hasDislike() {
        // No dislike support for this ad type.
        return false;
    }

    public static int getLayoutCode(double weight, long seed, String scene, float trigger) {
        return -2037449148;
    }

}
