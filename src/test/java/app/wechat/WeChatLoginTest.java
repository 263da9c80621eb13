package app.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;
import java.util.Arrays;

import ads.webconfig.WebPageConfig;
import ads.service.ServiceManager;
import app.jsbridge.WebBridge;
import cn.gm.u3d.AppHost;
import cn.gm.u3d.AppRunner;
import cn.gm.u3d.ui.splash.CustomSplashActivity;
import cn.gm.u3d.ui.web.MyWebViewActivity;
import com.client.app.sdk.QfqSdkManager;
import example.backend.BackendServer;
import example.backend.BackendState;

/** WeChat login from the splash's button, and logout back to it. */
@RunWith(AppRunner.class)
public class WeChatLoginTest {

    /** The start until the splash offers WeChat (a new user: no WeChat account stored yet). */
    static void startToButton() {
        if (Boolean.getBoolean("log")) org.robolectric.shadows.ShadowLog.stream = System.out;
        AppHost.launch();
        AppHost.runUntil(() -> AppHost.findText(AppHost.top().getWindow().getDecorView(), "同意并继续") != null, Duration.ofSeconds(5));
        AppHost.tap("同意并继续");
        AppHost.runUntil(() -> WeChatApp.button() != null, Duration.ofSeconds(30));
    }

    @Test
    public void anAuthorisedAnswerSignsInAndBindsTheWeChatProfile() {
        startToButton();
        assertNotNull("a failed auto-login offers the WeChat button", WeChatApp.button());

        WeChatApp.signIn("auth-code-7");
        assertTrue(AppHost.runUntil(AppHost::isHome, Duration.ofSeconds(30)));
        AppHost.runUntil(() -> LoginStatus.getInstance().isLoggedIn(), Duration.ofSeconds(30));

        assertTrue(AppHost.backend.calls.toString(), AppHost.backend.calls.containsAll(
                Arrays.asList("v2/WeiXin/GetUserInfo", "v1/binduser", "share/bindwechat")));
        assertTrue(AppHost.backend.calls.indexOf("v1/binduser") < AppHost.backend.calls.indexOf("share/bindwechat"));
        BackendState.User user = AppHost.backend.state.users.values().iterator().next();
        assertTrue("signed in with the WeChat openid", user.openid.startsWith("o"));
        assertEquals("微信用户de-7", user.nickname);
        assertTrue(LoginStatus.getInstance().isLoggedIn());
    }

    @Test
    public void aCancelledSignInOffersTheButtonAgain() {
        startToButton();
        WeChatApp.install();
        WeChatApp.button().performClick();
        AppHost.step();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        WeChatApp.answer(resp);
        AppHost.run(Duration.ofSeconds(1));

        assertTrue(AppHost.top() instanceof CustomSplashActivity);
        assertNotNull(WeChatApp.button());
        assertEquals(3, QfqSdkManager.getInstance().getLoginState());
        assertFalse(AppHost.backend.calls.contains("v2/WeiXin/GetUserInfo"));
    }

    @Test
    public void aRefusedSignInOffersTheButtonAgain() {
        startToButton();
        AppHost.backend.on("v1/binduser", call -> BackendServer.fail(1, "busy"));
        WeChatApp.signIn("auth-code-9");
        AppHost.runUntil(() -> AppHost.backend.count("v1/binduser") > 1, Duration.ofSeconds(30));
        AppHost.run(Duration.ofSeconds(2));

        assertEquals(3, QfqSdkManager.getInstance().getLoginState());
        assertTrue(AppHost.top() instanceof CustomSplashActivity);
        assertNotNull(WeChatApp.button());
    }

    @Test
    public void logoutReturnsToTheSplashAndSignsInAgain() {
        AppHost.startToHome();
        WebPageConfig config = new WebPageConfig();
        config.setUrl("https://nbweb.service.example/page/user");
        ServiceManager.getAppInfoService().openWebPage(AppHost.top(), config);
        AppHost.step();
        MyWebViewActivity page = AppHost.find(MyWebViewActivity.class);
        WebBridge bridge = (WebBridge) shadowOf(page.getWebView()).getJavascriptInterface("DRQFQ");
        Thread script = new Thread(() -> bridge.logout("0"));
        script.start();
        try {
            script.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }

        assertTrue(AppHost.runUntil(() -> WeChatApp.button() != null, Duration.ofSeconds(30)));
        WeChatApp.signIn("auth-code-8");
        assertTrue(AppHost.runUntil(() -> QfqSdkManager.getInstance().isSdkInitSuccess(), Duration.ofSeconds(30)));
        assertEquals(2, AppHost.backend.count("v1/binduser"));
        assertEquals("another WeChat account is another user", 2, AppHost.backend.state.users.size());
    }
}
