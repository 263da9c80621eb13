/*
 * Shows a check-in red-packet screen. onCreate reads the newcomer check-in config and renders the
 * top reward with its amount enlarged. A tap on iv_open or a call delayed by 1.5 s then opens a
 * rewarded video. When the video reports success, requestCheckIn sends the Home/Checkin request
 * with the ad code, logs the coins earned and shows a reward popup. A failed ad or the end of the
 * request closes the screen, and the shared Handler lets both the ad start and onDestroy cancel
 * the pending auto-open.
 */
package com.velnelin.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.ad.AdConfig;
import app.ad.PageConfig;
import app.ad.VideoAdListener;
import app.ads.HttpRequest;
import app.ads.StatusBarHelper;
import app.ads.ToastUtil;
import app.usercenter.ApiUrls;
import app.usercenter.UserCenterManager;

import ads.api.AdFacade;

import com.velnelin.app.R;
import host.ads.loader.manager.AdManager;
import sdk.core.net.model.CheckinConfig;

import org.json.JSONObject;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.utils.QfqFunctionUtil;
import vch.qqf.common.utils.QfqStringUtil;

public class CheckInActivity2 extends AppCompatActivity {

    /**
     * Static flag cleared in the ad response callback after each video result, whether it
     * succeeded or not.
     */
    public static boolean checkInBusy;
    /**
     * Main-thread handler that holds the delayed auto-open; its callbacks are removed when the ad
     * starts and again in onDestroy.
     */
    public Handler handler = new Handler();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarHelper.applyStatusBarColor(this, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_check_in_packet);
        // Reads the LiveData value synchronously, which is null until a config has been posted.
        CheckinConfig cfg = UserCenterManager.getInstance().getNewcomerSettingLiveData().getValue();
        if (cfg == null) {
            finish();//防止出现异常，如果红包的配置都拿不到的话 就该关闭
            return;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        int keepDays = cfg.getCheckinKeepDays();
        // end is the exclusive end of the enlarged span, which always starts at index 2, right
        // after the two-character prefix 最高.
        int end;
        // Kept days of 4 and 7 map to fixed cash captions: for 最高5元, end 3 enlarges just 5, and
        // for 最高15元, end 4 enlarges 15.
        if (keepDays == 4) {
            builder.append("最高5元");
            end = 3;
        }else if (keepDays == 7) {
            builder.append("最高15元");
            end = 4;
        }else {
            // Other values index the seven-entry coin list by keepDays, so an amount of 100 gives
            // 最高100金币 with end 5, enlarging 100. An index outside 0..6 throws and falls back to
            // 最高1元, as does a missing or differently sized list.
            if(cfg.getCheckinCoinList()!=null && cfg.getCheckinCoinList().size()==7){
                try {
                    String amount = cfg.getCheckinCoinList().get(keepDays).toString();
                    builder.append("最高" + amount +"金币");
                    end = amount.length()+2;
                }catch (Exception e){
                    builder.append("最高1元");
                    end = 3;
                }
            }else {
                builder.append("最高1元");
                end = 3;
            }
        }
        // Scales the amount digits to 1.8 times the base text size.
        builder.setSpan(new RelativeSizeSpan(1.8f), 2, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText(builder);
        findViewById(R.id.iv_open).setOnClickListener(this::onOpenClick);
        // Auto-opens after 1.5 s if the user has not tapped; showRewardAd clears this pending call
        // so the ad does not start twice.
        handler.postDelayed(this::openWithThrottle, 1500);
        // Requests the reward video for this slot ahead of the tap, using the same call
        // AdLoaderImpl.cacheAd uses for type 4; this is skipped when a video is already cached.
        if (!app.ads.AdManager.isVideoCached(this, "checkin_RP_reward")) {
            app.ads.AdManager.showVideo(this, "checkin_RP_reward");
        }
    }

    private void onOpenClick(View v) {
        openWithThrottle();
    }

    /**
     * Both the tap and the delayed call go through here, passing iv_open and a 2000 ms window to
     * QfqFunctionUtil.throttle so that they share one throttle.
     */
    public final void openWithThrottle() {
        QfqFunctionUtil.throttle(findViewById(R.id.iv_open), this::showRewardAd, 2000);
    }

    /**
     * 显示视频广告
     */
    private void showRewardAd() {
        // Drops the pending auto-open, so a tap before 1.5 s does not start a second ad.
        handler.removeCallbacksAndMessages(null);
        PageConfig pageConfig = new PageConfig();
        pageConfig.setTitle("checkin_RP_reward");
        pageConfig.setPullToRefresh(false);
        AdManager.loadRewardedVideo(this, pageConfig, new VideoAdListener() {
            @Override
            public void onResponse(boolean success, String codeId) {

                // The code id from the ad result is passed on so the check-in request can carry
                // it; a failed ad closes the screen without checking in.
                if (success) {
                    requestCheckIn(codeId);
                } else {
                    CheckInActivity2.this.finish();
                }
                checkInBusy = false;
            }

            @Override
            public void onVideoShow() {
                // While the video plays, prefetches the feed that the reward popup later uses as
                // its ad code.
                if (!app.ads.AdManager.isFeedCached(CheckInActivity2.this, "checkin_multiple_feed")) {
                    // 没缓存就直接请求
                    app.ads.AdManager.showFeed(CheckInActivity2.this, "checkin_multiple_feed");
                }
            }
        });
    }

    /**
     * 签到
     */
    public final void requestCheckIn(String codeId) {
        Log.i("CheckInPacket", "codeId:" + codeId);
        HttpRequest request = HttpRequest.get(ApiUrls.getServiceUrl(), "Home/Checkin");
        request.addParam("checkinType", 1);
        // Ad fields are sent only with a non-empty code; adtype 4 is the video type in
        // AdLoaderImpl's numbering.
        if(!TextUtils.isEmpty(codeId)){
            request.addParam("adcode", codeId);
            request.addParam("adtype", 4);
            request.addParam("tadc", AdFacade.convertDip(4));
        }
        request.send(new HttpRequest.ResponseHandler<JSONObject>(JSONObject.class) {
                    @Override
                    public void onDataReady(JSONObject jsonObject) {
                        // A null body is treated as a failure and shows the generic retry toast.
                        if(jsonObject == null){
                            ToastUtil.showShort(CheckInActivity2.this.getApplicationContext(), "签到失败，请稍后再试");
                            return;
                        }
                        // optInt gives 0 when coin is absent, and logCheckInStats then leaves the
                        // coin field out.
                        int coin = jsonObject.optInt("coin");
                        logCheckInStats(coin, "签到成功");
                        AdConfig adConfig = new AdConfig();
                        adConfig.setTitle("获得奖励");
                        adConfig.setRewardCount(coin);
                        adConfig.setAdCode("checkin_multiple_feed");
                        // Builds a balance line such as 12000≈1.20元 from the user's coin count and
                        // cash, with cash rounded to two decimals.
                        adConfig.setCoinDesc(String.format("%d≈%.2f元", UserCenterManager.getInstance().getCoin(), UserCenterManager.getInstance().getCash()));
                        adConfig.setVisible(true);
                        adConfig.setNoCache(true);
                        AdManager.loadPopWindowWithParams(CheckInActivity2.this, "", adConfig, null);
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        boolean empty = TextUtils.isEmpty(errMsg);
                        ToastUtil.showShort(CheckInActivity2.this.getApplicationContext(), empty ? "签到失败，请稍后再试" : errMsg);
                    }

                    @Override
                    public void onFinished(boolean success) {
                        super.onFinished(success);
                        // Closes the screen from the finish callback, whatever the success flag
                        // says.
                        CheckInActivity2.this.finish();
                    }
                });
    }

    /**
     * 打点
     */
    public final void logCheckInStats(int coin, String event) {
        // Builds one checkinWindows event; a zero coin count and an empty event name are left out
        // rather than sent as empty fields.
        QfqStatistics statistics = QfqStatistics.create("checkinWindows");
        if (coin != 0) {
            statistics.params("checkin_goldearned_number", coin);
        }
        if (!QfqStringUtil.isStringEmpty(event)) {
            statistics.params("checkin_event", event);
        }
        statistics.send();
    }

    @Override
    public void onDestroy() {
        // Stops the delayed auto-open from running on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Turns off the exit animation for every close path here: missing config, failed ad and
        // finished request.
        overridePendingTransition(0, 0);
    }
}
