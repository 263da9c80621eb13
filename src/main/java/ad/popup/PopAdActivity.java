/*
 * Shows a cached interstitial ad in a popup screen, with a close area that becomes usable only
 * after a countdown. onCreate reads the ad code and transparency flag from the intent, sizes the
 * ad for the current orientation and looks up the cached ad info. It then builds the views and
 * creates the ad through AdFactory, showing it in the container. A three-second countdown starts
 * right after the show call, and when the ad reports that it is shown, the countdown restarts with
 * the close area visible. What a tap on the close area does depends on the cached display limit,
 * whether the ad was clicked and whether a close was already requested.
 */
package ad.popup;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.media.sdk.R;
import ad.config.model2.AdInfo;
import ad.config.model2.AdSlotParams;
import app.ad.api.SplashAdLoader;
import ads.qfq.util.AdCache;
import ads.core.AdFactory;
import ads.qfq.util.JsonUtil;
import app.util.ScreenUtils;

/**
 * 弹窗广告页面
 * 倒计时结束后右上角出现关闭按钮，点击关闭按钮则关闭页面
 */

public class PopAdActivity extends AppCompatActivity {

    public SplashAdLoader ad;

    public AdInfo adInfo;
    public int displayLimit;
    public String adCode;
    public AdSlotParams adRequest;
    public RelativeLayout adContainer;
    public RelativeLayout closeRl;
    public TextView countTv;
    public ImageView closeIv;
    public CountDownTimer countDownTimer;
    public int videoOrientation = AdSlotParams.VIDEO_ORIENTATION_VERTICAL;
    public int adWidth; // 广告的期望宽
    public boolean adShown = false; // 广告是否已经展示
    public boolean transparent; // 广告页是否透明背景、透明样式
    public RelativeLayout rootLayout;
    public boolean adClicked = false; // 广告是否被点击
    public boolean closeRequested;//是否请求关闭

    public PopAdActivity() {

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The transition and translucent theme are set before super.onCreate so the theme is in
        // place before the window is built.
        this.overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        if (getIntent().getBooleanExtra("is_transparent", false)) {
            this.setTheme(R.style.QFQFullTranslucentTheme);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.qfq_activity_pop_ad);
        isPortrait();
        // finish() only schedules the close, so initViews and loadAndLayoutAd below still run even
        // when this method bails out.
        parseIntentAndLoadAd();
        initViews();
        loadAndLayoutAd();
    }

    public final void parseIntentAndLoadAd() {
        Bundle bundle = getIntent().getExtras();
        adCode = bundle.getString("ad_code");
        transparent = getIntent().getBooleanExtra("is_transparent", false);

        if (JsonUtil.isBlank(adCode)) {
            this.finish();
            return;
        }
        // Must run before the slot params are built, because it sets adWidth and videoOrientation.
        updateAdSize();

        AdSlotParams adRequest = new AdSlotParams.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(adWidth, 0)
                .orientation(videoOrientation)
                .build();
        this.adRequest = adRequest;

        adInfo = AdCache.getAdInfo(adRequest.getAdCode(), 0);
        if (adInfo == null || JsonUtil.isBlank(adInfo.getAdId())) {
            this.finish();
            return;
        }
        // With a blank channel, displayLimit stays 0, and the close area then finishes the page on
        // the first tap.
        if (!JsonUtil.isBlank(adInfo.getChannel())) {
            displayLimit = AdCache.getCachedLimit(adCode, adInfo.getChannel());
        }
    }


    public final void initViews() {
        rootLayout = findViewById(R.id.qfq_pop_ad_root_rl);
        adContainer = findViewById(R.id.qfq_pop_ad_container);
        closeRl = findViewById(R.id.qfq_pop_ad_close_rl);
        // Stays disabled until a countdown reaches zero.
        closeRl.setEnabled(false);
        closeIv = findViewById(R.id.qfq_pop_ad_close_iv);
        countTv = findViewById(R.id.qfq_pop_ad_count_tv);
        closeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a display limit of 0, or after the ad was clicked, one tap closes the page.
                // Otherwise the first tap sets closeRequested and calls checkAndFinish, which
                // closes only if the ad was never shown. When the ad was shown, a second tap is
                // needed to close.
                if (displayLimit == 0) {
                    finish();
                } else {
                    if (adClicked) {
                        finish();
                        return;
                    }
                    if (!closeRequested) {
                        closeRequested = true;
                        checkAndFinish();
                    } else {
                        finish();
                        overridePendingTransition(R.anim.qfq_alpha_in,R.anim.qfq_alpha_out);
                    }
                }
            }
        });
        applyTransparentTheme(transparent);
    }

    public final void applyTransparentTheme(boolean transparent) {
        if (transparent) {
            // A fully transparent root background, paired with the black close drawable on the
            // close area.
            rootLayout.setBackgroundColor(Color.parseColor("#00000000"));
            this.setTheme(R.style.QFQFullTranslucentTheme);
            closeRl.setBackground(getDrawable(R.mipmap.qfq_reward_countdown_black_close));
        }
    }


    public final void loadAndLayoutAd() {
        loadAd(adContainer);
        // Applies adWidth to the container after the ad has been handed the container.
        measureAndAdjustContainer();
    }

    public void loadAd(RelativeLayout container) {
        final SplashAdLoader ad = AdFactory.createInterstitial(adRequest, adInfo, this);
        this.ad = ad;
        if (ad == null) {
            this.finish();
            return;
        }

        ad.showSplashAd(container, new SplashAdLoader.AdListener() {
            @Override
            public void onAdShow() {
                // Marking the ad as shown makes checkAndFinish keep the page open on the first
                // close tap. The countdown restart shows the close area again.
                adShown = true;
                restartCountdown();
            }

            @Override
            public void onAdClicked() {
                adClicked = true;
            }

            @Override
            public void onError(int code, String error) {
                // On an error the close area is shown, but the running countdown still decides
                // when it becomes enabled.
                closeRl.setVisibility(View.VISIBLE);
            }
        });
        startCountdown();
    }

    public final void startCountdown() {
        // The close area stays hidden during the first countdown unless onAdShow or onError shows
        // it.
        closeRl.setVisibility(View.INVISIBLE);
        createCountdown(3).start();
    }


    public void restartCountdown() {
        // Cancels the earlier timer so only one countdown updates the close views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        closeRl.setVisibility(View.VISIBLE);

        createCountdown(3)
                .start();
    }

    public final CountDownTimer createCountdown(int extSeconds) {
        closeRl.setEnabled(false);
        // For extSeconds 3 this gives (3 + 1) × 1000 = 4000 ms; zero or negative values also give
        // 4000 ms. The extra second lets the ticks count down to 0 before the timer finishes.
        long countdownMills = extSeconds > 0 ? (extSeconds + 1) * 1000
                : 4 * 1000;
        countDownTimer = new CountDownTimer(countdownMills, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The cast binds before the division, which is harmless at these sizes. A tick at
                // 2999 ms shows "2", and a tick under 1000 ms gives 0, which reveals and enables
                // the close icon early.
                int seconds = (int) millisUntilFinished / 1000;
                if (seconds > 0) {
                    countTv.setText(seconds + "");
                    closeIv.setVisibility(View.GONE);
                } else {
                    countTv.setText("");
                    closeIv.setVisibility(View.VISIBLE);
                    closeRl.setEnabled(true);
                }
            }

            @Override
            public void onFinish() {
                // Enables the close area even when no tick reached zero, so the close control
                // always ends up usable.
                countTv.setText("");
                closeIv.setVisibility(View.VISIBLE);
                closeRl.setEnabled(true);
                closeRl.setVisibility(View.VISIBLE);
            }
        };
        return countDownTimer;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from touching views after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }


    /**
     * 将广告位的宽度设为广告的期望宽
     */
    public final void measureAndAdjustContainer() {
        ViewGroup.LayoutParams contParams = adContainer.getLayoutParams();
        // adWidth is in pixels and overrides the container width from the layout.
        contParams.width = adWidth;
        adContainer.setLayoutParams(contParams);
    }

    public final void updateAdSize() {
        if (isPortrait()) {
            // 竖屏
            adWidth = ScreenUtils.getScreenWidth(this) - ScreenUtils.dpToPx(this, 76.0F);
            videoOrientation = AdSlotParams.VIDEO_ORIENTATION_VERTICAL;
        } else {
            // In landscape the ad takes half the screen width minus 47 dp, compared with the full
            // width minus 76 dp in portrait.
            adWidth = ScreenUtils.getScreenWidth(this) / 2 - ScreenUtils.dpToPx(this, 47.0F);
            videoOrientation = AdSlotParams.VIDEO_ORIENTATION_HORIZONTAL;
        }
    }

    /**
     * 是否是竖屏
     */
    public final boolean isPortrait() {
        return this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * 广告未展示时直接关闭页面，已展示时只读取广告位在屏幕上的位置
     */
    public final void checkAndFinish() {
        // Closing immediately is only for an ad that never reported onAdShow. Otherwise the method
        // returns and the page stays until the next close tap.
        if (!adShown) {
            finish();
            return;
        }
        final int[] loc = new int[2];
        try {
            adContainer.getLocationOnScreen(loc);
        } catch (Exception ex) {
            return;
        }
    }
}
