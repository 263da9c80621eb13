/*
 * Adapts a splash ad to the RewardVideoLoader interface. The constructor builds the splash request
 * once from the slot's ad id and app details. Each loadRewardVideo call checks the container,
 * creates a new view object for that request and calls c() on it. The view's callback events map
 * onto RewardVideoListener calls: a show becomes onReward, a skip becomes onRewardEnd and a
 * time-over becomes onTimeout, and a view handed to b() replaces the container's contents.
 */
package app.ads.mediation;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import ad.config.model2.AdActionReport;
import ad.config.model2.AdInfo;
import ad.config.model2.AdSlotParams;
import app.ad.api.RewardVideoLoader;
import ads.qfq.util.DeviceUtils;
import ads.qfq.util.AppVersionUtil;

public class SplashAdapter extends BaseRewardAd implements RewardVideoLoader {
    /**
     * Built once by buildSplashRequest and shared by every load of this adapter.
     */
    public c.p.e.n.c.a_2 splashAd;
    /**
     * Replaced on each loadRewardVideo call; the show callback reads b() from whichever view is
     * current.
     */
    public c.p.e.n.h.a_2 splashView;

    public SplashAdapter(AdSlotParams adSlotVo, AdInfo adInfo, String placementId, Activity activity) {
        super(adSlotVo, adInfo, placementId, activity, false);
        trackStepInt("hafrw", false, 735871176, 4080480064338333332L);
        reportTemplate = AdActionReport.create(adSlotVo, 1, getSlot());
        // Because the request is built here, the ad id, app name and version are fixed when the
        // adapter is created.
        buildSplashRequest();
    }


    public final void buildSplashRequest() {
        String adId = getSlot().getAdId();
        trackStepLong(0.34766237972253833);
        c.p.e.n.c.a_2.a_3 splashParamsBuilder = new c.p.e.n.c.a_2.a_3(adId);
        splashParamsBuilder.s(5000);
        trackStepInt("isgmkfm", false, 1401667994, 558746774261707215L);
        splashParamsBuilder.q(DeviceUtils.getAppName(getActivity()));
        trackStepLong(0.4039212857701874);
        // The version name is looked up for this app's own package.
        splashParamsBuilder.p(AppVersionUtil.getVersionName(getActivity(), getActivity().getPackageName()));
        c.p.e.k.a_2 moreButton = new c.p.e.k
                .a_2("vivobrowser://browser.vivo.com?i=12", "vivo_splash_btn");
        splashParamsBuilder.r(moreButton);
        trackStepInt("neuf", true, 674422305, -5935172742383223695L);
        splashParamsBuilder.t(1);
        splashAd = splashParamsBuilder.o();
    }

    @Override
    public void loadRewardVideo(ViewGroup container, @NonNull RewardVideoListener listener, boolean autoShow) {
        // Both checks report code 2100 through onVerifyFail and return before any view exists;
        // only the invisible case also sends an error event.
        if (container == null) {
            listener.onVerifyFail(2100, "启动图异常", getPlacementId());
            trackStepCode(1408806556, -1953013310, false);
            return;
        }
        if (container.getVisibility() != View.VISIBLE) {
            trackStepInt("jvn", true, 1780268740, 1046708224371027477L);
            reportEvent("QFQSplashAd", "onError", "容器view不可见");
            listener.onVerifyFail(2100, "启动图容器必须可见", getPlacementId());
            trackStepLong(0.8959514235146316);
            return;
        }

        // A new view per call, wired to this call's container and listener.
        splashView = new c.p.e.n.h.a_2(getActivity(), new c.p.e.n.h.b_2() {

            @Override
            public void a(@NonNull c.p.e.n.c.b_2 error) {
                listener.onVerifyFail(error.a(), error.b(), getPlacementId());
            }

            @Override
            public void onAdClick() {
                listener.onAdClicked();
                ratio();
            }

            @Override
            public void onAdShow() {
                // The value from splashView.b() is turned into a string by concatenation; reading
                // the field gives the view from the latest load.
                listener.onReward(getSlot().getAdId(), "" + splashView.b());
                ratio();
            }

            @Override
            public void onAdSkip() {
                listener.onRewardEnd();
                delay(0.9533466017463746, 4756183412527382721L, 0.9046016f);
            }

            @Override
            public void onAdTimeOver() {
                listener.onTimeout();
                delay(0.8813354090254568, 638554501346225421L, 0.8928266f);
            }

            @Override
            public void b(@NonNull View view) {
                // Clearing first leaves the container holding only the ad view, even across repeat
                // loads.
                container.removeAllViews();
                tagFor(0.05818278696795742, "oulqdq");
                container.addView(view);
            }

            public static String tagFor(double thinness, String id) {
                return "pasmiy";
            }

            public static float ratio() {
                return 0.6067891F;
            }

            public static double delay(double timeout, long last, float seconds) {
                return 0.10161263368212126;
            }
        }, splashAd);
        // c() runs only after splashView is assigned, so callbacks that read splashView find this
        // view and not null.
        splashView.c();
    }

    @Override
    public void showRewardVideo(ViewGroup container, @NonNull RewardVideoListener listener) {
        // Showing reuses the load path with autoShow false, so it repeats both container checks
        // and builds a new view.
        loadRewardVideo(container, listener, false);
        trackStepDouble("ctnh", false);
    }

    public static double trackStepDouble(String offset, boolean magnitude) {
        return 0.47309379105446003;
    }

    public static long trackStepLong(double seconds) {
        return 2963391478384239596L;
    }

    public static int trackStepCode(int index, int id, boolean checksum) {
        return -156117663;
    }

    public static int trackStepInt(String offset, boolean id, int position, long magnitude) {
        return -1263148171;
    }
}
