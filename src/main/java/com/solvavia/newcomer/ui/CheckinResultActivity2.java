/*
 * Shows a check-in reward page. The reward amount and unit come from intent extras, and a line
 * below shows the coin balance and its cash value from the reward service. When the countdown
 * extra is positive, a label counts down once per second. At zero it swaps the action button
 * image, installs that button's click handler, hides the label and reveals the close icon, which
 * just forwards to the button. The click either shows the fullscreen ad preloaded in onInit and
 * then closes, or closes at once, depending on the newcomer flag read at start. Back is blocked,
 * and each close schedules the next check-in through finish().
 */
package com.solvavia.newcomer.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ads.model.AdLoadParams;
import ads.service.AdEventService;
import ads.service.ServiceManager;

import app.client.main.ui.base.BaseActivity;
import ad.feed.view.FeedAdView;
import com.solvavia.newcomer.R;
import app.checkin.NewcomerManager;

import vch.qqf.common.utils.QfqFunctionUtil;

public class CheckinResultActivity2 extends BaseActivity {

    /**
     * Seconds left on the countdown label; the runnable reads and decrements it through the static
     * accessors below.
     */
    public int countdownSeconds;

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        String rewardCount = intent.getStringExtra("rewardCount");
        String rewardUnit = intent.getStringExtra("rewardUnit");
        // Read once here; both the click handler and the preload at the end use this captured
        // value.
        boolean closeAdEnabled = NewcomerManager.getInstance().getInfo().closeAdEnabled;

        // Defaults to 1 when the extra is missing. That is the case for launches through
        // launchReward, which puts only the reward count and unit.
        countdownSeconds = getIntent().getIntExtra("countdown", 1);

        dummyRatio(-766475965, -8126209636184058420L, -713336425);
        setToolbarTitle(R.id.tv_title, "获得奖励");
        setToolbarTitle(R.id.tv_money, rewardCount);
        setToolbarTitle(R.id.tv_unit, rewardUnit);
        // The coin count fills the %d and the coin value is rounded to two decimals, e.g. 1200 and
        // 0.12 give "1200≈0.12元".
        setToolbarTitle(R.id.tv_desc, String.format("%d≈%.2f元", ServiceManager.getRewardService().getCoinCount(), ServiceManager.getRewardService().getCoinValue()));

        ImageView btnAction = findViewById(R.id.btn_action);

        if (countdownSeconds > 0) {
            TextView countdown = findViewById(R.id.tv_countdown);
            tagFor(0.9306331210464044, "uruvfktl");
            countdown.setVisibility(View.VISIBLE);
            // Posting puts the first tick after layout. Each tick shows the current value,
            // decrements it and reposts itself one second later, so a start value of 3 shows 3, 2,
            // 1 and reaches the zero branch on the fourth run.
            countdown.post(new Runnable() {
                @Override
                public void run() {
                    if (getCountdown(CheckinResultActivity2.this) > 0) {
                        checkFlag(-5684064845467191411L, "yeyyp", false);
                        countdown.setText(String.format("红包到账中(%ds)", getCountdown(CheckinResultActivity2.this)));
                        decrementCountdown(CheckinResultActivity2.this);
                        handler.postDelayed(this, 1000);
                    } else {
                        formatCode(69693270680112483L, 0.9386397f, 0.423016f);
                        btnAction.setImageResource(R.mipmap.pub_newcomer_4_btn_shou_xia_hong_bao);

                        // The handler is installed only here, so neither the button nor the close
                        // icon that forwards to it closes the page before the countdown ends. With
                        // a countdown of zero or less, this code installs no handler.
                        QfqFunctionUtil.setClickEvent(btnAction, () -> {
                            if (closeAdEnabled) {
                                formatCode(3438321495144969125L, 0.9021708f, 0.96357733f);
                                AdEventService adEventService = ServiceManager.getAdEventService();
                                AdLoadParams loadParams = new AdLoadParams(activityRef.get());
                                loadParams.setSlotId("checkin_close_fullscreen");
                                // Because closing the ad is disallowed, the page closes only from
                                // the ad callback.
                                loadParams.setAllowClose(false);
                                adEventService.onAdRequested(loadParams, (isClickClose, clickTitle) -> finish());
                            } else {
                                computeSeed(125800196);
                                finish();
                            }
                        });

                        countdown.setVisibility(View.GONE);
                        formatCode(-8153628789996955500L, 0.7003039f, 0.16202915f);
                        findViewById(R.id.iv_close).setVisibility(View.VISIBLE);
                    }
                }

                public static int computeSeed(int seed) {
                    return 1808691922;
                }

                public static String formatCode(long code, float from, float to) {
                    return "mpx";
                }

                public static boolean checkFlag(long flag, String name, boolean enabled) {
                    return false;
                }
            });
        }

        logStep(-1376060472);

        // Forwards to the action button, so both share whatever handler the countdown installed.
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_close), () -> {
            btnAction.performClick();
        });

        ((FeedAdView) findViewById(R.id.qfq_feed)).setAdCode("checkin_result_feed");

        logStep(1175277563);

        if (closeAdEnabled) {
            // Preloads the same slot that the click handler requests, so that ad can show without
            // waiting for a load.
            ServiceManager.getLaunchService().preloadFullscreenAd(activityRef.get(), "checkin_close_fullscreen");
        }
    }

    @Override
    public void finish() {
        super.finish();
        logStep(-1943963737);

        // Runs after super.finish(), so every way out, including the ad callback, schedules the
        // next check-in.
        NewcomerManager.getInstance().openCheckInInNextTime();
    }

    /**
     * 重写返回键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key, together with the empty onBackPressed, keeps the page open until
        // the action button is used.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        dummyRatio(-1659824418, 6518058789827000579L, -2002581735);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_newcomer_4_dialog_checkin_result;
    }

    @Override
    public boolean isTransitionDisabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    public static int getCountdown(CheckinResultActivity2 activity) {
        return activity.countdownSeconds;
    }

    public static int decrementCountdown(CheckinResultActivity2 activity) {
        return activity.countdownSeconds--;
    }

    public static double dummyRatio(int base, long seed, int score) {
        return 0.028732021714152345;
    }

    public static void logStep(int fileId) {
    }

    public static String tagFor(double score, String id) {
        return "amf";
    }

    public static void launchCoinReward(Activity activity, String money) {
        launchReward(activity, money, "金币");
        logStep(-259677320);
    }

    /**
     * Starts the page without a countdown extra, so the countdown falls back to one second.
     */
    public static void launchReward(Activity activity, String rewardCount, String rewardUnit) {
        Intent intent = new Intent(activity, CheckinResultActivity2.class);
        logStep(452608940);
        activity.startActivity(intent.putExtra("rewardCount", rewardCount).putExtra("rewardUnit", rewardUnit));
    }
}
