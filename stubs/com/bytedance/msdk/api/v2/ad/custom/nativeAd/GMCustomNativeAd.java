// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), written from the calls of this project; not the vendor's code.
package com.bytedance.msdk.api.v2.ad.custom.nativeAd;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdAppInfo;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;

import java.util.List;

/**
 * A native ad of a custom network, handed to the app as a mediation native ad. The subclass fills
 * in the texts and images, draws or renders itself, and reports its events through the
 * callNative* methods, which reach the listeners the app set on the ad.
 */
public class GMCustomNativeAd extends GMNativeAd {
    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public void setAdImageMode(int adImageMode) {
        this.adImageMode = adImageMode;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    /** The stand-in lays images out by the app's views, not by their size. */
    public void setImageWidth(int width) {
    }

    public void setImageHeight(int height) {
    }

    /** The stand-in shows no app details. */
    public void setNativeAdAppInfo(GMNativeAdAppInfo appInfo) {
    }

    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
    }

    /** A custom ad renders itself and reports the result with callNativeRenderSuccess/Fail. */
    @Override
    public void render() {
    }

    /** A custom ad binds the app's views itself and reports its show and clicks. */
    @Override
    public void registerView(ViewGroup container, List<View> creativeViews, List<View> clickViews, GMViewBinder binder) {
        registerViewForInteraction(container, clickViews, creativeViews, binder);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           GMViewBinder binder) {
    }

    public void onDestroy() {
    }

    public final void callNativeAdShow() {
        if (listener != null) {
            listener.onAdShow();
        }
    }

    public final void callNativeAdClick() {
        if (listener != null) {
            listener.onAdClick();
        }
    }

    public final void callNativeRenderSuccess(float width, float height) {
        if (listener instanceof GMNativeExpressAdListener) {
            ((GMNativeExpressAdListener) listener).onRenderSuccess(width, height);
        }
    }

    public final void callNativeRenderFail(View view, String msg, int code) {
        if (listener instanceof GMNativeExpressAdListener) {
            ((GMNativeExpressAdListener) listener).onRenderFail(view, msg, code);
        }
    }

    public final void callNativeDislikeShow() {
        if (dislikeCallback != null) {
            dislikeCallback.onShow();
        }
    }

    public final void callNativeDislikeCancel() {
        if (dislikeCallback != null) {
            dislikeCallback.onCancel();
        }
    }

    public final void callNativeDislikeSelected(int position, String value) {
        if (dislikeCallback != null) {
            dislikeCallback.onSelected(position, value);
        }
    }

    // Video events: the app sets no video listener on a native ad, so nothing hears them.

    public final void callNativeVideoStart() {
    }

    public final void callNativeVideoPause() {
    }

    public final void callNativeVideoResume() {
    }

    public final void callNativeVideoCompleted() {
    }

    public final void callNativeVideoError(GMCustomAdError error) {
    }
}
