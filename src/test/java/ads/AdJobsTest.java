package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.DatabaseUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.feedsdk.core.ad.model.AdData;
import com.feedsdk.core.ad.model.FeedAdWrapper;
import com.xunmeng.amiibo.feedsAD.template.view.FeedsBaseADView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ad.anythink.AnythinkNativeAd;
import ad.baidu.BaiduExpressAd;
import ad.baidu.BaiduNativeAd;
import ad.config.model2.AdInfo;
import ad.config.model2.AdSlotParams;
import ad.feed.view.FeedAdView;
import ad.feed.view.NativeFeedAdView;
import ad.popup.PopAdActivity;
import ad.popup.PopWindowActivity;
import ad.popup.RewardVideoActivity;
import ad.qfq.QfqPddCustomerFeedAd;
import ad.qfq.QfqPddExpressAd;
import app.ad.AdConfig;
import app.ad.NativeAdBinder;
import app.ad.VideoAdListener;
import app.ad.api.InterstitialAdLoader;
import app.ad.api.NativeAdLoader;
import app.ad.api.SplashAdLoader;
import app.ad.callback.AdListener;
import app.ad.dialog.RewardAdActivity;
import app.ad.dialog.VideoDialog1Activity;
import app.ad.dialog.VideoDialog2Activity;
import app.ads.mediation.NativeAdProvider;
import app.ads.mediation.NativeExpressAdWrapper;
import app.client.main.ad.view.BannerAdView;
import app.client.main.ad.view.ExpressAdView;
import app.data.track.AdTrackDatabase;
import app.jsbridge.WebBridge;
import app.risk.control.RiskWarningActivity;
import cn.gm.u3d.AppHost;
import cn.gm.u3d.AppRunner;
import host.ads.loader.manager.AdManager;
import vch.qqf.common.loader.QfqAdLoader;

/** The ad jobs, each from the start on the backend and ad SDK stand-ins. */
@RunWith(AppRunner.class)
public class AdJobsTest {

    private final List<String> events = new ArrayList<>();

    /** -Dlog=true prints the app's log. */
    @org.junit.Before
    public void log() throws Exception {
        if (Boolean.getBoolean("log")) org.robolectric.shadows.ShadowLog.stream = System.out;
        AppHost.withoutLaunchWindows();
    }

    @Test
    public void videosPayTheirRewardToTheCaller() {
        Activity home = AppHost.startToHome();
        long recorded = records("action_type = 0");
        AdManager.loadRewardedVideoWithCode(home, "reward", listener("reward"));
        AdManager.loadFullScreenVideoWithCode(home, "fullscreen", listener("fullscreen"));
        AdManager.loadRewardedVideoWithCode(home, "", listener("no code"));
        AppHost.run(Duration.ofSeconds(2));
        assertTrue(events.toString(), events.containsAll(List.of("reward shown", "reward true 900000004",
                "fullscreen shown", "fullscreen true 900000008", "no code false null")));
        assertEquals(recorded + 2, records("action_type = 0"));
    }

    @Test
    public void aReturnAfterTheSplashTimeShowsTheReturnSplashThenItsVideo() throws Exception {
        AppHost.backend.state.data.getJSONObject("configs").getJSONObject("appJsonConfig").put("afterSplash2ad", true);
        AppHost.startToHome();
        long shown = records("action_type = 0");
        ActivityController<? extends Activity> home = AppHost.screens.get(0).controller;
        home.pause().stop();
        AppHost.run(Duration.ofSeconds(1));
        // Away for longer than the splash time (System.nanoTime, which the splash reads, is the real clock here).
        com.adsdk.core.splash.SplashManager.getInstance().lastBackgroundTime -= Duration.ofSeconds(46).toNanos();
        home.start().resume();
        AppHost.run(Duration.ofSeconds(10));
        assertTrue(AppHost.seen.toString(), AppHost.seen.stream().anyMatch(s -> s.contains("CustomSplashActivity [开屏广告 900000002]")));
        // the return splash, then the full-screen video that afterSplash2ad asks for
        assertEquals(shown + 2, records("action_type = 0"));
    }

    @Test
    public void interstitialShowsAndCloses() {
        Activity home = AppHost.startToHome();
        AdManager.loadInteractionAd(home, 1, "interaction", false, new InterstitialAdLoader.AdListener() {
            public void onAdShow() { events.add("shown"); }
            public void onError(int code, String msg) { events.add("error " + code); }
            public void onAdClicked() { events.add("clicked"); }
            public void onDismiss() { events.add("closed"); }
        });
        AppHost.run(Duration.ofSeconds(1));
        assertEquals(List.of("shown", "closed"), events);
        // The page's way: the interstitial in a screen of its own, which closes with the ad.
        List<Activity> screens = opened(home);
        AdManager.loadInteractionAd(home, 1, "interaction", true, null);
        AppHost.run(Duration.ofSeconds(1));
        assertTrue(screens.get(0) instanceof RewardAdActivity);
        assertTrue(screens.get(0).isDestroyed());
        assertTrue(AppHost.top() == home);
    }

    @Test
    public void gamePageFeedAndBannerFillTheirPlaces() throws Exception {
        Activity home = AppHost.startToHome();
        WebView page = find(home.getWindow().getDecorView(), WebView.class);
        WebBridge bridge = (WebBridge) shadowOf(page).getJavascriptInterface("DRQFQ");
        fromPage(() -> {
            bridge.loadAdvertViewInPos("{\"adCode\":\"feed\",\"adType\":\"feed\"}");
            bridge.loadAdvertViewInPos("{\"adCode\":\"banner\",\"adType\":\"banner\"}");
        });
        AppHost.run(Duration.ofSeconds(1));
        assertEquals(1, find(home.getWindow().getDecorView(), BannerAdView.class).getChildCount());
        assertEquals(1, find(home.getWindow().getDecorView(), ExpressAdView.class).getChildCount());
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("loadAdvertViewInPosOnBack"));
    }

    @Test
    public void aSecondClickOnOneAdRaisesTheRiskWarning() throws Exception {
        Activity home = AppHost.startToHome();
        WebBridge bridge = (WebBridge) shadowOf(find(home.getWindow().getDecorView(), WebView.class)).getJavascriptInterface("DRQFQ");
        fromPage(() -> bridge.loadAdvertViewInPos("{\"adCode\":\"feed\",\"adType\":\"feed\"}"));
        AppHost.run(Duration.ofSeconds(1));
        View ad = find(home.getWindow().getDecorView(), BannerAdView.class).getChildAt(0);
        ad.performClick();
        AppHost.run(Duration.ofSeconds(1));
        assertEquals(1, records("action_type = 1"));
        assertTrue(AppHost.top() == home);
        ad.performClick();
        assertTrue(AppHost.runUntil(() -> AppHost.top() instanceof RiskWarningActivity, Duration.ofSeconds(5)));
        assertEquals(2, records("action_type = 1"));
        assertTrue(AppHost.texts().contains("点击太频繁，请歇一会吧！"));
    }

    @Test
    public void feedViewsOfTheRewardDialogFillAndReportClicks() throws Exception {
        AppHost.backend.state.data.getJSONObject("adConfig").getJSONArray("position").put(new org.json.JSONObject()
                .put("code", "feed_top").put("type", 0).put("top_un", "b600002").put("top_unEnable", 1));
        Activity home = AppHost.startToHome();
        ViewGroup dialog = (ViewGroup) LayoutInflater.from(home).inflate(app.modules.newcomer.R.layout.pub_newcomer_4_dialog_newcomer_reward, null);
        home.addContentView(dialog, new FrameLayout.LayoutParams(-1, -1));
        NativeFeedAdView nativeFeed = dialog.findViewById(app.modules.newcomer.R.id.qfq_native_feed);
        FeedAdView feed = dialog.findViewById(app.modules.newcomer.R.id.qfq_feed);
        nativeFeed.setListener(recorder("native"));
        feed.setListener(recorder("feed"));
        nativeFeed.loadAd();
        feed.setAdCode("checkin_multiple_feed");
        AppHost.run(Duration.ofSeconds(1));
        assertTrue(events.toString(), events.containsAll(List.of("native shown", "feed shown")));
        assertEquals(View.VISIBLE, nativeFeed.getVisibility());
        assertTrue(feed.getChildCount() > 0);
        View image = nativeFeed.findViewWithTag(home.getString(com.gzads.ry2048.vivo.R.string.qfq_tag_gm_native_mainImage));
        image.performClick();
        assertTrue(events.toString(), events.contains("native clicked"));
        // The dialog's native view doesn't ask to be removed when clicked, so the ad stays.
        assertTrue(nativeFeed.getChildCount() > 0);
        // A feed slot on TopOn: its show and click are recorded as the other networks' are.
        long shows = records("action_type = 0");
        FeedAdView topOn = new FeedAdView(home);
        dialog.addView(topOn);
        topOn.setListener(recorder("topon"));
        topOn.setAdCode("feed_top");
        AppHost.run(Duration.ofSeconds(1));
        assertTrue(events.toString(), events.contains("topon shown"));
        find(topOn, com.anythink.nativead.api.ATNativeAdView.class).performClick();
        assertTrue(events.toString(), events.contains("topon clicked"));
        assertEquals(shows + 1, records("action_type = 0"));
        assertEquals(1, records("action_type = 1"));
    }

    @Test
    public void popupsShowAndReportTheirActions() {
        Activity home = AppHost.startToHome();
        // The page's pod ad: shown in a popup whose close button comes after its countdown.
        AdManager.openAdPage(home, "feed", true);
        AppHost.run(Duration.ofSeconds(1));
        PopAdActivity pop = (PopAdActivity) AppHost.top();
        assertTrue(pop.adShown);
        assertFalse(pop.closeRl.isEnabled());
        AppHost.run(Duration.ofSeconds(4));
        pop.closeRl.performClick();
        AppHost.step();
        assertTrue(AppHost.top() == home);
        // A reward popup: its buttons' actions reach the caller.
        AdConfig config = new AdConfig().setAdCode("feed").setTitle("恭喜获得").setRewardCountText("+100")
                .setTopButtonText("翻倍领取").setTopButtonData("double").setVisible(true);
        AdManager.loadPopWindowWithParams(home, "", config, result -> events.add("popup " + result));
        AppHost.run(Duration.ofSeconds(1));
        PopWindowActivity window = (PopWindowActivity) AppHost.top();
        assertTrue(AppHost.texts().toString(), AppHost.texts().containsAll(List.of("恭喜获得", "翻倍领取")));
        assertTrue(window.adShown);
        window.topLayout.performClick();
        AppHost.run(Duration.ofSeconds(1));
        assertEquals(List.of("popup double"), events);
        // A page's popup names its ad code apart from its config, and has no close button.
        ads.qfq.util.PopupManager.openPopupByType(1, "feed", home, "{\"title\":\"恭喜\",\"desc\":\"奖励\"}");
        AppHost.run(Duration.ofSeconds(1));
        window = (PopWindowActivity) AppHost.top();
        assertEquals("feed", window.popModel.adCode);
        assertTrue(window.adShown);
        window.onBackPressed();
        assertTrue(AppHost.top() == window);
        // The video popups: the dialog, then the video, then the caller's answer.
        List<Activity> screens = opened(home);
        AdManager.loadDialogAdWithText(home, 4, "reward", "恭喜获得", 100, "金币", (ok, msg) -> events.add("dialog1 " + ok));
        AdManager.loadDialogAdWithAccount(home, 5, "fullscreen", "恭喜", "领取", (ok, msg) -> events.add("dialog2 " + ok));
        AppHost.run(Duration.ofSeconds(4));
        assertEquals("恭喜获得100金币", ((VideoDialog1Activity) screens.get(0)).coinView.getText().toString());
        assertTrue(screens.get(1) instanceof VideoDialog2Activity);
        assertTrue(events.toString(), events.containsAll(List.of("dialog1 true", "dialog2 true")));
    }

    @Test
    public void officialVideoPlaysItsCreativeAndCallsBack() throws Exception {
        Activity home = AppHost.startToHome();
        AdManager.loadRewardedVideoWithCode(home, "official_reward", listener("official"));
        assertTrue(AppHost.runUntil(() -> AppHost.top() instanceof RewardVideoActivity
                && shadowOf(((RewardVideoActivity) AppHost.top()).webView).getLastLoadDataWithBaseURL() != null, Duration.ofSeconds(5)));
        RewardVideoActivity video = (RewardVideoActivity) AppHost.top();
        assertTrue(shadowOf(video.webView).getLastLoadDataWithBaseURL().data.contains("官方视频广告"));
        RewardVideoActivity.JsBridge page = (RewardVideoActivity.JsBridge) shadowOf(video.webView).getJavascriptInterface("QFQAd");
        assertFalse("no close before the page tells the video's length", video.closeLayout.isEnabled());
        fromPage(() -> {
            page.onAdVideoInfo("{\"time\":5}");
            page.onAdShow();
        });
        AppHost.run(Duration.ofSeconds(1));
        assertEquals(List.of("official shown"), events);
        fromPage(() -> page.downloadApp("小游戏", "好玩", "https://cdn.example/game.apk", "com.example.game"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("https://cdn.example/game.apk", ((app.report.parcel.PackageDownload) shadowOf(home.getApplication())
                .peekNextStartedService().getParcelableExtra(app.download2.ApkDownloadService.EXTRA_INFO)).pkUrl);
        AppHost.run(Duration.ofSeconds(6));
        video.closeLayout.performClick();
        AppHost.step();
        assertEquals(List.of("official shown", "official true 700000001"), events);
        assertTrue(AppHost.top() == home);
        assertEquals(1, AppHost.backend.count("Ads/List"));
    }

    @Test
    public void contentFeedFillsItsContainer() {
        Activity home = AppHost.startToHome();
        FrameLayout box = new FrameLayout(home);
        home.addContentView(box, new FrameLayout.LayoutParams(-1, -1));
        QfqAdLoader loader = app.adsdk.AdManager.getInstance().getAdLoader();
        loader.loadMobadCpuAd(home, box, "cpu_app_id", new QfqAdLoader.QfqCpuAdCallback() {
            public void onAdShow() { events.add("shown"); }
            public void onAdError(int code, String message) { events.add("error " + message); }
        });
        loader.loadMobadCpuAd(home, new FrameLayout(home), "", new QfqAdLoader.QfqCpuAdCallback() {
            public void onAdShow() { events.add("no id shown"); }
            public void onAdError(int code, String message) { events.add("no id error"); }
        });
        AppHost.step();
        assertTrue(box.getChildAt(0) instanceof com.baidu.mobads.sdk.api.CpuAdView);
        assertEquals(List.of("shown", "no id error"), events);
    }

    @Test
    public void thePreloadCacheHoldsTheAdsAPageAsksFor() throws Exception {
        // A splash slot on TopOn, the one splash loader that preloads.
        AppHost.backend.state.data.getJSONObject("adConfig").getJSONArray("position").put(new org.json.JSONObject()
                .put("code", "splash_top").put("type", 1).put("top_un", "b600001").put("top_unEnable", 1));
        Activity home = AppHost.startToHome();
        WebBridge bridge = (WebBridge) shadowOf(find(home.getWindow().getDecorView(), WebView.class)).getJavascriptInterface("DRQFQ");
        assertFalse(app.ads.AdManager.isVideoCached(home, "reward"));
        fromPage(() -> {
            bridge.cacheVideo("reward");
            bridge.cacheFullscreen("fullscreen");
            bridge.cacheInteraction("interaction");
            bridge.cacheFeed("feed");
        });
        app.ads.AdManager.showSplash(home, "splash_top");
        AppHost.run(Duration.ofSeconds(1));
        assertTrue(app.ads.AdManager.isVideoCached(home, "reward"));
        assertTrue(app.ads.AdManager.isFullscreenCached(home, "fullscreen"));
        assertTrue(app.ads.AdManager.isInteractionCached(home, "interaction"));
        assertTrue(app.ads.AdManager.isFeedCached(home, "feed"));
        assertTrue(app.ads.AdManager.isSplashCached(home, "splash_top"));
        // The next video is the cached one, and its show starts the refill.
        AdManager.loadRewardedVideoWithCode(home, "reward", listener("reward"));
        AppHost.run(Duration.ofSeconds(1));
        assertTrue(events.contains("reward true 900000004"));
        assertTrue(app.ads.AdManager.isVideoCached(home, "reward"));
    }

    /**
     * The ads of the mediation's custom networks (Baidu, TopOn, Pinduoduo), which the mediation's
     * server config loads: each, made from the answer its network hands it, shows and reports its
     * clicks through the app's mediation adapters, in template and in self-drawn form.
     */
    @Test
    public void customNetworkAdsShowAndReportClicksThroughTheMediation() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout box = new FrameLayout(activity);
        activity.setContentView(box);
        AdSlotParams params = new AdSlotParams.Builder().adCode("feed").build();
        NativeExpressAdWrapper template = new NativeExpressAdWrapper(params, new AdInfo("900000017", "csj_un", 0), activity);
        template.container = box;

        View baiduView = new View(activity);
        ExpressResponse.ExpressInteractionListener[] baidu = new ExpressResponse.ExpressInteractionListener[1];
        template.showAd(new BaiduExpressAd(answer(ExpressResponse.class, (name, args) -> {
            if (name.equals("setInteractionListener")) baidu[0] = (ExpressResponse.ExpressInteractionListener) args[0];
            if (name.equals("render")) baidu[0].onAdRenderSuccess(baiduView, 0, 0);
            return name.equals("getExpressAdView") ? baiduView : null;
        })), feedRecorder("baidu"));
        assertSame(baiduView, box.getChildAt(0));
        // Rendered is not yet seen: the show counts once Baidu reports the exposure.
        assertTrue(events.isEmpty());
        baidu[0].onAdExposed();
        baidu[0].onAdClick();

        template.showAd(new AnythinkNativeAd(new com.anythink.nativead.api.NativeAd("b600003"), activity, true), feedRecorder("topon"));
        box.getChildAt(0).performClick();

        FeedsBaseADView pddView = new FeedsBaseADView(activity);
        template.showAd(new QfqPddExpressAd(pddView, activity), feedRecorder("pdd"));
        assertSame(pddView, box.getChildAt(0));
        assertEquals(1, pddView.getChildCount());

        NativeAdProvider selfDrawn = new NativeAdProvider(params, new AdInfo("900000025", "csj_un", 0), activity);
        selfDrawn.showAd(new BaiduNativeAd(answer(NativeResponse.class, (name, args) -> {
            if (name.equals("registerViewForInteraction")) {
                for (View view : (List<View>) args[1]) view.setOnClickListener(v -> ((NativeResponse.AdInteractionListener) args[3]).onAdClick());
                ((NativeResponse.AdInteractionListener) args[3]).onADExposed();
            }
            return name.equals("getMaterialType") ? NativeResponse.MaterialType.NORMAL : name.equals("getActButtonString") ? "去看看"
                    : name.equals("getAdActionType") ? 1 : null;
        })), nativeRecorder("baidu native", activity, box));
        button(box).performClick();

        AdData material = answer(AdData.class, (name, args) -> name.equals("getTemplateId") ? "2.9.1"
                : name.equals("getActionText") ? "去看看" : name.equals("getImageList") ? List.of("https://img.example/1.png") : null);
        selfDrawn.showAd(new QfqPddCustomerFeedAd(answer(FeedAdWrapper.class, (name, args) -> name.equals("getAdData") ? material : null),
                activity), nativeRecorder("pdd native", activity, box));
        box.getChildAt(0).performClick();

        assertEquals(List.of("baidu shown", "baidu clicked", "topon shown", "topon clicked", "baidu native clicked",
                "pdd native clicked"), events);
        assertEquals(4, records("action_type = 0"));
    }

    /** The ad's action button that the binder filled in. */
    private static View button(ViewGroup box) {
        android.widget.Button button = find(box, android.widget.Button.class);
        assertEquals("去看看", button.getText().toString());
        return button;
    }

    /** An answer of an ad network's SDK, made of the values the test names. */
    @SuppressWarnings("unchecked")
    private static <T> T answer(Class<T> type, java.util.function.BiFunction<String, Object[], Object> values) {
        return (T) java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Object value = values.apply(method.getName(), args);
            if (value == null && method.getReturnType() == boolean.class) return false;
            if (value == null && method.getReturnType() == long.class) return 0L;
            if (value == null && method.getReturnType() == int.class) return 0;
            return value;
        });
    }

    private SplashAdLoader.AdListener feedRecorder(String name) {
        return new SplashAdLoader.AdListener() {
            public void onAdShow() { events.add(name + " shown"); }
            public void onError(int code, String msg) { events.add(name + " error " + code); }
            public void onAdClicked() { events.add(name + " clicked"); }
        };
    }

    /** What the app's native feed does with a self-drawn ad: binds it into its container. */
    private NativeAdLoader.NativeAdListener nativeRecorder(String name, Activity activity, ViewGroup box) {
        return new NativeAdLoader.NativeAdListener() {
            public <T> void onAdData(T ad) { NativeAdBinder.bindNativeAd(activity, com.gzads.ry2048.vivo.R.layout.qfq_ad_large_pic, box, (GMNativeAd) ad); }
            public void onAdClicked() { events.add(name + " clicked"); }
            public void onError(int code, String msg) { events.add(name + " error " + code); }
        };
    }

    private VideoAdListener listener(String name) {
        return new VideoAdListener() {
            public void onVideoShow() { events.add(name + " shown"); }
            public void onResponse(boolean success, String msg) { events.add(name + " " + success + " " + msg); }
        };
    }

    private AdListener recorder(String name) {
        return new AdListener() {
            public void onVisibilityChanged(boolean visible) { }
            public void onAdClicked() { events.add(name + " clicked"); }
            public void onAdShow() { events.add(name + " shown"); }
            public void onDismiss() { events.add(name + " closed"); }
            public void onError(int code, String msg) { events.add(name + " error " + code); }
        };
    }

    /** The activities created from now on. */
    private static List<Activity> opened(Activity activity) {
        List<Activity> created = new ArrayList<>();
        activity.getApplication().registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, android.os.Bundle state) { created.add(a); }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, android.os.Bundle state) { }
            public void onActivityDestroyed(Activity a) { }
        });
        return created;
    }

    /** Ad shows (action_type 0) or clicks (1) in the app's ad record. */
    private static long records(String where) {
        try {
            AdTrackDatabase.getInstance().executor.submit(() -> { }).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return DatabaseUtils.queryNumEntries(AdTrackDatabase.getInstance().database, "record", where);
    }

    /** A page's call: made from a thread of its own, as a WebView does. */
    static void fromPage(Runnable call) throws InterruptedException {
        Thread thread = new Thread(call);
        thread.start();
        thread.join();
    }

    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
