package com.adsdk.core.lib.activity.base;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.adsdk.core.R;

import ad.config.model2.AdInfo;
import ad.config.model2.AdSlotParams;
import ads.core.AdFactory;
import ads.core.CallbackDispatcher;
import ads.qfq.util.JsonUtil;
import app.ad.api.SplashAdLoader;
import app.ads.popup.BaseAdActivity;
import app.report.parcel.AdFullInfo;

/**
 * 广告弹窗基类：弹窗数据、广告加载、关闭按钮倒计时和动作回传
 *
 * 动作按发起方标识（fromUrl 的 md5）回传给等待结果的一方；triggerad、close、inherit 回传后关闭弹窗
 */
public abstract class BasePopWindowActivity extends BaseAdActivity {

    public AdFullInfo popModel;
    public AdInfo adInfo;
    public AdSlotParams adSlotParams;
    public SplashAdLoader adLoader;

    public View closeLayout;
    public ImageView closeImage;
    public ImageView topCloseImage;
    public TextView countText;
    public ImageView lightImage;
    public ImageView iconImage;

    public CountDownTimer countDownTimer;
    public String fromUrlHash;
    public int channelFlag;
    // 关闭时推迟的跳转，回到页面时再执行
    public boolean jumpPending;
    public String pendingUrl;
    public boolean adShown = false;
    public boolean adClicked = false;
    public boolean closed;

    public abstract void startLightAnimation();

    public abstract void stopLightAnimation();

    // 首次显示关闭按钮
    public abstract void showCloseButton();

    // 广告展示或失败后更新关闭按钮
    public abstract void updateCloseState();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 弹窗铺满窗口，开始光效和关闭按钮倒计时，并监听外部的关闭通知
     */
    public void setupWindow() {
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        if (popModel == null) {
            return;
        }
        startLightAnimation();
        showCloseButton();
        if (!JsonUtil.isBlank(fromUrlHash)) {
            CallbackDispatcher.getInstance().addListener("notification_popwindow_finish" + fromUrlHash, new CallbackDispatcher.ResultListener() {
                @Override
                public void onResult(String result) {
                    close();
                }
            });
        }
    }

    /**
     * 在容器里加载广告，没有广告时只更新关闭按钮
     */
    public void loadAd(ViewGroup container) {
        if (adInfo == null || adSlotParams == null || container == null) {
            return;
        }
        adLoader = AdFactory.createInterstitial(adSlotParams, adInfo, this);
        if (adLoader == null) {
            updateCloseState();
            return;
        }
        boolean refresh = popModel == null || popModel.noCache == 0;
        adLoader.loadSplashAd(container, new SplashAdLoader.AdListener() {
            @Override
            public void onAdShow() {
                adShown = true;
                updateCloseState();
            }

            @Override
            public void onError(int code, String msg) {
                updateCloseState();
            }

            @Override
            public void onAdClicked() {
                adClicked = true;
            }
        }, refresh);
    }

    /**
     * 回传动作；结束类动作关闭弹窗
     */
    public void handleAction(String action) {
        if (JsonUtil.isBlank(action)) {
            return;
        }
        jumpPending = false;
        pendingUrl = null;
        if (!JsonUtil.isBlank(fromUrlHash)) {
            CallbackDispatcher.getInstance().notifyListener(fromUrlHash, action);
        }
        if (action.equals("triggerad") || action.equals("close") || action.equals("inherit")) {
            close();
        }
    }

    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        stopLightAnimation();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (!JsonUtil.isBlank(fromUrlHash)) {
            CallbackDispatcher.getInstance().removeListeners("notification_popwindow_finish" + fromUrlHash);
        }
        finish();
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (adLoader != null) {
            adLoader.release();
        }
    }
}
