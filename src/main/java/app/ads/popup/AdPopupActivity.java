/*
 * Shows an interstitial ad inside a popup activity and closes the popup on request. loadAd builds
 * the ad through AdFactory and loads it with callbacks that record adShown and adClicked and call
 * the subclass hook updateCloseState. setupWindow registers a finish listener keyed by
 * fromUrlHash, which close or onDestroy remove. handleAction forwards an action to listeners on
 * fromUrlHash and closes the popup for a few of them.
 */
package app.ads.popup;

import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ad.api.SplashAdLoader;
import ads.core.CallbackDispatcher;
import ads.core.AdFactory;
import ads.qfq.util.JsonUtil;

import app.ads.sdk.R;
import ad.config.model2.AdInfo;
import ad.config.model2.AdSlotParams;
import app.report.parcel.AdFullInfo;

public abstract class AdPopupActivity extends BaseAdActivity {
    public String fromUrlHash;
    public String pendingUrl;
    public int channelFlag;
    public AdFullInfo popModel;
    public AdInfo adInfo;
    public AdSlotParams adSlotParams;
    public SplashAdLoader adInstance;

    public ImageView closeImage;
    public TextView countText;

    public RelativeLayout adContainer;
    public ImageView iconImage;
    public ImageView lightImage;
    public ImageView topCloseImage;
    public RelativeLayout closeLayout;
    public boolean jumpPending;
    public CountDownTimer countDownTimer;

    // Ad callback tracking
    public boolean adShown = false;
    public boolean adClicked = false;

    /**
     * Called at the end of loadAd whether or not an ad instance was created.
     */
    public abstract void showCloseButton();

    /**
     * 显示广告（基类实现）
     * 创建广告 显示广告
     */
    public void loadAd(RelativeLayout adContainer) {
        // 1. 创建广告实例
        adInstance = AdFactory.createInterstitial(adSlotParams, adInfo, this);
        // 2. 显示广告
        if (adInstance != null) {
            // Started only when an instance exists; close stops it through stopLightAnimation.
            startLightAnimation();
            // 3. 广告加载回调
            boolean refresh = popModel != null ? (popModel.noCache == 0) : true;
            // refresh is true when popModel is null or its noCache is 0; for example noCache 1
            // passes false to loadSplashAd.
            adInstance.loadSplashAd(adContainer, new SplashAdLoader.AdListener() {
                @Override
                public void onAdShow() {
                    adShown = true;
                    // updateCloseState runs on every path: ad shown, load error, or no ad instance
                    // created.
                    updateCloseState();
                }

                @Override
                public void onAdClicked() {
                    adClicked = true;
                    // adContainer here is the method parameter, which shadows the field, so the
                    // views cleared are those of the container that was passed in.
                    if (adContainer != null) adContainer.removeAllViews();
                }

                @Override
                public void onError(int code, String msg) {
                    updateCloseState();
                }
            }, refresh);
        } else {
            updateCloseState();
        }

        showCloseButton();
    }

    public abstract void updateCloseState();

    public abstract void startLightAnimation();

    public abstract void stopLightAnimation();

    // 注册关闭监听
    public void setupWindow() {
        // The key carries fromUrlHash so each popup finishes only on its own event; close
        // removes it.
        CallbackDispatcher.getInstance().addListener("notification_popwindow_finish" + fromUrlHash, new CallbackDispatcher.ResultListener() {
            @Override
            public void onResult(String result) {
                // The result string is ignored; any notification under the finish key closes the
                // popup.
                close();
            }
        });
    }

    // 处理操作
    public void handleAction(String action) {
        // Nothing is reported unless both action and fromUrlHash are non-blank.
        if (JsonUtil.isBlank(action)) return;
        if (JsonUtil.isBlank(fromUrlHash)) return;

        // Both branches notify listeners under the bare fromUrlHash key; only triggerad, close and
        // inherit also close the popup, so an action such as "next" keeps it showing.
        if (action.equals("triggerad") || action.equals("close") || action.equals("inherit")) {
            CallbackDispatcher.getInstance().notifyListener(fromUrlHash, action);
            close();
        } else {
            CallbackDispatcher.getInstance().notifyListener(fromUrlHash, action);
            // 继续展示
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer and ad instance may both be null, hence the checks; the listener is removed
        // again even if close already did so.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (adInstance != null) {
            adInstance.release();
        }
        CallbackDispatcher.getInstance().removeListeners("notification_popwindow_finish" + fromUrlHash);
    }

    // 带动画的关闭
    public void close() {
        stopLightAnimation();
        CallbackDispatcher.getInstance().removeListeners("notification_popwindow_finish" + fromUrlHash);
        finish();
        // Called after finish so the fade animations apply to this activity's exit.
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
    }
}
