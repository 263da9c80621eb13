/*
 * Hosts a feed ad inside a frame and paints a white rounded rectangle behind it. Styled attributes
 * set the corner radius, horizontal centering, ad code, padding and the load, cache and backup
 * flags. The width is always forced to a value derived from the screen width, while the parent
 * decides the height. When loading is allowed and the context is an Activity, loadAd hands this
 * view to AdManager as the ad container. The ad's show, click and error callbacks are forwarded to
 * the listener held at the time each event fires. configureAd replaces the ad code and cache flag
 * and reloads straight away.
 */
package app.module.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ad.AbstractAdListener;
import app.ad.PageConfig;
import app.ads.DisplayUtil;

import app.ad.api.SplashAdLoader;

import ads.api.ServiceLocator;

import com.sdk.ads.R;
import host.ads.loader.manager.AdManager;

public class FeedAdView extends FrameLayout {
    public final boolean centerHorizontal;
    public final Paint bgPaint;
    public final int radius;
    public final int contentWidth;
    public String adCode;
    public SplashAdLoader.AdListener listener;
    public boolean ignoreAppOpen;
    public boolean autoBackup;
    public boolean autoCache;

    public FeedAdView(@NonNull Context context) {
        this(context, null);
    }

    public FeedAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public FeedAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(Color.WHITE);
        bgPaint.setStyle(Paint.Style.FILL);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.QfqFeedAdView);
        radius = ta.getDimensionPixelSize(R.styleable.QfqFeedAdView_qfq_radius, DisplayUtil.dp2px(context, 6));
        centerHorizontal = ta.getBoolean(R.styleable.QfqFeedAdView_qfq_center_horizontal, true);
        adCode = ta.getString(R.styleable.QfqFeedAdView_qfq_ad_code);
        ignoreAppOpen = ta.getBoolean(R.styleable.QfqFeedAdView_qfq_ignore_app_open, false);
        // The default is a positive 5dp, so the else branch below runs only when android:padding
        // resolves to zero or less.
        int padding = ta.getDimensionPixelSize(R.styleable.QfqFeedAdView_android_padding, DisplayUtil.dp2px(context, 5));
        boolean autoLoad = ta.getBoolean(R.styleable.QfqFeedAdView_qfq_auto_load, true);
        autoCache = ta.getBoolean(R.styleable.QfqFeedAdView_qfq_auto_cache, true);
        autoBackup = ta.getBoolean(R.styleable.QfqFeedAdView_qfq_auto_backup, true);
        ta.recycle();
        if (padding > 0) {
            setPadding(padding, padding, padding, padding);
        } else {
            // Without a positive uniform padding, each axis becomes symmetric using the larger
            // side; for example, start 4 and end 8 both become 8.
            int x = Math.max(getPaddingStart(), getPaddingEnd());
            int y = Math.max(getPaddingTop(), getPaddingBottom());
            setPadding(x, y, x, y);
        }
        // The width is the screen width minus 76dp, plus the horizontal padding; for example, with
        // 5dp on each side it comes to the screen width minus 66dp.
        contentWidth = DisplayUtil.getScreenWidth(context) - DisplayUtil.dp2px(context, 76) + getPaddingStart() + getPaddingEnd();
        // This runs inside the constructor, so every field loadAd reads must already be set above.
        // No listener exists yet, but the callbacks check the listener only when an event arrives.
        if (autoLoad) {
            loadAd();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's width spec is ignored and the width is always exactly contentWidth; the
        // height spec passes through unchanged.
        super.onMeasure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The params are changed before super stores them, so centering is in place for the
        // parent's next layout.
        if (centerHorizontal) {
            applyLayoutParams(params);
        }
        super.setLayoutParams(params);
    }

    public final void applyLayoutParams(ViewGroup.LayoutParams params) {
        // Only LinearLayout, RelativeLayout and FrameLayout params get centered; any other params
        // type is stored unchanged.
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
        } else if (params instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //如果有背景色,将其背景色设置为透明的
        Drawable drawable = getBackground();
        if (drawable != null) {
            // Any background is dropped the first time the view draws itself, so the rounded
            // rectangle in dispatchDraw is the only backdrop left.
            setBackground(null);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        //背景
        int viewHeight = getHeight();
        // The box is painted only when the height exceeds the vertical padding, so a view that
        // holds nothing but padding shows no white card.
        if (viewHeight - (getPaddingTop() + getPaddingBottom()) > 0) {
            // The rectangle is painted before super.dispatchDraw, so the ad's child views are
            // drawn over it; its width matches the forced measured width.
            canvas.drawRoundRect(0, 0, contentWidth, viewHeight, radius, radius, bgPaint);
        }
        super.dispatchDraw(canvas);
    }

    public void setListener(SplashAdLoader.AdListener listener) {
        this.listener = listener;
    }

    public void configureAd(String adCode, boolean autoCache) {
        this.autoCache = autoCache;
        this.adCode = adCode;
        // Each call issues a new load request, even when the code and flag are unchanged.
        loadAd();
    }

    public void loadAd() {
        // Loading goes ahead only if ignoreAppOpen is set or the ad service reports isTurnEnabled;
        // otherwise the method returns quietly.
        if (!ignoreAppOpen && !ServiceLocator.getAdService().isTurnEnabled()) {
            return;
        }
        Context context = getContext();
        // A context that is not an Activity, such as an application context, makes this method do
        // nothing.
        if (context instanceof Activity) {
            PageConfig config = new PageConfig();
            config.setContainer(this);
            // The ad code, cache flag and backup flag travel through PageConfig's title,
            // pull-to-refresh and enabled setters.
            config.setTitle(adCode);
            config.setPullToRefresh(autoCache);
            config.setEnabled(autoBackup);
            AdManager.loadFeedAd((Activity) context, config, new AbstractAdListener() {
                @Override
                public void onAdShow() {
                    // The base listener's handling runs first, then the event is forwarded to the
                    // optional listener.
                    super.onAdShow();
                    if (listener != null) {
                        listener.onAdShow();
                    }
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }

                @Override
                public void onError(int code, String error) {
                    super.onError(code, error);
                    if (listener != null) {
                        listener.onError(code, error);
                    }
                }
            });
        }
    }
}
