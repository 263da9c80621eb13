/*
 * Runs a seven-day newcomer check-in screen on top of CheckInActivity: it draws each day tile from
 * checkInData, shows a cooldown or come-back-tomorrow line, and lays out a red packet button and a
 * normal check-in button. Either button can run a five-second auto check-in countdown through the
 * shared handler, pendingRunnable and autoCheckInCountdown. While paused is set, a finished
 * countdown is parked in pendingAutoCheckIn and replayed by onResume. A red packet check-in may go
 * through an ad first, then requestCheckIn leads to onCheckInSuccess, whose reward dialog can
 * start a multiplier ad and the Charge/MultipleDo request. showData must run before any button
 * refresh, because it assigns both button fields.
 */
package com.solvavia.newcomer.ui.result;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import ads.model.AdDialogConfig;
import ads.model.AdLoadParams;
import app.ad.callback.ResponseListener;
import ads.service.AdEventService;
import ads.service.HttpService;
import ads.service.ServiceManager;
import app.util.ApiRequest;
import app.util.ScreenUtils;
import app.util.ToastUtil;
import ads.model.CheckinSetting;

import java.util.Locale;
import java.util.Random;

import org.json.JSONObject;

import app.reward.main.R;
import com.solvavia.newcomer.ui.VideoRewardActivity;
import com.sdk.business.ui.activity.CheckInActivity;

import vch.qqf.common.utils.QfqFunctionUtil;

/**
 * 新手签到页（活动窗口）
 */
public class NewcomerCheckInActivity extends CheckInActivity {

    /**
     * Seconds until the next winner banner, drawn again on each showRandomWinnerBanner call as 2
     * to 5 (nextInt(4) + 2).
     */
    public int refreshInterval;

    /**
     * 启动新手签到页
     */
    public static void launch(Activity activity, boolean isLatestData) {
        // No new screen is started while isCheckInShowing is set, so repeated calls open at most
        // one through this method.
        if (isCheckInShowing) {
            return;
        }
        Intent intent = new Intent(activity, NewcomerCheckInActivity.class);
        // isLatestData travels only as an Intent extra and is not read anywhere in this class.
        intent.putExtra("isLatestData", isLatestData);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
    }

    /**
     * 重置各日奖励
     */
    @Override
    public void setDayReward(int day, int rewardCoin) {
        // day is 1-based (1 to 7), so day 1 maps to dayViews[0]; a day outside that range would
        // throw ArrayIndexOutOfBoundsException.
        View viewDay = dayViews[day - 1];
        TextView tvTitle = viewDay.findViewById(R.id.tv_day_title);
        ImageView ivBg = viewDay.findViewById(R.id.iv_day_bg);

        // Day 7 uses the big tile art; days 3 and 7 have their own backgrounds and no coin text
        // view update.
        boolean bigShape = day == 7;
        if (day != 3 && day != 7) {
            TextView tvCoin = viewDay.findViewById(R.id.tv_day_coin);
            tvCoin.setText(String.valueOf(rewardCoin));// 设置金币
        }

        CheckinSetting checkInData = this.checkInData;
        // Three states per tile: the current day with check-ins left (green, "可领N次", looping
        // Lottie), a future day (orange, "第N天"), and everything else as claimed (gray). A current
        // day with remainingTimes 0 falls into the gray branch.
        if (day == checkInData.currentDay && checkInData.remainingTimes > 0) {
            tvTitle.setBackgroundResource(bigShape ? R.mipmap.pub_newcomer_4_checkin_v1_day_bottom_green_big
                    : R.mipmap.pub_newcomer_4_checkin_v1_day_bottom_green);
            tvTitle.setText("可领" + this.checkInData.remainingTimes + "次");

            LottieAnimationView lottieView = viewDay.findViewById(R.id.lv_day);
            // The animation is started and set to loop only when isAnimating() returns false, so a repeated
            // call leaves a running one alone.
            if (!lottieView.isAnimating()) {
                lottieView.setVisibility(View.VISIBLE);
                lottieView.playAnimation();
                lottieView.setRepeatCount(ValueAnimator.INFINITE);
            }
            ivBg.setImageResource(bigShape ? R.mipmap.pub_newcomer_4_checkin_v1_day_ten_red
                    : day == 3 ? R.mipmap.pub_newcomer_4_checkin_v1_day_five_red : R.mipmap.pub_newcomer_4_checkin_v1_day_normal_light);
        } else if (day > checkInData.currentDay) {
            // String.format with no Locale uses the default one; for day 5 this gives "第5天".
            tvTitle.setText(String.format("第%d天", day));
            tvTitle.setBackgroundResource(bigShape ? R.mipmap.pub_newcomer_4_checkin_v1_day_bottom_orange_big
                    : R.mipmap.pub_newcomer_4_checkin_v1_day_bottom_orange);
            ivBg.setImageResource(day == 7 ? R.mipmap.pub_newcomer_4_checkin_v1_day_ten_red
                    : day == 3 ? R.mipmap.pub_newcomer_4_checkin_v1_day_five_red : R.mipmap.pub_newcomer_4_checkin_v1_day_normal_light);
        } else {
            tvTitle.setText("已领取");
            tvTitle.setBackgroundResource(bigShape ? R.mipmap.pub_newcomer_4_checkin_v1_day_bottom_gray_big
                    : R.mipmap.pub_newcomer_4_checkin_v1_day_bottom_gray);
            ivBg.setImageResource(day == 7 ? R.mipmap.pub_newcomer_4_checkin_v1_day_ten_gray
                    : day == 3 ? R.mipmap.pub_newcomer_4_checkin_v1_day_five_gray : R.mipmap.pub_newcomer_4_checkin_v1_day_normal_dark);
        }
    }

    @Override
    public void bindViews() {
    }

    @Override
    public int getLayoutId() {
        // Layout used by the base class for this screen; every R.id looked up below must exist in
        // it.
        return R.layout.pub_newcomer_4_dialog_checkin_v1;
    }

    /**
     * 显示签到信息：隐藏、明日再来或下次签到倒计时
     */
    @Override
    public void installDayRewards() {
        // The base class fills the tiles first (through setDayReward), then this method adds the
        // info line under them.
        super.installDayRewards();
        TextView tvCheckInInfo = findViewById(R.id.tv_check_in_info);
        long nextSeconds = checkInData.cooldownSeconds;
        // Hidden only when there is no cooldown and check-ins remain; with no check-ins left it
        // reads "明日再来吧" whatever the cooldown is.
        if (nextSeconds <= 0L && checkInData.remainingTimes > 0) {
            tvCheckInInfo.setVisibility(View.GONE);
        } else {
            tvCheckInInfo.setVisibility(View.VISIBLE);
            if (checkInData.remainingTimes <= 0) {
                tvCheckInInfo.setText("明日再来吧");
            } else {
                // Cancelling the previous timer keeps a repeated installDayRewards from leaving two
                // timers writing the same text.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // 300 ms is added to the duration so the first tick still shows the full second
                // count. For cooldownSeconds 90 the timer runs 90300 ms and ticks once a second.
                CountDownTimer timer = new CountDownTimer(300L + nextSeconds * 1000L, 1000L) {
                    @Override
                    public void onFinish() {
                        // Clearing the cooldown locally lets canCheckIn() pass on the refresh that
                        // follows, without a new server fetch.
                        checkInData.cooldownSeconds = 0L;
                        refreshCheckInButtons();
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The cast applies to millisUntilFinished before dividing, so this is
                        // whole-second integer division: 89300 ms gives 89.
                        tvCheckInInfo.setText("距离下次签到：" + formatCountdown((int) millisUntilFinished / 1000));
                    }
                };
                countDownTimer = timer.start();
            }
        }
    }

    /**
     * 获取底部指示View及当前展示内容
     */
    @Override
    public void showData() {
        // These two assignments must come before refreshCheckInButtons, which dereferences both
        // fields without null checks.
        redPacketButton = findViewById(R.id.btn_red_packet);
        normalButton = findViewById(R.id.btn_normal);

        // Starts the self-rescheduling banner loop; each call replaces the previously posted
        // banner runnable.
        showRandomWinnerBanner();
        refreshCheckInButtons();
    }

    /**
     * 按未签到逻辑刷新签到按钮状态
     */
    public final void refreshCheckInButtons() {
        // Red packet state is set first because refreshNormalButton depends on whether the red
        // packet button is shown.
        refreshRedPacketButton();
        refreshNormalButton();
    }

    /**
     * 刷新红包按钮，并持续读秒自动签到
     */
    public final void refreshRedPacketButton() {
        // When the red packet button is hidden the method returns before installing a click
        // handler.
        if (!checkInData.displayRedPacketBtn) {
            redPacketButton.setVisibility(View.GONE);
            return;
        } else if (checkInData.canCheckIn()) {
            redPacketButton.setBackgroundResource(R.mipmap.pub_newcomer_4_checkin_v1_sign_red_btn);
            animScaleIn(redPacketButton);
            // 红包读秒
            if (checkInData.autoCheckIn) {
                // autoCheckInCountdown counts seconds. The runnable runs at once and then every
                // second, taking the counter from 5 down to 0, so the check-in fires about 5 s
                // later. If adShown becomes true, the check-in fires on the next run instead.
                autoCheckInCountdown = 5;
                pendingRunnable = () -> {
                    if (autoCheckInCountdown > 0 && !adShown) {
                        autoCheckInCountdown--;
                        handler.postDelayed(pendingRunnable, 1000);
                    } else {
                        handleRedPacketAction(true);
                    }
                };
                handler.post(pendingRunnable);
            }
        } else {
            redPacketButton.setBackgroundResource(R.mipmap.pub_newcomer_4_checkin_v1_sign_more_btn);
        }
        // The click handler is installed for both visible states; handleRedPacketAction decides
        // between check-in and finish from canCheckIn().
        QfqFunctionUtil.setClickEvent(redPacketButton, () -> {
            handleRedPacketAction(false);
        });
        redPacketButton.setVisibility(View.VISIBLE);
    }

    /**
     * 刷新普通签到按钮，并持续读秒自动签到
     */
    public final void refreshNormalButton() {
        // Hidden when disabled by settings, or when the red packet button is shown but no check-in
        // is possible. In the second case the red packet button alone offers the "more" action.
        if (!checkInData.showNormalButton || (checkInData.displayRedPacketBtn && !checkInData.canCheckIn())) {
            normalButton.setVisibility(View.GONE);
            return;
        } else if (checkInData.displayRedPacketBtn) {
            normalButton.setBackground(null);
            int coinNum = checkInData.normalCoin;
            if (coinNum > 0) {
                normalButton.setText(String.format("普通签到(%d金币)", coinNum));
            } else {
                normalButton.setText("普通签到");
            }
        } else {
            // Shown alone, the button carries its own artwork and text is cleared, so the image
            // alone labels it.
            if (!checkInData.canCheckIn()) {
                normalButton.setBackgroundResource(R.mipmap.pub_newcomer_4_checkin_v1_sign_more_btn);
            } else {
                animScaleIn(normalButton);
                normalButton.setBackgroundResource(R.mipmap.pub_newcomer_4_checkin_v1_sign_normal_btn);

                // 普通签到读秒
                if (checkInData.autoCheckIn) {
                    // The normal button only counts down when no red packet button is shown. Only
                    // one countdown can own pendingRunnable and autoCheckInCountdown after a
                    // refresh.
                    autoCheckInCountdown = 5;
                    pendingRunnable = () -> {
                        if (autoCheckInCountdown > 0 && !adShown) {
                            autoCheckInCountdown--;
                            handler.postDelayed(pendingRunnable, 1000);
                        } else {
                            onNormalCheckIn(true);
                        }
                    };
                    handler.post(pendingRunnable);
                }
            }
            normalButton.setText(null);
        }

        // A cast to LinearLayout.LayoutParams assumes the button's parent in the layout is a
        // LinearLayout. The small 2 dp margin tucks the text link under the red packet button; 18
        // dp spaces the standalone button.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) normalButton.getLayoutParams();
        params.topMargin = ScreenUtils.dpToPx(this, checkInData.displayRedPacketBtn ? 2f : 18f);
        normalButton.setLayoutParams(params);

        normalButton.setVisibility(View.VISIBLE);
        QfqFunctionUtil.setClickEvent(normalButton, () -> {
            onNormalCheckIn(false);
        });
    }

    /**
     * 按钮放大动画
     */
    public final void animScaleIn(View view) {
        if (view == null) {
            return;
        }
        // Scales from 1.0 to 1.1 around the view's centre in 500 ms and back again endlessly,
        // since REVERSE mode plays every other repeat backwards.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);

        // Fades to 90 % opacity in step with the scale; the later INFINITE call replaces the
        // earlier repeat count of 1.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.9f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setRepeatCount(1);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setFillAfter(true);

        // true makes both animations share the set's interpolator.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);

        // Clearing first means a refresh restarts the pulse instead of stacking a second one on
        // the same view.
        view.clearAnimation();
        view.startAnimation(animationSet);
    }

    /**
     * 刷新中奖信息循环播放
     */
    public final void showRandomWinnerBanner() {
        Random random = new Random();
        String userName = "";
        // Six random lowercase letters, from Math.random() * 26 added to 'a'.
        for (int i = 0; i < 6; i++) {
            char randomChar = (char) (Math.random() * 26 + 'a');
            userName += randomChar;
        }
        // nextInt(899) returns 0 to 898, so userId is always three digits, 100 to 998.
        int userId = random.nextInt(899) + 100;
        // probability is a whole number 0 to 99, so the decimal thresholds act as integer
        // cut-offs: 0–15 gives "6", 16–23 "5.25", 24–32 "4.12", 33–41 "3.88", 42–61 "2.16", 62–70
        // "2.24", 71–80 "1.88", and 81–99 "1".
        int probability = random.nextInt(100);
        String awardValue = "6";
        if (probability <= 15) {
            awardValue = "6";
        } else if (probability <= 23.75) {
            awardValue = "5.25";
        } else if (probability <= 32.5) {
            awardValue = "4.12";
        } else if (probability <= 41.25) {
            awardValue = "3.88";
        } else if (probability <= 61.25) {
            awardValue = "2.16";
        } else if (probability <= 70.0) {
            awardValue = "2.24";
        } else if (probability <= 80.0) {
            awardValue = "1.88";
        } else {
            awardValue = "1";
        }
        String toastContent = "趣友" + userName + userId + " 获得" + awardValue + "元红包";

        SpannableStringBuilder strBuilder = new SpannableStringBuilder(toastContent);
        // 奖励金额标为橙色
        ForegroundColorSpan orange = new ForegroundColorSpan(Color.parseColor("#FFB821"));
        // 14 is the fixed prefix length: 2 chars for "趣友", 6 for the name, 3 for the id, and 3 for
        // " 获得". It holds only while the name and id keep those lengths, or the colour lands on
        // the wrong characters.
        int startIndex = 14;
        strBuilder.setSpan(orange, startIndex, startIndex + awardValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        setToolbarTitle(R.id.broastTv, strBuilder);
        refreshInterval = random.nextInt(4) + 2;

        // The runnable posted earlier is removed so an external call does not leave two banner
        // loops running.
        if (refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
        }
        handler.postDelayed(refreshRunnable = () -> showRandomWinnerBanner(), refreshInterval * 1000);
    }

    /**
     * Kept so the next banner call can cancel the pending one.
     */
    public Runnable refreshRunnable;
    /**
     * Both buttons are assigned in showData and must not be used before it.
     */
    public ImageButton redPacketButton;
    public Button normalButton;

    /**
     * 刷新红包按钮点击处理，持续读秒自动签到
     */
    public final void handleRedPacketAction(boolean isCountDownEnd) {
        // While paused, a countdown that ends is only recorded in pendingAutoCheckIn, and onResume
        // replays it. A manual click while paused is dropped.
        if (paused) {
            if (isCountDownEnd) {
                pendingAutoCheckIn = true;
            }
            return;
        }
        // Any countdown still queued is removed so it cannot fire a second check-in after this
        // one.
        pendingAutoCheckIn = false;
        if (pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
        }

        // canCheckIn() picks the path: true starts the throttled check-in, false matches the
        // "more" art and just closes the screen.
        if (checkInData.canCheckIn()) {
            reportStatistics(0, "红包签到点击");
            throttledDoCheckIn();
        } else {
            reportStatistics(0, "赚取更多金币点击");
            finish();
        }
    }

    /**
     * 普通按钮点击处理，持续读秒自动签到
     */
    public final void onNormalCheckIn(boolean isCountDownEnd) {
        // Paused handling mirrors handleRedPacketAction: a finished countdown is deferred to
        // onResume, a click is ignored.
        if (paused) {
            if (isCountDownEnd) {
                pendingAutoCheckIn = true;
            }
            return;
        }
        pendingAutoCheckIn = false;
        if (pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
        }
        if (!checkInData.canCheckIn()) {
            finish();
        } else {
            // A feed ad slot is loaded before performNormalCheckIn runs; the statistics label
            // tells a countdown-triggered check-in from a tap.
            ServiceManager.getLaunchService().loadFeed(activityRef.get(), "checkin_result_feed");
            reportStatistics(0, isCountDownEnd ? "普通签到超时点击" : "普通签到点击");
            performNormalCheckIn();
        }
    }

    /**
     * 降低红包签到点击频率
     */
    public final void throttledDoCheckIn() {
        // Calls share the "doCheckInPacket" key with a 2000 ms window in QfqFunctionUtil.throttle,
        // which guards against double taps and a countdown racing a click.
        QfqFunctionUtil.throttle("doCheckInPacket", () -> {
            performCheckIn();
        }, 2000);
    }

    private void performCheckIn() {
        // With skipVideo the check-in is sent at once with no ad message; otherwise an ad is
        // preloaded, submitted 2 s later, and VideoRewardActivity is shown meanwhile.
        if (checkInData.skipVideo()) {
            ServiceManager.getLaunchService().loadFeed(activityRef.get(), "checkin_multiple_feed");
            requestCheckIn(false, false, null);
        } else {
            boolean isFullscreen = checkInData.isFullscreen();
            // The slot id both selects the preload call and is passed on to submitCheckIn, so both
            // steps use the same slot.
            String type = isFullscreen ? "checkin_RP_fullscreen" : "checkin_RP_reward";
            if (isFullscreen) {
                ServiceManager.getLaunchService().preloadFullscreenAd(activityRef.get(), type);
            } else {
                ServiceManager.getLaunchService().preloadRewardVideo(activityRef.get(), type);
            }
            // 延迟2秒后加载广告
            handler.postDelayed(() -> {
                submitCheckIn(isFullscreen, type);
            }, 2000);

            String content = "";
            // Label for the video screen: day 4 and day 7 have fixed amounts. Other days use
            // dayMaxCoins[currentDay - 1], e.g. 300 gives "最高300金币"; a value of 0 or less falls
            // back to "最高1元".
            switch (checkInData.currentDay) {
                case 4:
                    content = "最高" + "5元";
                    break;
                case 7:
                    content = "最高" + "15元";
                    break;
                default:
                    int maxReward = checkInData.dayMaxCoins.get(checkInData.currentDay - 1);
                    if (maxReward > 0) {
                        content = String.format("最高" + "%d金币", maxReward);
                    } else {
                        content = "最高" + "1元";
                    }
                    break;
            }
            Intent intent = new Intent(activityRef.get(), VideoRewardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra("data", content);
            startActivity(intent);
        }
    }

    /**
     * 签到提交，发起广告请求
     *
     * @param type       上报点位
     */
    private void submitCheckIn(boolean isFullscreen, String type) {
        AdEventService adEventService = ServiceManager.getAdEventService();
        AdLoadParams param = new AdLoadParams(activityRef.get());
        param.setFullscreen(isFullscreen);
        param.setSlotId(type);
        // setAllowClose(false) is passed with every check-in ad request here.
        param.setAllowClose(false);

        adEventService.onAdLoaded(param, new ResponseListener() {
            @Override
            public void onResponse(boolean success, String message) {
                // Only a successful ad leads to the check-in request, carrying the ad's message; a
                // failed ad closes the screen with no check-in.
                if (success) {
                    requestCheckIn(false, false, message);
                } else {
                    finish();
                }
            }

            @Override
            public void onMessage(String message) {
                // Intermediate ad messages only trigger loading the multiple feed slot; they do
                // not decide the outcome.
                ServiceManager.getLaunchService().loadFeed(activityRef.get(), "checkin_multiple_feed");
            }
        });
    }

    /**
     * 签到奖励结果
     */
    @Override
    public void onCheckInSuccess(boolean success, JSONObject data) {
        View mView = findViewById(R.id.ll_parent);
        // The check-in panel is hidden so only the reward dialog stays visible over this screen.
        mView.setVisibility(View.INVISIBLE);

        int coin = data.optInt("coin");
        if (success) {
            String key = "";
            int multipleNum = 0;
            // The "mutiple" key is spelled as the response uses it; when it is absent, key stays
            // empty and the multiple count stays 0.
            JSONObject multipleObject = data.optJSONObject("mutiple");
            if (multipleObject != null) {
                key = multipleObject.optString("key");
                multipleNum = multipleObject.optInt("mutiple");
            }
            Activity context = activityRef.get();
            AdDialogConfig config = new AdDialogConfig();
            config.setTitle("获得奖励");
            config.setRewardCount(coin);
            config.setAdCode("checkin_result_feed");
            config.setTopText("奖励翻倍");
            config.setText1("奖励到账中");
            config.setText2("收下奖励");
            config.setTime(1);
            config.setMultipleCount(multipleNum);
            config.setTopData("double");
            config.setTopClose(true);
            config.setNoCache(true);
            // key is reassigned above, so this final copy is what lets the lambda capture it.
            final String key2 = key;
            PopWindowActivity.launch(context, config, getClassName(), data2 -> {
                // The dialog reports "double" when the doubling action is chosen, and that starts
                // checkInMultiple; any other result closes the screen.
                if ("double".equals(data2)) {
                    checkInMultiple(key2);
                    reportStatistics(coin, "普通签到-翻倍奖励点击");
                } else {
                    finish();
                }
            });
        } else {
            Activity context = activityRef.get();
            AdDialogConfig config = new AdDialogConfig();
            config.setTitle("获得奖励");
            config.setRewardCount(coin);
            config.setAdCode("checkin_multiple_feed");
            config.setText1("奖励到账中");
            config.setText2("收下奖励");
            config.setTime(1);
            config.setNoCache(true);
            // Without a doubling offer, every dialog result closes the screen.
            PopWindowActivity.launch(context, config, getClassName(), data2 -> finishAfterReward(data2));
        }
    }

    /**
     * 关闭当前页面
     */
    private void finishAfterReward(String data2) {
        // The dialog result is ignored; it only routes the callback to finish().
        finish();
    }

    /**
     * 翻倍弹窗 点击领取奖励点击 再次调用
     */
    public final void checkInMultiple(String key) {
        // Mirrors performCheckIn: skipVideo sends the multiple request directly, otherwise a
        // fullscreen or reward ad must succeed first.
        boolean skipVideo = checkInData.skipVideo();
        if (skipVideo) {
            ServiceManager.getLaunchService().loadFeed(activityRef.get(), "checkin_multiple_feed");
            submitMultipleCharge(key, "checkin_multiple_feed");
        } else {
            boolean isFullscreen = checkInData.isFullscreen();
            String type = isFullscreen ? "checkin_multiple_fullscreen" : "checkin_multiple_reward";
            AdEventService adEventService = ServiceManager.getAdEventService();
            AdLoadParams param = new AdLoadParams(activityRef.get());
            param.setFullscreen(isFullscreen);
            param.setSlotId(type);
            adEventService.onAdLoaded(param, new ResponseListener() {
                @Override
                public void onResponse(boolean success, String message) {
                    if (success) {
                        // Both the direct and the ad paths pass "checkin_multiple_feed" as the ad
                        // code of the reward dialog.
                        submitMultipleCharge(key, "checkin_multiple_feed");
                    } else {
                        ToastUtil.showToast("无效视频, 请稍后再试");
                        finish();
                    }
                }

                @Override
                public void onMessage(String message) {
                    ServiceManager.getLaunchService().loadFeed(activityRef.get(), "checkin_multiple_feed");
                }
            });
        }
    }

    /**
     * 提交翻倍领取金币 请求
     */
    public final void submitMultipleCharge(String key, final String adCode) {
        // GET Charge/MultipleDo with the key from the check-in response as code. An empty key is
        // still sent.
        ApiRequest request = ApiRequest.createGet(ServiceManager.getAppInfoService().getBaseUrl(), "Charge/MultipleDo");
        request.addParam("code", key);
        request.send(new HttpService.HttpCallback<JSONObject>() {
            @Override
            public Class<JSONObject> getResponseClass() {
                return JSONObject.class;
            }

            @Override
            public void onSuccess(JSONObject response) {
                // A null response or a coin of 0 or less counts as a failure: a toast is shown and
                // the screen closes.
                int coin = 0;
                if (response != null) {
                    coin = response.optInt("coin");
                }
                if (coin > 0) {
                    Activity context = activityRef.get();
                    String rewardCount = "";
                    String rewardUnit = "";
                    // Over 10000 coins the amount is shown in yuan with one decimal, so 25000
                    // becomes "2.5" 元. Exactly 10000 still shows "10000" 金币.
                    if (coin > 10000) {
                        rewardCount = String.format(Locale.getDefault(), "%.1f", coin / 10000f);
                        rewardUnit = "元";
                    } else {
                        rewardCount = String.format(Locale.getDefault(), "%d", coin);
                        rewardUnit = "金币";
                    }
                    AdDialogConfig config = new AdDialogConfig();
                    config.setTitle("获得奖励");
                    config.setRewardCount(rewardCount);
                    config.setRewardUnit(rewardUnit);
                    config.setAdCode(adCode);
                    config.setText1("奖励到账中");
                    config.setText2("收下奖励");
                    config.setTime(1);
                    config.setNoCache(true);
                    PopWindowActivity.launch(context, config, getClassName(), data2 -> finishAfterReward(data2));
                } else {
                    ToastUtil.showToast("奖励失败, 请稍后再试");
                    finish();
                }
            }

            @Override
            public void onError(String message) {
                // The server message is shown as is before closing.
                ToastUtil.showToast(message);
                finish();
            }

        });
    }

    @Override
    public void finish() {
        // dismissWindow runs before the base finish, so every exit path here, including failures,
        // goes through it.
        dismissWindow();
        super.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays a countdown that ended while paused, using the button that was shown: red packet
        // when displayRedPacketBtn is set, normal otherwise. It runs only once paused is false, so
        // the handler does not just defer it again.
        if (!paused && pendingAutoCheckIn) {
            Log.d("NewcomerCheckInTag", "checkin onresue isDisplayRPBtn:" + checkInData.displayRedPacketBtn);
            if (checkInData.displayRedPacketBtn) {
                handleRedPacketAction(true);
            } else {
                onNormalCheckIn(true);
            }
        }
    }
}
