package app.reward.newcomer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import app.jsbridge.WebBridge;
import app.reward.Rewards;
import app.wechat.WeChatApp;
import app.webview.WebViewFragment;
import cn.gm.u3d.AppHost;
import cn.gm.u3d.AppRunner;
import com.gzads.ry2048.vivo.R;
import example.backend.BackendServer;
import qxa3.tdisfnebgg6.uohl8.woopnlst8.bjn6.withdraw.WithdrawDialogActivity;

/** The withdraw route dialog that the game page opens to bind Alipay or WeChat: it reports the bind, and a cancel. */
@RunWith(AppRunner.class)
public class WithdrawRouteTest {

    @Test
    public void theAlipayRouteReportsTheBindAndTheCancelToThePage() throws Exception {
        Rewards.rules().put("newcomerGift", false);
        Rewards.setting().put("dayWithdrawEnabled", false).put("checkinIsOpen", false);
        // The remote config that asks for the route dialog before a bind.
        AppHost.backend.on("v2/Home/PullUpAppConfigConfig2", call -> BackendServer.ok(new JSONObject().put("wechartLoginWin", true)));
        AppHost.startToHome();
        ShadowWebView page = page();
        WebBridge bridge = (WebBridge) page.getJavascriptInterface("DRQFQ");

        fromPage(() -> bridge.bindAuthPlatform("alipay"));
        Rewards.await(WithdrawDialogActivity.class, 10);
        assertTrue(AppHost.texts().toString(), AppHost.texts().contains("支付宝提现立马到账"));
        Rewards.tap(R.id.btn_positive);
        assertTrue(page.getLastLoadedUrl(), AppHost.runUntil(() -> "javascript:afterBindAuthPlatform(\"1\",\"\")".equals(page.getLastLoadedUrl()), Duration.ofSeconds(5)));

        fromPage(() -> bridge.bindAuthPlatform("alipay"));
        Rewards.await(WithdrawDialogActivity.class, 10);
        AppHost.tap("取消");
        assertTrue(page.getLastLoadedUrl(), AppHost.runUntil(() -> "javascript:afterBindAuthPlatform(\"0\",\"用户取消\")".equals(page.getLastLoadedUrl()), Duration.ofSeconds(5)));

        // The WeChat route of a signed-in player: WeChat's answer, then a cancel, each reaches the page.
        fromPage(() -> bridge.bindWechatV2("{\"funName\":\"onBound\"}"));
        Rewards.await(WithdrawDialogActivity.class, 10);
        Rewards.tap(R.id.btn_positive);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "code-start";
        WeChatApp.answer(resp);
        assertTrue(page.getLastLoadedUrl(), AppHost.runUntil(() -> "javascript:onBound(\"{\\\"result\\\":\\\"1\\\"}\")".equals(page.getLastLoadedUrl()), Duration.ofSeconds(30)));
        fromPage(() -> bridge.bindWechatV2("{\"funName\":\"onBound\"}"));
        Rewards.await(WithdrawDialogActivity.class, 10);
        AppHost.tap("取消");
        assertTrue(page.getLastLoadedUrl(), AppHost.runUntil(() -> "javascript:onBound(\"{\\\"result\\\":\\\"0\\\"}\")".equals(page.getLastLoadedUrl()), Duration.ofSeconds(5)));
    }

    /** The game tab's page. */
    private static ShadowWebView page() {
        for (Fragment fragment : ((FragmentActivity) AppHost.top()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WebViewFragment) {
                return shadowOf((WebView) ((ViewGroup) ((WebViewFragment) fragment).getWebView()).getChildAt(0));
            }
        }
        throw new AssertionError("no game page");
    }

    /** A page's call, made from a thread of its own as a WebView makes it. */
    private static void fromPage(Runnable call) throws InterruptedException {
        Thread thread = new Thread(call);
        thread.start();
        thread.join();
        AppHost.step();
    }
}
