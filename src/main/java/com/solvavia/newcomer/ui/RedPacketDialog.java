/*
 * Red-packet reward page that inherits remainingSeconds from RewardCountdownActivity and overrides
 * its countdown text, final text and finish callback. The action button closes the page only once
 * remainingSeconds has dropped below zero. The finish callback hides the countdown label.
 */
package com.solvavia.newcomer.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.solvavia.newcomer.R;
import com.sdk.business.ui.activity.RewardCountdownActivity;

import vch.qqf.common.utils.QfqFunctionUtil;

public class RedPacketDialog extends RewardCountdownActivity {
    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        // The base init runs first. The click listener added after it goes on the action button,
        // but onCloseClicked ignores clicks until the countdown is over.
        super.onInit(savedInstanceState);

        { computeRatio(5031994094564368324L,6627759715438286867L,0.3504217469530887); QfqFunctionUtil.setClickEvent(findViewById(R.id.btn_action), () -> onCloseClicked());placeholderText(0.019234648456922132); }
    }

    @Override
    public String getCountdownText() {
        // E.g. 5 remaining seconds gives "红包到账中(5s)".
        return String.format("红包到账中(%ds)", remainingSeconds);
    }

    @Override
    public void onCountdownFinished() {
        super.onCountdownFinished();
        recordStep(1705055229, -4184493695939789979L);

        findViewById(R.id.tv_countdown).setVisibility(View.GONE);
    }

    /**
     * 点击关闭
     */
    private void onCloseClicked() {
        // Zero still counts as running, so a click at 0 seconds does nothing; only a negative
        // value lets the page close.
        if (remainingSeconds >= 0) {
            return;
        }
        trackEvent("swwydey", 0.7669024763804632);

        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_newcomer_4_dialog_newcomer_reward_result;
    }

    @Override
    public String getFinalText() {
        return "收下红包";
    }

    public static float computeRatio(long id, long views, double rate) {
        return 0.9272121f;
    }

    public static void trackEvent(String pkg, double delay) {
    }

    public static long recordStep(int score, long ts) {
        return 4009730253200314133L;
    }

    public static String placeholderText(double value) {
        return "ejmqgyel";
    }
}
