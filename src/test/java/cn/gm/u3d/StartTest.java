package cn.gm.u3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

import androidx.lifecycle.Lifecycle;

import app.ads2.AdSdkManager;
import app.monitor.lifecycle.ActivityTracker;
import app.monitor.lifecycle.AppLifecycleOwner;
import app.tabs.ModuleManager;
import cn.gm.u3d.ui.main.MainActivity;
import com.adsdk.core.splash.PrivacyActivity;
import com.client.app.sdk.QfqSdkManager;
import com.tencent.mmkv.MMKV;

/** The start: consent, splash with its ad, the home shell with the tabs of the server's config. */
@RunWith(AppRunner.class)
public class StartTest {

    @Test
    public void startShowsConsentSplashAdAndTheHomeShellWithTheConfiguredTabs() {
        AppHost.startToHome();

        assertTrue(AppHost.top() instanceof MainActivity);
        assertTrue(AppHost.texts().toString(), AppHost.texts().containsAll(Arrays.asList("游戏", "我的")));
        assertTrue(AppHost.seen.toString(), AppHost.seen.stream().anyMatch(s -> s.contains("PrivacyActivity")));
        assertTrue(AppHost.seen.toString(), AppHost.seen.stream().anyMatch(s -> s.contains("CustomSplashActivity [开屏广告")));
        assertNotNull(AppHost.backend.last("v1/binduser"));
    }

    @Test
    public void refusingConsentTwiceExitsWithoutAskingTheServer() {
        AppHost.launch();
        AppHost.runUntil(() -> AppHost.top() instanceof PrivacyActivity, Duration.ofSeconds(5));

        assertTrue(AppHost.tap("拒绝"));
        assertTrue(AppHost.texts().toString(), AppHost.texts().contains("拒绝，退出APP"));
        assertTrue(AppHost.tap("拒绝，退出APP"));
        AppHost.run(Duration.ofSeconds(2));

        assertTrue(AppHost.screens.toString(), AppHost.screens.isEmpty());
        assertFalse(PrivacyActivity.hasShownPrivacy(RuntimeEnvironment.getApplication()));
        assertNull(AppHost.backend.last("v1/"));
    }

    @Test
    public void theAdBootstrapTakesTheServersConfigForThisChannel() {
        AppHost.startToHome();

        example.backend.BackendServer.Call config = AppHost.backend.last("v1/");
        assertEquals("vivo", config.param("_ch"));
        assertEquals("1.0.0", config.param("_av"));
        AdSdkManager ads = AdSdkManager.getInstance();
        assertEquals(1, ads.getAdConfig().getTurn());
        assertEquals("2048", ads.getAppIdString());
        // adPopConfirm 1 leaves the loaders on (dd 0)
        assertEquals(0, MMKV.defaultMMKV().decodeInt("dd"));
        assertEquals("5200001", ads.getAdConfig().getPlatform().get(0).getId());
    }

    @Test
    public void aRefusedAdConfigTakesTheFailurePath() throws Exception {
        consentWithAdConfig("status", 1);

        assertTrue(AppHost.runUntil(() -> AppHost.texts().contains("加载失败，点击重试"), Duration.ofSeconds(20)));
        assertNull(AdSdkManager.getInstance().getAdConfig());
        assertEquals(1, AppHost.backend.count("sdk/SDK_INIT_ERROR/qfq_app_id_placeholder/"));
        assertNull(AppHost.backend.last("v1/binduser"));
    }

    @Test
    public void withTurnOffTheHomeShellShowsOnlyTheVerifyNavigationsGamePage() throws Exception {
        consentWithAdConfig("turn", 0);
        AppHost.runUntil(() -> AppHost.top() instanceof MainActivity
                && !ModuleManager.getInstance().modules.isEmpty(), Duration.ofSeconds(30));

        assertEquals(1, ModuleManager.getInstance().modules.size());
        assertEquals("QFQ_WEB", ModuleManager.getInstance().modules.get(0).getConfig().getName());
        // one page: the tab bar stays hidden
        assertTrue(AppHost.texts().toString(), AppHost.texts().isEmpty());
    }

    @Test
    public void theManifestsProvidersSetUpTheProcessBeforeTheFirstScreen() {
        AppHost.launch();

        assertTrue(ActivityTracker.registered.get());
        assertTrue(AppLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED));
        assertEquals(Boolean.TRUE, QfqSdkManager.getForegroundState().getValue());
    }

    /** The start until consent is given, with one field of the server's ad config changed. */
    private static void consentWithAdConfig(String field, Object value) throws Exception {
        AppHost.backend.state.data.getJSONObject("adConfig").put(field, value);
        AppHost.launch();
        AppHost.runUntil(() -> AppHost.top() instanceof PrivacyActivity, Duration.ofSeconds(5));
        AppHost.tap("同意并继续");
    }
}
