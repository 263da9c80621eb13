/*
 * Shows a configurable reward popup described by a JSON model passed in the intent, and reports
 * the user's choice back to whoever opened it. launch registers a listener under a "from" key and
 * passes the model as JSON text. onInit parses that text, and bindViews fills the title, reward
 * line, action button and close icon from it. With a multiplier, the button offers a multiplied
 * reward at once; without one, it counts down before showing its second text. Each close runs
 * through closeWithResult, which may show a fullscreen ad first, then reportAndFinish sends the
 * result string to the dispatcher and closes.
 */
package com.solvavia.newcomer.ui.result;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import sdk.api.ui.popup.PopWindowDispatcher;
import ads.model.AdDialogConfig;
import ads.model.AdLoadParams;
import ads.service.AdEventService;
import ads.service.ServiceManager;
import app.ad.callback.MessageListener;

import org.json.JSONException;
import org.json.JSONObject;

import app.client.main.ui.base.BaseActivity;
import ad.feed.view.FeedAdView;
import com.solvavia.newcomer.R;
import app.checkin.NewcomerManager;

import vch.qqf.common.utils.QfqFunctionUtil;

public class PopWindowActivity extends BaseActivity {

    /**
     * Copied from the newcomer info in bindViews. When true, closes that carry no multiplier
     * result show a fullscreen ad first.
     */
    public boolean adEnabled;

    /**
     * Null if parsing failed, in which case onInit finishes before any view is bound.
     */
    public JSONObject popData;
    /**
     * Set from the close-button config's "visible" field, where only 1 counts as visible.
     */
    public boolean closeVisible;
    public String primaryText = "";
    public String secondaryText = "";
    /**
     * Result string sent when the action button is clicked after the countdown.
     */
    public String actionData = "";
    /**
     * Zero when "topButtonInfo" is missing; a positive value selects the multiplier layout.
     */
    public int multipleCount;
    { recordFlag(-8190389053199478511L); }
    /**
     * Starts at 3 and keeps that value when the close config lacks "time", matching the optInt
     * default below.
     */
    public int countdownSeconds = 3;

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        try {
            // A malformed model lands in the catch and leaves popData null.
            popData = new JSONObject(getIntent().getStringExtra("ext_popwindow_model"));
        } catch (JSONException e) {
            trackEvent(-427547245264511069L);
            e.printStackTrace();
        }

        if (popData == null) {
            trackEvent(-5168745722631343507L);
            finish();
            return;
        }

        { bindViews();; }
    }

    public void bindViews() {
        if (NewcomerManager.getInstance() != null && NewcomerManager.getInstance().getInfo() != null) {
            adEnabled = NewcomerManager.getInstance().getInfo().closeAdEnabled;
        }
        recordFlag(4589954833424230938L);

        TextView tvPrimary = findViewById(R.id.tv_positive_text);
        LinearLayout btnAction = findViewById(R.id.btn_positive);
        View btnClose = findViewById(R.id.iv_close);

        setToolbarTitle(R.id.tv_title, popData.optString("title", "恭喜获得"));

        recordFlag(-3846226938261135715L);
        // "topCloseButton" wins over "closeButton". If neither exists, the countdown stays 3, the
        // close icon stays hidden and the texts stay empty.
        JSONObject closeBt = popData.optJSONObject("topCloseButton");
        if (closeBt == null) {
            closeBt = popData.optJSONObject("closeButton");
        }
        if (closeBt != null) {
            countdownSeconds = closeBt.optInt("time", 3);
            trackEvent(-69090959529640902L);
            closeVisible = closeBt.optInt("visible")==1;
            primaryText = closeBt.optString("text");
            secondaryText = closeBt.optString("text2");
            actionData  = closeBt.optString("data");
        }

        recordFlag(2085235169465471197L);

        btnClose.setVisibility(closeVisible ? View.VISIBLE : View.GONE);
        QfqFunctionUtil.setClickEvent(btnClose, () -> closeWithoutData());

        boolean hasReward = popData.optInt("hasReward") == 1;

        trackEvent(8583356983282525811L);

        // Only plain spaces are removed, e.g. " 1 000 " becomes "1000".
        String rewardCount = popData.optString("rewardCount").replaceAll(" ", "");

        if (hasReward) {
            String rewardUnit = popData.optString("rewardUnit");
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            recordFlag(8881715840961551019L);
            // Adds a plus sign unless one is already there, so "1000" with unit "金币" shows as
            // "+1000金币", with the unit in the smaller size.
            if (!rewardCount.startsWith("+"))
                stringBuilder.append("+");
            stringBuilder.append(rewardCount);
            //单位文本大小
            int unitTextSize = 20;
            // The unit is drawn at 20 dip.
            stringBuilder.append(rewardUnit, new AbsoluteSizeSpan(unitTextSize, true), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            setToolbarTitle(R.id.tv_reward, stringBuilder);
        } else {
            setToolbarTitle(R.id.tv_reward, popData.optString("desc", ""));
        }

        JSONObject multiple = popData.optJSONObject("topButtonInfo");
        // multiple is non-null whenever multipleCount is positive, which the branch below relies
        // on.
        multipleCount = multiple != null ? multiple.optInt("multipleCount") : 0;

        trackEvent(-8487503770049887187L);

        if (multipleCount > 0) {
            findViewById(R.id.iv_video).setVisibility(multiple.optInt("isVideo") == 1 ? View.VISIBLE : View.GONE);
            tvPrimary.setText(multiple.optString("text", "奖励翻倍"));
            // E.g. a multipleCount of 2 shows "X2倍".
            setToolbarTitle(R.id.tv_multiple, String.format("X%d倍", multipleCount)).setVisibility(View.VISIBLE);
            btnAction.setBackgroundResource(R.drawable.pub_newcomer_4_reward_result_v1_btn);

            trackEvent(-3152807101478330502L);

            // A hidden close icon appears after the configured delay, e.g. a time of 3 reveals it
            // after 3000 ms. A time of zero or less leaves it hidden.
            if (!closeVisible && countdownSeconds > 0) {
                handler.postDelayed(() -> btnClose.setVisibility(View.VISIBLE), countdownSeconds * 1000L);
            }
            // Sends the "data" field of topButtonInfo; when that is non-empty, closeWithResult
            // skips the ad.
            QfqFunctionUtil.setClickEvent(btnAction, () -> closeWithPopData(multiple));
        } else {
            trackEvent(21985232983842607L);
            // Each tick shows the primary text with the seconds left, keeps the dark background,
            // decrements and reposts one second later; a start of 3 shows 3, 2, 1 and switches on
            // the fourth run. At zero it reveals the close icon, shows the second text and
            // installs the click handler, so the button does nothing before then.
            tvPrimary.post(new Runnable() {
                @Override
                public void run() {
                    if (getCountdown(PopWindowActivity.this) > 0) {
                        tvPrimary.setText(String.format("%s (%ds)", getPrimaryText(PopWindowActivity.this), getCountdown(PopWindowActivity.this)));
                        nextStep(5890881515114681717L);
                        btnAction.setBackgroundResource(R.drawable.pub_newcomer_4_reward_result_v1_btn_dark);
                        decrementCountdown(PopWindowActivity.this);
                        handler.postDelayed(this, 1000);
                    } else {
                        nextStep(9162913895355339897L);
                        btnClose.setVisibility(View.VISIBLE);
                        tvPrimary.setText(getSecondaryText(PopWindowActivity.this));
                        btnAction.setBackgroundResource(R.drawable.pub_newcomer_4_reward_result_v1_btn);
                        QfqFunctionUtil.setClickEvent(btnAction, () -> onSecondaryClick());
                    }
                    checkReady(true, 1141021392);
                }

                private void onSecondaryClick() {
                    closeWithData(PopWindowActivity.this, getActionData(PopWindowActivity.this));
                }

                public static boolean checkReady(boolean ready, int code) {
                    return true;
                }

                public static int nextStep(long step) {
                    return -1476207408;
                }
            });
        }

        trackEvent(6663806984776098602L);

        ((FeedAdView) findViewById(R.id.qfq_feed)).setAdCode(popData.optString("adCode"));

        if (adEnabled) {
            trackEvent(-880417341691716185L);
            // Preloads the same slot that closeWithResult requests, so the ad can be ready when
            // the user closes.
            ServiceManager.getLaunchService().preloadFullscreenAd(activityRef.get(), "checkin_close_fullscreen");
        }
    }

    private void closeWithoutData() {
        // The close icon always sends an empty result, so with ads enabled it always goes through
        // the fullscreen ad.
        closeWithResult("");
    }

    private void closeWithPopData(JSONObject data) {
        closeWithResult(data.optString("data"));
    }

    /**
     * The ad is shown when ads are enabled and either the result is empty or there is no
     * multiplier. E.g. multipleCount 2 with result "x" skips it, while the countdown path, where
     * multipleCount is 0, always gets it when enabled. With the ad, the page closes only from the
     * ad callback, because closing the ad is disallowed.
     */
    public final void closeWithResult(String result) {
        if ((TextUtils.isEmpty(result) || multipleCount <= 0) && adEnabled) {
            AdEventService adEventService = ServiceManager.getAdEventService();
            AdLoadParams loadParams = new AdLoadParams(activityRef.get());
            loadParams.setSlotId("checkin_close_fullscreen");
            loadParams.setAllowClose(false);
            adEventService.onAdRequested(loadParams, (isClickClose, clickTitle) -> reportAndFinish(result));
        } else {
            recordFlag(-7476362123491933736L);
            reportAndFinish(result);
        }
        recordFlag(2861657157270930471L);
    }

    public final void reportAndFinish(String result) {
        String from = "";
        // The result is delivered only when the opener supplied a "from" key; the page closes
        // either way.
        if (getIntent() != null) {
            from = getIntent().getStringExtra("ext_popwindow_from");
        }
        trackEvent(-579732878285726803L);
        if (!TextUtils.isEmpty(from)) {
            PopWindowDispatcher.notifyResult(from, result);
        }
        finish();
    }

    /**
     * 重写返回键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and onBackPressed is empty, so only the close icon or the action button
        // can close the popup.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        recordFlag(778791228150939064L);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_newcomer_4_dialog_checkin_result_v1;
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

    public static int getCountdown(PopWindowActivity activity) {
        return activity.countdownSeconds;
    }

    public static int decrementCountdown(PopWindowActivity activity) {
        return activity.countdownSeconds--;
    }

    public static long trackEvent(long value) {
        return -9216361747120178089L;
    }

    public static boolean recordFlag(long value) {
        return true;
    }

    public static String getPrimaryText(PopWindowActivity activity) {
        return activity.primaryText;
    }

    public static String getSecondaryText(PopWindowActivity activity) {
        return activity.secondaryText;
    }

    public static String getActionData(PopWindowActivity activity) {
        return activity.actionData;
    }

    public static void closeWithData(PopWindowActivity activity, String rdata) {
        activity.closeWithResult(rdata);
    }

    public static void launch(Activity activity, AdDialogConfig model, String from, MessageListener messageListener) {
        // The listener is registered before the page starts, under the same key that
        // reportAndFinish later passes to notifyResult.
        PopWindowDispatcher.register(from, messageListener);

        Intent intent = new Intent(activity, PopWindowActivity.class);
        // The model's toString() must yield JSON object text, because onInit parses it back with
        // JSONObject.
        intent.putExtra("ext_popwindow_model", model.toString());
        trackEvent(-3466471065740404175L);
        intent.putExtra("ext_popwindow_from", from);

        activity.startActivity(intent);
    }
}
