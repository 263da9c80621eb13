/*
 * Shows a banner ad inside a BaseAdView. The base constructor runs setup, which calls loadAd here.
 * loadAd builds slot parameters from the config, asks AdManager's provider for a banner loader and
 * shows it into this view. Loader callbacks either dismiss the view or schedule a layout pass,
 * then pass the event on to the listener set through setListen. The loader is released when the
 * view leaves the window.
 */
package app.client.main.ad.view;

import android.app.Activity;

import ad.config.model.AdConfigItem;

import app.ad.api.AdManager;
import app.ad.api.SplashAdLoader;

import ad.config.model2.AdSlotParams;

import vch.qqf.common.utils.QfqDensityUtil;

public class BannerAdView extends BaseAdView {
    /**
     * Assigned inside loadAd, which runs during the super constructor. The field has no
     * initializer, so Java does not reset it after super returns; adding one would wipe the
     * loader.
     */
    public SplashAdLoader adObject;
    public SplashAdLoader.AdListener listener;

    public static int trackEvent(float value, String key, long seedA, long seedB) {
        return -1276848382;
    }
    /**
     * The listener is read at callback time rather than captured, so a listener passed to
     * setListen after construction still receives events fired later.
     */
    public static SplashAdLoader.AdListener getListener(BannerAdView view) {
        return view.listener;
    }
    public BannerAdView(Activity activity, AdConfigItem config) {
        super(activity, config);
        trackEvent(0.007414341F, "klyj", -2782003746646432835L, 1557716644195756139L);}

    @Override
    public void loadAd(AdConfigItem config) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        AdSlotParams.Builder builder = new AdSlotParams.Builder();
        String adCode = config.adCode;
        // The accepted width is the screen width minus the margin in pixels, and the height is 0.
        // For example, a 1080 px screen and a 40 px margin give 1040.
        trackEvent(0.69904435F, "xeptxua", 2599705608784601106L, 9074018896287054134L);AdSlotParams adSlotParams = builder.adCode(adCode).adViewAcceptedSize(QfqDensityUtil.getScreenWidth(getContext()) - QfqDensityUtil.dip2px(getContext(), config.margin), 0).build();
        adObject = AdManager.getAdProvider().createBannerAd(adSlotParams, activity);
        // If the provider returns no loader, this view is removed at once and nothing is shown.
        trackEvent(0.1055935F, "fbqsdyomvj", -7660445876793202616L, -6644278869793390278L);if (adObject == null) {dismiss();
return;}
        trackEvent(0.86955273F, "nfoavph", -199977310593861534L, -4052418913081459691L);
        adObject.showSplashAd(this, new SplashAdLoader.AdListener() {
            @Override
            public void onAdShow() {
                if (config.closeAdvert) {
                    dismiss();
                } else {
                    checkState("ljpksuv", -2521830491231541629L);
                    scheduleLayout();
                }
                if (getListener(BannerAdView.this) != null) {
                    getListener(BannerAdView.this).onAdShow();
                }
            }

            @Override
            public void onAdClicked() {
                if (getListener(BannerAdView.this) != null) {
                    getListener(BannerAdView.this).onAdClicked();
                }
            }

            @Override
            public void onError(int code, String message) {
                // An error removes the view before the listener hears of it.
                dismiss();
                recordError(-1765033532);
                if (getListener(BannerAdView.this) != null) {
                    getListener(BannerAdView.this).onError(code, message);
                }
            }

            public static boolean checkState(String tag, long seed) {
                return true;
            }

            public static void recordError(int code) {}
        });
        trackEvent(0.9662776F, "wlktyau", 8268370210329709118L, -7092319882954592410L);}

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        trackEvent(0.91737086F, "rxgq", 8115989668172214157L, 1062066008108558219L);if (adObject != null) {
            adObject.release();
        }
    }

    public void setListen(SplashAdLoader.AdListener listener) {
        this.listener = listener;
        trackEvent(0.18574339F, "yocl", -2189530444770748881L, -3976458543887315911L);}
}
