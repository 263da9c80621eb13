/*
 * Inflates a layout chosen by attribute into this frame, then asks AdManager to bind a native feed
 * ad into it. The ad is sized by the width and height of the layout's main image view. tryLoadAd
 * checks the app-open switch and that the Activity is still alive. It makes sure the view is not
 * GONE, finds the main image by its tag and posts the load so the image has a chance to be laid
 * out first. A load error hides the whole view. Show, click and error events are forwarded to the
 * listener set through setListener, if any.
 */
package app.module.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ad.FeedAdListener;
import app.ads.DisplayUtil;
import app.base.BaseApplication;

import ads.api.ServiceLocator;

import com.sdk.ads.R;
import host.ads.loader.manager.AdManager;

public class NativeFeedAdView extends FrameLayout {

    public final boolean centerHorizontal;
    public String adCode;
    public boolean ignoreAppOpen;
    public boolean removeIfClicked;
    public int layoutId;
    public FeedAdListener listener;

    public NativeFeedAdView(@NonNull Context context) {
        this(context, null);
    }

    public NativeFeedAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeFeedAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.QfqNativeFeedAdView);
        centerHorizontal = ta.getBoolean(R.styleable.QfqNativeFeedAdView_qfq_native_ad_center_horizontal, true);
        adCode = ta.getString(R.styleable.QfqNativeFeedAdView_qfq_native_ad_code);
        ignoreAppOpen = ta.getBoolean(R.styleable.QfqNativeFeedAdView_qfq_native_ad_ignore_app_open, false);
        int padding = ta.getDimensionPixelSize(R.styleable.QfqNativeFeedAdView_android_padding, DisplayUtil.dp2px(context, 5));
        boolean autoLoad = ta.getBoolean(R.styleable.QfqNativeFeedAdView_qfq_native_ad_auto_load, true);
        ta.getBoolean(R.styleable.QfqNativeFeedAdView_qfq_native_ad_auto_cache, true);
        // This layout must exist and contain an ImageView tagged with the
        // qfq_tag_gm_native_mainImage string, because it is inflated below and tryLoadAd looks
        // that view up.
        layoutId = ta.getResourceId(R.styleable.QfqNativeFeedAdView_qfq_native_ad_layout_id, 0);
        removeIfClicked = ta.getBoolean(R.styleable.QfqNativeFeedAdView_qfq_native_ad_remove_if_clicked, false);
        ta.recycle();
        LayoutInflater.from(context).inflate(layoutId, this);
        // Padding works as in the other feed view: a positive value applies to all four sides,
        // otherwise each axis takes the larger of its two sides.
        if (padding > 0) {
            setPadding(padding, padding, padding, padding);
        } else {
            int x = Math.max(getPaddingStart(), getPaddingEnd());
            int y = Math.max(getPaddingTop(), getPaddingBottom());
            setPadding(x, y, x, y);
        }
        // When auto-load is on, loading starts during construction, before any listener can be
        // set.
        if (autoLoad) {
            tryLoadAd();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //如果有背景色,将其背景色设置为透明的
        Drawable drawable = getBackground();
        if (drawable != null) {
            setBackground(null);
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (centerHorizontal) {
            applyLayoutParams(params);
        }
        super.setLayoutParams(params);
    }

    public final void applyLayoutParams(ViewGroup.LayoutParams params) {
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
        } else if (params instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
        }
    }

    public void setListener(FeedAdListener listener) {
        this.listener = listener;
    }

    /**
     * It reads the image's current size, which stays 0 until the image has been laid out, so
     * callers must reach this through the post in tryLoadAd.
     */
    private void loadAd(Activity activity, ImageView mainImageView) {
        //加载广告
        AdManager.loadFeedAdInternal(activity, layoutId, this, removeIfClicked, mainImageView.getWidth(), mainImageView.getHeight(), adCode, new FeedAdListener() {
            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdError(int errorCode, String error) {
                Log.d("AdError", String.format("errorCode: %d, error:%s", errorCode, error));
                // A failed load hides the view completely; a later tryLoadAd makes it INVISIBLE
                // again before retrying.
                setVisibility(GONE);
                if (listener != null) {
                    listener.onAdError(errorCode, error);
                }
            }

            @Override
            public void onAdShow() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }
        });
    }

    /**
     * 尝试加载广告
     */
    public void tryLoadAd() {
        if (!ignoreAppOpen && !ServiceLocator.getAdService().isTurnEnabled()) {
            return;
        }
        Activity activity = getContext() instanceof Activity ? (Activity) getContext() : null;
        // A destroyed or finishing Activity, or a non-Activity context, skips loading without any
        // callback.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            // GONE views are left out of layout, so switching to INVISIBLE lets the main image get
            // a real size while staying hidden until the ad fills it.
            if (getVisibility() == GONE) {
                setVisibility(INVISIBLE);
            }
            // 缩略图控件
            ImageView mainImageView = findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_mainImage));
            // post defers the load to a later turn of the UI message queue, giving layout the
            // chance to assign the image its width and height.
            mainImageView.post(() -> {
                loadAd(activity, mainImageView);
            });
        }
    }
}
