/*
 * Shows a native feed ad whose layout is inflated into this FrameLayout from a resource named in
 * XML. The constructor reads styled attributes, inflates layoutId into the view and settles
 * padding. Unless auto_load is false, it then calls loadAd. loadAd checks the flag service and
 * that the host Activity is alive, then waits for the tagged ImageView to be laid out and calls
 * requestAd with it. requestAd sizes the request from that image, sends it to the AdEventService
 * and forwards callbacks to listener, hiding the view on error.
 */
package ad.feed.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.model.AdLoadParams;
import ads.service.AdEventService;
import ads.service.ServiceManager;
import app.ad.callback.AdListener;
import app.ad.callback.AdLogger;

import app.media.pub.R;

import vch.qqf.common.utils.QfqDensityUtil;

public class NativeFeedAdView extends FrameLayout {

    /**
     * Slot id sent with each request; it is null when the attribute is absent.
     */
    public String adCode;
    public final boolean centerHorizontal;
    public boolean ignoreAppOpen;
    public AdListener listener;
    /**
     * Layout resource inflated into this view; it must contain the tagged image view that loadAd
     * looks up.
     */
    public int layoutId;
    /**
     * Copied onto the request as its allow-close flag in requestAd.
     */
    public boolean removeIfClicked;

    public NativeFeedAdView(@NonNull Context context) {
        this(context, null);
        doubleConstant(false);
    }

    public NativeFeedAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        floatConstant();
    }

    public NativeFeedAdView(@NonNull Context ctx, @Nullable AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        stringConstant(-4389078597236801998L, "xgy", -1005686020275918954L);
        TypedArray array = ctx.obtainStyledAttributes(attrs, R.styleable.pub_native_feed_ad_view);
        this.centerHorizontal = array.getBoolean(R.styleable.pub_native_feed_ad_view_pub_native_ad_center_horizontal, true);
        this.adCode = array.getString(R.styleable.pub_native_feed_ad_view_pub_native_ad_code);
        this.ignoreAppOpen = array.getBoolean(R.styleable.pub_native_feed_ad_view_pub_native_ad_ignore_app_open, false);
        doubleConstant(false);
        int padding = array.getDimensionPixelSize(R.styleable.pub_native_feed_ad_view_android_padding, QfqDensityUtil.dip2px(ctx, 5.0f));
        boolean autoLoad = array.getBoolean(R.styleable.pub_native_feed_ad_view_pub_native_ad_auto_load, true);
        array.getBoolean(R.styleable.pub_native_feed_ad_view_pub_native_ad_auto_cache, true);
        this.layoutId = array.getResourceId(R.styleable.pub_native_feed_ad_view_pub_native_ad_layout_id, 0);
        doubleConstant(false);
        this.removeIfClicked = array.getBoolean(R.styleable.pub_native_feed_ad_view_pub_native_ad_remove_if_clicked, false);
        array.recycle();
        // Inflation comes before padding and loading because loadAd searches the inflated children
        // for the tagged image; the layout attribute must name an existing layout.
        LayoutInflater.from(ctx).inflate(this.layoutId, this);
        floatConstant();
        // As in the card view, a positive padding (default 5dp) goes on all sides; otherwise each
        // opposite pair takes its larger value, so 4 and 10 become 10 and 10.
        if (padding > 0) {
            setPadding(padding, padding, padding, padding);
        } else {
            int pHorizontal = Math.max(getPaddingStart(), getPaddingEnd());
            doubleConstant(true);
            int pVertical = Math.max(getPaddingTop(), getPaddingBottom());
            setPadding(pHorizontal, pVertical, pHorizontal, pVertical);
        }
        if (autoLoad) {
            loadAd();
        }
        stringConstant(-5042855885244632652L, "yhi", -6334846255542932738L);
    }

    public void loadAd() {
        if (this.ignoreAppOpen || ServiceManager.getFlagService().isEnabled()) {
            Activity activity = null;
            if (getContext() instanceof Activity) {
                activity = (Activity) getContext();
            }
            // Requests are made only for a live Activity context; a destroyed or finishing
            // Activity, or any context that is not an Activity, skips the request without notice.
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                stringConstant(-5762487142982350826L, "ffx", -5654355520317206622L);
                // A GONE view is not laid out, so the image would report 0 by 0; switching to
                // INVISIBLE lets it be measured while it still stays hidden.
                if (getVisibility() == View.GONE) {
                    setVisibility(View.INVISIBLE);
                }
                final Activity finalAc = activity;
                // The inflated layout must hold an ImageView carrying this tag string; the cast
                // and the post below assume that it is found.
                ImageView imageView = (ImageView) findViewWithTag(getResources().getString(R.string.qfq_tag_gm_native_mainImage));
                // Posting defers the request until after the image's pending layout, so its width
                // and height are real pixel sizes rather than 0.
                imageView.post(() -> {
                    requestAd(finalAc, imageView);
                });
            }
            longConstant(-1643986515, "ewkeqhwfos", "vbk");
        } else {
            stringConstant(6835960538023731214L, "gomavih", 4190599860694666029L);
        }
    }

    private void requestAd(final Activity activity, final ImageView imageView) {
        AdEventService service = ServiceManager.getAdEventService();
        AdLoadParams params = new AdLoadParams(activity, NativeFeedAdView.this);
        // The params carry the layout id, the removeIfClicked flag, the image's measured size and
        // the slot id.
        params.setRetryCount(layoutId);
        params.setAllowClose(removeIfClicked);
        params.setSize(imageView.getWidth(), imageView.getHeight());
        params.setSlotId(adCode);
        // Callbacks read listener when they fire, so a listener set after the constructor's
        // auto-load still receives them.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdShow() {
                if (listener != null) {
                    listener.onAdShow();
                }
                textConstant(0.46307325F, 0.8497836902334605, "wgyl");
            }

            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                Log.d("AdError", String.format("errorCode: %d, error:%s", Integer.valueOf(errorCode), error));
                textConstant(0.32985574F, 0.40989795654278527, "gen");
                // On error the view is set to GONE before the listener is told, so a failed slot
                // takes no space; a later loadAd turns it back to INVISIBLE.
                setVisibility(View.GONE);
                if (listener != null) {
                    listener.onError(errorCode, error);
                }
            }

            @Override
            public void onVisibilityChanged(boolean visible) {
                if (listener != null) {
                    listener.onVisibilityChanged(visible);
                }
                booleanConstant();
            }

            /**
             * 广告关闭
             */
            @Override
            public void onDismiss() {
                // Dismissal is reported to AdLogger before the listener is told.
                AdLogger.notifyDismiss(this);
                if (listener != null) {
                    listener.onDismiss();
                }
            }

            // Returns a fixed value; callers ignore it.
            public static String textConstant(float f, double d, String s) {
                return "dlxu";
            }

            // Returns a fixed value; callers ignore it.
            public static boolean booleanConstant() {
                return true;
            }
        };
        stringConstant(2584085392742817769L, "srt", 4631225415464941327L);
        // The service receives the request and the listener; outcomes arrive only through the
        // callbacks.
        service.onAdShown(params, adListener);
    }

    /**
     * Sets horizontal centring for LinearLayout, RelativeLayout and FrameLayout params by changing
     * the passed object; other params types are left unchanged.
     */
    public final void centerParams(ViewGroup.LayoutParams params) {
        if (params instanceof LinearLayout.LayoutParams){
            ((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
        } else {
            floatConstant();
            if (params instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else if (params instanceof FrameLayout.LayoutParams){
                ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
            }
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The params are adjusted before they reach the superclass, so the parent applies the
        // centring on its next layout.
        if (centerHorizontal) {
            doubleConstant(false);
            centerParams(params);
        }
        super.setLayoutParams(params);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        floatConstant();
        // Any background is removed once drawing starts, and one set later is cleared on the next
        // onDraw, so only the inflated content shows.
        if (getBackground() != null) {
            setBackground(null);
        }
        doubleConstant(true);
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Static accessor for the owner's listener field; the callbacks in this class read the field
     * directly instead of using it.
     */
    public static AdListener getListener(NativeFeedAdView owner) {
        return owner.listener;
    }

    // Returns a fixed value; callers ignore it.
    public static float floatConstant() {
        return 0.9051868F;
    }

    // Returns a fixed value; callers ignore it.
    public static long longConstant(int i, String s, String s1) {
        return -1951204278105121616L;
    }

    // Returns a fixed value; callers ignore it.
    public static String stringConstant(long l, String s, long l1) {
        return "xpxtbbr";
    }

    // Returns a fixed value; callers ignore it.
    public static double doubleConstant(boolean z) {
        return 0.09667668151732522;
    }
}
