package app.reward.newcomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.Collections;

import app.reward.Rewards;
import app.reward.newcomer.ui.withdraw.BindAlipayActivity;
import app.reward.newcomer.ui.withdraw.DayWithdrawActivity;
import app.reward.newcomer.ui.withdraw.WithdrawResultActivity;
import cn.gm.u3d.AppHost;
import cn.gm.u3d.AppRunner;
import com.gzads.ry2048.vivo.R;
import com.solvavia.newcomer.ui.RedPacketDialog;

/** The 7-day withdraw that follows the newcomer gift: today's amount goes to the bound Alipay account. */
@RunWith(AppRunner.class)
public class DayWithdrawTest {

    /** The start with the gift claimed when its countdown ends; the 7-day withdraw follows. */
    private static void toDayWithdraw() throws Exception {
        Rewards.setting().put("npVideoType", 3).put("npCountdown", 1);
        AppHost.startToHome();
        Rewards.await(RedPacketDialog.class, 10);
        // The close button shows when the dialog's countdown ends.
        Rewards.tap(R.id.iv_close);
        Rewards.await(DayWithdrawActivity.class, 10);
        // The dialog shows once its day list has come.
        assertTrue(AppHost.texts().toString(), AppHost.runUntil(() -> AppHost.texts().containsAll(Arrays.asList("可领取", "第2天", "立即提现")), java.time.Duration.ofSeconds(5)));
    }

    @Test
    public void aBoundAccountWithdrawsTodaysAmount() throws Exception {
        Rewards.rules().put("alipayBound", true);
        toDayWithdraw();
        assertTrue(AppHost.texts().toString(), AppHost.texts().contains("0.3"));
        assertTrue("the next day shows its amount", Collections.indexOfSubList(AppHost.texts(), Arrays.asList("第2天", "0.5", "元")) >= 0);
        AppHost.tap("立即提现");
        Rewards.await(WithdrawResultActivity.class, 15);
        assertTrue(AppHost.texts().toString(), AppHost.texts().contains("提现成功"));
        assertEquals(2000, Rewards.user().coin);
    }

    @Test
    public void anUnboundAccountBindsAlipayThenWithdraws() throws Exception {
        toDayWithdraw();
        AppHost.tap("立即提现");
        Rewards.await(BindAlipayActivity.class, 15);
        AppHost.tap("绑定支付宝");
        Rewards.await(WithdrawResultActivity.class, 10);
        assertTrue(AppHost.texts().toString(), AppHost.texts().contains("提现成功"));
        assertEquals(2000, Rewards.user().coin);
    }

    @Test
    public void aRefusedWithdrawShowsTheServersReason() throws Exception {
        Rewards.rules().put("alipayBound", true).put("dayWithdrawAmounts", new org.json.JSONArray("[0.6, 0.5, 0.5, 0.5, 0.5, 1, 2]"));
        toDayWithdraw();
        AppHost.tap("立即提现");
        Rewards.await(WithdrawResultActivity.class, 15);
        assertTrue(AppHost.texts().toString(), AppHost.texts().containsAll(Arrays.asList("提现失败", "金币不足")));
        assertEquals(5000, Rewards.user().coin);
    }
}
