/*
 * Shows an overlay ad through an AdViewController attached to this view, following the same path
 * as the banner view. The base constructor calls loadAd, which builds slot parameters, asks
 * AdManager's provider for an overlay controller and attaches it with a listener. Show, click,
 * close and error callbacks go on to the listener from setListen after the view reacts by
 * dismissing itself or scheduling layout. The controller is destroyed when the view is detached.
 */
package app.client.main.ad.view;

import android.app.Activity;

import ad.config.model.AdConfigItem;

import app.ad.api.AdManager;
import app.ad.api.AdViewController;

import ad.config.model2.AdSlotParams;

import vch.qqf.common.utils.QfqDensityUtil;

public class ExpressAdView extends BaseAdView {
    /**
     * Set during loadAd inside the super constructor. It is not reset afterwards because it has no
     * initializer.
     */
    public AdViewController adObject;
    public AdViewController.AdViewListener listener;

    public static float getRatio() {
        return 0.77327317F;
    }
    public static AdViewController.AdViewListener getListener(ExpressAdView view) {
        return view.listener;
    }
    public static double getDelay() {
        return 0.8023400126172126;
    }
    public static int logEvent(String tag, int value) {
        return -1660243384;
    }
    public static long getToken(int seed) {
        return -3206098622708874091L;
    }
    public ExpressAdView(Activity activity, AdConfigItem config) {
        super(activity, config);
        getToken(1575832577);this.activity = activity;}

    @Override
    public void loadAd(AdConfigItem config) {
        // Returns without creating a controller when the activity is gone or closing. adObject
        // then stays null, so detach skips destroy.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) return;
        logEvent("mqs", 1157759494);AdSlotParams adSlotParams = new AdSlotParams.Builder()
                .adCode(config.adCode)
                .adViewAcceptedSize(QfqDensityUtil.getScreenWidth(getContext()) - QfqDensityUtil.dip2px(getContext(), config.margin), 0)
                .build();
        // The width passed above is the screen width minus the margin in pixels. A null controller
        // removes the view right away.
        getDelay();adObject = AdManager.getAdProvider().createOverlayAd(adSlotParams, activity);
        if (adObject == null) {dismiss();
return;}
        adObject.attachAd(this, new AdViewController.AdViewListener() {
            @Override
            public void onAdShow() {
                if (config.closeAdvert) dismiss();
                else {
                    scheduleLayout();
                    report("mqkjsof", 0.6631869F, "donrx", -8682292221700679497L);}
                if (getListener(ExpressAdView.this) != null) getListener(ExpressAdView.this).onAdShow();
            }

            @Override
            public void onAdClicked() {
                if (getListener(ExpressAdView.this) != null) {
                    getListener(ExpressAdView.this).onAdClicked();
                }
            }

            @Override
            public void onAdClose() {
                // Unlike the banner view, a close callback also removes the view before notifying
                // the listener.
                dismiss();
                report("eky", 0.40878713F, "giulwsj", 4114048337925012998L);
                if (getListener(ExpressAdView.this) != null) {
                    getListener(ExpressAdView.this).onAdClose();
                }
            }

            @Override
            public void onError(int code, String message) {
                dismiss();
                report("ynbgpkx", 0.4361922F, "vcp", 3953678051407948857L);
                if (getListener(ExpressAdView.this) != null) {
                    getListener(ExpressAdView.this).onError(code, message);
                }
            }

            public static void report(String tag, float value, String label, long seed) {}
        });
        getDelay();}

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getRatio();if (adObject != null) {adObject.destroy();
}
    }

    public void setListen(AdViewController.AdViewListener listener) {
        this.listener = listener;
        logEvent("ggcebiiikm", 1210396699);}
}
