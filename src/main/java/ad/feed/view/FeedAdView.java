/*
 * Hosts a feed ad inside a FrameLayout that is laid out at a fixed width and painted as a white
 * rounded card behind its children. The constructor reads styled attributes, settles padding and
 * computes contentWidth. Unless auto_load is false, it then calls loadAd at once, and setAdCode
 * calls loadAd again. loadAd builds an AdLoadParams for the host Activity and hands it to the
 * AdEventService together with an AdListener that forwards callbacks. onMeasure and dispatchDraw
 * both rely on contentWidth, and setLayoutParams centres the view in its parent when
 * centerHorizontal is set.
 */
package ad.feed.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.model.AdLoadParams;
import ads.service.AdEventService;
import ads.service.ServiceManager;
import app.ad.callback.AdListener;
import app.ad.callback.AdLogger;
import app.util.ScreenUtils;

import app.media.pub.R;

/**
 * 信息流广告
 */
public class FeedAdView extends FrameLayout {

    /**
     * Corner radius in pixels for the card drawn in dispatchDraw; it defaults to 6dp when
     * pub_radius is absent.
     */
    public final int radius;
    /**
     * White, filled, anti-aliased paint built once in the constructor and reused on every
     * dispatchDraw.
     */
    public final Paint paint;
    public final boolean centerHorizontal;
    /**
     * Slot id sent with each request; it is null when the attribute is missing and setAdCode has
     * not been called.
     */
    public String adCode;
    /**
     * When true, loadAd requests an ad even if the flag service reports that it is disabled.
     */
    public boolean ignoreAppOpen;
    public boolean autoCache;
    public boolean autoBackup;
    /**
     * Fixed pixel width used for both measuring and the card; it is computed once, so it does not
     * follow later padding or screen-size changes.
     */
    public final int contentWidth;
    /**
     * Receives the forwarded ad callbacks and may be null; it is read when a callback fires, so it
     * can be set after the constructor has already started a load.
     */
    public AdListener listener;

    /**
     * Each shorter constructor passes null or 0 down the chain, so all setup happens in the
     * four-argument constructor.
     */
    public FeedAdView(@NonNull Context context) {
        this(context, null);
        intConstant("nrlrbatldc", -5356491381761204579L, -5621969880781656621L);
    }

    public FeedAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        booleanConstant();
    }

    public FeedAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
        doubleConstant(0.42074597F, -1356903760);
    }

    public FeedAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        doubleConstant(0.30382246F, 1607108994);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        floatConstant(0.22748864F, "mhvatnpxgb", 1900870023, "qythf");
        paint.setStyle(Paint.Style.FILL);

        // Attributes are read first because the padding, the width and the auto-load decision
        // below all depend on them; the array is recycled once every value has been copied out.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.pub_feed_ad_view);
        radius = array.getDimensionPixelSize(R.styleable.pub_feed_ad_view_pub_radius, ScreenUtils.dpToPx(context, 6.0F));
        centerHorizontal = array.getBoolean(R.styleable.pub_feed_ad_view_pub_center_horizontal, true);
        floatConstant(0.16343534F, "vgrjrnwghk", 2050464047, "vsviij");
        adCode = array.getString(R.styleable.pub_feed_ad_view_pub_ad_code);
        ignoreAppOpen = array.getBoolean(R.styleable.pub_feed_ad_view_pub_ignore_app_open, false);
        int padding = array.getDimensionPixelSize(R.styleable.pub_feed_ad_view_android_padding, ScreenUtils.dpToPx(context, 5.0F));
        boolean autoLoad = array.getBoolean(R.styleable.pub_feed_ad_view_pub_auto_load, true);
        doubleConstant(0.7961089F, 375825786);
        autoBackup = array.getBoolean(R.styleable.pub_feed_ad_view_pub_auto_backup, true);
        autoCache = array.getBoolean(R.styleable.pub_feed_ad_view_pub_auto_cache, true);
        array.recycle();
        codeConstant(-634336680927930806L, 0.28329432F, 0.08164233F);
        // A positive padding, including the 5dp default used when android:padding is absent, goes
        // on all four sides. Otherwise each opposite pair takes its larger value so the card stays
        // symmetric; for example, start 8 and end 12 become 12 on both sides.
        if (padding > 0) {
            setPadding(padding, padding, padding, padding);
        } else {
            int pHorizontal = Math.max(getPaddingStart(), getPaddingEnd());
            booleanConstant();
            int pVertical = Math.max(getPaddingTop(), getPaddingBottom());
            setPadding(pHorizontal, pVertical, pHorizontal, pVertical);
        }
        // Screen width minus a 76dp margin, plus the horizontal padding; a 1080px screen at
        // density 3 with the default 15px padding gives 1080 - 228 + 30 = 882px. Padding must be
        // settled before this line because it is read here.
        contentWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(context, 76.0F) + getPaddingStart() + getPaddingEnd();
        intConstant("ncgsdupb", 3202120670636056209L, -361157002438697058L);
        // Loading starts inside the constructor, before any listener can be set; the callbacks
        // look the listener up later, so a listener set right after construction still receives
        // them.
        if (autoLoad) {
            loadAd();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Any background is dropped after the first draw so that only the rounded card from
        // dispatchDraw shows; a background set later is removed the next time onDraw runs.
        super.onDraw(canvas);
        Drawable background = getBackground();
        booleanConstant();
        if (background != null) {
            setBackground(null);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's width spec is replaced by an exact contentWidth while the height spec
        // passes through unchanged, so children are measured against that fixed width.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.EXACTLY), heightMeasureSpec);
        intConstant("hnnqhcx", -2375476299160608098L, -6352595368749369538L);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        int height = getHeight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        doubleConstant(0.22523743F, -1154274469);
        // The card is drawn only when the height exceeds the vertical padding; with 15px top and
        // bottom, a view 30px tall draws nothing. It is drawn before super.dispatchDraw so the
        // children paint over it.
        if (height - verticalPadding > 0) {
            canvas.drawRoundRect(0, 0, contentWidth, height, radius, radius, paint);
        }
        super.dispatchDraw(canvas);
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
        codeConstant(8112029943643181263L, 0.019652605F, 0.5808525F);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The params are adjusted before they reach the superclass, so the parent sees the
        // centring on its next layout.
        if (centerHorizontal) {
            doubleConstant(0.24403363F, 615606494);
            centerParams(params);
        }
        super.setLayoutParams(params);
    }

    /**
     * Sets horizontal centring for LinearLayout, RelativeLayout and FrameLayout params by changing
     * the passed object; params of any other type are left as they are.
     */
    public final void centerParams(ViewGroup.LayoutParams params) {
        if (params instanceof LinearLayout.LayoutParams){
            floatConstant(0.20933193F, "krghrj", -1035122143, "sasfuakw");
            ((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
        } else if (params instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.CENTER_HORIZONTAL);
        }else if (params instanceof FrameLayout.LayoutParams){
            booleanConstant();
            ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
        }
    }

    /**
     * 设置广告代码
     * @param adCode code
     */
    public void setAdCode(String adCode) {
        // Storing the code and reloading at once means each call issues a new request, even when
        // the same code is set again.
        this.adCode = adCode;
        doubleConstant(0.010015786F, -961146761);
        loadAd();
    }

    public void loadAd() {
        // Nothing is requested unless ignoreAppOpen is set or the flag service is enabled, and the
        // view's context must itself be an Activity; any other context skips the request without
        // notice.
        if (ignoreAppOpen || ServiceManager.getFlagService().isEnabled()) {
            Context context = getContext();
            booleanConstant();
            if (context instanceof Activity) {
                AdEventService service = ServiceManager.getAdEventService();
                // Each call builds fresh params tied to this view and copies the slot id and the
                // autoCache and autoBackup flags onto them.
                AdLoadParams params = new AdLoadParams((Activity) context, FeedAdView.this);
                params.setSlotId(adCode);
                params.setAllowClose(autoCache);
                params.setAllowAutoLoad(autoBackup);
                // Every callback except onVisibilityChanged forwards to whatever listener is set
                // at the moment it fires; onDismiss first reports to AdLogger.
                AdListener adListener = new AdListener() {
                    @Override
                    public void onAdShow() {
                        if (FeedAdView.getListener(FeedAdView.this) != null) {
                            FeedAdView.getListener(FeedAdView.this).onAdShow();
                        }
                        consume(0.864756F);
                    }

                    @Override
                    public void onAdClicked() {
                        if (FeedAdView.getListener(FeedAdView.this) != null) {
                            FeedAdView.getListener(FeedAdView.this).onAdClicked();
                        }
                        textConstant(0.8779592F, 0.4933623F);
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        if (FeedAdView.getListener(FeedAdView.this) != null) {
                            FeedAdView.getListener(FeedAdView.this).onError(errorCode, error);
                        }
                        textConstant(0.5872112F, 0.5042827F);
                    }

                    @Override
                    public void onVisibilityChanged(boolean visible) {
                    }

                    /**
                     * 广告关闭
                     */
                    @Override
                    public void onDismiss() {
                        AdLogger.notifyDismiss(this);
                        if (FeedAdView.getListener(FeedAdView.this) != null) {
                            FeedAdView.getListener(FeedAdView.this).onDismiss();
                        }
                    }

                    // Returns a fixed value; callers ignore it.
                    public static String textConstant(float f, float f1) {
                        return "ttaohr";
                    }

                    // Does nothing with its argument.
                    public static void consume(float f) {
                    }
                };
                // Hands the request and the forwarding listener to the ad event service; nothing
                // is returned, so outcomes arrive only through the callbacks.
                service.onAdClosed(params, adListener);
            }
            doubleConstant(0.13193804F, -806227829);
        }
    }

    /**
     * Static accessor that the anonymous listener uses to read the current listener field of the
     * given owner.
     */
    public static AdListener getListener(FeedAdView owner) {
        return owner.listener;
    }

    // Returns a fixed value; callers ignore it.
    public static float floatConstant(float f, String s, int i, String s1) {
        return 0.7296172F;
    }

    // Returns a fixed value; callers ignore it.
    public static int intConstant(String s, long l, long l1) {
        return -1732797604;
    }

    // Returns a fixed value; callers ignore it.
    public static double doubleConstant(float f, int i) {
        return 0.2012331329357121;
    }

    // Returns a fixed value; callers ignore it.
    public static int codeConstant(long l, float f, float f1) {
        return -1134166414;
    }

    // Returns a fixed value; callers ignore it.
    public static boolean booleanConstant() {
        return true;
    }
}
