package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ad.config.model2.AdConfigResponse;
import ad.config.model2.AdInfo;
import ad.config.model2.AdSlotParams;
import ads.core.AdFactory;
import ads.qfq.util.AdCache;
import app.ad.callback2.AdResultCallback;
import app.ads.mediation.GromoreRewardAdapter;
import app.ads.mediation.OfficialVideoAd;
import app.ads2.AdSdkManager;
import app.data.track.AdTrackDatabase;
import app.risk.control.RiskWarningActivity;
import cn.gm.u3d.AppHost;
import cn.gm.u3d.AppRunner;

/** The rules the ad jobs rest on: which slot serves a code, the ad cache, the risk rules. */
@RunWith(AppRunner.class)
public class AdRulesTest {

    /** Puts an ad config in place, as the config request does. */
    private static void config(String model) {
        AdSdkManager.getInstance().adConfig = new Gson().fromJson("{\"status\":0,\"model\":" + model + "}",
                AdConfigResponse.class).getModel();
        AdSdkManager.getInstance().saveDd(AdSdkManager.getInstance().adConfig.getAdPopConfirm());
    }

    private static String slot(AdInfo info) {
        return info == null ? null : info.getChannel() + ":" + info.getAdId();
    }

    @Test
    public void aCodeIsServedByTheMediationItEnablesElseByPriority() {
        config("{\"adTurn\":1,\"adPopConfirm\":1,\"csj_unEnable\":{\"rewardEnable\":1},"
                + "\"priority\":[{\"type\":0,\"csj\":1,\"gdt\":3,\"official\":2}],\"position\":["
                + "{\"code\":\"a\",\"type\":4,\"csj\":\"c1\",\"csj_un\":\"u1\"},"
                + "{\"code\":\"b\",\"type\":0,\"csj\":\"c2\",\"csj_un\":\"u2\",\"gdt\":\"g2\",\"official\":\"o2\"},"
                + "{\"code\":\"c\",\"type\":0,\"csj\":\"c3\",\"official\":\"o3\",\"priority2020\":{\"csj\":1,\"official\":5}},"
                + "{\"code\":\"d\",\"type\":0,\"csj\":\"c4\",\"top_un\":\"t4\",\"top_unEnable\":1},"
                + "{\"code\":\"e\",\"type\":0,\"ks\":\"k5\",\"dk\":\"d5\",\"cache\":1},"
                + "{\"code\":\"f\",\"type\":4,\"official\":\"o6\",\"cache\":1}]}");
        assertEquals("csj_un:u1", slot(AdCache.getAdInfo("a", 4)));
        assertEquals("gdt:g2", slot(AdCache.getAdInfo("b", 0)));
        assertEquals("official:o3", slot(AdCache.getAdInfo("c", 0)));
        assertEquals("top_un:t4", slot(AdCache.getAdInfo("d", 0)));
        assertEquals("ks:k5", slot(AdCache.getAdInfo("e", 0)));
        assertNull(AdCache.getAdInfo("unknown", 0));
        assertEquals("ks:k5", slot(AdCache.getAdInfoOrDefault("unknown", 0)));
        assertEquals("official:o6", slot(AdCache.getCachedInfo(4)));

        // Each channel gets its network's loader; official slots play in the app's own video page.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        AdSlotParams params = new AdSlotParams.Builder().adCode("f").build();
        assertTrue(AdFactory.loadNativeFallback(params, activity) instanceof OfficialVideoAd);
        assertTrue(AdFactory.createRewardVideo(AdCache.getAdInfo("f", 4), params, activity) instanceof OfficialVideoAd);
        assertTrue(AdFactory.loadNativeFallback(new AdSlotParams.Builder().adCode("a").build(), activity) instanceof GromoreRewardAdapter);
        assertTrue(AdFactory.loadNative(params, null, activity) instanceof OfficialVideoAd);
        // A config that has the popup unconfirmed (adPopConfirm 0) hands out no cached loaders.
        config("{\"adTurn\":1,\"adPopConfirm\":0,\"position\":[{\"code\":\"f\",\"type\":4,\"official\":\"o6\",\"cache\":1}]}");
        assertNull(AdFactory.loadNative(params, null, activity));
    }

    /** A stand-in network for the cache: each load waits until the test answers it. */
    static class Network implements app.ads.mediation.AdCache.AdCacheDelegate<String, List<String>> {
        final List<app.ads.mediation.AdCache.AdLoadCallback<String>> loads = new ArrayList<>();

        public void loadAdAsync(app.ads.mediation.AdCache.AdLoadCallback<String> callback) {
            loads.add(callback);
        }

        public void showAd(String ad, List<String> shown) {
            shown.add(ad);
        }

        public void notifyError(int code, String msg, List<String> shown) {
            shown.add("error " + code);
        }
    }

    static class Result implements AdResultCallback {
        final List<String> told = new ArrayList<>();

        public void onSuccess() {
            told.add("cached");
        }

        public void onError(int code, String message) {
            told.add("error " + code);
        }
    }

    @Test
    public void theCacheLoadsOnceServesOnceRefillsAndExpires() {
        Network network = new Network();
        app.ads.mediation.AdCache<String, List<String>> cache = new app.ads.mediation.AdCache<>("net", 4, "id");
        Result first = new Result();
        Result second = new Result();
        cache.requestAdWithCallback(network, first);
        cache.requestAdWithCallback(network, second);
        assertEquals(1, network.loads.size());
        assertFalse(app.ads.mediation.AdCache.isCacheValid("net", 4, "id"));
        network.loads.get(0).onLoadSuccess("id", "ad1");
        assertEquals(List.of("cached"), first.told);
        assertEquals(List.of("cached"), second.told);
        assertTrue(app.ads.mediation.AdCache.isCacheValid("net", 4, "id"));

        // A show takes the cached ad and starts the refill; a show while it loads waits for it.
        List<String> shown = new ArrayList<>();
        cache.requestAd(network, shown);
        cache.requestAd(network, shown);
        assertEquals(List.of("ad1"), shown);
        assertEquals(2, network.loads.size());
        assertFalse(app.ads.mediation.AdCache.isCacheValid("net", 4, "id"));
        network.loads.get(1).onLoadSuccess("id", "ad2");
        assertEquals(List.of("ad1", "ad2"), shown);
        assertEquals(3, network.loads.size());

        // A failed load is told to its request, and the next request loads again.
        network.loads.get(2).onLoadError(40001, "no ad");
        Result failed = new Result();
        cache.requestAdWithCallback(network, failed);
        network.loads.get(3).onLoadError(40001, "no ad");
        assertEquals(List.of("error 40001"), failed.told);
        cache.requestAd(network, shown);
        assertEquals(5, network.loads.size());
        network.loads.get(4).onLoadError(40001, "no ad");
        assertEquals("error 40001", shown.get(2));

        // After a cancel a show leaves the cache empty; an ad older than 50 minutes is not served.
        cache.requestAdWithCallback(network, new Result());
        network.loads.get(5).onLoadSuccess("id", "ad3");
        cache.cancel();
        cache.requestAd(network, shown);
        assertEquals("ad3", shown.get(3));
        assertEquals(6, network.loads.size());
        cache.requestAdWithCallback(network, new Result());
        network.loads.get(6).onLoadSuccess("id", "ad4");
        app.ads.mediation.AdCache.cache.get(cache.key).timestamp -= 51 * 60 * 1000;
        assertFalse(app.ads.mediation.AdCache.isCacheValid("net", 4, "id"));
        cache.requestAd(network, shown);
        assertEquals(8, network.loads.size());
        assertEquals(4, shown.size());
    }

    private static final String RULES = "{\"adTurn\":1,\"adPopConfirm\":1,\"template\":{\"riskIndicator\":%s}}";

    /** Shows (ecpm null for none) and clicks of ad requests, then the risk reports the server got. */
    private static List<String> reports(String indicator, Runnable records, int expected) {
        config(String.format(RULES, indicator));
        AdTrackDatabase track = AdTrackDatabase.getInstance();
        track.database.delete("record", null, null);
        int before = AppHost.backend.state.events.size();
        List<String> tags = new ArrayList<>();
        records.run();
        AppHost.runUntil(() -> {
            tags.clear();
            synchronized (AppHost.backend.state.events) {
                for (JSONObject event : AppHost.backend.state.events.subList(before, AppHost.backend.state.events.size())) {
                    if (event.optString("path").startsWith("v1/Risk")) {
                        tags.add(event.optString("path") + " " + event.optJSONObject("body").optString("tag"));
                    }
                }
            }
            return tags.size() >= expected;
        }, Duration.ofSeconds(5));
        AppHost.run(Duration.ofMillis(200));
        return new ArrayList<>(tags);
    }

    @Test
    public void theRiskRulesReportWhatTheCountsPassAndWarnOnTheServersAnswer() {
        AdTrackDatabase track = AdTrackDatabase.getInstance();
        // Shows of distinct ads up to the day's display count.
        assertEquals(List.of("v1/RiskDeviceDaysAdd 广告展示次数过多"), reports("{\"limit\":5,\"displayCount\":3}", () -> {
            track.trackShow("r1", 0, null, "pangle");
            track.trackShow("r1", 0, null, "pangle");
            track.trackShow("r2", 0, null, "pangle");
            track.trackShow("r3", 0, null, "pangle");
        }, 1));
        // Several ads clicked several times each.
        assertEquals(List.of("v1/RiskDeviceDaysAdd 广告点击次数过多"), reports("{\"limit\":5,\"multiAdCount\":2,\"multiClickCount\":2}", () -> {
            track.trackClick("r1", 0, "pangle");
            track.trackClick("r1", 0, "pangle");
            track.trackClick("r2", 0, "pangle");
            track.trackClick("r2", 0, "pangle");
        }, 1));
        // Clicks over shows at the configured rate, once the shows are enough to judge by.
        assertEquals(List.of("v1/RiskDeviceDaysAdd 点击率过高"), reports("{\"limit\":5,\"ctrDisplayCount\":2,\"ctr\":50}", () -> {
            track.trackShow("r1", 0, null, "pangle");
            track.trackClick("r1", 0, "pangle");
            track.trackShow("r2", 0, null, "pangle");
            track.trackShow("r3", 0, null, "pangle");
            track.trackClick("r3", 0, "pangle");
        }, 1));
        // Type 3 (splash) shows don't count.
        assertEquals(List.of(), reports("{\"limit\":5,\"displayCount\":1}", () -> track.trackShow("s1", 3, null, "pangle"), 0));
        // High ecpm shows within the window: the device is collected at once.
        assertEquals(List.of("v1/RiskDeviceCollect 高频出现高ecpm值"), reports("{\"limit\":5,\"ecpmDuration\":60,\"ecpm\":100,\"ecpmCount\":2}", () -> {
            track.trackShow("r1", 0, "150", "pangle");
            track.trackShow("r2", 0, "50", "pangle");
            track.trackShow("r3", 0, "120", "pangle");
        }, 1));
        // A collected device reports no more; a new install's device is collected once the server
        // counts as many days as the limit, and warned when the config says so.
        MMKV.defaultMMKV().encode("had_report_risk_device2", false);
        assertEquals(List.of("v1/RiskDeviceDaysAdd 广告展示次数过多", "v1/RiskDeviceCollect 广告展示次数过多"),
                reports("{\"limit\":1,\"displayCount\":1,\"showExitNow\":true}", () -> track.trackShow("r9", 0, null, "pangle"), 2));
        assertTrue(AppHost.runUntil(() -> AppHost.top() instanceof RiskWarningActivity, Duration.ofSeconds(5)));
        RiskWarningActivity warning = (RiskWarningActivity) AppHost.top();
        assertEquals(2, warning.riskType);
        assertTrue(AppHost.texts().contains("系统检测异常用户"));
    }

    @Test
    public void aDeviceFoundRiskyIsWarnedOnceTheHomeShellIsUp() {
        MMKV.defaultMMKV().encode("check_risk", 1);
        AppHost.startToHome();
        assertTrue(AppHost.runUntil(() -> AppHost.top() instanceof RiskWarningActivity, Duration.ofSeconds(5)));
        assertEquals(1, ((RiskWarningActivity) AppHost.top()).riskType);
    }
}
