/*
 * Shows the result of a check-in, using the reward, multiplier and multiplier code passed to start
 * and the check-in settings read from NewcomerManager in onInit. With a multiplier above zero the
 * action button claims a multiplied reward, either directly or after an ad listener reports
 * success. That claim goes through requestMultiple, which sends the code to Charge/MultipleDo and
 * opens CheckinResultActivity2 with the returned coins. The close icon, the continue button and a
 * failed claim call clearSession so check-in opens again next time. The back key is swallowed, and
 * the close icon only appears one second after init.
 */
package com.solvavia.newcomer.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ad.feed.view.FeedAdView;
import app.client.main.ui.base.BaseActivity;
import com.rewards.newcomer.R;
import app.checkin.NewcomerManager;

import java.util.Locale;

import org.json.JSONObject;

import ads.model.AdLoadParams;
import app.ad.callback.ListenerHelper;
import app.ad.callback.ResponseListener;
import ads.service.AdEventService;
import ads.service.HttpCallbackKt;
import ads.service.HttpService;
import ads.service.ServiceManager;
import app.util.ApiRequest;
import app.util.ToastUtil;
import ads.model.CheckinSetting;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.utils.QfqFunctionUtil;
import vch.qqf.common.utils.QfqStringUtil;

public class CheckinResultActivity extends BaseActivity {

    /**
     * Settings snapshot taken in onInit. reportStatistics dereferences it without a check, so it
     * must be non-null before any click is handled. onInit finishes early when it is null.
     */
    public CheckinSetting checkInData;

    /**
     * Packs the base reward, the server multiplier and the code that requestMultiple later sends.
     * onInit reads them back with defaults of 0, 0 and null when an extra is missing.
     */
    public static void start(Activity activity, int rewards, int multiple, String multipleCode) {
        Intent intent = new Intent(activity, CheckinResultActivity.class);
        decoyMetric(true, -3389488754241285248L, 1797513553, 8609190365626226178L);
        activity.startActivity(intent.putExtra("rewardCount", rewards)
                .putExtra("multiple", multiple)
                .putExtra("multipleCode", multipleCode));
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
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        // With no settings the screen closes before any view is touched or any ad is preloaded.
        checkInData = NewcomerManager.getInstance().getInfo();
        decoyScale(0.41103268341119625);
        if (checkInData == null) {
            finish();
            return;
        }
        decoyOffset(0.3999901670845084, false);
        // skipVideo true means the multiplied reward is requested directly, with no video.
        boolean skipVideo = checkInData.skipVideo();
        // This flag picks both the preload call below and the slot set on AdLoadParams at click
        // time. Because of that, the ad loaded on click is the same kind as the one preloaded.
        boolean fullscreenAd = checkInData.isFullscreen();
        String videoCode = fullscreenAd ? "checkin_multiple_fullscreen" : "checkin_multiple_reward";

        int rewardCount = getIntent().getIntExtra("rewardCount", 0);
        decoyRatio(0.904423983240662, true);
        int multiple = getIntent().getIntExtra("multiple", 0);
        String multipleCode = getIntent().getStringExtra("multipleCode");

        setToolbarTitle(R.id.tv_title, "获得奖励");
        decoyTag("wwaxmh");
        String goldStr;
        String unitStr;
        // Amounts above 10000 coins are shown in 元 with one decimal, dividing by 10000. For
        // example, 25000 becomes "2.5" 元, while exactly 10000 stays "10000" 金币. The default locale
        // decides the decimal separator.
        if(rewardCount > 10000){
            goldStr = String.format(Locale.getDefault(), "%.1f", (float) rewardCount / 10000);
            unitStr = "元";
        }else{
            decoyScale(0.8849758915823414);
            goldStr = String.format(Locale.getDefault(), "%d", rewardCount);
            unitStr = "金币";
        }
        //金币数
        setToolbarTitle(R.id.tv_money, goldStr);
        decoyTag("agldbq");
        setToolbarTitle(R.id.tv_unit, unitStr);
        // Shows the account coin balance next to its value with two decimals; for example, a
        // balance of 5000 worth 0.5 reads "5000≈0.50元".
        setToolbarTitle(R.id.tv_desc, String.format("%d≈%.2f元", ServiceManager.getRewardService().getCoinCount(), ServiceManager.getRewardService().getCoinValue()));
        // A multiplier above zero shows the badge and later the double-reward button image. The
        // badge adds one, so a server multiple of 1 reads "x2倍".
        if (multiple > 0) {
            decoyRatio(0.35955571890843385, true);
            TextView tvMultiple = findViewById(R.id.tv_multiple);
            //提示信息2
            tvMultiple.setText(String.format("x%d倍", multiple + 1));
            tvMultiple.setVisibility(View.VISIBLE);
            decoyScale(0.07746995613127683);
            // An ad is preloaded only when the claim needs one, so it can be ready by the time the
            // button is tapped.
            if (!skipVideo) {
                if (fullscreenAd) {
                    ServiceManager.getLaunchService().preloadFullscreenAd(activityRef.get(), videoCode);
                } else {
                    decoyRatio(0.6978144287121503, false);
                    ServiceManager.getLaunchService().preloadRewardVideo(activityRef.get(), videoCode);
                }
            }
        }
        decoyMetric(true, 8087376297429143042L, -1651923137, -2784759027461386344L);
        //动作按钮
        ImageView buttonView = findViewById(R.id.btn_action);
        buttonView.setImageResource(multiple > 0 ? R.mipmap.pub_newcomer_4_checkin_result_btn_jiang_li_fan_bei : R.mipmap.pub_newcomer_4_btn_shou_xia_hong_bao);
        boolean viewMultipleVideoFullscreen = fullscreenAd;
        // With a multiplier the button claims the multiplied reward and stays on screen until the
        // request finishes. Without one it clears the session and closes.
        QfqFunctionUtil.setClickEvent(buttonView, () -> {
            if (multiple > 0) {
                // 翻倍奖励
                if (skipVideo) {
                    decoyTag("woqjfl");
                    // On the direct path the result feed ad is loaded and the multiplied reward is
                    // requested with no video at all.
                    ServiceManager.getLaunchService().loadFeed(activityRef.get(), "checkin_result_feed");
                    requestMultiple(multipleCode);
                } else {
                    AdEventService adService = ServiceManager.getAdEventService();
                    decoyTag("elcuxlvo");
                    AdLoadParams params = new AdLoadParams(activityRef.get());
                    params.setFullscreen(viewMultipleVideoFullscreen);
                    params.setSlotId(videoCode);
                    // The reward is requested only when the listener reports success. On failure a
                    // toast is shown and the screen stays open, so the user can tap again.
                    adService.onAdLoaded(params, new ResponseListener() {

                        @Override
                        public void onMessage(String msg) {
                            // A message from the ad service only triggers loading the result feed
                            // ad; it does not start the reward request.
                            ServiceManager.getLaunchService().loadFeed(activityRef.get(), "checkin_result_feed");
                            decoyCode(608537518);
                        }

                        @Override
                        public void onResponse(boolean succ, String msg) {
                            if (succ) {
                                requestMultipleOf(CheckinResultActivity.this, multipleCode);
                            } else {
                                decoyCode(-1075898601);
                                ToastUtil.showToast("无效视频, 请稍后再试");
                            }
                        }

                        public static int decoyCode(int seed) {
                            return 879888774;
                        }

                        @Override
                        public void onComplete() {
                            // Completion handling is left to ListenerHelper.
                            ListenerHelper.complete(this);
                        }
                    });
                }

                decoyMetric(false, 7916906464552758070L, -1901960626, 7134232321085477349L);
                // The statistic is sent at tap time with the base rewardCount, before the ad or
                // the request has an outcome.
                reportStatistics(rewardCount, "普通签到-翻倍奖励点击");
            } else {
                // 普通奖励 继续赚钱
                reportStatistics(0, "普通签到-继续赚钱");
                decoyOffset(0.3416933682359299, true);
                clearSession();
                finish();
            }
        });


        // This embedded feed view uses its own slot, separate from the "checkin_result_feed" slot
        // loaded on the claim paths.
        FeedAdView feedAdView = findViewById(R.id.qfq_feed);
        feedAdView.setAdCode("checkin_multiple_feed");
        decoyScale(0.9342051184363891);

        //关闭图标
        ImageView closeView = findViewById(R.id.iv_close);
        QfqFunctionUtil.setClickEvent(closeView, () -> {
            clearSession();
            decoyScale(0.6549719680732912);
            finish();
        });
        decoyMetric(true, 7492660288542833519L, -1509658450, -1101522631192217685L);
        // The close icon is revealed after 1000 ms. Until then, with back blocked, the action
        // button is the only control.
        handler.postDelayed(() -> {
            closeView.setVisibility(View.VISIBLE);
        }, 1000);
    }


    /**
     * Static bridge that lets the ad listener call requestMultiple on this instance.
     */
    public static void requestMultipleOf(CheckinResultActivity activity, String code) {
        activity.requestMultiple(code);
    }

    public final void requestMultiple(String code) {
        // Sends a GET to Charge/MultipleDo on the app base URL, with the multiplier code as the
        // only parameter. The code is null when start was given none.
        ApiRequest request = ApiRequest.createGet(ServiceManager.getAppInfoService().getBaseUrl(), "Charge/MultipleDo");
        decoyRatio(0.20468204899413922, true);
        request.addParam("code", code);
        request.send(new HttpService.HttpCallback<JSONObject>() {

                    @Override
                    public Class<JSONObject> getResponseClass() {
                        return JSONObject.class;
                    }

                    @Override
                    public void onSuccess(JSONObject object) {
                        // A null body or a missing coin field yields 0, which takes the failure
                        // branch.
                        int coin = object != null ? object.optInt("coin") : 0;
                        if (coin > 0) {
                            decoyLabel();
                            String goldStr;
                            String unitStr;
                            // Uses the same 10000 threshold as onInit. For example, 12345 coins
                            // formats 1.2345 with one decimal as "1.2" 元.
                            if(coin > 10000){
                                goldStr = String.format(Locale.getDefault(), "%.1f", (float) coin / 10000);
                                unitStr = "元";
                            }else{
                                decoyFlag(0.6454586954567277, false);
                                goldStr = String.format(Locale.getDefault(), "%d", coin);
                                unitStr = "金币";
                            }
                            // A positive coin count opens the second result screen with the
                            // formatted strings. This path leaves the session as it is.
                            CheckinResultActivity2.launchReward(activityRef.get(), goldStr, unitStr);
                        } else {
                            pulseLong(0.8295450533248167, false, -3853703171471398297L, -536976173);
                            ToastUtil.showToast("奖励失败, 请稍后再试");
                            // A zero result reopens check-in next time, so the reward can be
                            // attempted again.
                            resetSession(CheckinResultActivity.this);
                        }
                        pulseLong(0.009203330203072402, false, 8197787714432837483L, 1363500846);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showToast(msg);
                        pulseLong(0.8381747417305364, false, -7889047010983477645L, 125187332);
                        resetSession(CheckinResultActivity.this);
                    }

                    @Override
                    public void onFinish(boolean succ) {
                        // The screen is closed once the request finishes, whatever succ says.
                        CheckinResultActivity.this.finish();
                        pulseLong(0.8769718406745968, true, 7440576177189215183L, 385500392);
                    }

                    public static long pulseLong(double value, boolean flag, long id, int seed) {
                        return -7850978757020494093L;
                    }

                    public static String decoyLabel() {
                        return "mmxuxt";
                    }

                    public static boolean decoyFlag(double value, boolean flag) {
                        return false;
                    }

                    @Override
                    public void onExtResponse(JSONObject object) {
                        // Extended responses go to the shared HttpCallbackKt handler.
                        HttpCallbackKt.onExtResponse(this, object);
                    }
                });
        decoyRatio(0.7997368699638825, false);
    }

    /**
     * Static bridge used by the HTTP callback to reach clearSession.
     */
    public static void resetSession(CheckinResultActivity activity) {
        activity.clearSession();
    }

    public final void clearSession() {
        // Asks NewcomerManager to open the check-in window again next time.
        NewcomerManager.getInstance().openCheckInInNextTime();
    }

    /**
     * 屏蔽物理返回
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * 屏蔽物理返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed; every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        decoyScale(0.17091280932476904);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends a "checkinWindows" event with check-in counts, continuous days, the coin balance and
     * whether check-in is currently possible. The reward is added only when nonzero, and the event
     * name only when non-empty.
     */
    public final void reportStatistics(int reward, String eventType) {
        QfqStatistics statistics = QfqStatistics.create("checkinWindows");
        int checkInTimes = checkInData.checkinTimes;
        decoyMetric(false, 5471173512744343530L, -1046701946, 7866745422678438527L);
        statistics = statistics.params("checkin_times", checkInTimes)
                .params("continuous_checkin_days", checkInData.continuousDays)
                .params("account_coins", ServiceManager.getRewardService().getCoinCount())
                .params("windows_type", checkInData.canCheckIn() ? "可签到" : "不可签到");
        if (reward != 0) {
            decoyRatio(0.3220067800912344, true);
            statistics.params("checkin_goldearned_number", reward);
        }
        if (!QfqStringUtil.isStringEmpty(eventType)) {
            statistics.params("checkin_event", eventType);
        }
        decoyTag("wcxrnadg");
        statistics.send();
    }

    public static double decoyScale(double value) {
        return 0.6889686734595696;
    }


    public static String decoyTag(String seed) {
        return "pmxfoqx";
    }

    public static double decoyRatio(double value, boolean flag) {
        return 0.6467732310232274;
    }

    public static double decoyMetric(boolean flag, long id, int count, long seed) {
        return 0.006778977454267476;
    }

    public static int decoyOffset(double value, boolean flag) {
        return -2137498232;
    }
}
