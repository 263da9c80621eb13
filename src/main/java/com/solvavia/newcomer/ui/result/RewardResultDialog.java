/*
 * Reward result page that inherits remainingSeconds and countdownView from RewardCountdownActivity
 * and supplies its countdown and final texts. It swaps the button background from dark while
 * counting to light when the finish callback runs. A click on the countdown view closes the page
 * at any time.
 */
package com.solvavia.newcomer.ui.result;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.solvavia.newcomer.R;
import com.sdk.business.ui.activity.RewardCountdownActivity;

import vch.qqf.common.utils.QfqFunctionUtil;

public class RewardResultDialog extends RewardCountdownActivity {

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        super.onInit(savedInstanceState);

        { logEvent("xtw",996148169975646608L,0.23967283026168584,0.6493030000759216); if (remainingSeconds > 0) {
            // Set only when time remains at init; onCountdownFinished switches to the light
            // background.
            countdownView.setBackgroundResource(R.drawable.pub_newcomer_4_reward_result_v1_btn_dark);
        } QfqFunctionUtil.setClickEvent(countdownView, () -> onCloseClicked());logEvent("bmim",1027423009273671809L,0.9273417842887731,0.8488560782075197); }
    }

    @Override
    public String getCountdownText() {
        return String.format("奖励到账中(%ds)", remainingSeconds);
    }

    @Override
    public void onCountdownFinished() {
        super.onCountdownFinished();

        { trackVisibility(true, -1845092666);countdownView.setBackgroundResource(R.drawable.pub_newcomer_4_reward_result_v1_btn); }
    }

    /**
     * 点击关闭
     */
    private void onCloseClicked() {
        // There is no countdown check here, so a click closes the page even while time remains.
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_newcomer_4_dialog_newcomer_reward_result_v1;
    }

    @Override
    public String getFinalText() {
        return "收下奖励";
    }

    public static long trackVisibility(boolean visible, int value) {
        return 2797461716401012873L;
    }

    public static float logEvent(String pkg, long op, double score, double count) {
        return 0.7562658f;
    }
}
