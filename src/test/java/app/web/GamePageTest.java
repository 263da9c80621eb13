package app.web;

import static app.web.Pages.bridge;
import static app.web.Pages.call;
import static app.web.Pages.last;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import app.sdk.component.debug.DebugActivity;
import app.webview.WebViewFragment;
import cn.gm.u3d.AppHost;
import cn.gm.u3d.AppRunner;
import cn.gm.u3d.ui.splash.CustomSplashActivity;
import cn.gm.u3d.ui.web.MyWebViewActivity;
import com.app.main.ui.user.UserSettingActivity;
import ui.usercenter.UserCenterFragment;

/** The game tab: the configured page with DRQFQ and QFQ_SYSTEM, and what its calls do. */
@RunWith(AppRunner.class)
public class GamePageTest {

    @Test
    public void theGameTabLoadsTheConfiguredPageWhoseCallsGiveTheirResults() throws Throwable {
        // A player signed in by device (no WeChat in the config), so the page's bind gets its answer.
        AppHost.backend.state.data.getJSONObject("adConfig").getJSONObject("template").put("weChatAppID", "");
        AppHost.withoutLaunchWindows();
        Activity home = AppHost.startToHome();
        Pages.battery(57, 301, 4012);
        WebViewFragment tab = Pages.fragment(home, WebViewFragment.class);
        View page = tab.getWebView();
        assertEquals("https://web3.prod.example/2048/index.html", last(page));
        Object drqfq = bridge(page, "DRQFQ");
        Object system = bridge(page, "QFQ_SYSTEM");

        String phone = (String) call(system, "getPhoneInfo");
        assertTrue(phone, phone.contains("\"brand\":\"robolectric\""));
        assertTrue(((String) call(drqfq, "getDeviceInfo")).contains("\"channel\":\"vivo\""));
        assertEquals("registered today: the config's first day", 1, call(drqfq, "getUserRegisterDay"));
        call(system, "registerBatteryCallback", "onBattery");
        assertTrue(last(page), last(page).startsWith("javascript:onBattery(2,301,4012,57.000000,0,\"Li-ion\",2,"));
        // Registering another callback replaces the page's battery listener rather than adding a second one.
        int listeners = app.adsdk.AdManager.getInstance().batteryMonitor.listeners.size();
        call(system, "registerBatteryCallback", "onCharge");
        assertTrue(last(page), last(page).startsWith("javascript:onCharge("));
        assertEquals(listeners, app.adsdk.AdManager.getInstance().batteryMonitor.listeners.size());

        call(drqfq, "switchTab", "QFQ_MINE");
        assertTrue(tab.isHidden());
        assertTrue(Pages.fragment(home, UserCenterFragment.class).isVisible());
        call(drqfq, "switchTab", "QFQ_WEB");
        assertTrue(tab.isVisible());

        call(drqfq, "switchTab", "QFQ_SETTING");
        assertTrue(AppHost.top() instanceof UserSettingActivity);
        Pages.back();
        call(drqfq, "switchTab", "qfqInfo");
        assertTrue(AppHost.top() instanceof DebugActivity);
        Pages.back();

        call(drqfq, "loadIntAd", "1", "interaction", "false");
        assertTrue(ShadowLog.getLogsForTag("fniwgslayj9").stream().anyMatch(l -> l.msg.equals("onDismiss")));

        call(drqfq, "bindAuthPlatform", "wechat");
        assertEquals("javascript:afterBindAuthPlatform(\"0\",\"\")", last(page));

        // An inner page of the game: its own DRQFQ and QFQ_SYSTEM, its title from the page config.
        call(drqfq, "openWebModuleWithType", 0, "https://web3.prod.example/2048/rank.html", "{\"toolbar\":{\"title\":\"排行\"}}");
        assertTrue(AppHost.top() instanceof MyWebViewActivity);
        assertTrue(AppHost.texts().contains("排行"));
        View inner = ((MyWebViewActivity) AppHost.top()).getWebView();
        call(bridge(inner, "QFQ_SYSTEM"), "registerBatteryCallback", "onPower");
        assertTrue(last(inner).startsWith("javascript:onPower(2,301,4012,57.000000,"));
        call(bridge(inner, "DRQFQ"), "bindWechatV2", "{\"funName\":\"onBind\"}");
        assertEquals("javascript:onBind(\"{\\\"result\\\":\\\"0\\\"}\")", last(inner));

        call(bridge(inner, "DRQFQ"), "logout", "0");
        AppHost.run(Duration.ofSeconds(2));
        assertTrue(AppHost.top() instanceof CustomSplashActivity);
    }
}
