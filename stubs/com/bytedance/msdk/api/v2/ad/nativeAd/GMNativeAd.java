// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), written from the calls of this project; not the vendor's code.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.TTDislikeCallback;
import com.bytedance.msdk.api.v2.GMAdDislike;

import java.util.List;

/**
 * A native ad of the mediation. An express ad renders into a view of its own and is shown once
 * rendered, and a tap on that view is a click; a self-drawn ad is shown once the app registers its
 * views, and a tap on a registered view is a click. The stand-in's own ads are large-image ads that open a page (image mode 3,
 * interaction type 3) and carry no texts or images.
 */
public class GMNativeAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected String title;
    protected String description;
    protected String actionText;
    protected String iconUrl;
    protected String source;
    protected String imageUrl;
    protected List<String> imageList;
    protected int adImageMode;
    protected int interactionType;
    protected GMNativeAdListener listener;
    protected TTDislikeCallback dislikeCallback;
    private final Context context;
    private final boolean express;
    private final GMAdEcpmInfo ecpmInfo;
    private View expressView;

    /** For the ads of custom networks, which fill in their own content. */
    protected GMNativeAd() {
        this.context = null;
        this.express = false;
        this.ecpmInfo = null;
    }

    /** One of the stand-in's own ads. */
    GMNativeAd(Context context, boolean express, GMAdEcpmInfo ecpmInfo) {
        this.context = context;
        this.express = express;
        this.ecpmInfo = ecpmInfo;
        this.adImageMode = 3;
        this.interactionType = 3;
    }

    public void setNativeAdListener(GMNativeAdListener listener) {
        this.listener = listener;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return ecpmInfo;
    }

    public boolean isExpressAd() {
        return express;
    }

    /** Renders an express ad: its view is ready, then the ad is shown. */
    public void render() {
        if (!express) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                expressView = new FrameLayout(context);
                expressView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onAdClick();
                        }
                    }
                });
                if (listener instanceof GMNativeExpressAdListener) {
                    ((GMNativeExpressAdListener) listener).onRenderSuccess(0, 0);
                }
                if (listener != null) {
                    listener.onAdShow();
                }
            }
        });
    }

    public View getExpressView() {
        return expressView;
    }

    public boolean hasDislike() {
        return true;
    }

    public GMAdDislike getDislikeDialog(Activity activity) {
        return new GMAdDislike();
    }

    public void setDislikeCallback(Activity activity, TTDislikeCallback callback) {
        this.dislikeCallback = callback;
    }

    /** Binds a self-drawn ad to the app's views: taps on them are clicks, and the ad is shown. */
    public void registerView(ViewGroup container, List<View> creativeViews, List<View> clickViews, GMViewBinder binder) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClick();
                }
            }
        };
        setClickListener(creativeViews, click);
        setClickListener(clickViews, click);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }
        });
    }

    private static void setClickListener(List<View> views, View.OnClickListener click) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(click);
            }
        }
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getActionText() {
        return actionText;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getSource() {
        return source;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public int getAdImageMode() {
        return adImageMode;
    }

    public int getInteractionType() {
        return interactionType;
    }
}
