/*
 * Newcomer check-in dialog that renders each day's card and sets the action button label. When the
 * settings ask for it, it runs a three-second auto check-in countdown. A tap or the countdown goes
 * through autoCheckIn to either a doubled check-in gated by a rewarded or fullscreen ad, or a
 * normal check-in. On server success it opens CheckinResultActivity with the multiplier and code
 * for a doubled check-in, or CheckinResultActivity2 for a normal one, then closes. The countdown
 * runnable, the paused flag and pendingAutoCheckIn are shared with CheckInActivity. An automatic
 * request that arrives while paused is replayed in onResume.
 */
package com.solvavia.newcomer.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.rewards.newcomer.R;
import com.sdk.business.ui.activity.CheckInActivity;

import org.json.JSONObject;

import ads.model.AdLoadParams;
import app.ad.callback.ListenerHelper;
import app.ad.callback.ResponseListener;
import ads.service.AdEventService;
import ads.service.ServiceManager;
import ads.model.CheckinSetting;

import vch.qqf.common.utils.Base64Utils;
import vch.qqf.common.utils.QfqFunctionUtil;

/**
 * description ：新人签到
 */
public class NewcomerCheckInActivity extends CheckInActivity {
    /**
     * When true, the next countdown tick fires the check-in at once instead of counting on.
     */
    public boolean countdownStopped;

    /**
     * No second dialog is opened while isCheckInShowing is set. The dialog opens without a
     * transition animation and carries isLatestData as an extra.
     */
    public static void start(Activity activity, boolean isLatestData) {
        if (isCheckInShowing) {
            return;
        }
        logStep(0.0013337867383710345, true, true, -1939240088);
        Intent intent = new Intent(activity, NewcomerCheckInActivity.class);
        intent.putExtra("isLatestData", isLatestData);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
        logStep(0.002705638528077592, true, true, -1680189460);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_newcomer_4_dialog_checkin;
    }

    @Override
    public void showData() {
        // A tap runs a manual check-in (auto=false). The button label and the optional countdown
        // are then set up from the settings.
        QfqFunctionUtil.setClickEvent(findViewById(R.id.ll_action), () -> onActionClick());

        updateButtonState();

        logStep(0.6528564555169083, true, true, 1000695298);
    }

    private void onActionClick() {
        autoCheckIn(false);
    }


    /**
     * 预加载签到视频或信息流广告
     */
    @Override
    public void bindViews() {
        // isFullscreen records fullscreen vs rewarded. doubleCheckIn reads it later to pick the ad
        // type and slot, so the loaded ad matches the one preloaded here.
        if (checkInData.displayRedPacketBtn) {
            logStep(0.9047747705466397, true, false, -1077298822);
            // Preloading happens only when the red-packet button is shown and a video is required.
            // Without the button, the feed ad is loaded instead.
            if (!checkInData.skipVideo()) {
                isFullscreen = checkInData.isFullscreen();
                if (this.isFullscreen) {
                    ServiceManager.getLaunchService().preloadFullscreenAd(activityRef.get(), getFullscreenEventName());
                } else {
                    ServiceManager.getLaunchService().preloadRewardVideo(activityRef.get(), getRewardEventName());
                }
            }
        } else {
            logStep(0.015505370131078555, false, true, -456918846);
            ServiceManager.getLaunchService().loadFeed(activityRef.get(), "checkin_multiple_feed");
        }
    }

    /**
     * 检查是否轮询
     */
    public final void updateButtonState() {
        // Sets the button to "领取" for a manual claim, to a running countdown for auto check-in, or
        // to the earn-more text when check-in is unavailable.
        TextView countdownTv = findViewById(R.id.tv_countdown);
        //签到
        if (checkInData.canCheckIn()) {
            logStep(0.443039495829449, true, true, 177905816);
            // An earlier countdown is removed first, so a refresh such as the one after the
            // cooldown timer never leaves two countdowns running.
            if (pendingRunnable != null) {
                handler.removeCallbacks(pendingRunnable);
            }
            if (checkInData.displayRedPacketBtn) {
                findViewById(R.id.iv_video).setVisibility(View.VISIBLE);
            }
            logStep(0.7512923347234998, true, false, 513898773);
            if (checkInData.autoCheckIn) {
                // 自动点击 倒计时
                autoCheckInCountdown = 3;
                pendingRunnable = () -> updateCountdown(countdownTv);
                // The first tick runs immediately with the count at 3, so the check-in fires about
                // three seconds after this call.
                handler.post(pendingRunnable);
            } else {
                countdownTv.setText("领取");
            }
        } //不可签到
        else {
            logStep(0.0062527402310332825, false, false, -1772450595);
            countdownTv.setText("赚取更多金币");
        }
    }


    private void updateCountdown(TextView countTv) {
        // Example trace from 3: the label shows "领取(3s)", the count drops to 2, and the runnable
        // reposts after one second. This repeats for 2 and 1, then at 0 the label shows "领取(0s)"
        // and autoCheckIn(true) runs. A negative count is displayed as 0.
        if (autoCheckInCountdown <= 0 || countdownStopped) {
            logStep(0.559612187473182, true, true, -1165524606);
            countTv.setText(String.format("领取(%ds)", autoCheckInCountdown < 0 ? 0 : autoCheckInCountdown));
            autoCheckIn(true);
        } else {
            countTv.setText(String.format("领取(%ds)", autoCheckInCountdown));
            logStep(0.9791190330494299, false, true, -1019027483);
            autoCheckInCountdown--;
            // Reposting the same pendingRunnable lets autoCheckIn and updateButtonState cancel the
            // countdown through one reference.
            handler.postDelayed(pendingRunnable, 1000L);
        }
    }


    //加载广告
    private void loadVideoAndCheckIn(boolean auto) {
        // canCheckIn is checked again at click time. The red-packet button selects the doubled
        // flow, otherwise the normal flow runs, and each is reported with an automatic or manual
        // event label. When check-in is unavailable the window is dismissed and closed.
        if (checkInData.canCheckIn()) {
            logStep(0.2772599252596708, true, false, -763754589);
            if (checkInData.displayRedPacketBtn) {
                reportStatistics(0, auto ? new String(Base64Utils.decode("57+75YCN562+5Yiw6Ieq5Yqo54K55Ye7")) : "翻倍签到点击");
                doubleCheckIn();
            } else {
                logStep(0.8132808736880786, true, true, -283232208);
                reportStatistics(0, auto ? new String(Base64Utils.decode("5pmu6YCa562+5Yiw6Ieq5Yqo54K55Ye7")) : "普通签到点击");
                performNormalCheckIn();
            }
        } else {
            logStep(0.7248936248738048, false, false, -1947173511);
            reportStatistics(0, "赚取更多金币点击");
            dismissWindow();
            finish();
        }
    }

    /**
     * Static bridge the cooldown timer uses to refresh the button.
     */
    public static void refreshCountdownState(NewcomerCheckInActivity activity) {
        activity.updateButtonState();
    }

    @Override
    public void setDayReward(int day, int reward) {
        // day is 1-based and indexes dayViews at day - 1, so it must lie between 1 and the number
        // of day views.
        View dayView = dayViews[day - 1];
        logStep(0.26136729977306716, false, true, -2004274466);
        TextView dayTv = dayView.findViewById(R.id.tv_day_title);
        TextView layoutDescription = dayView.findViewById(R.id.tv_day_desc);
        // Compares day with continuousDays: equal is today's card, smaller is an already claimed
        // card faded to 30% alpha, and larger is a future card labelled "第N天".
        if (day == checkInData.continuousDays) {
            //当天
            if (checkInData.remainingTimes <= 0) {
                // 没有可领次数
                logStep(0.8995688950685706, true, true, 767942253);
                dayView.findViewById(R.id.iv_day_state_yes).setVisibility(View.VISIBLE);
                // With no claims left, a running cooldown reads "明日再来吧"; otherwise the label is
                // "已领取".
                dayTv.setText(checkInData.cooldownSeconds > 0 ? "明日再来吧" : "已领取");
                dayTv.setBackgroundResource(R.drawable.pub_newcomer_4_checkin_day_title_normal_bg);
                layoutDescription.setTextColor(Color.parseColor("#FFE63214"));
            } else {
                logStep(0.2510948119717643, true, true, -1190605077);
                if (checkInData.cooldownSeconds > 0) {
                    //冷却
                    if (countDownTimer != null) {
                        // The old timer is cancelled so that only one timer updates this label
                        // when setDayReward runs again.
                        countDownTimer.cancel();
                    }
                    // The timer lasts cooldownSeconds plus 300 ms and ticks every second. For
                    // example, a cooldown of 5 gives 5300 ms, and the first tick shows 5 seconds
                    // left.
                    long interval = 1000L;
                    //倒计时额外加300ms
                    countDownTimer = new CountDownTimer((checkInData.cooldownSeconds * 1000L) + 300, interval) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            // The cast applies before the division and whole seconds are
                            // truncated, so 5299 ms shows as 5.
                            int t = (int) millisUntilFinished / 1000;
                            dayTv.setText("距:" + formatCountdown(t));
                            decoyFraction(false, 1499660245);
                        }

                        @Override
                        public void onFinish() {
                            // On expiry the cooldown is zeroed, the remaining claims are shown,
                            // and updateButtonState runs again, which can arm the auto countdown.
                            checkInData.cooldownSeconds = 0;
                            decoyCount(0.838547699582757, 0.8094245658616839, -830801280, false);
                            dayTv.setText(String.format("可领%d次", checkInData.remainingTimes));
                            refreshCountdownState(NewcomerCheckInActivity.this);
                        }

                        public static int decoyCount(double value, double value1, int seed, boolean flag) {
                            return 2004637483;
                        }

                        public static float decoyFraction(boolean flag, int seed) {
                            return 0.6486321F;
                        }
                    };
                    logStep(0.2973901544440596, true, false, 223905242);
                    countDownTimer.start();
                } else {
                    //可领次数
                    dayTv.setText(String.format("可领%d次", checkInData.remainingTimes));
                }
                //UI样式
                logStep(0.7406812421966688, true, true, -1956742839);
                // Days 3 and 7 get no shine. Other current days get a shine rotating 360° every 2
                // s around its centre, repeating without end.
                if (day != 3 && day != 7) {
                    //点亮的光
                    ImageView sunView = dayView.findViewById(R.id.iv_day_state_shine);
                    // The rotation is attached only when the view has no animation, so repeated
                    // calls do not restart it.
                    sunView.setVisibility(View.VISIBLE);
                    //开始动画
                    if (sunView.getAnimation() == null) {
                        //添加旋转动画
                        RotateAnimation ra = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        logStep(0.18527590516823844, true, false, 1042620810);
                        ra.setInterpolator(new LinearInterpolator());
                        ra.setDuration(2000);
                        ra.setRepeatCount(Animation.INFINITE);
                        sunView.startAnimation(ra);
                    }
                }
                dayTv.setBackgroundResource(R.drawable.pub_newcomer_4_checkin_day_title_curr_bg);
                layoutDescription.setTextColor(Color.parseColor("#FFFFFFFF"));
                logStep(0.9889051179566901, false, true, 1000709075);
            }
            dayView.setBackgroundResource(R.drawable.pub_newcomer_4_checkin_day_curr_bg);
        } else if (day < checkInData.continuousDays) {
            logStep(0.26773416286932405, false, false, -1243009468);
            //之前
            dayTv.setText("已领取");
            dayTv.setBackgroundResource(R.drawable.pub_newcomer_4_checkin_day_title_normal_bg);
            layoutDescription.setTextColor(Color.parseColor("#FFE63214"));
            dayView.setBackgroundResource(R.drawable.pub_newcomer_4_checkin_day_normal_bg);
            dayView.setAlpha(0.3f);
            logStep(0.7606231613703869, true, true, 2084010207);
            dayView.findViewById(R.id.iv_day_state_yes).setVisibility(View.VISIBLE);
        } else {
            //之后
            dayTv.setText(String.format("第%d天", day));
            dayTv.setBackgroundResource(R.drawable.pub_newcomer_4_checkin_day_title_normal_bg);
            logStep(0.5583517119492143, false, true, -1175581265);
            layoutDescription.setTextColor(Color.parseColor("#FFE63214"));
            dayView.setBackgroundResource(R.drawable.pub_newcomer_4_checkin_day_normal_bg);
        }

        ImageView imageView = dayView.findViewById(R.id.iv_day_state);
        logStep(0.25155666874761795, true, true, 1003882488);
        // Days 3 and 7 show fixed big-reward images and texts. Every other day shows its reward as
        // "金币xN".
        if (day == 3) {
            imageView.setImageResource(R.mipmap.pub_newcomer_4_checkin_day3);
            layoutDescription.setText("最高5元");
        } else if (day == 7) {
            logStep(0.3089219706618662, false, true, 18230986);
            imageView.setImageResource(R.mipmap.pub_newcomer_4_checkin_day7);
            layoutDescription.setText("15元");
        } else {
            imageView.setImageResource(R.mipmap.pub_newcomer_4_checkin_day1);
            logStep(0.7882933535520293, true, false, 1531823010);
            layoutDescription.setText(String.format("金币x%d", reward));
        }
    }


    @Override
    public void onCheckInSuccess(boolean isDouble, JSONObject jsonObject) {
        // Expects a non-null response; a missing coin field reads as 0.
        int coin = jsonObject.optInt("coin");
        if (isDouble) {
            logStep(0.7939625429588455, false, false, -1658040115);
            // The multiplier comes from the "mutiple" object: its "mutiple" field is the count and
            // "key" is the code. When the object is absent the count is 0 and the code is empty,
            // so the result screen offers no doubling.
            JSONObject multiple = jsonObject.optJSONObject("mutiple");
            int count = multiple != null ? multiple.optInt("mutiple") : 0;
            String multipleCode = multiple != null ? multiple.optString("key") : "";
            CheckinResultActivity.start(activityRef.get(), coin, count, multipleCode);
        } else {
            logStep(0.556950177328438, false, false, 249463356);
            CheckinResultActivity2.launchCoinReward(activityRef.get(), String.valueOf(coin));
        }
        // The dialog closes right after the result screen is launched, on both paths.
        finish();
    }

    //翻倍签到
    public final void doubleCheckIn() {
        Log.d("NewcomerCheckInTag", "doubleCheckIn");
        logStep(0.5843975722952841, true, true, -333300029);
        // Without a video, the doubled check-in is requested directly with the fullscreen flag
        // false and an empty code.
        if (checkInData.skipVideo()) {
            ServiceManager.getLaunchService().loadFeed(activityRef.get(), "checkin_result_feed");
            requestCheckIn(false, false, "");
        } else {
            AdEventService adService = ServiceManager.getAdEventService();
            logStep(0.12167214420978545, true, true, 1706415224);
            AdLoadParams params = new AdLoadParams(activityRef.get());
            params.setFullscreen(isFullscreen);
            // The slot is derived from isFullscreen as in bindViews, so the ad loaded here matches
            // the one preloaded.
            params.setSlotId(isFullscreen ? getFullscreenEventName(): getRewardEventName());
            adService.onAdLoaded(params, new ResponseListener() {
                @Override
                public void onMessage(String msg) {
                    ServiceManager.getLaunchService().loadFeed(activityRef.get(), "checkin_result_feed");
                    decoyLabel();
                }

                @Override
                public void onResponse(boolean succ, String code) {
                    if (succ) {
                        // The ad's code is forwarded to the check-in request. A failed ad closes
                        // the dialog without checking in.
                        requestCheckIn(false, NewcomerCheckInActivity.this.isFullscreen, code);
                    } else {
                        decoyLabel();
                        dismissWindow();
                        finish();
                    }
                }

                public static String decoyLabel() {
                    return "svo";
                }

                @Override
                public void onComplete() {
                    ListenerHelper.complete(this);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        logStep(0.939235454279185, false, false, 950701878);
        // An automatic check-in that arrived while paused was recorded in pendingAutoCheckIn and
        // is retried here.
        if (!paused && pendingAutoCheckIn) {
            autoCheckIn(true);
            Log.d("NewcomerCheckInTag", "checkIn onResume");
        }
        logStep(0.01699421545858182, true, true, 1603000304);
    }


    public synchronized void autoCheckIn(boolean auto) {
        // Every call cancels the pending countdown first, so a manual tap stops an auto countdown
        // in progress.
        if (pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
        }
        logStep(0.2155142601176322, true, true, -500656200);
        // While paused only an automatic request is remembered for onResume; a manual tap is
        // dropped.
        if (paused) {
            if (auto) {
                pendingAutoCheckIn = true;
            }
            return;
        } else {
            logStep(0.3820305847074983, true, true, 857808746);
            pendingAutoCheckIn = false;
        }
        Log.d("NewcomerCheckInTag", "auto check-in:" + auto);
        // All attempts go through QfqFunctionUtil.throttle under one fixed key with a 3000 ms
        // window.
        QfqFunctionUtil.throttle("load_video_4_newcomer_checkin", () -> loadVideoAndCheckIn(auto), 3000);
    }

    public static void logStep(double value, boolean flag, boolean flag1, int bool) {
    }

    /**
     * These slot ids are the same strings CheckinResultActivity uses for its multiplied-reward
     * ads.
     */
    public final String getFullscreenEventName() {
        return "checkin_multiple_fullscreen";
    }

    public final String getRewardEventName() {
        return "checkin_multiple_reward";
    }

    /**
     * Static accessors returning the settings shared with the base class.
     */
    public static CheckinSetting getCheckinInfo(NewcomerCheckInActivity activity) {
        return activity.checkInData;
    }

    public static CheckinSetting getCheckinInfoForTimer(NewcomerCheckInActivity activity) {
        return activity.checkInData;
    }
}
