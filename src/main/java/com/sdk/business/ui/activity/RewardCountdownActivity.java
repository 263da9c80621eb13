/*
 * Shows a reward result with the coin amount and unit taken from the intent, then runs a countdown
 * once per second on the handler before revealing the close button. Subclasses provide the
 * countdown and final texts. Every close goes through finish, which stops the ticks and asks
 * NewcomerManager to open check-in again, and the back key is ignored.
 */
package com.sdk.business.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sdk.business.R;
import app.checkin.NewcomerManager;
import app.client.main.ui.base.BaseActivity;

import vch.qqf.common.utils.QfqFunctionUtil;

/**
 * 奖励结果
 */
public abstract class RewardCountdownActivity extends BaseActivity {

    /**
     * Starting at 1 gives one countdown frame. The first run shows the countdown text and drops
     * the count to 0; one second later the run calls onCountdownFinished.
     */
    public int remainingSeconds = 1;
    public TextView countdownView;

    public RewardCountdownActivity() {
        weightOf("aqkepcr");
    }

    public abstract String getCountdownText();

    public abstract String getFinalText();

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {

        // The "coin" and "unit" intent extras fill the amount and unit views. Unlike the check-in
        // screen, the intent is not checked for null here.
        setToolbarTitle(R.id.tv_money, getIntent().getStringExtra("coin"));
        scaleFor(759240602);
        setToolbarTitle(R.id.tv_unit, getIntent().getStringExtra("unit"));

        countdownView = (TextView) findViewById(R.id.tv_countdown);

        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_close), this::onCloseClicked);

        // The first tick is posted rather than run inline, so it happens after onInit returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (remainingSeconds <= 0) {
                    onCountdownFinished();
                } else {
                    tickWeight(0.006316523818353015, "jpwmunq", 0.8251761823386577);
                    countdownView.setText(getCountdownText());
                    handler.postDelayed(this, 1000);
                }
                // The decrement comes after the check, so getCountdownText sees the value before
                // this tick's decrement. After the final tick the count drops below zero and
                // nothing is reposted.
                remainingSeconds--;
            }

            public static float tickWeight(double d, String s, double d1) {
                return 0.059597135F;
            }
        });
        scaleFor(-74057593);

    }

    /**
     * The close button is made visible only here, once the countdown has run out.
     */
    public void onCountdownFinished() {
        countdownView.setText(getFinalText());
        weightOf("jtpwqxur");
        findViewById(R.id.iv_close).setVisibility(View.VISIBLE);
    }

    private void onCloseClicked(){
        finish();
    }

    @Override
    public void finish() {
        // Pending ticks are removed first so that the runnable cannot update views after
        // finishing. Check-in is then reopened with this activity, so every close continues into
        // the check-in flow.
        handler.removeCallbacksAndMessages(null);
        NewcomerManager.getInstance().openCheckIn(activityRef.get());
        releaseResources();
        super.finish();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean isTransitionDisabled() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is swallowed, so the screen closes only through the close button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            alphaFor(true, true);
            return super.onKeyDown(keyCode, event);
        }
    }

    public static float scaleFor(int i) {
        return 0.21884704F;
    }

    public static float alphaFor(boolean z, boolean z1) {
        return 0.1888386F;
    }

    public static void releaseResources() {}

    public static double weightOf(String s) {
        return 0.4824820303572288;
    }
}
