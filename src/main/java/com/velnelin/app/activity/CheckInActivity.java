/*
 * Shows a seven-day check-in dialog driven by a CheckinConfig from the user-center live data, and
 * runs the check-in flows that follow a tap or a timer. onCreate binds views, starts a
 * self-rescheduling random text ticker, may request a fresh config, then observes the live data;
 * each accepted emission rebinds the day cells, both buttons and the countdown through
 * bindCheckinViews. The red-packet path hides the layout, opens a reward page, then after a delay
 * plays a rewarded video and posts an ad check-in; the normal path posts a plain check-in and
 * offers a doubling popup that leads to a second video and a multiple-reward request. The flows
 * share checkinData, displayRpBtn and a main-thread handler whose pending runnables are cleared on
 * close and destroy.
 */
package com.velnelin.app.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.mmkv.MMKV;

import app.ad.AdConfig;
import app.ad.PageConfig;
import app.ad.VideoAdListener;
import app.ads.AdManager;
import app.ads.CountdownHelper;
import app.ads.DisplayUtil;
import app.ads.HttpRequest;
import app.ads.StatusBarHelper;
import app.ads.ToastUtil;
import app.usercenter.ApiUrls;
import app.usercenter.UserCenterManager;

import ads.api.AdFacade;
import ads.api.AdService;
import ads.api.ServiceLocator;

import java.lang.ref.WeakReference;
import java.util.Random;

import com.rewards.app.R;
import sdk.core.net.model.CheckinConfig;

import org.json.JSONException;
import org.json.JSONObject;

import jalvotra.lupjmlp6.krb0.ad.views.rounded.RoundFrameLayout;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.utils.QfqFunctionUtil;
import vch.qqf.common.utils.QfqPreferencesUtil;
import vch.qqf.common.utils.QfqStringUtil;

public class CheckInActivity extends AppCompatActivity {
    /**
     * Used wherever an Activity is handed to ad or popup calls; get() returns null once the
     * activity has been collected.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Each of the three per-day arrays holds seven views, index i being day i + 1; findViews fills
     * them and updateDayStates indexes them together.
     */
    public ImageView[] dayBgViews;
    public ImageButton closeButton;
    public ImageButton redPacketButton;
    public Button normalButton;
    public TextView broastText;
    public RoundFrameLayout adContainer;
    public LottieAnimationView[] dayLottieViews;
    public TextView[] dayStateViews;
    public LinearLayout parentLayout;
    public TextView checkInInfoView;
    public CountDownTimer countDownTimer;
    /**
     * Latest accepted config; it stays null until the first accepted emission, and most update
     * methods dereference it without a check, so bindCheckinViews guards entry.
     */
    public CheckinConfig checkinData;
    public int delaySeconds = 0;
    /**
     * Created with no looper argument, so it posts to the looper of the thread building the
     * activity; it carries the ticker, the auto check-in and the delayed reward request.
     */
    public Handler handler = new Handler();
    /**
     * Copied from the config on each emission; it picks between the two button layouts in
     * updateRedPacketButton and updateNormalButton.
     */
    public boolean displayRpBtn;
    /**
     * Whether the next live-data emission should be accepted; onCheckinDataChanged consumes a
     * false by flipping it and returning.
     */
    public boolean latestData = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarHelper.applyStatusBarColor(this, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_check_in_3);
        activityRef = new WeakReference<>(this);
        // Must run before startRandomRedPacketText, which writes to broastText.
        findViews();
        startRandomRedPacketText();
        Intent intent = getIntent();
        if (intent != null) {
            // A caller can mark the value already held in the live data as fresh, which skips the
            // request below.
            latestData = intent.getBooleanExtra("isLatestData", latestData);
        }
        if (!latestData) {
            // If the live data already holds a value, observe replays it first and that stale
            // value must be skipped, so latestData stays false; with no held value, the first
            // emission will be the response, so it is accepted at once.
            latestData = UserCenterManager.getInstance().getNewcomerSettingLiveData().getValue() == null;
            UserCenterManager.getInstance().requestCheckin(null, 0);
        }
        // Observation is tied to this activity's lifecycle, so emissions stop after destroy.
        UserCenterManager.getInstance().getNewcomerSettingLiveData()
                .observe(this, this::onCheckinDataChanged);
    }

    private void onCheckinDataChanged(CheckinConfig data) {
        // Skip the first emission when it is a value held before the request
        if (!latestData) {
            latestData = true;
            return;
        }
        // A null emission is ignored, leaving the current views as they are; a config with
        // check-in closed finishes the dialog.
        if (null != data) {
            checkinData = data;
            if (!checkinData.isCheckinIsOpen()) {
                finish();
                return;
            }
            displayRpBtn = checkinData.isDisplayRPBtn();
            bindCheckinViews();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops the pending ticker, auto check-in and delayed reward request, and cancelling
            // the timer keeps onFinish from rebinding views after destroy.
            handler.removeCallbacksAndMessages(null);
        }
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }

    public final TextView setTextById(@IdRes int id, CharSequence texVal) {
        // Throws a NullPointerException if the id is not in the inflated layout.
        TextView view = findViewById(id);
        view.setText(texVal);
        return view;
    }

    public final void findViews() {
        broastText = findViewById(R.id.broastTv);
        closeButton = findViewById(R.id.iv_close);
        dayBgViews = new ImageView[]{findViewById(R.id.iv_day1_bg), findViewById(R.id.iv_day2_bg), findViewById(R.id.iv_day3_bg), findViewById(R.id.iv_day4_bg), findViewById(R.id.iv_day5_bg), findViewById(R.id.iv_day6_bg), findViewById(R.id.iv_day7_bg)};
        dayLottieViews = new LottieAnimationView[]{findViewById(R.id.lv_day1), findViewById(R.id.lv_day2), findViewById(R.id.lv_day3), findViewById(R.id.lv_day4), findViewById(R.id.lv_day5), findViewById(R.id.lv_day6), findViewById(R.id.lv_day7)};
        dayStateViews = new TextView[]{findViewById(R.id.tv_day1_state), findViewById(R.id.tv_day2_state), findViewById(R.id.tv_day3_state), findViewById(R.id.tv_day4_state), findViewById(R.id.tv_day5_state), findViewById(R.id.tv_day6_state), findViewById(R.id.tv_day7_state)};
        checkInInfoView = findViewById(R.id.tv_check_in_info);
        // Stays hidden until updateCountdown finds check-in unavailable.
        checkInInfoView.setVisibility(View.GONE);
        redPacketButton = findViewById(R.id.btn_red_packet);
        normalButton = findViewById(R.id.btn_normal);
        adContainer = findViewById(R.id.ad_container);
        parentLayout = findViewById(R.id.ll_parent);
    }


    public final void bindCheckinViews() {
        if (null == checkinData) {
            return;
        }
        host.ads.loader.manager.AdManager.loadFeedAdWithCode(activityRef.get(), adContainer, "checkin_feed", null);
        closeButton.setVisibility(checkinData.getCheckinCloseAble() == 1 ? View.VISIBLE : View.GONE);
        closeButton.setOnClickListener(this::onCloseClicked);

        // Order matters only in that every helper reads the same checkinData; keep days select
        // which day cell is current.
        updateCheckinDays(checkinData.getCheckinKeepDays());
        updateRedPacketButton();
        updateCountdown();
        updateNormalButton();
        if (checkinData.isIsautocheckin()) {
            // Removing the previous runnable before posting keeps at most one auto check-in
            // pending across rebinds, which happen on every emission and when the countdown ends.
            if (autoCheckinRunnable != null) {
                handler.removeCallbacks(autoCheckinRunnable);
            }
            handler.postDelayed(autoCheckinRunnable = this::autoCheckin, 5000);
        }
        // Reports the dialog-shown event on every bind, including the rebind after the countdown
        // ends.
        reportCheckinStatistics(0, "签到弹窗展示");
        AdManager.showFeed(activityRef.get(), "checkin_multiple_feed");
    }

    public final void reportCheckinStatistics(int goldEarnedNum, String eventValue) {
        // Requires checkinData to be non-null; windows_type is the available label only when the
        // countdown is exactly zero.
        QfqStatistics statistics = QfqStatistics.create("checkinWindows")
                .params("checkin_times", checkinData.getCheckinTimes())
                .params("continuous_checkin_days", checkinData.getCheckinKeepDays())
                .params("account_coins", UserCenterManager.getInstance().getCoin())
                .params("windows_type", checkinData.getCheckinCountdown() == 0 ? "可签到" : "不可签到");
        // checkin_goldearned_number 获取金币数量
        if (goldEarnedNum != 0) {
            // A zero coin count is left out of the event, so only success reports carry it.
            statistics.params("checkin_goldearned_number", goldEarnedNum);
        }
        // checkin_event 事件
        if (!QfqStringUtil.isStringEmpty(eventValue)) {
            statistics.params("checkin_event", eventValue);
        }
        statistics.send();
    }

    public final void updateCheckinDays(int dayCount) {
        if (null == checkinData) {
            return;
        }
        bindCoinLabels();
        updateDayStates(dayCount);
    }

    public final void updateRedPacketButton() {
        // When the red-packet button is shown but unavailable it keeps its listener with the
        // more-coins background, and a tap then just finishes the dialog.
        if (displayRpBtn) {
            if (!isCheckinAvailable()) {
                redPacketButton.setBackgroundResource(R.drawable.sign_more_btn);
            } else {
                // The pulsing scale is only started here while check-in is available.
                animScaleIn(redPacketButton);
                redPacketButton.setBackgroundResource(R.drawable.sign_red_btn_bg);
            }
        } else {
            redPacketButton.setVisibility(View.GONE);
        }
        redPacketButton.setOnClickListener(this::onRedPacketClick);
    }

    public final void updateNormalButton() {
        // With check-in turned off in the config the normal button is hidden and no listener is
        // set.
        if (!checkinData.isIscheckin()) {
            normalButton.setVisibility(View.GONE);
            return;
        }
        if (displayRpBtn) {
            if (!isCheckinAvailable()) {
                normalButton.setVisibility(View.GONE);
            } else {
                // With the red-packet button present, the normal button becomes a plain text link
                // 2 dp below it, shown only while check-in is available, with the coin amount in
                // its label when the general reward is positive.
                normalButton.setBackground(null);
                if (checkinData.getCheckinFromGeneral() > 0) {
                    normalButton.setText("普通签到(" + checkinData.getCheckinFromGeneral() + "金币)");
                } else {
                    normalButton.setText("普通签到");
                }
                normalButton.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) normalButton.getLayoutParams();
                params.topMargin = DisplayUtil.dp2px(this, 2.0F);
                normalButton.setLayoutParams(params);
                Log.i("updateNormalBtn", "2");
            }
        } else {
            // Without the red-packet button, the normal button is always visible at 18 dp:
            // more-coins background when unavailable, pulsing with the normal background when
            // available, and its text cleared.
            if (!isCheckinAvailable()) {
                normalButton.setBackgroundResource(R.drawable.sign_more_btn);
            } else {
                animScaleIn(normalButton);
                normalButton.setBackgroundResource(R.drawable.normal_btn);
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) normalButton.getLayoutParams();
            params.topMargin = DisplayUtil.dp2px(this, 18.0F);
            normalButton.setLayoutParams(params);
            normalButton.setVisibility(View.VISIBLE);
            normalButton.setText(null);
        }
        // Registered through QfqFunctionUtil.setClickEvent rather than a plain listener.
        QfqFunctionUtil.setClickEvent(normalButton, this::onNormalCheckinClick);
    }

    public final void updateCountdown() {
        if (!isCheckinAvailable()) {
            checkInInfoView.setVisibility(View.VISIBLE);
            // A remain of zero means today's check-ins are used up, so no timer is started;
            // otherwise the countdown is in seconds.
            if (checkinData.getCheckinRemain() == 0) {
                checkInInfoView.setText("明日再来吧");
            } else {
                checkInInfoView.setText("距离下次签到：" + CountdownHelper.getInstance(getApplicationContext())
                        .formatDuration(checkinData.getCheckinCountdown()));
                // Cancelling first keeps repeated rebinds from stacking several timers writing to
                // the same view.
                if (null != countDownTimer) {
                    countDownTimer.cancel();
                }
                // Example: a countdown of 90 gives a 90000 ms timer ticking every 1000 ms, each
                // tick reformatting the remaining seconds.
                countDownTimer = new CountDownTimer(checkinData.getCheckinCountdown() * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        checkInInfoView.setText("距离下次签到：" +
                                CountdownHelper.getInstance(getApplicationContext())
                                        .formatDuration((int) millisUntilFinished / 1000));
                    }

                    @Override
                    public void onFinish() {
                        // Zeroing the countdown makes isCheckinAvailable true when remain is
                        // positive, so the rebind switches both buttons to their available state.
                        checkinData.setCheckinCountdown(0);
                        bindCheckinViews();
                    }
                }.start();
            }
        } else {
            checkInInfoView.setVisibility(View.GONE);
        }
    }

    public boolean isCheckinAvailable() {
        // Available only when the countdown is zero and at least one check-in remains; for example
        // countdown 0 with remain 0 is unavailable and shows the come-back-tomorrow text.
        return checkinData != null && checkinData.getCheckinCountdown() == 0 &&
                checkinData.getCheckinRemain() > 0;
    }


    public final void updateDayStates(int currentDay) {
        boolean todayClaimed = checkinData.getCheckinRemain() == 0;
        // Clamps to the seven cells; a count of zero or less draws nothing, and cells after
        // currentDay keep their layout state.
        int dayLen = currentDay > dayStateViews.length ? dayStateViews.length : currentDay;
        for (int i = 0; i < dayLen; i++) {
            int dayPos = i + 1;
            boolean sevenReward = dayPos == 7;
            TextView dayTextView = dayStateViews[i];
            // Days before currentDay always show as collected; the current day shows collected
            // when remain is zero, else a green label with the remaining count and a looping
            // Lottie animation. Example: currentDay 3, remain 2 grays days 1 and 2 and labels day
            // 3 with 2 remaining.
            if (dayPos == currentDay) {
                if (todayClaimed) {
                    // Day 3 and day 7 use their own gray backgrounds, and day 7 uses the large
                    // label backgrounds.
                    dayBgViews[i].setBackgroundResource(
                            dayPos == 3 ? R.drawable.five_gray : (sevenReward ? R.drawable.ten_gray : R.drawable.tian_dark)
                    );
                    dayTextView.setBackgroundResource(sevenReward ? R.drawable.ten_gray_big : R.drawable.tian_gray_bottom);
                    dayTextView.setText("已领取");
                } else {
                    dayTextView.setBackgroundResource(sevenReward ? R.drawable.ten_green_big : R.drawable.tian_green_bottom);
                    dayTextView.setText("可领" + checkinData.getCheckinRemain() + "次");
                    LottieAnimationView lottieView = dayLottieViews[i];
                    lottieView.setVisibility(View.VISIBLE);
                    lottieView.playAnimation();
                    lottieView.setRepeatCount(ValueAnimator.INFINITE);
                }
            } else {
                //Had collected
                dayBgViews[i].setBackgroundResource(
                        dayPos == 3 ? R.drawable.five_gray : (sevenReward ? R.drawable.ten_gray : R.drawable.tian_dark)
                );
                dayTextView.setBackgroundResource(sevenReward ? R.drawable.ten_gray_big : R.drawable.tian_gray_bottom);
                dayTextView.setText("已领取");
            }
        }
    }

    public final void bindCoinLabels() {
        // Labels are set only when the list has exactly seven entries, entry i belonging to day i
        // + 1.
        if (null != checkinData.getCheckinCoinList() && checkinData.getCheckinCoinList().size() == 7) {
            // Days 3 and 7 keep the labels from the layout.
            setTextById(R.id.tv_day1_coin, String.valueOf(checkinData.getCheckinCoinList().get(0)));
            setTextById(R.id.tv_day2_coin, String.valueOf(checkinData.getCheckinCoinList().get(1)));
            setTextById(R.id.tv_day4_coin, String.valueOf(checkinData.getCheckinCoinList().get(3)));
            setTextById(R.id.tv_day5_coin, String.valueOf(checkinData.getCheckinCoinList().get(4)));
            setTextById(R.id.tv_day6_coin, String.valueOf(checkinData.getCheckinCoinList().get(5)));
        }
    }

    private void onCloseClicked(View view) {
        // Clears every pending handler task, including the ticker and auto check-in, before
        // finishing.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        reportCheckinStatistics(0, "关闭按钮点击");
        finish();
    }

    /**
     * Holds the pending auto check-in so a click or rebind can cancel it.
     */
    public Runnable autoCheckinRunnable;

    private void autoCheckin() {
        // Unlike the click path this checks only the countdown, not remain; a nonzero countdown
        // just reports the more-coins event and leaves the dialog open.
        if (checkinData.getCheckinCountdown() == 0) {
            reportCheckinStatistics(0, "红包签到点击");
            throttleCheckinResult();
        } else {
            reportCheckinStatistics(0, "赚取更多金币点击");
        }
    }


    private void onRedPacketClick(View view) {
        // An unavailable red-packet button acts as an exit.
        if (!isCheckinAvailable()) {
            finish();
            return;
        }
        if (autoCheckinRunnable != null) {
            // A manual tap cancels the pending auto check-in so the flow does not run twice.
            handler.removeCallbacks(autoCheckinRunnable);
        }
        if (checkinData.getCheckinCountdown() == 0) {
            reportCheckinStatistics(0, "红包签到点击");
            throttleCheckinResult();
        } else {
            reportCheckinStatistics(0, "赚取更多金币点击");
            finish();
        }
    }

    public final void throttleCheckinResult() {
        // The key and 2000 ms window are passed to QfqFunctionUtil.throttle; the layout is hidden
        // regardless, leaving only what the reward page and ads show.
        QfqFunctionUtil.throttle("doCheckInPacket", this::openCheckinResultPage, 2000);
        if (parentLayout != null) {
            parentLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void openCheckinResultPage() {
        // Reads the current live-data value instead of the field; when it is null nothing opens
        // and the layout stays hidden.
        CheckinConfig checkinData = UserCenterManager.getInstance()
                .getNewcomerSettingLiveData().getValue();
        if (checkinData == null) {
            return;
        }
        AdManager.showVideo(activityRef.get(), "checkin_RP_reward");
        // The reward request starts 2 s after the video ad call and reward page launch, on the
        // handler that close and destroy clear.
        handler.postDelayed(this::requestRedPacketReward, 2000);
        String moneyStr;
        int keepDays = checkinData.getCheckinKeepDays();
        // Keep days 4 and 7 get fixed yuan labels; any other count indexes the coin list by keep
        // days. Example: keep days 2 with list 10, 20, 30, … picks 30 and gives the
        // at-most-30-coins label; a short list or a zero coin gives the one-yuan label.
        switch (keepDays) {
            case 4:
                moneyStr = "最高5元";
                break;
            case 7:
                moneyStr = "最高15元";
                break;
            default:
                int coin = 0;
                if (checkinData.getCheckinCoinList() != null &&
                        checkinData.getCheckinCoinList().size() > keepDays) {
                    coin = checkinData.getCheckinCoinList().get(keepDays);
                }
                if (coin > 0) {
                    moneyStr = String.format("最高%d金币", coin);
                } else {
                    moneyStr = "最高1元";
                }
                break;
        }
        Intent intent = new Intent(activityRef.get(), VideoRewardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // The label reaches VideoRewardActivity through the data extra, launched without a
        // transition.
        intent.putExtra("data", moneyStr);
        startActivity(intent);
    }

    private void requestRedPacketReward() {
        Activity activity = activityRef.get();
        PageConfig config = new PageConfig();
        config.setTitle("checkin_RP_reward");
        config.setPullToRefresh(false);
        host.ads.loader.manager.AdManager.loadRewardedVideo(activity, config, new VideoAdListener() {
            @Override
            public void onVideoShow() {
                AdManager.showFeed(activityRef.get(), "checkin_multiple_feed");
            }

            @Override
            public void onResponse(boolean isSuccess, String code) {
                // A successful video hands its code to the ad check-in; a failed one closes the
                // dialog.
                if (isSuccess) {
                    requestAdCheckin(code);
                } else {
                    finish();
                }
            }
        });
    }

    public final void requestAdCheckin(String codeId) {
        Log.i("CheckInPacket", "codeId:" + codeId);
        HttpRequest request = HttpRequest.get(ApiUrls.getServiceUrl(), "Home/Checkin");
        // Check-in type 1 is the ad check-in, versus type 0 in the normal path.
        request.addParam("checkinType", 1);
        // Ad parameters are added only when the video returned a code; an empty code still posts a
        // type 1 check-in without them.
        if (!TextUtils.isEmpty(codeId)) {
            request.addParam("adcode", codeId);
            request.addParam("adtype", 4);
            int tadc = AdFacade.convertDip(4);
            request.addParam("tadc", tadc);
        }
        request.send(new HttpRequest.ResponseHandler<JSONObject>(JSONObject.class) {

            @Override
            public void onDataReady(JSONObject data) {
                if (null != data) {
                    int coin = data.optInt("coin");
                    reportCheckinStatistics(coin, "签到成功");
                    Activity activity = activityRef.get();
                    AdConfig config = new AdConfig();
                    config.setRewardCount(coin);
                    config.setAdCode("checkin_multiple_feed");
                    // The balance shows as coins and cash, for example 1200 coins and 0.12 as
                    // 1200≈0.12元.
                    String coinDesc = String.format("%d≈%.2f元", UserCenterManager.getInstance().getCoin(), UserCenterManager.getInstance().getCash());
                    config.setCoinDesc(coinDesc);
                    config.setNoCache(true);
                    host.ads.loader.manager.AdManager.loadPopWindowWithParams(activity, "", config, null);
                } else {
                    ToastUtil.showShort(getApplicationContext(), "签到失败，请稍后再试");
                }
                // The dialog finishes after both success and a null body; the popup is started
                // before that.
                finish();
            }

            @Override
            public void onFailure(String description) {
                ToastUtil.showShort(getApplicationContext(),
                        TextUtils.isEmpty(description) ? "签到失败，请稍后再试" : description);
                finish();
            }
        });
    }

    /**
     * 普通签到，签到成功后弹出奖励翻倍弹窗。
     */
    private void onNormalCheckinClick() {
        // With no red-packet button and check-in unavailable this button is the more-coins exit;
        // with the red-packet button shown it is hidden whenever check-in is unavailable.
        if (!displayRpBtn && !isCheckinAvailable()) {
            finish();
            return;
        }
        if (autoCheckinRunnable != null) {
            handler.removeCallbacks(autoCheckinRunnable);
        }
        // Sets the normal_red_package preference flag before the request is sent.
        QfqPreferencesUtil.putBoolean(this, "normal_red_package", true);
        reportCheckinStatistics(0, "普通签到点击");
        // The video ad call is made before the check-in request is sent; the request uses check-in
        // type 0.
        AdManager.showVideo(activityRef.get(), "checkin_multiple_reward");
        HttpRequest request = HttpRequest.get(ApiUrls.getServiceUrl(), "Home/Checkin");
        request.addParam("checkinType", 0);
        request.send(new HttpRequest.ResponseHandler<JSONObject>(JSONObject.class) {

            @Override
            public void onDataReady(JSONObject data) {
                if (null != data) {
                    int money = data.optInt("coin");
                    // A missing nested object is replaced by an empty one so the factor reads 0
                    // and the key reads an empty string instead of failing.
                    JSONObject multipleJson = data.optJSONObject("mutiple");
                    if (multipleJson == null) {
                        multipleJson = new JSONObject();
                    }
                    int multiple = multipleJson.optInt("mutiple");
                    String multipleKey = multipleJson.optString("key");
                    reportCheckinStatistics(money, "签到成功");
                    Activity activity = activityRef.get();
                    AdConfig config = new AdConfig();
                    config.setTitle("获得奖励");
                    config.setRewardCount(money);
                    config.setAdCode("checkin_multiple_feed");

                    String coinDesc = String.format("%d≈%.2f元", UserCenterManager.getInstance().getCoin(), UserCenterManager.getInstance().getCash());
                    config.setCoinDesc(coinDesc);
                    config.setTopButtonText("奖励翻倍");
                    config.setMultipleCount(multiple);
                    config.setTopButtonData("double");
                    config.setTopCloseButton(true);
                    config.setNoCache(true);
                    // The popup callback value decides the next step: double starts the second
                    // video with the nested key, anything else finishes.
                    host.ads.loader.manager.AdManager.loadPopWindowWithParams(activity, getPageName(), config, (str) -> {
                        if ("double".equals(str)) {
                            requestVideoReward(multipleKey, "checkin_multiple_reward", "checkin_multiple_feed");
                            reportCheckinStatistics(money, "普通签到-翻倍奖励点击");
                        } else {
                            finish();
                        }
                    });
                    MMKV.defaultMMKV().encode("need_cache_checkin_feed", false);
                    // The dialog is hidden rather than finished here so the popup callback can
                    // still use it.
                    if (parentLayout != null) {
                        parentLayout.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ToastUtil.showShort(getApplicationContext(), "签到失败，请稍后再试");
                    finish();
                }
            }

            @Override
            public void onFailure(String description) {
                ToastUtil.showShort(getApplicationContext(),
                        TextUtils.isEmpty(description) ? "签到失败，请稍后再试" : description);
                finish();
            }
        });
    }

    /**
     * 看完激励视频后领取翻倍奖励
     */
    public final void requestVideoReward(final String code, final String title, final String feedCode) {
        Activity activity = activityRef.get();
        PageConfig config = new PageConfig();
        config.setTitle(title);
        config.setPullToRefresh(false);
        // The feed code is shown while the video plays; the result string is not used, only the
        // key passed in.
        host.ads.loader.manager.AdManager.loadRewardedVideo(activity, config, new VideoAdListener() {
            @Override
            public void onVideoShow() {
                AdManager.showFeed(activityRef.get(), feedCode);
            }
            @Override
            public void onResponse(boolean isSuccess, String result) {
                if (isSuccess) {
                requestMultipleReward(code, feedCode);
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * 请求翻倍奖励
     */
    public final void requestMultipleReward(String code, String adCode) {
        JSONObject data = new JSONObject();
        try {
            // A JSONException is only logged, leaving the body without a code.
            data.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceLocator.getAdService().sendGet(ApiUrls.getServiceUrl(), "Charge/MultipleDo", data, new AdService.ResponseCallback() {
            @Override
            public void onResponse(JSONObject data) {
                if (data == null) {
                    finish();
                    return;
                }
                int status = data.optInt("status");
                JSONObject mutiObj = data.optJSONObject("model");
                int money = 0;
                if (null != mutiObj) {
                    money = mutiObj.optInt("coin");
                }
                // The popup is shown only when status is 0, model is present and its coin is
                // positive; anything else just finishes.
                if (status == 0 && null != mutiObj && money > 0) {
                    try {
                        JSONObject obj = data.optJSONObject("ext");
                        Activity activity = activityRef.get();
                        AdConfig config = new AdConfig();
                        config.setTitle("获得奖励");
                        config.setRewardCount(money);
                        config.setAdCode(adCode);
                        // getInt throws when ext or its coin is missing, and the catch then skips
                        // the popup; for example ext coin 1400 and cash 0.14 give 1400≈0.14元.
                        config.setCoinDesc(String.format("%d≈%.2f元", obj.getInt("coin"), obj.optDouble("cash")));
                        config.setNoCache(true);
                        host.ads.loader.manager.AdManager.loadPopWindowWithParams(activity, "", config, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The finally block finishes the dialog whether the popup was started or
                        // the catch ran.
                        finish();
                    }
                } else {
                    finish();
                }

            }

            @Override
            public void onErrorResponse(String description) {
                finish();
            }
        });

    }

    /**
     * Holds the next ticker refresh so a restart can replace it instead of adding a second chain.
     */
    public Runnable textRefreshRunnable;

    public final void startRandomRedPacketText() {
        Random random =
                new Random();
        char[] prefix = new char[
                6];
        String str = "";
        for (int i = 0;
             i < prefix.length; i++
        ) {
            // The range 97 to 122 gives a lowercase letter, so the name part is always six
            // letters.
            int randomNum = (int) (Math.random() * (122 - 97 + 1) + 97); // 生成小写英文字母
            prefix[i] = (char) randomNum; // 将字符转换为字符类型并赋值给prefix数组的第i个元素
            str += prefix[i];
        }
        // nextInt(899) yields 0 to 898, so the number is 100 to 998 and always three digits.
        int digits = random.nextInt(899) + 100;
        String value = "";
        int chance = random.nextInt(100);
        // chance is 0 to 99, so the buckets hold 16, 8, 9, 9, 20, 9, 10 and 19 values; for example
        // 62 falls past 61.25 and picks 2.24.
        if (chance <= 15) {
            value = "6";
        } else if (chance <= 23.75) {
            value = "5.25";
        } else if (chance <= 32.5) {
            value = "4.12";
        } else if (chance <= 41.25) {
            value = "3.88";
        } else if (chance <= 61.25) {
            value = "2.16";
        } else if (chance <= 70) {
            value = "2.24";
        } else if (chance <= 80) {
            value = "1.88";
        } else {
            value = "1";
        }
        String textVal = "趣友" + str + digits + " 获得" + value + "元红包";
        SpannableStringBuilder spannableString = new SpannableStringBuilder(textVal);
        // The two-character prefix, six letters, three digits and the three characters of the
        // space and following word put the amount at index 14, so the span colors exactly the
        // amount.
        int startIndex = 14;
        ForegroundColorSpan redForegroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFB821"));
        spannableString.setSpan(redForegroundColorSpan, startIndex, startIndex + value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        broastText.setText(spannableString);
        delaySeconds = random.nextInt(4) + 2; // 延迟2-5秒
        if (null != textRefreshRunnable) {
            handler.removeCallbacks(textRefreshRunnable);
        }
        // Each run schedules the next one, so the ticker keeps refreshing until the handler is
        // cleared on close or destroy.
        handler.postDelayed(textRefreshRunnable = () -> startRandomRedPacketText(), delaySeconds * 1000);

    }

    public static void animScaleIn(View view) {
        //ScaleAnimation（参数为四个时）
        //（1）参数1：X轴的初始值
        //（2）参数2：X轴收缩后的值
        //（3）参数3：Y轴的初始值
        //（4）参数4：Y轴收缩后的值
        //（5）参数5：动画相对于控件的X坐标的类型
        //（6）参数6：动画相对于控件的X坐标的伸缩的百分数
        //（7）参数7：动画相对于控件的Y坐标的类型
        //（8）参数8：动画相对于控件的Y坐标的伸缩的百分数
        ScaleAnimation animation = new ScaleAnimation(1.00f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);//设置动画执行时间
        // Reverse mode with infinite repeats makes the view pulse between 1.0 and 1.1 around its
        // center every 500 ms.
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setFillAfter(true);// true表示可以保持动画结束时的状态;

        AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.9f);
        alphaAnim.setDuration(500);
        alphaAnim.setRepeatCount(1);
        alphaAnim.setRepeatMode(Animation.REVERSE);
        // The infinite count set here replaces the count of 1 set two lines above.
        alphaAnim.setRepeatCount(Animation.INFINITE);
        alphaAnim.setFillAfter(true);
        // Passing true makes both animations share the set's interpolator; a null view gets no
        // animation.
        AnimationSet animSet = new AnimationSet(true);
        animSet.addAnimation(animation);
        animSet.addAnimation(alphaAnim);
        if (view != null) {
            view.startAnimation(animSet);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called on every finish so the dialog closes without an exit transition.
        overridePendingTransition(0, 0);
    }

    public final String getPageName() {
        // Passed as the page name to the doubling popup in the normal check-in flow.
        return getClass().getSimpleName();
    }

    /**
     * 展示签到信息流广告
     */
    public static void showCheckinFeed(Activity activity) {
        // Static so callers can show this placement without an instance; it uses the same
        // checkin_feed code that bindCheckinViews loads into its container.
        AdManager.showFeed(activity, "checkin_feed");
    }
}
