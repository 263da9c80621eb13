package app.web;

import static app.web.Pages.bridge;
import static app.web.Pages.call;
import static app.web.Pages.last;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;
import java.util.Locale;

import app.wechat.LoginStatus;
import app.wechat.WeChatApp;
import app.webview.WebViewFragment;
import cn.gm.u3d.AppHost;
import cn.gm.u3d.AppRunner;
import cn.gm.u3d.ui.web.MyWebViewActivity;

/** The rules the bridges rest on: bind answers, callback names and the battery call's numbers. */
@RunWith(AppRunner.class)
public class BridgeRulesTest {

    /** A config without a WeChat app id: no login state is known when the page binds. */
    private static Activity startWithoutWeChat() throws Exception {
        AppHost.backend.state.data.getJSONObject("adConfig").getJSONObject("template").put("weChatAppID", "");
        return AppHost.startToHome();
    }

    @Test
    public void eachBindOfTheGameTabGetsItsOwnAnswer() throws Throwable {
        View page = Pages.fragment(startWithoutWeChat(), WebViewFragment.class).getWebView();
        Object drqfq = bridge(page, "DRQFQ");
        call(drqfq, "bindAuthPlatform", "wechat");
        assertEquals("javascript:afterBindAuthPlatform(\"0\",\"\")", last(page));
        call(drqfq, "bindWechatV2", "{\"funName\":\"onBound\"}");
        assertEquals("javascript:onBound(\"{\\\"result\\\":\\\"0\\\"}\")", last(page));
        // A platform the bridge doesn't know is refused with its reason.
        call(drqfq, "bindAuthPlatform", "qq");
        assertEquals("javascript:afterBindAuthPlatform(\"0\",\"不支持次平台\")", last(page));
    }

    @Test
    public void aSignedInPlayersBindIsAnsweredAfterWeChatsAnswer() throws Throwable {
        AppHost.withoutLaunchWindows();
        View page = Pages.fragment(AppHost.startToHome(), WebViewFragment.class).getWebView();
        assertTrue(AppHost.runUntil(() -> LoginStatus.getInstance().isLoggedIn(), Duration.ofSeconds(30)));
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "code-start";
        String bound = "javascript:onBound(\"{\\\"result\\\":\\\"1\\\"}\")";
        call(bridge(page, "DRQFQ"), "bindWechatV2", "{\"funName\":\"onBound\"}");
        WeChatApp.answer(resp);
        assertTrue(last(page), AppHost.runUntil(() -> bound.equals(last(page)), Duration.ofSeconds(30)));

        // The same on an inner page of the game.
        call(bridge(page, "DRQFQ"), "openWebModuleWithType", 0, "https://web3.prod.example/2048/rank.html", "");
        View inner = ((MyWebViewActivity) AppHost.top()).getWebView();
        call(bridge(inner, "DRQFQ"), "bindWechatV2", "{\"funName\":\"onBound\"}");
        WeChatApp.answer(resp);
        assertTrue(last(inner), AppHost.runUntil(() -> bound.equals(last(inner)), Duration.ofSeconds(30)));
    }

    @Test
    public void anInnerPageAnswersItsFirstBindAndSendsOnlyCallableBatteryNumbers() throws Throwable {
        Activity home = startWithoutWeChat();
        Pages.battery(57, 301, 4012);
        call(bridge(Pages.fragment(home, WebViewFragment.class).getWebView(), "DRQFQ"),
                "openWebModuleWithType", 0, "https://web3.prod.example/2048/rank.html", "");
        View page = ((MyWebViewActivity) AppHost.top()).getWebView();
        call(bridge(page, "DRQFQ"), "bindWechatV2", "{\"funName\":\"onBind\"}");
        assertEquals("javascript:onBind(\"{\\\"result\\\":\\\"0\\\"}\")", last(page));

        Object system = bridge(page, "QFQ_SYSTEM");
        call(system, "registerBatteryCallback", "alert(1)");
        assertEquals("javascript:onBind(\"{\\\"result\\\":\\\"0\\\"}\")", last(page));
        int listeners = app.adsdk.AdManager.getInstance().batteryMonitor.listeners.size();
        Locale locale = Locale.getDefault();
        try {
            Locale.setDefault(Locale.GERMANY);
            call(system, "registerBatteryCallback", "app.onPower");
            assertTrue(last(page), last(page).startsWith("javascript:app.onPower(2,301,4012,57.000000,0,\"Li-ion\",2,"));
            // The second registration replaces the page's battery listener rather than adding one.
            assertEquals(listeners, app.adsdk.AdManager.getInstance().batteryMonitor.listeners.size());
        } finally {
            Locale.setDefault(locale);
        }
    }
}
