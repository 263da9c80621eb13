/*
 * Hosts a banner ad inside a RelativeLayout and reloads it on a fixed interval while the hosting
 * FragmentActivity is resumed. The constructors read the interval, ad code and auto-load flag from
 * XML attributes. loadAd either defers itself until the interval has passed, or it creates an ad
 * controller, attaches the ad into this view and schedules the next reload on a main-thread
 * Handler. A lifecycle observer reloads on ON_RESUME and cancels pending reloads on ON_PAUSE;
 * detaching from the window cancels reloads, unregisters the observer and destroys the controller.
 * Results reach an optional Callback: true when an ad shows, false on close, on error, or when no
 * controller could be created.
 */
package app.module.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.ads.DisplayUtil;

import app.ad.api.AdManager;
import ads.api.AdFacade;
import app.ad.api.AdViewController;

import app.module.ui.R;

import ad.config.model2.AdSlotParams;

public class BannerAdView extends RelativeLayout {

    /**
     * Read from XML; TypedArray.getString gives null when the attribute is absent, and that value
     * is passed unchanged into the slot parameters.
     */
    public final String adCode;
    /**
     * Main-thread handler used for scheduled reloads; each post is preceded by clearing all its
     * callbacks, so at most one reload is pending.
     */
    public final Handler handler;
    /**
     * Milliseconds between loads; defaults to 30000 when the attribute is not set.
     */
    public long interval;
    public AdViewController adController;
    /**
     * SystemClock.uptimeMillis() of the last attach attempt; stays 0 until the first one.
     */
    public long lastLoadTime;
    /**
     * Created together with the controller on the first successful context check and reused
     * afterwards.
     */
    public LifecycleEventObserver lifecycleObserver;
    public Callback callback;

    public BannerAdView(Context context) {
        this(context, null);
        constantLong(1142684241, "qncwymgmi");
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        constantLong(614524884, "uou");
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
        constantLong(-698996880, "dpufeva");
    }

    /**
     * Recycles the TypedArray before any load. With auto-load set, loadAd runs during
     * construction, so the context must already be a live FragmentActivity or nothing loads; no
     * callback can be set yet, so a failure here is not reported.
     */
    public BannerAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        constantDouble(-1791507838, true);
        this.handler = new Handler(Looper.getMainLooper());
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.QfqBannerAdView);
        constantDouble(-1511648811, false);
        this.interval = array.getInteger(R.styleable.QfqBannerAdView_qfq_interval, 30 * 1000);
        this.adCode = array.getString(R.styleable.QfqBannerAdView_qfq_banner_ad_code);
        boolean loadBannerAd = array.getBoolean(R.styleable.QfqBannerAdView_qfq_auto_load_banner, false);
        array.recycle();
        constantIntFromFloat(0.84450823F, 132572803766845529L);

        if (loadBannerAd) {
            this.loadAd();
        }
    }

    /**
     * ON_RESUME goes through loadAd, so the interval check still applies: a resume 10 s after a 30
     * s-interval load only reschedules. ON_PAUSE clears every pending reload; other events are
     * ignored.
     */
    private void onLifecycleEvent(LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            constantLong(-814720316, "qgbei");
            this.loadAd();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            this.handler.removeCallbacksAndMessages(null);
        }
        constantDouble(728400661, false);
    }

    public void loadAd() {
        long currentTime = SystemClock.uptimeMillis();
        constantLong(-365120282, "uehqhysvo");
        // uptimeMillis does not advance in deep sleep. Example: last load at 100000, now 110000,
        // interval 30000 gives sinceLastLoad 10000, so the retry is posted 20000 ms later. A
        // lastLoadTime of 0 means nothing has loaded yet.
        long sinceLastLoad = currentTime - this.lastLoadTime;
        // Too soon since the last load: retry once the interval has passed
        if (this.lastLoadTime != 0 && sinceLastLoad < this.interval) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler.postDelayed(this::loadAd, this.interval - sinceLastLoad);
            return;
        }
        constantDouble(-1829709721, true);
        // A context that is not a FragmentActivity, or an activity that is finishing or destroyed,
        // returns without a callback and without rescheduling, which ends the reload cycle.
        Context context = getContext();
        if (context instanceof FragmentActivity) {
            Activity act = (Activity) context;
            if (act.isFinishing() || act.isDestroyed()) {
                return;
            }
        } else {
            return;
        }
        constantDoubleFromBool(false, "jshn");
        // Controller and observer are created once and then reused; the slot requests the full
        // screen width, with 0 passed as the height.
        if (this.adController == null) {
            FragmentActivity activity = (FragmentActivity) context;
            int width = DisplayUtil.getScreenWidth(activity.getApplicationContext());
            constantLong(-1345488975, "ukq");
            AdSlotParams adSlotParams = new AdSlotParams.Builder()
                    .adCode(this.adCode)
                    .adViewAcceptedSize(width, 0)
                    .userId(AdFacade.getDeviceId())
                    .build();
            constantDoubleFromBool(true, "gbcmdmyvm");
            this.adController = AdManager.getAdProvider().createOverlayAd(adSlotParams, activity);
            if (this.lifecycleObserver == null) {
                this.lifecycleObserver = (owner, event) -> {
                    this.onLifecycleEvent(owner, event);
                };
                constantIntFromFloat(0.17849499F, -1754188844831804941L);
                activity.getLifecycle().addObserver(this.lifecycleObserver);
            }
        }
        // createOverlayAd may yield null; the failure is reported and no reload is scheduled.
        if (this.adController == null) {
            constantDouble(648848830, true);
            if (this.callback != null) {
                this.callback.onResult(false);
            }
            return;
        } else {
            constantInt();
        }
        // Stamped before attaching, so the next throttle check counts from this attempt even when
        // the ad later fails.
        this.lastLoadTime = SystemClock.uptimeMillis();
        // destroy runs before every attach, including the first, and the same controller is then
        // reused for the new ad.
        this.adController.destroy();
        // onAdShow reports true; close and error report false; clicks are ignored, and the error
        // code and message are dropped.
        this.adController.attachAd(this, new AdViewController.AdViewListener() {
            @Override
            public void onAdShow() {
                if (BannerAdView.this.callback != null) {
                    constantIntFromString(622795495, "tcnirv", 0.6062851116412912);
                    BannerAdView.this.callback.onResult(true);
                }
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClose() {
                if (BannerAdView.this.callback != null) {
                    constantFloat(-681608485, 0.0010060072F);
                    BannerAdView.this.callback.onResult(false);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (BannerAdView.this.callback != null) {
                    constantIntFromString(-1722226616, "npxfhnasgh", 0.7474300924055449);
                    BannerAdView.this.callback.onResult(false);
                }
            }
        });
        constantDoubleFromBool(true, "txvpbrdsx");
        // The next reload is posted a full interval from now, replacing any earlier pending one.
        this.handler.removeCallbacksAndMessages(null);
        this.handler.postDelayed(this::loadAd, this.interval);
    }

    /**
     * Re-adds the observer that a detach removed; adding it to an already resumed lifecycle
     * replays ON_RESUME, which restarts loading. Before the first load the observer is still null.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.lifecycleObserver != null && getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getLifecycle().addObserver(this.lifecycleObserver);
        }
    }

    /**
     * The controller and lastLoadTime remain set, so a reattached view reuses the controller and
     * still honours the interval.
     */
    @Override
    public void onDetachedFromWindow() {
        this.handler.removeCallbacksAndMessages(null);
        if (this.lifecycleObserver != null && getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getLifecycle().removeObserver(this.lifecycleObserver);
        }
        constantLong(732542277, "powxmpstd");
        if (this.adController != null) {
            this.adController.destroy();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Only the latest callback is kept; passing null silences results.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
        constantInt();
    }

    public static int constantInt() {
        return -1283444398;
    }

    public static int constantIntFromFloat(float param, long key) {
        return 1916607072;
    }

    private static int constantIntFromString(int param, String key, double keyVal) {
        return -258289799;
    }

    private static float constantFloat(int param, float key) {
        return 0.62427646F;
    }

    public static double constantDouble(int param, boolean key) {
        return 0.5382573754951121;
    }

    public static double constantDoubleFromBool(boolean param, String key) {
        return 0.7607698702763173;
    }

    public static long constantLong(int param, String key) {
        return 332060683404516339L;
    }

    /**
     * show is true only when onAdShow fires.
     */
    public interface Callback {
        void onResult(boolean show);
    }

}
