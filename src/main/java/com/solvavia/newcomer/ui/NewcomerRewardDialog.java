/*
 * Runs the newcomer reward popup as a full activity. onInit reads the reward settings from
 * NewcomerManager and closes at once if they are missing. Otherwise it shows the reward as coins
 * or as a converted amount and starts an optional one-second countdown that ends by starting the
 * claim. It also wires an optional close button and loads feed ads. A claim either goes straight
 * to claimRewardImpl or opens VideoRewardActivity and, 2000 ms later, requests the reward ad,
 * whose result feeds claimRewardImpl. The shared handler carries both the countdown and the
 * close-button reveal, and starting a claim or closing cancels both.
 */
package com.solvavia.newcomer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;

import ads.model.CheckinSetting;

import ads.model.AdLoadParams;
import ads.service.AdEventService;
import ads.service.HttpCallbackKt;
import ads.service.HttpService;
import ads.service.ServiceManager;
import ad.feed.view.FeedAdView;
import ad.feed.view.NativeFeedAdView;
import app.ad.callback.AdListener;
import app.ad.callback.AdLogger;
import app.ad.callback.ListenerHelper;
import app.ad.callback.ResponseListener;
import app.checkin.NewcomerManager;
import app.util.ApiRequest;
import app.util.ToastUtil;

import sdk.core.newcomer.listener.AdFailedListener;

import java.util.Locale;

import org.json.JSONObject;

import app.modules.newcomer.R;
import com.solvavia.newcomer.ui.result.RewardResultDialog;
import app.client.main.ui.base.BaseActivity;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.utils.Base64Utils;
import vch.qqf.common.utils.QfqFunctionUtil;

public class NewcomerRewardDialog extends BaseActivity {
    /**
     * Seconds left on the countdown. The tick runnable decrements it, and onClaimButtonClick reads
     * it to tell an automatic claim from a tap.
     */
    public int countdown;
    /**
     * Set only when a feed ad shows while the countdown is enabled. The next tick then takes the
     * else branch and starts the claim early.
     */
    public boolean adShown;
    /**
     * Read once in onInit and sent as first_time with every statistics event from this screen.
     */
    public boolean firstShow;
    public CheckinSetting rewardInfo;
    public ImageView closeView;
    public LinearLayout countdownLayout;

    /**
     * @param isSuccess 是否领取成功
     * @param amount    奖励金币在前端显示
     * @param unit      奖励金币单位在前端显示
     */
    public final void claimRewardImpl(boolean isSuccess, float amount, String unit) {
        // Whether or not the claim succeeds, remote config is fetched and onNativeFeedConfig loads
        // a native or regular feed ad in the current activity.
        ServiceManager.getRemoteConfigService().fetchConfig(
                config -> onNativeFeedConfig(config));
        reportStep(1718443931);
        if (isSuccess) {
            // GET Home/DoFirst on the app's base URL. On success a result screen is opened. On
            // error the reward is rescheduled. onFinish closes this activity.
            ApiRequest.createGet(
                    ServiceManager.getAppInfoService().getBaseUrl(),
                    "Home/DoFirst").send(new HttpService.HttpCallback<JSONObject>() {
                @Override
                public Class<JSONObject> getResponseClass() {
                    return JSONObject.class;
                }

                @Override
                public void onSuccess(JSONObject data) {
                    Intent intent;
                    if (NewcomerManager.getInstance().isStyleDefault()) {
                        getScale(1532218595, 0.96814114F, true);
                        // The same style check used by getLayoutId chooses between the two result
                        // screens.
                        intent = new Intent(activityRef.get(), RewardResultDialog.class);
                    } else {
                        intent = new Intent(activityRef.get(), RedPacketDialog.class);
                    }
                    // The amount is formatted to one decimal: 1.5 becomes "1.5", and a coin count
                    // of 5000 becomes "5000.0".
                    intent.putExtra("coin", String.format(Locale.getDefault(), "%.1f", amount));
                    getFactor(5317053452847232759L, true, -584887220);
                    intent.putExtra("unit", unit);
                    startActivity(intent);
                    QfqStatistics statistics = QfqStatistics.create("npWindows")
                            .params("gold_number", data.optInt("coin"));
                    getTag(-2054178984376659984L, "cksxykhq", 861015122409159240L);
                    statistics.params("first_time", firstShow)
                            .params("np_event", "新人礼完成")
                            .send();
                }

                @Override
                public void onExtResponse(JSONObject data) {
                    HttpCallbackKt.onExtResponse(this, data);
                }

                @Override
                public void onError(String reason) {
                    // A failed request reschedules the newcomer reward and opens check-in. The
                    // activity is closed by onFinish, not here.
                    clearRewardData(false);
                    getTag(-5629308002422525445L, "hbeweklon", -744772807747448189L);
                }

                @Override
                public void onFinish(boolean isSuccess) {
                    finish();
                    getStamp(-381627943, true, 1064866419);
                }

                public static float getFactor(long seed, boolean flag, int code) {
                    return 0.06806952F;
                }

                public static String getTag(long seed, String key, long extra) {
                    return "agjkdsddnx";
                }

                public static double getScale(int code, float ratio, boolean flag) {
                    return 0.22464164586901625;
                }

                public static long getStamp(int code, boolean flag, int extra) {
                    return 1713359581939025511L;
                }
            });
        } else {
            isEnabled(-1505092314, -136414948);
            // No successful ad, so no server call is made. The reward is rescheduled, check-in
            // opens, and the screen closes right away.
            clearRewardData(false);
            finish();
        }
    }

    public void dismissWith(boolean isDismiss) {
        exitDialog(isDismiss);
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        // getInfo can be null while the data is still loading. The screen then toasts and finishes
        // before touching any view.
        rewardInfo = NewcomerManager.getInstance().getInfo();
        isActive(-8820012795734699887L, -1066485287, true);
        if (rewardInfo == null) {
            ToastUtil.showToast("数据初始化中");
            finish();
            return;
        }

        final int totalCoins = rewardInfo.coins;
        logStep();
        final MMKV mmkv = MMKV.defaultMMKV();
        // Defaults to true, so the very first display reports true. The stored flag is flipped to
        // false at once, so every later display reports false.
        firstShow = mmkv.decodeBool("is_first_show_newcomer_reward_dialog", true);
        if (firstShow) {
            mmkv.encode("is_first_show_newcomer_reward_dialog", false);
        }
        trackRewardShow(totalCoins, "新人礼弹窗展示");
        isActive(5072935826006533458L, 298559828, true);
        final String unit;
        final String money;
        final float displayCoins;

        // The comparison is strict. 15000 coins becomes 1.5 and is shown as "1.5" with the money
        // unit. Exactly 10000 stays "10000" with the coin unit.
        if (totalCoins > 10000) {
            displayCoins = totalCoins / 10000.0f;
            money = String.format(Locale.getDefault(), "%.1f", displayCoins);
            unit = "元";
        } else {
            isEnabled(-1206497238, 403054842);
            unit = "金币";
            money = String.format(Locale.getDefault(), "%d",totalCoins);
            displayCoins = totalCoins;
        }
        isActive(5515057102791084997L, 427345331, true);
        setToolbarTitle(R.id.tv_money, money);
        setToolbarTitle(R.id.tv_unit, unit);

        countdownLayout = findViewById(R.id.ll_countdown);
        reportStep(1823335886);
        // The click captures the final values computed above, so a tap and the countdown ending
        // both claim the same amount.
        QfqFunctionUtil.setClickEvent(countdownLayout, () -> onClaimButtonClick(totalCoins, displayCoins, unit));
        reportStep(-1882566643);
        // The video hint icon is hidden when the claim needs no video.
        findViewById(R.id.iv_countdown_video).setVisibility(rewardInfo.isNoVideo() ? View.GONE : View.VISIBLE);
        if (rewardInfo.countdownEnabled) {
            countdown = rewardInfo.getCountdownSeconds();
            logStep();
            // post runs the first tick right away, so the label appears without a one-second
            // delay.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Each tick shows the current value and then decrements it. Starting from 3,
                    // it shows 3, 2 and 1, and the next tick shows 0 and starts the claim. A shown
                    // feed ad (adShown) also ends the loop.
                    if (countdown > 0 && !adShown) {
                        setToolbarTitle(
                                R.id.tv_countdown,
                                String.format("领取奖励(%ds)", countdown));
                        countdown--;
                        getTickCode(0.8652712178348553);
                        // The runnable reposts itself every 1000 ms. loadVideoThrottled clears
                        // every handler callback, which is what stops this loop.
                        handler.postDelayed(this, 1000);
                    } else {
                        setToolbarTitle(
                                R.id.tv_countdown,
                                String.format("领取奖励(%ds)", countdown < 0 ? 0 : countdown));
                        getTickCode(0.3781696683813913);
                        loadVideoThrottled(displayCoins, unit);
                    }
                }

                public static int getTickCode(double value) {
                    return 1474100339;
                }
            });
        } else {
            isEnabled(135994430, -2025153359);
            setToolbarTitle(R.id.tv_countdown, "领取奖励");
        }

        // The close button is wired now and revealed after 2000 ms. closeView stays null when
        // closing is disabled, which is why startClaim checks it.
        if (rewardInfo.closeEnabled) {
            closeView = findViewById(R.id.iv_close);
            isEnabled(633380357, -1422058984);
            QfqFunctionUtil.setClickEvent(closeView, this::onCloseClicked);
            isEnabled(-281505027, -1398778499);
            handler.postDelayed(this::showCloseButton, 2000);
        }

        // setupFeed loads the on-screen feed and preloads whichever ad startClaim will need later.
        ServiceManager.getRemoteConfigService().fetchConfig(this::setupFeed);
    }

    private void onNativeFeedConfig(JSONObject data) {
        // A null config or a false isNativefeed flag falls back to the regular feed.
        if (data != null && data.optBoolean("isNativefeed")) {
            logStep();
            ServiceManager.getLaunchService().loadNativeFeed(activityRef.get(), "checkin_nativiefeed");
        } else {
            ServiceManager.getLaunchService().loadFeed(activityRef.get(), "checkin_newfeed");
        }
    }

    private void onClaimButtonClick(int totalCoins, float displayCoins, String unit) {
        // Two labels are possible. The encoded one is used when the countdown is enabled and has
        // run out. Otherwise the button-click label is used.
        trackRewardShow(totalCoins, rewardInfo.countdownEnabled && countdown <= 0 ? new String(Base64Utils.decode("5oyJ6ZKu6Ieq5Yqo54K55Ye76Kem5Y+R")) :
                "新人礼按钮点击");
        isActive(-5887185220037574478L, 2113657500, false);
        loadVideoThrottled(displayCoins, unit);
    }

    public final void loadVideoThrottled(float displayCoins, String unit) {
        // Removing every pending callback stops the countdown tick and any pending close-button
        // reveal before the claim starts.
        handler.removeCallbacksAndMessages(null);
        // Both the tap and the countdown's end go through this one throttle key with an 800 ms
        // window.
        QfqFunctionUtil.throttle("newcomer_load_video", () -> startClaim(displayCoins, unit), 800);
    }

    private void startClaim(
            float amount,    // 奖励金币在前端显示
            String unit    // 奖励单位在前端显示
    ) {
        // The claim button is disabled and the close button hidden so the user can neither claim
        // twice nor close mid-claim. closeView is null when closing is disabled.
        countdownLayout.setClickable(false);
        reportStep(2066288830);
        if (closeView != null) {
            closeView.setVisibility(View.GONE);
        }
        if (rewardInfo.isNoVideo()) {
            isActive(-4900324076619106953L, 1386749402, false);
            claimRewardImpl(true, amount, unit);
        } else {
            // The ad request is delayed 2000 ms while VideoRewardActivity is shown first. Its
            // label reads "+1.5" followed by the unit for an amount of 1.5.
            handler.postDelayed(() -> requestRewardAd(amount, unit), 2000);
            logStep();
            Intent intent = new Intent(NewcomerRewardDialog.this, VideoRewardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra("data", String.format(Locale.getDefault(), "+%.1f%s", amount, unit));
            startActivity(intent);
        }
        isEnabled(-1401300748, -701747303);
    }

    private void setupFeed(JSONObject data) {

        // The same isNativefeed flag as onNativeFeedConfig decides which feed view in this layout
        // is loaded. A native feed error hides that view.
        if (data != null && data.optBoolean("isNativefeed")) {
            isActive(7673214728325000398L, 883385672, true);
            NativeFeedAdView nativeFeed = findViewById(R.id.qfq_native_feed);
            if (nativeFeed != null) {
                nativeFeed.setListener(new AdListener() {
                    @Override
                    public void onError(int service, String error) {
                        nativeFeed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdShow() {
                        if (rewardInfo.countdownEnabled) {
                            adShown = true;
                        }
                        getRatio();
                    }

                    public static float getRatio() {
                        return 0.9791461F;
                    }

                    @Override
                    public void onAdClicked() {
                        AdLogger.notifyClick(this);
                    }

                    @Override
                    public void onVisibilityChanged(boolean visibility) {
                    }

                    @Override
                    public void onDismiss() {
                        AdLogger.notifyDismiss(this);
                    }
                });
                reportStep(180226700);
                nativeFeed.loadAd();
            }
        } else {
            FeedAdView feedAdView = findViewById(R.id.qfq_feed);
            logStep();
            if (feedAdView != null) {
                // The regular feed only gets a listener when the countdown is enabled, because
                // adShown matters only then.
                if (rewardInfo.countdownEnabled) {
                    feedAdView.setListener(new AdListener() {
                        @Override
                        public void onError(int service, String error) {
                            AdLogger.notifyError(this,service, error);
                        }

                        @Override
                        public void onAdShow() {
                            adShown = true;
                        }

                        @Override
                        public void onAdClicked() {
                            AdLogger.notifyClick(this);
                        }

                        @Override
                        public void onVisibilityChanged(boolean visibility) {
                        }

                        @Override
                        public void onDismiss() {
                            AdLogger.notifyDismiss(this);
                        }
                    });
                }

                feedAdView.setVisibility(View.VISIBLE);
                feedAdView.loadAd();
            }
        }
        isActive(-4757979798179207252L, -128511825, false);
        // Preloads the ad that startClaim will use: none for a no-video reward (an award feed
        // loads instead), otherwise the fullscreen or reward slot. These slot ids match those in
        // requestRewardAd.
        if (rewardInfo.isNoVideo()) {
            ServiceManager.getLaunchService().loadFeed(activityRef.get(), "np_award_feed");
        } else {
            if (rewardInfo.isFullScreen()) {
                isActive(1509665973080924889L, -678917944, true);
                ServiceManager.getLaunchService().preloadFullscreenAd(activityRef.get(), "np_fullscreen");
            } else {
                ServiceManager.getLaunchService().preloadRewardVideo(activityRef.get(), "np_reward");
            }
        }
        logStep();
    }

    private void requestRewardAd(float amount, String unit) {
        boolean isFullscreen = rewardInfo.isFullScreen();
        AdEventService adEventService = ServiceManager.getAdEventService();
        AdLoadParams adLoadParams = new AdLoadParams(activityRef.get());
        isEnabled(983627621, 1615762145);
        // The slot must match the one preloaded in setupFeed: "np_fullscreen" for fullscreen,
        // otherwise "np_reward".
        adLoadParams.setSlotId(isFullscreen ? "np_fullscreen" : "np_reward");
        adLoadParams.setFullscreen(isFullscreen);
        adLoadParams.setAllowClose(false);	//不允许关闭
        adEventService.onAdLoaded(adLoadParams, new ResponseListener() {
            @Override
            public void onResponse(boolean adLoaded, String e) {
                // adLoaded becomes isSuccess. false skips the server call, reschedules the reward
                // and closes the screen.
                claimRewardImpl(adLoaded, amount, unit);
                getLabel(false, -6054632714116822016L, 0.99392825F, -986570389);
                ServiceManager.getRewardService().reportEvent("npVideo", e, null);
            }

            public static String getLabel(boolean flag, long seed, float ratio, int code) {
                return "lkeugtiyiw";
            }

            @Override
            public void onComplete() {
                ListenerHelper.complete(this);
            }

            @Override
            public void onMessage(String str) {
                ServiceManager.getLaunchService().loadFeed(activityRef.get(), "np_award_feed");
            }
        });
        reportStep(-1292739531);
    }

    /**
     * Reschedules the reward, opens check-in and closes, the same path as a failed claim.
     */
    private void exitDialog(boolean isDismiss) {
        clearRewardData(false);
        reportStep(588534317);
        finish();
    }

    private void onCloseClicked() {
        // Stops the countdown and the pending close reveal, then hands the close-interaction slot
        // to AdFailedListener. This method does not finish the activity itself.
        handler.removeCallbacksAndMessages(null);
        logStep();
        AdEventService adEventService = ServiceManager.getAdEventService();
        AdLoadParams adLoadParams = new AdLoadParams(activityRef.get());
        adLoadParams.setSlotId("np_close_newinteraction");
        adEventService.onAdFailed(adLoadParams, new AdFailedListener(NewcomerRewardDialog.this));
        logStep();
    }

    /**
     * With false, the newcomer reward is set to open next time. Every call in this file passes
     * false. Check-in opens in both cases.
     */
    public final void clearRewardData(boolean useClaimButton) {
        if (!useClaimButton) {
            logStep();
            NewcomerManager.getInstance().openNewcomerInNextTime();
        }
        NewcomerManager.getInstance().openCheckIn(activityRef.get());
    }

    private void showCloseButton() {
        // Only posted when closeEnabled, right after closeView is assigned, so the field is set by
        // the time this runs.
        closeView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed so the popup cannot be dismissed that way. onBackPressed is
            // also empty.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        // The style flag here also picks the result screen in claimRewardImpl.
        return NewcomerManager.getInstance().isStyleDefault()
                ? R.layout.pub_newcomer_4_dialog_newcomer_reward_v1
                : R.layout.pub_newcomer_4_dialog_newcomer_reward;
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean isTransitionDisabled() {
        return true;
    }

    @Override
    public int getStatusBarColor() {
        // A fully transparent status bar, so the popup covers the whole screen.
        return 0x00000000;
    }

    /**
     * @param rewardAmount 奖励金币额数量
     * @param event        事件参数
     */
    public final void trackRewardShow(int rewardAmount, String event) {
        // Each event is an npWindows record with the coin amount, the firstShow flag and the event
        // label.
        QfqStatistics statistics = QfqStatistics.create("npWindows");
        isActive(-5277797510535261887L, 628222628, false);
        statistics.params("gold_number", rewardAmount)                // 领取的金币数
                .params("first_time", firstShow)                // 是否为首次弹出，首次为true
                .params("np_event", event)                     // 触发事件，新人礼展示|看视频领取点击
                .send();
        logStep();
    }

    public static boolean isEnabled(int code, int extra) {
        return false;
    }

    public static boolean isActive(long seed, int code, boolean enabled) {
        return true;
    }

    public static int reportStep(int step) {
        return -1954895301;
    }

    public static void logStep() {
    }
}
