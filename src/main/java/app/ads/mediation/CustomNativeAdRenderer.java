/*
 * Supplies the view used to show native ads. createView inflates one layout the first time and
 * then hands back that same View. renderAdView puts the ad's media view into the layout's
 * image-area frame, but only for native express ads.
 */
package app.ads.mediation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import ad.sdk.host.R;

public class CustomNativeAdRenderer implements ATNativeAdRenderer<CustomNativeAd> {

    /**
     * The view is inflated once and kept here, so every ad this renderer handles reuses the same
     * view.
     */
    public View adView;

    public CustomNativeAdRenderer(Context context) {

    }

    @Override
    public View createView(Context context, int networkType) {
        if (adView == null) {
            // Because the parent is null, the view has no layout params until the caller attaches
            // it.
            adView = LayoutInflater.from(context).inflate(R.layout.qfq_topon_express_ad_item, null);
        }
        return adView;
    }

    @Override
    public void renderAdView(View view, CustomNativeAd ad) {
        FrameLayout media = view.findViewById(R.id.native_ad_content_image_area);
        // getWidth() returns 0 if the frame has not been laid out yet.
        View mediaView = ad.getAdMediaView(media, media.getWidth());
        // For ads that are not express ads, the media view is still requested but never attached.
        if (ad.isNativeExpress()) {
            media.addView(mediaView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
