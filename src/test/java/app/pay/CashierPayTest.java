package app.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.cookie.WebActivity;
import app.permission.FakeActivity;
import app.vivo.VivoPhone;
import cn.gm.u3d.AppHost;
import cn.gm.u3d.AppRunner;
import cn.gm.u3d.ui.main.MainActivity;
import game.dialog.AuthenticDialogActivity;
import sdk.channel.vivo.AccountRequest;
import sdk.web.SwitchPolicyManager;

/** The game's pay through the vivo cashier page: unpaid unless the page reports the payment. */
@RunWith(AppRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CashierPayTest {

    final List<Integer> results = new ArrayList<>();

    WebActivity pay(String cpOrderNumber) {
        AccountRequest order = new AccountRequest.Builder().setAppId("vivo_union_appid_placeholder")
                .setCpOrderNumber(cpOrderNumber).setProductName("钻石").setProductDesc("60钻石")
                .setOrderAmount("600").setNotifyUrl("https://game.example/notify").build();
        Activity game = AppHost.find(MainActivity.class);
        SwitchPolicyManager.getInstance().getModelProvider().pay(game, order, (code, result) -> results.add(code));
        AppHost.runUntil(() -> VivoPhone.page() != null, Duration.ofSeconds(30));
        return VivoPhone.page();
    }

    static void leave() {
        AppHost.top().onBackPressed();
        AppHost.run(Duration.ofMillis(200));
    }

    @Test
    public void theCashierAnswersUnpaidUnlessThePageReportsThePayment() {
        VivoPhone.login(VivoPhone.startToLoginPage(), "sub-3003", "open-token-3");
        // The paid-game check's buy dialog comes first; the game pays while it waits (a refusal ends the app).
        AppHost.runUntil(() -> AppHost.top() instanceof FakeActivity
                && ((FakeActivity) AppHost.top()).page instanceof AuthenticDialogActivity, Duration.ofSeconds(30));

        WebActivity cashier = pay("cp-1");
        assertTrue(cashier.lastUrl, cashier.lastUrl.startsWith("https://pay.example/coin/wap/cashier#"));
        assertNotNull("the cashier gets the app's bridge", VivoPhone.bridge(cashier));
        leave();
        assertEquals("[-1]", results.toString());

        // Only the page's own report (here the test's call) makes a payment.
        WebActivity again = pay("cp-2");
        VivoPhone.script(() -> VivoPhone.bridge(again).onPayResult(0, "cp-2", "trans-2"));
        leave();
        assertEquals("[-1, 0]", results.toString());
    }
}
