package ad.popup;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.ad.api.AdManager;
import ui.text.CenteredImageSpan;
import ads.qfq.util.AdCache;
import ads.qfq.util.JsonUtil;
import app.util.ScreenUtils;
import app.usercenter.ImageLoader;
import app.ads.SignChecker;
import app.report.parcel.AdFullInfo;
import ad.config.model2.AdInfo;
import ad.config.model2.AdSlotParams;
import app.sliding.RollingNumberTextView;

import com.adsdk.core.R;
import app.ads.popup.AdPopupActivity;

//广告弹窗页面
public class PopWindowActivity extends AdPopupActivity implements View.OnClickListener {

    public ObjectAnimator lightAnimator;
    public TextView titleView;
    public RollingNumberTextView descView;
    public TextView rewardView;
    public RelativeLayout adContainer;
    public RelativeLayout topLayout;
    public TextView topButtonText;
    public TextView multipleText;
    public TextView extraText;
    public ImageView topVideoIcon;
    public Context context;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // This runs before super.onCreate so the fade transition applies to this opening.
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        super.onCreate(savedInstanceState);
        this.context = this;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.qfq_activity_popwindow);
        // Must run first, because every later step reads popModel and adInfo set here.
        loadAdModel();
        findViews();
        setupWindow();
        bindContent();
    }


    @Override
    public void onResume() {
        super.onResume();
        // If a jump was deferred by a close tap, it is replayed here with the stored pendingUrl.
        if (jumpPending) {
            handleAction(pendingUrl);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        // Back does nothing unless noIntercept is 1.
        if (popModel.noIntercept == 1) {
            close();
        }
    }


    @Override
    public void startLightAnimation() {
        if (lightAnimator != null) {
            lightAnimator.start();
        }
    }

    @Override
    public void showCloseButton() {
        // Without a closeButton config the default is startCountdown(3), which runs a 4000 ms
        // timer.
        closeLayout.setVisibility(View.INVISIBLE);
        AdFullInfo.CloseButton closeButton = popModel.closeButton;
        if (closeButton != null) {
            int time = closeButton.time;
            if (time > 0) {
                startCountdown(time).start();
            } else {
                closeLayout.setVisibility(View.VISIBLE);
                closeLayout.setEnabled(true);
            }
        } else {
            startCountdown(3).start();
        }
    }

    @Override
    public void stopLightAnimation() {
        if (lightAnimator != null) {
            lightAnimator.cancel();
            lightAnimator = null;
        }
    }

    public final void loadAdModel() {
        //获取广告弹窗数据
        Intent intent = getIntent();
        popModel = (AdFullInfo) intent.getSerializableExtra("ext_popwindow_model");

        if (popModel == null) {
            finish();
        } else {
            // For a null or empty fromUrl, fromUrlHash keeps whatever value it already had.
            if (popModel.fromUrl != null && !popModel.fromUrl.equals("")) {
                fromUrlHash = SignChecker.md5Hex(popModel.fromUrl.getBytes());
            }
            // The ad width is the screen width minus 76 dp. For example, a 1080 px screen at
            // density 3 gives 1080 - 228 = 852 px.
            int acceptedWidth = ScreenUtils.getScreenWidth(this) - ScreenUtils.dpToPx(this, 76.0F);
            AdSlotParams slotParams = new AdSlotParams.Builder()
                    .adCode(popModel.adCode).adViewAcceptedSize(acceptedWidth, 0).build();
            adSlotParams = slotParams;
            AdInfo adInfo = AdCache.getAdInfo(slotParams.getAdCode(), 0);
            this.adInfo = adInfo;
            // With no cached ad or a blank ad id, the "inherit" action runs at once.
            if (adInfo == null || JsonUtil.isBlank(this.adInfo.getAdId())) {
                handleAction("inherit");
            } else {
                // channelFlag is only set when a channel exists. onClick treats 0 as "close
                // immediately".
                if (!JsonUtil.isBlank(this.adInfo.getChannel())) {
                    channelFlag = AdCache.getChannelFlag(popModel.adCode, this.adInfo.getChannel());
                }
            }
        }
    }

    public final void findViews() {
        titleView = findViewById(R.id.qfq_popwindow_title_tv);
        descView = findViewById(R.id.qfq_popwindow_desc_tv);

        rewardView = findViewById(R.id.qfq_popwindow_reward_tv);
        adContainer = findViewById(R.id.qfq_popwindow_ad_container);
        closeLayout = findViewById(R.id.qfq_popwindow_close_rl);
        // Stays disabled until a countdown ends or a zero close time enables it.
        closeLayout.setEnabled(false);
        topCloseImage = findViewById(R.id.qfq_popwindow_top_close_iv);
        closeImage = findViewById(R.id.qfq_popwindow_close_iv);
        countText = findViewById(R.id.qfq_popwindow_count_tv);
        lightImage = findViewById(R.id.qfq_popwindow_light_iv);
        iconImage = findViewById(R.id.qfq_popwindow_top_icon_iv);
        topLayout = findViewById(R.id.qfq_popwindow_top_rl);
        topButtonText = findViewById(R.id.qfq_popwindow_top_tv);
        multipleText = findViewById(R.id.qfq_popwindow_mult_tv);
        extraText = findViewById(R.id.qfq_popwindow_extra_tv);
        topVideoIcon = findViewById(R.id.qfq_popwindow_top_video_iv);

        topLayout.setOnClickListener(this);
        // Rotating 0 to 359 avoids drawing the same angle twice at the loop seam. Linear timing
        // and 5000 ms per turn keep the speed steady.
        lightAnimator = ObjectAnimator.ofFloat(lightImage, "rotation", 0f, 359f);
        lightAnimator.setRepeatCount(ValueAnimator.INFINITE);
        lightAnimator.setInterpolator(new LinearInterpolator());
        lightAnimator.setDuration(5000);
    }

    public final void bindContent() {
        loadIcon();
        // 设置金币信息
        if (!JsonUtil.isBlank(popModel.coinDesc)) {
            CenteredImageSpan imgSpan = new CenteredImageSpan(this, R.mipmap.qfq_pop_scoin);
            SpannableString spanString = new SpannableString("我的金币" + " " + popModel.coinDesc);
            // Span [4,5) is the space after the four-character label, so the coin icon replaces
            // that space.
            spanString.setSpan(imgSpan, 4, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            rewardView.setText(spanString);
        } else {
            if (AdManager.getAdBridge() != null && AdManager.getAdBridge().getAdResponse() != null) {
                CenteredImageSpan imgSpan = new CenteredImageSpan(this, R.mipmap.qfq_pop_scoin);
                SpannableString spanString = new SpannableString("我的金币" + " " + AdManager.getAdBridge().getAdResponse().getCoin());
                spanString.setSpan(imgSpan, 4, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                rewardView.setText(spanString);
            } else {
                rewardView.setVisibility(View.GONE);
            }
        }
        if (popModel.extraButton != null && !JsonUtil.isBlank(popModel.extraButton.text)) {
            // The extra button takes the reward row's place, overriding the text set above.
            rewardView.setVisibility(View.GONE);
            extraText.setVisibility(View.VISIBLE);
            extraText.setText(popModel.extraButton.text);
            extraText.setOnClickListener(this);
        } else {
            extraText.setVisibility(View.GONE);
        }
        // A top close button replaces the bottom close layout; only one of them is clickable.
        if (popModel.topCloseButton != null) {
            closeLayout.setVisibility(View.GONE);
            topCloseImage.setOnClickListener(this);
        } else {
            topCloseImage.setVisibility(View.GONE);
            closeLayout.setOnClickListener(this);
        }
        titleView.setText(popModel.title);
        // 获取奖励 或 标签
        if (popModel.hasReward == 1) {
            descView.setDuration(1000);
            // rewardCount must be non-null whenever hasReward is 1.
            popModel.rewardCount = popModel.rewardCount.replaceAll(" ", "");
            if (!JsonUtil.isBlank(popModel.rewardCount)) {
                String concat = popModel.rewardCount + " " + popModel.rewardUnit;
                if (concat.startsWith("+")) {
                    descView.setPrefixString(concat.subSequence(0, 1).toString());
                }
                // For rewardCount "+100" and rewardUnit "金币", concat is "+100 金币". That gives
                // prefix "+", postfix " 金币" and number "100".
                int length = (" " + popModel.rewardUnit).length();
                descView.setPostfixString(concat.subSequence(concat.length() - length, concat.length()).toString());
                String str = popModel.rewardCount;
                if (str.startsWith("+")) {
                    str = str.substring(1, str.length());
                }
                descView.setNumberString(str);
            }
        } else {
            descView.setTextSize(30);
            descView.setTextColor(Color.parseColor("#ffd329"));
            descView.setText(popModel.desc);
        }
        if (popModel.topButtonInfo != null) {
            topLayout.setVisibility(View.VISIBLE);
            topButtonText.setText(popModel.topButtonInfo.text);
            if (popModel.topButtonInfo.multipleCount > 0) {
                multipleText.setVisibility(View.VISIBLE);
                // For example, a multipleCount of 2 shows "X2倍". The video icon always shows next
                // to a multiplier.
                multipleText.setText("X" + popModel.topButtonInfo.multipleCount + "倍");
                topVideoIcon.setVisibility(View.VISIBLE);
            } else {
                multipleText.setVisibility(View.GONE);
                if (popModel.topButtonInfo.isVideo > 0) {
                    topVideoIcon.setVisibility(View.VISIBLE);
                } else {
                    topVideoIcon.setVisibility(View.GONE);
                }
            }
            int dpToPx = ScreenUtils.dpToPx(this, 38);
            ViewGroup.LayoutParams layoutParams = topLayout.getLayoutParams();
            layoutParams.height = dpToPx;
            topLayout.setLayoutParams(layoutParams);
        } else {
            // The cast assumes descView sits in a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) descView.getLayoutParams();
            layoutParams2.setMargins(0, ScreenUtils.dpToPx(context, 15), 0, 0);
            descView.setLayoutParams(layoutParams2);
            topLayout.setVisibility(View.GONE);
        }
        // The ad loads only after all views are bound.
        loadAd(adContainer);
    }

    /**
     * 读取广告图标资源
     */
    public final void loadIcon() {
        if (!JsonUtil.isBlank(popModel.iconUrl)) {
            try {
                // Load failures are swallowed, and the icon keeps its layout default.
                ImageLoader.loadImage(this, popModel.iconUrl, iconImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            iconImage.setImageDrawable(getDrawable(R.mipmap.qfq_pop_bcoin));
        }
    }

    /**
     * 更新关闭状态
     */
    @Override
    public void updateCloseState() {
        // Any running timer is cancelled first so two timers never drive the same views.
        if (popModel.topCloseButton != null) {
            topCloseImage.setVisibility(View.INVISIBLE);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            int time = popModel.topCloseButton.time;
            // 启动倒计时
            if (time > 0) {
                startCountdown(time).start();
            } else {
                topCloseImage.setVisibility(View.VISIBLE);
                closeLayout.setEnabled(true);
            }
        } else {
            // Without a closeButton the close tap has no data to act on, so it stays hidden.
            if (popModel.closeButton != null && popModel.closeButton.visible == 1) {
                closeLayout.setVisibility(View.VISIBLE);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                if (popModel.closeButton.time > 0) {
                    startCountdown(popModel.closeButton.time).start();
                } else {
                    closeLayout.setEnabled(true);
                }
            } else {
                closeLayout.setVisibility(View.GONE);
            }
        }
    }

    public final CountDownTimer startCountdown(int seconds) {
        closeLayout.setEnabled(false);
        // The extra second lets the ticks show seconds down to 1. For example, seconds=3 gives
        // 4000 ms and ticks 3, 2, 1. A non-positive seconds falls back to 4000 ms.
        long countdownMillis = seconds > 0 ? (seconds + 1) * 1000 : 4000;
        countDownTimer = new CountDownTimer(countdownMillis, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // With a top close button, ticks change nothing and only onFinish reveals it.
                if (popModel.topCloseButton == null) {
                    int secondsLeft = (int) millisUntilFinished / 1000;
                    if (secondsLeft > 0) {
                        countText.setText("" + secondsLeft);
                        closeImage.setVisibility(View.GONE);
                        return;
                    }
                    countText.setText("");
                    closeImage.setVisibility(View.VISIBLE);
                    // A tick at 0 can enable closing before onFinish fires.
                    closeLayout.setEnabled(true);
                }
            }

            @Override
            public void onFinish() {
                if (popModel.topCloseButton == null) {
                    countText.setText("");
                    closeImage.setVisibility(View.VISIBLE);
                    closeLayout.setEnabled(true);
                    closeLayout.setVisibility(View.VISIBLE);
                    return;
                }
                topCloseImage.setVisibility(View.VISIBLE);
            }
        };

        return countDownTimer;
    }

    public final void handleDelayedUrl(final String url) {
        // Before the ad is shown, the action simply runs after 500 ms instead of being stored.
        if (!adShown) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    handleAction(url);
                }
            }, 500);
            return;
        }
        // onResume replays this while jumpPending is set.
        pendingUrl = url;
        try {
            int width = adContainer.getMeasuredWidth();
            int height = adContainer.getMeasuredHeight();
            int i = width / 2;
            Math.random();
            int i2 = height / 2;
            Math.random();
            adContainer.getLocationOnScreen(new int[2]);
        } catch (Exception unused) {
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.qfq_popwindow_top_rl) {
            // topLayout is hidden when topButtonInfo is null, so a click here implies it exists.
            handleAction(popModel.topButtonInfo.data);
        } else if (id == R.id.qfq_popwindow_close_rl || id == R.id.qfq_popwindow_top_close_iv) {
            String str = null;

            // topCloseButton data takes precedence; closeButton data is used only when the top one
            // has none.
            if (popModel.topCloseButton == null || JsonUtil.isBlank(popModel.topCloseButton.data)) {
                if (popModel.closeButton != null && !JsonUtil.isBlank(popModel.closeButton.data)) {
                    str = popModel.closeButton.data;
                }
            } else {
                str = popModel.topCloseButton.data;
            }
            // Blank data makes the close tap do nothing.
            if (!JsonUtil.isBlank(str)) {
                // "inherit" acts at once after an ad click or when channelFlag is 0. Otherwise the
                // first tap defers it, and a second tap while it is pending acts at once.
                if (str.equals("inherit")) {
                    if (adClicked) {
                        handleAction("inherit");
                        return;
                    } else if (channelFlag == 0) {
                        handleAction("inherit");
                    } else {
                        if (!jumpPending) {
                            jumpPending = true;
                            handleDelayedUrl(str);
                        } else {
                            handleAction("inherit");
                        }
                    }
                } else {
                    handleAction(str);
                }
            }
        } else if (id == R.id.qfq_popwindow_extra_tv) {
            handleAction(popModel.extraButton.data);
        }
    }

    public static float logTiming(String tag, String action, long elapsedMs) {
        return 0.17570758F;
    }

    public static long logDelay(double delay) {
        return 4660193941919791751L;
    }

    public static void logEvent(float value, String first, String second) {

    }
}
