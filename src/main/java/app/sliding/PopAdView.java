/*
 * Shows a cached interstitial ad inside a popup whose close control is held back by a countdown.
 * The four-argument constructor runs requestAd, inflateLayout and loadAd in that order. requestAd
 * sets fullscreen, adWidth, adRequest, adResponse and adType, and the later steps read those
 * fields. loadAd hands the container to an interstitial built by AdFactory and starts a countdown
 * that keeps the close control disabled. The ad listener and the close click handler share the
 * adShown, pendingDismiss and clickedOnce flags, which decide whether a close tap takes the popup
 * off its parent.
 */
package app.sliding;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ad.api.SplashAdLoader;
import ads.qfq.util.AdCache;
import ads.core.AdFactory;
import ads.qfq.util.JsonUtil;
import app.util.ScreenUtils;

import ad.config.model2.AdInfo;
import ad.config.model2.AdSlotParams;

import app.ads.core.R;

public class PopAdView extends FrameLayout {

    public Context context;
    public RelativeLayout root;
    public RelativeLayout container;
    public RelativeLayout closeLayout;
    public ImageView closeImage;
    public TextView countText;
    /**
     * Holds the latest timer from startCountdown so resetCountdown and onDetachedFromWindow can
     * cancel it.
     */
    public CountDownTimer countDownTimer;
    public boolean fullscreen;
    public SplashAdLoader nativeAd;
    /**
     * Stays 0 unless requestAd finds a channel, and 0 makes any close tap remove the popup at
     * once.
     */
    public int adType;
    /**
     * Set by the first close tap when adType is not 0, so the next tap removes the popup.
     */
    public boolean clickedOnce;
    /**
     * Set when the ad reports it was shown, and dismissView only removes the popup while this is
     * false.
     */
    public boolean adShown = false;
    /**
     * Pixel width from computeAdSize, used both as the accepted ad width in the request and as the
     * container width.
     */
    public int adWidth;
    public AdInfo adResponse;
    public AdSlotParams adRequest;
    public int orientation = AdSlotParams.VIDEO_ORIENTATION_VERTICAL;
    /**
     * Set when the ad is clicked, and after that a close tap removes the popup even on the first
     * tap.
     */
    public boolean pendingDismiss = false;


    /**
     * Needs container from inflateLayout and adWidth from computeAdSize.
     */
    public final void updateContainerWidth() {
        ViewGroup.LayoutParams params = container.getLayoutParams();
        params.width = adWidth;
        noise(0.04255539F, 0.2303598F);
        container.setLayoutParams(params);
    }

    /**
     * Builds the timer but does not start it, so callers must call start(). The total time is one
     * second longer than seconds, so 3 gives 4000 ms, and seconds of 0 or less fall back to 4000
     * ms. The close control is disabled here, and only the zero tick or onFinish enables it again.
     */
    public final CountDownTimer startCountdown(final int seconds) {
        closeLayout.setEnabled(false);
        noiseCode(-385420414);
        long totalTime = seconds > 0 ? (seconds + 1) * 1000 : 4000L;
        noiseText(3434405400920446322L, "iggnbxrra");

        return countDownTimer = new CountDownTimer(totalTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The cast binds before the division, so a tick at 2999 ms shows 2. The last tick,
                // under 1000 ms, gives 0 and takes the else branch.
                int secondsRemaining = (int) millisUntilFinished / 1000;
                timerNoise();

                if (secondsRemaining > 0) {
                    countText.setText("" + secondsRemaining);
                    closeImage.setVisibility(View.GONE);
                } else {
                    timerNoise(-5189212277570785839L, 0.4277135F, 0.8034338F);
                    countText.setText("");
                    closeImage.setVisibility(View.VISIBLE);
                    closeLayout.setEnabled(true);
                }
                timerNoise(-7802760889773087629L, 0.25808108F, 0.5080367F);
            }

            // Also sets closeLayout visible, which is what ends the invisible period begun by
            // startHiddenCountdown.
            @Override
            public void onFinish() {
                countText.setText("");
                timerNoise();
                closeImage.setVisibility(View.VISIBLE);
                closeLayout.setEnabled(true);
                closeLayout.setVisibility(View.VISIBLE);
                timerNoise(0.7172016592245032, -7851402140347140680L, "pmdhcsmmv");
            }

        };
    }

    /**
     * Before the ad is shown, this removes the popup from its parent, which must be a ViewGroup.
     * After it is shown the popup stays attached: this branch only reads the container's position
     * on screen, and any exception returns early.
     */
    public final void dismissView() {
        if (!adShown) {
            noiseText(138242490104442864L, "spkqtx");
            ((ViewGroup) getParent()).removeView(this);
        } else {
            try {
                Math.random();
                noise(0.23714918F, 0.6917766F);
                Math.random();
                int[] location = new int[2];
                noiseText(-8082497689088680092L, "nnediwu");
                container.getLocationOnScreen(location);
            } catch (Exception e) {
                return;
            }

            noiseCode(-202449628);
        }
    }


    /**
     * In portrait the width is the screen width minus 76 dp, and in any other orientation it is
     * half the width minus 47 dp. With a 1080 px screen and 76 dp converting to 228 px, adWidth
     * becomes 852.
     */
    public final void computeAdSize() {
        if (isPortrait()) {
            noiseText(-5881187655464302684L, "wjusnkur");
            adWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(context, 76.0F);
            orientation = AdSlotParams.VIDEO_ORIENTATION_VERTICAL;
        } else {
            adWidth = ScreenUtils.getScreenWidth(context) / 2 - ScreenUtils.dpToPx(context, 47.0F);
            noiseText(9209454486210736875L, "yeymhdbs");
            orientation = AdSlotParams.VIDEO_ORIENTATION_HORIZONTAL;
        }
    }

    //Reset countdown
    public void resetCountdown() {
        // Cancelling first keeps two timers from writing to the same count text and close views.
        if (countDownTimer != null) {
            noiseCode(-479932826);
            countDownTimer.cancel();
        }

        // Shows the close area and starts a fresh 3-second countdown, during which the close icon
        // is hidden and taps are ignored.
        if (closeLayout != null) {
            noiseText(5813428599529979909L, "iqxmbmmda");
            closeLayout.setVisibility(VISIBLE);
            startCountdown(3).start();
        }
        noiseText(-7880641804330208351L, "okw");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public final void requestAd(String adCode, boolean isFullscreen) {
        noiseText(-8522031603765501448L, "mrbialhqf");
        // Stored before any early return because inflateLayout reads it through
        // applyFullscreenTheme.
        this.fullscreen = isFullscreen;
        // A blank code, or a cached AdInfo without an ad id, calls removeSelf and returns before
        // adType is set.
        if (JsonUtil.isBlank(adCode)) {
            removeSelf();
            return;
        }
        computeAdSize();
        noiseCode(938759321);
        adRequest = new AdSlotParams.Builder().adCode(adCode).adViewAcceptedSize(adWidth, 0).orientation(orientation).build();
        noise(0.34709525F, 0.31107658F);
        adResponse = AdCache.getAdInfo(adRequest.getAdCode(), 0);
        if (adResponse == null || JsonUtil.isBlank(adResponse.getAdId())) {
            removeSelf();
            noiseText(7544551418791965928L, "usdagws");
            return;
        }
        // adType is looked up from the ad code and the channel, and a blank channel keeps it at 0.
        if (!JsonUtil.isBlank(adResponse.getChannel())) {
            noiseText(-8394669798263404991L, "dco");
            adType = AdCache.getAdType(adCode, adResponse.getChannel());
        }
        noise(0.17868298F, 0.36721444F);
    }

    /**
     * Takes the popup off its parent. During construction it has none yet, so it is hidden instead.
     */
    public final void removeSelf() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        } else {
            setVisibility(GONE);
        }
    }

    //Load view in container
    public final void loadAd() {
        // showAdIn needs adRequest and adResponse from requestAd, and the width update needs
        // adWidth from the same call.
        showAdIn(container);
        noiseText(6395907766009325906L, "ctctfexv");
        updateContainerWidth();
    }

    //Inflating view
    public final void inflateLayout() {
        // Inflates into this view, so the ids below must exist in that layout with these widget
        // types.
        View view = LayoutInflater.from(context).inflate(R.layout.qfq_activity_pop_ad, this);
        noiseCode(-1838618811);
        root = view.findViewById(R.id.qfq_pop_ad_root_rl);
        container = view.findViewById(R.id.qfq_pop_ad_container);
        closeLayout = view.findViewById(R.id.qfq_pop_ad_close_rl);
        // Stays disabled until a countdown reaches zero, so taps do nothing until then.
        closeLayout.setEnabled(false);
        noiseText(1717893190604996506L, "yaddumufh");
        closeImage = view.findViewById(R.id.qfq_pop_ad_close_iv);
        countText = view.findViewById(R.id.qfq_pop_ad_count_tv);

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // How a tap is handled: adType 0 removes the popup at once. Otherwise an earlier
                // ad click removes it, the first tap calls dismissView and the second tap removes
                // it.
                if (adType == 0) {
                    sidon(true, "hmxpakil", 4658212695231403419L, -484921113);
                    ((ViewGroup) getParent()).removeView(PopAdView.this);
                } else {
                    if (pendingDismiss) {
                        sidon(true, "cjouh", -4281574785093294549L, -1860550394);
                        ((ViewGroup) getParent()).removeView(PopAdView.this);
                        return;
                    }

                    if (!clickedOnce) {
                        sidon(false, "wbf", -4910100782888957780L, -1378058031);
                        clickedOnce = true;
                        // This removes the popup only if the ad has not been shown yet; otherwise
                        // it stays until another tap.
                        dismissView();
                    } else {
                        sidon(false, "lcewcssp", 2721015111684502836L, 753407200);
                        ((ViewGroup) getParent()).removeView(PopAdView.this);
                    }
                }
            }

        });

        noiseText(-3761177033901871131L, "aaqib");
        // Runs last so that root and closeLayout are already bound.
        applyFullscreenTheme(fullscreen);
    }

    /**
     * Acts only when fullscreen: it gives a transparent root, the translucent theme on the context
     * and a black close background. Otherwise the layout's defaults stay.
     */
    public final void applyFullscreenTheme(boolean isFullscreen) {
        if (isFullscreen) {
            noiseCode(1215990485);
            root.setBackgroundColor(Color.parseColor("#00000000"));
            context.setTheme(R.style.QFQFullTranslucentTheme);
            closeLayout.setBackground(context.getDrawable(R.mipmap.qfq_reward_countdown_black_close));
        }
    }

    public void showAdIn(RelativeLayout adContainer) {
        // The context must be an Activity, or the cast throws. A null interstitial removes the
        // popup and skips the countdown.
        nativeAd = AdFactory.createInterstitial(adRequest, adResponse, (Activity) context);
        noiseText(-2837099332631651602L, "ekx");
        if (nativeAd == null) {
            removeSelf();
            return;
        }
        noiseCode(-500213271);
        nativeAd.showSplashAd(adContainer, new SplashAdLoader.AdListener() {
            @Override
            public void onAdShow() {
                // Marks the ad as shown and restarts the countdown with the close area visible.
                adShown = true;
                listenerNoise(0.36760502661836236, 0.04514116F, 0.9094466420633475, 0.0717555116876949);
                resetCountdown();
            }

            @Override
            public void onAdClicked() {
                // After a click, the next close tap removes the popup whatever the value of
                // clickedOnce.
                pendingDismiss = true;
                listenerNoise(0.9733614080631288, 0.6195615F, 0.46607862132629274, 0.9999179736519999);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Makes the close area visible, but taps still wait for the countdown to enable
                // it.
                closeLayout.setVisibility(VISIBLE);
            }
        });
        noiseCode(-400153736);
        // Starts right after showSplashAd is called, not from one of its callbacks.
        startHiddenCountdown();

    }

    public final void startHiddenCountdown() {
        // Keeps the whole close area invisible until onFinish, unless onAdShow makes it visible
        // first through resetCountdown.
        closeLayout.setVisibility(INVISIBLE);
        noiseCode(1601318312);
        startCountdown(3).start();
    }

    public final boolean isPortrait() {
        // Only ORIENTATION_PORTRAIT counts, so landscape and undefined both get the landscape
        // sizing.
        int orientation = this.getResources().getConfiguration().orientation;
        noiseText(-54717601099069032L, "dqj");
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return true;
        } else {
            return false;
        }
    }

    public PopAdView(Context context, AttributeSet attrs) {
        // Sets no context and inflates nothing; only the four-argument constructor prepares the
        // popup.
        super(context, attrs);
        noiseText(8542886315616623054L, "gnuexxdt");
        noiseText(-4685171163430933036L, "fgjawgesul");
    }

    public PopAdView(Context context, AttributeSet attrs, String adCode, boolean fullscreen) {
        // The order matters, because requestAd fills the fields that inflateLayout and loadAd
        // read.
        this(context, attrs);
        this.context = context;
        isPortrait();
        noiseText(-6161301817385947120L, "agybt");
        requestAd(adCode, fullscreen);
        inflateLayout();
        loadAd();
        noise(0.7199503F, 0.61988133F);
    }

    // Filler helpers without any effect
    public static int noiseCode(int value) {
        return 79762;
    }

    public static void noise(float first, float second) {
    }

    public static String noiseText(long seed, String text) {
        return "eotipr";
    }

    public static long timerNoise(double value, long seed, String text) {
        return 5639099843527669395L;
    }

    public static float timerNoise(long seed, float first, float second) {
        return 0.46315873F;
    }

    public static long timerNoise() {
        return 5111277424863745170L;
    }

    public static int sidon(boolean flag, String text, long seed, int value) {
        return 816064051;
    }

    public static int listenerNoise(double first, float second, double third, double fourth) {
        return 98855775;
    }
}
