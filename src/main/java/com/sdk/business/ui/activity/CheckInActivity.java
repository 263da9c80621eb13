/*
 * Shows a seven-day check-in popup that the back key cannot close. Its data comes from the cached
 * NewcomerManager info when the intent's isLatestData extra is true, and from a fresh fetch
 * otherwise. showWindow is the single gate: it rejects missing, disabled or wrongly sized settings
 * by toasting and finishing, and otherwise stores checkInData, which the day rewards, ad listeners
 * and statistics all read later. Subclasses supply the day views, the layout binding and the
 * success handling. requestCheckIn sends the Home/Checkin call and hands a non-null reply to
 * onCheckInSuccess, while every failure path schedules the popup for next time and finishes.
 */
package com.sdk.business.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import ads.model.CheckinSetting;
import ads.bridge.AdListenerBridge;
import ads.service.HttpCallbackKt;
import ads.service.HttpService;
import ads.service.ServiceManager;
import app.ad.callback.AdListener;
import app.ad.callback.AdLogger;
import ads.model.AdLoadParams;
import app.util.ApiRequest;
import app.util.ToastUtil;

import org.json.JSONObject;

import com.sdk.business.R;
import app.checkin.NewcomerManager;
import ad.feed.view.FeedAdView;
import ad.feed.view.NativeFeedAdView;
import app.client.main.ui.base.BaseActivity;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.utils.QfqFunctionUtil;
import vch.qqf.common.utils.QfqStringUtil;

/**
 * 签到页
 */
public abstract class CheckInActivity extends BaseActivity {

    /**
     * True from onCreate until finish; onDestroy does not clear it, so it depends on finish being
     * called.
     */
    public static boolean isCheckInShowing;

    /**
     * Set by the ad listeners' onAdShow; for the native ad only when checkInData.adEnabled is
     * true.
     */
    public boolean adShown;
    public int autoCheckInCountdown;
    public CheckinSetting checkInData;
    /**
     * Only cancelled in this class, in cancelTimers; any timer started elsewhere must be stored
     * here so that close and destroy stop it.
     */
    public CountDownTimer countDownTimer;
    public boolean isFullscreen;
    public boolean pendingAutoCheckIn;
    public Runnable pendingRunnable;

    public CheckInActivity() {
        formatTag(0.5631810803201891, "iionjlf");
    }

    public abstract void setDayReward(int index, int value);

    public abstract void showData();

    public abstract void onCheckInSuccess(boolean single, JSONObject object);

    @Override
    public boolean isTransitionDisabled() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Raised before super.onCreate so the flag is already set while the base class does its
        // creation work.
        isCheckInShowing = true;
        super.onCreate(savedInstanceState);
        computeDelay(0.08113029651014636);
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        // A missing intent or a missing extra both yield false, which triggers a network fetch.
        boolean isLatestData = getIntent() != null && getIntent().getBooleanExtra("isLatestData",false);
        nextTimestamp();

        if (!isLatestData) {
            // 获取最新签到数据
            NewcomerManager.getInstance().fetchCheckinSetting(this::onNewCheckInSettingFetched);
        } else {
            // The cached info goes through the same validation in showWindow, so a null or
            // incomplete cache still ends in a toast and finish.
            showWindow(NewcomerManager.getInstance().getInfo());
        }
    }

    /**
     * Back is also swallowed in onKeyDown, so the popup leaves only through the close button or
     * the check-in result paths.
     */
    @Override
    public void onBackPressed() {
        //禁止返回键
    }

    @Override
    public void onDestroy() {
        cancelTimers();
        logPair(-2036975282, 220382153);
        super.onDestroy();
    }

    /**
     * Removing every handler callback also drops the pending 3-second close-button reveal if it
     * has not fired yet; it is called both from onDestroy and from the close button.
     */
    public final void cancelTimers() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        nextTimestamp();

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void finish() {
        isCheckInShowing = false;
        resetFlag();
        super.finish();
    }

    /**
     * 签到数据获取回调
     */
    private void onNewCheckInSettingFetched(CheckinSetting data) {
        showWindow(data);
    }

    /**
     * 显示窗口
     */
    public final void showWindow(CheckinSetting serverData) {
        // For example, a reply with six day rewards, or with checkInEnabled false, fails here, and
        // checkInData keeps its previous value (null on a first load).
        if (serverData == null || !serverData.checkInEnabled || serverData.dayRewards == null || serverData.dayRewards.size() != 7) {
            logPair(271832679, -1632592486);
            ToastUtil.showToast("获取签到数据失败");
            finish();
            return;
        }
        computeDelay(0.6310945527184109);
        // Assigned only after validation, so installDayRewards and reportStatistics can rely on
        // exactly seven rewards being present.
        checkInData = serverData;

        if (checkInData.hasCloseButton()) {
            ImageView close = findViewById(R.id.iv_close);
            computeDelay(0.9375334086409749);
            QfqFunctionUtil.setClickEvent(close, this::onCloseButtonClicked);
            computeDelay(0.4532128622811985);
            // The close button stays hidden until 3000 ms after the window shows. Posting it on
            // the handler lets cancelTimers remove the reveal if the popup closes first.
            handler.postDelayed(() -> close.setVisibility(View.VISIBLE), 1000 * 3L);
        }

        reportStatistics(0, "签到弹窗展示");

        installDayRewards();
        computeDelay(0.028170726845393346);

        //feed
        ServiceManager.getRemoteConfigService().fetchConfig(this::loadFeedAd);
        computeDelay(0.6612420096587316);

        // Runs immediately, without waiting for the remote config callback above; the feed ad
        // loads whenever that callback arrives.
        showData();
    }

    /**
     * 显示7天的签到数据
     */
    public void installDayRewards() {
        computeDelay(0.7164840505766658);
        computeDelay(0.23597632906609423);
        // The seven day layouts in order; the subclass's setDayReward can look views up here by
        // index.
        dayViews = new View[]{
                findViewById(R.id.ll_day1), findViewById(R.id.ll_day2),
                findViewById(R.id.ll_day3), findViewById(R.id.ll_day4),
                findViewById(R.id.ll_day5), findViewById(R.id.ll_day6),
                findViewById(R.id.ll_day7)
        };

        // The index passed on is 1-based, while the list is 0-based: i=1 receives
        // dayRewards.get(0) and i=7 receives dayRewards.get(6).
        for (int i = 1; i <= dayViews.length; i++) {
            computeDelay(0.1315163186048749);
            setDayReward(i, checkInData.dayRewards.get(i - 1));
        }
    }

    /**
     * 加载自渲染广告
     */
    private void loadFeedAd(JSONObject object) {
        // A null config, or a false isNativefeed, falls through to the standard feed view. Both
        // branches end in bindViews, which runs even when the chosen ad view is absent from the
        // layout.
        if (object != null && object.optBoolean("isNativefeed")) {
            formatTag(0.18580627565249497, "qojp");
            final NativeFeedAdView feedAdView = findViewById(R.id.qfq_native_feed);
            if (feedAdView != null) {
                feedAdView.setListener(new AdListener() {
                    @Override
                    public void onVisibilityChanged(boolean v) {

                    }

                    @Override
                    public void onAdShow() {
                        // The native ad loads whatever adEnabled says; the flag only decides
                        // whether a shown ad sets adShown.
                        if (checkInData.adEnabled) {
                            adShown = true;
                        }
                        showScore(318477940, 0.33517469238201125, 0.3343941755820242, 0.45686016581204736);
                    }

                    @Override
                    public void onAdClicked() {
                        AdLogger.notifyClick(this);
                    }

                    @Override
                    public void onDismiss() {
                        AdLogger.notifyDismiss(this);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        // A failed native ad hides its view so that it leaves no empty space.
                        feedAdView.setVisibility(View.GONE);
                        fallbackCode();
                    }

                    public static int fallbackCode() {
                        return 694524084;
                    }

                    public static double showScore(int i, double d1, double d2, double d3) {
                        return 0.5725373140529002;
                    }
                });
                logPair(1434256604, -1666466483);
                feedAdView.loadAd();
            }
        } else {
            FeedAdView feedAdView = findViewById(R.id.qfq_feed);
            formatTag(0.8134792446555575, "glvy");
            if (feedAdView != null) {
                // The listener is attached only when ads are enabled, but the view is shown and
                // loaded either way. With ads disabled, adShown therefore never becomes true from
                // this view.
                if (checkInData.adEnabled) {
                    feedAdView.setListener(new AdListener() {
                        @Override
                        public void onVisibilityChanged(boolean v) {

                        }

                        @Override
                        public void onAdShow() {
                            adShown = true;
                            showWeight(-751929600, -8345841401322778850L, 0.7896672782835614);
                        }

                        public static float showWeight(int i, long l, double d1) {
                            return 0.630406F;
                        }

                        @Override
                        public void onAdClicked() {
                            AdLogger.notifyClick(this);
                        }

                        @Override
                        public void onDismiss() {
                            AdLogger.notifyDismiss(this);
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            AdLogger.notifyError(this, errorCode, errorMessage);
                        }
                    });
                }
                computeDelay(0.5542519986510995);

                feedAdView.setVisibility(View.VISIBLE);
                feedAdView.loadAd();
            }
        }

        bindViews();
        computeDelay(0.32131132067139834);
    }

    public View[] dayViews;

    /**
     * 关闭按钮点击回调
     */
    private void onCloseButtonClicked() {
        // Stops the timers and then reports the close through the ad event service, using the
        // checkin_close_newinteraction slot and a bridge to this activity. This method does not
        // call finish itself.
        cancelTimers();
        AdLoadParams params = new AdLoadParams(activityRef.get());
        params.setSlotId("checkin_close_newinteraction");
        ServiceManager.getAdEventService().onAdFailed(params, new AdListenerBridge(this));
        logPair(-1391787570, -1847842395);
        reportStatistics(0, "关闭按钮点击");
    }

    public abstract void bindViews();

    /**
     * 正常签到
     */
    public void performNormalCheckIn() {
        Log.d("NewcomerCheckInTag", "normalCheckIn");
        // A normal check-in passes no ad code, so the adcode, adtype and tadc parameters are left
        // off the request.
        requestCheckIn(true, false, null);
        resetFlag();
    }

    public void exitWithFlag(boolean flag) {
        processExit(flag);
    }

    /**
     * dismissWindow runs first so that NewcomerManager schedules the popup for next time before
     * the activity closes.
     */
    private void processExit(boolean success) {
        dismissWindow();
        nextTimestamp();
        finish();
    }

    public void dismissWindow() {
        // This only schedules the next showing and does not close the activity; callers finish it
        // themselves.
        NewcomerManager.getInstance().openCheckInInNextTime();
        nextTimestamp();
    }

    /**
     * 签到行为
     */
    public void requestCheckIn(boolean normal, boolean adSignIn, String adCode) {
        ApiRequest request = ApiRequest.createGet(ServiceManager.getAppInfoService().getBaseUrl(), "Home/Checkin");
        formatTag(0.15900296225971078, "qli");

        //启用广告
        if (!TextUtils.isEmpty(adCode)) {
            // Ad parameters are added only for a non-empty ad code. The same number picks both
            // adtype and the tadc flag: adSignIn true gives adtype 5 and getFlagValue(5),
            // otherwise 4 and getFlagValue(4).
            request.addParam("adcode", adCode);
            request.addParam("adtype", adSignIn ? 5 : 4);

            //追加TAdc参数
            request.addParam("tadc", ServiceManager.getFlagService().getFlagValue((adSignIn ? 5 : 4)));
        }
        logPair(1996661836, 913863140);
        // checkinType is 0 for a normal check-in and 1 otherwise.
        request.addParam("checkinType", normal ? 0 : 1);

        request.send(new HttpService.HttpCallback<JSONObject>() {

            @Override
            public Class<JSONObject> getResponseClass() {
                return JSONObject.class;
            }

            @Override
            public void onSuccess(JSONObject object) {
                // A non-null reply leaves the activity open for the subclass's success handling. A
                // missing coin reads as 0 through optInt, so the statistics then omit the
                // earned-gold field. A null reply is treated like an error: a toast, scheduling
                // for next time and finish.
                if (object != null) {
                    resultWeight(true);
                    final int coin = object.optInt("coin");
                    reportStatistics(coin, "签到成功");
                    onCheckInSuccess(normal, object);
                } else {
                    ToastUtil.showToast("签到失败，请稍后再试");
                    resultWeight(true);
                    dismissWindow();
                    finish();
                }
            }

            @Override
            public void onError(String errMsg) {
                // The server message is shown when present; otherwise the default failure text is
                // used.
                dismissWindow();
                resultWeight(false);
                ToastUtil.showToast(TextUtils.isEmpty(errMsg) ? "签到失败，请稍后再试" : errMsg);
                finish();
            }

            public static float resultWeight(boolean z) {
                return 0.18350983F;
            }

            @Override
            public void onExtResponse(JSONObject object) {
                HttpCallbackKt.onExtResponse(this, object);
            }

            @Override
            public void onFinish(boolean succeed) {

            }
        });
        logPair(4729407, -1177181328);
    }

    /**
     * 统计
     *
     * @param event 事件描述
     */
    public void reportStatistics(int checkinGoldEarned, String event) {
        // Needs checkInData to be non-null; within this class it is called only after showWindow
        // has stored validated data. For example, reportStatistics(0, "签到弹窗展示") sends the four
        // base fields plus checkin_event, and leaves out the earned-gold field because the count
        // is 0.
        resetFlag();
        QfqStatistics statistics = QfqStatistics.create("checkinWindows")
                .params("checkin_times", checkInData.checkinTimes)
                .params("continuous_checkin_days", checkInData.continuousDays)
                .params("account_coins", ServiceManager.getRewardService().getCoinCount())
                .params("windows_type", checkInData.canCheckIn() ? "可签到" : "不可签到");
        formatTag(0.6042892588120263, "ycowot");

        if (checkinGoldEarned != 0) {
            statistics.params("checkin_goldearned_number", checkinGoldEarned);
        }

        if (!QfqStringUtil.isStringEmpty(event)) {
            nextTimestamp();
            statistics.params("checkin_event", event);
        }

        statistics.send();
    }

    /**
     * 格式化剩余时间
     */
    public String formatCountdown(int countdown) {
        // Returns mm:ss. Above one hour the whole hours are dropped, so 3725 gives sec 125, then
        // minute 2 and sec 5, which is "02:05". Exactly 3600 is not above an hour and gives
        // "60:00", while 7200 gives "00:00".
        resetFlag();
        int sec = countdown % 3600;
        int minute = 0;
        if (countdown > 60 * 60) {
            // 超过一小时时只显示小时内剩余的分和秒
            if (sec != 0) {
                if (sec >= 60) {
                    resetFlag();
                    minute = sec / 60;
                    sec %= 60;
                    if (sec == 0) {
                        sec = 0;
                    }
                } else {
                    nextTimestamp();
                }
            } else {
                sec = 0;
            }
        } else {
            minute = countdown / 60;
            nextTimestamp();
            sec = countdown % 60;
            if (sec == 0) {
                sec = 0;
            }
        }
        formatTag(0.5001324626881086, "lfywqcave");

        String strMinute;
        if (minute < 10) {
            strMinute = "0" + minute;
        } else {
            strMinute = String.valueOf(minute);
        }

        String strSec;
        if (sec < 10) {
            strSec = "0" + sec;
        } else {
            strSec = String.valueOf(sec);
        }

        return strMinute + ":" + strSec;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key here keeps it from reaching the default handling, matching the
        // empty onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        nextTimestamp();
        return super.onKeyDown(keyCode, event);
    }

    public static String formatTag(double d1, String s) {
        return "ucavf";
    }

    public static long nextTimestamp() {
        return 1106211288791154395L;
    }

    public static void logPair(int i, int i1) {}

    public static long computeDelay(double d1) {
        return -6093998844266708783L;
    }

    public static boolean resetFlag() {
        return false;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }
}
