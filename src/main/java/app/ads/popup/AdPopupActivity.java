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

/**
 * Popup that loads one splash ad into a container and shows its own fallback content.
 */
public abstract class AdPopupActivity extends BaseAdActivity {
    public String pushId;
    public String notificationKey;
    public int adType;
    public AdFullInfo adConfig;
    public AdInfo adSource;
    public AdSlotParams adSlot;
    public SplashAdLoader adInstance;

    public ImageView closeButton;
    public TextView countdownText;

    public RelativeLayout adContainer;
    public ImageView iconView;
    public ImageView logoView;
    public ImageView skipButton;
    public boolean finished;
    public CountDownTimer countDownTimer;

    // Ad callback tracking
    public boolean adShown = false;
    public boolean adClicked = false;

    // 绑定视图（子类实现）
    public abstract void bindViews();

    /**
     * 显示广告（基类实现）
     * 创建广告 显示广告
     */
    public void showAd(RelativeLayout adContainer) {
        // 1. 创建广告实例
        adInstance = AdFactory.createInterstitial(adSlot, adSource, this);
        // 2. 显示广告
        if (adInstance != null) {
            initAdRequest();
            // 3. 广告加载回调
            boolean refresh = adConfig != null ? (adConfig.noCache == 0) : true;
            adInstance.loadSplashAd(adContainer, new SplashAdLoader.AdListener() {
                @Override
                public void onAdShow() {
                    adShown = true;
                    // showFallback runs on every path: ad shown, load error, or no ad instance
                    // created.
                    showFallback();
                }

                @Override
                public void onAdClicked() {
                    adClicked = true;
                    // A click clears the container, which removes the ad view.
                    if (adContainer != null) adContainer.removeAllViews();
                }

                @Override
                public void onError(int code, String msg) {
                    showFallback();
                }
            }, refresh);
        } else {
            showFallback();
        }

        // 初始化视图
        bindViews();
    }

    // 显示兜底的界面（子类实现）
    public abstract void showFallback();

    // 初始化广告请求（子类实现）
    public abstract void initAdRequest();

    // 初始化广告视图（子类实现）
    public abstract void initAdView();

    // 注册关闭监听
    public void registerFinishListener() {
        // The key carries pushId so each popup finishes only on its own event; finishWithAnimation
        // removes it.
        CallbackDispatcher.getInstance().addListener("notification_popwindow_finish" + pushId, new CallbackDispatcher.ResultListener() {
            @Override
            public void onResult(String result) {
                finishWithAnimation();
            }
        });
    }

    // 处理操作
    public void handleAction(String action) {
        // Nothing is reported unless both action and pushId are non-blank.
        if (JsonUtil.isBlank(action)) return;
        if (JsonUtil.isBlank(pushId)) return;

        // These three actions end the popup after notifying; any other action is only reported and
        // the popup stays.
        if (action.equals("triggerad") || action.equals("close") || action.equals("inherit")) {
            CallbackDispatcher.getInstance().notifyListener(pushId, action);
            finishWithAnimation();
        } else {
            CallbackDispatcher.getInstance().notifyListener(pushId, action);
            // 继续展示
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (adInstance != null) {
            adInstance.release();
        }
    }

    // 带动画的关闭
    public void finishWithAnimation() {
        initAdView();
        // Removed before finish, so a later finish event cannot call this again.
        CallbackDispatcher.getInstance().removeListeners("notification_popwindow_finish" + pushId);
        finish();
        // Called after finish so it sets the exit animation.
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
    }
}
