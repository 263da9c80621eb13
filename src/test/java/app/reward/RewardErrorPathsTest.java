package app.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

import app.reward.newcomer.ui.withdraw.DayWithdrawActivity;
import cn.gm.u3d.AppHost;
import cn.gm.u3d.AppRunner;
import cn.gm.u3d.ui.main.MainActivity;
import com.solvavia.newcomer.ui.NewcomerCheckInActivity;
import com.solvavia.newcomer.ui.NewcomerRewardDialog;
import example.backend.BackendServer;

/** An empty or failed answer of the reward calls takes the code's error path: the window closes and comes back later. */
@RunWith(AppRunner.class)
public class RewardErrorPathsTest {

    @Test
    public void anEmptySettingOpensNoWindow() throws Exception {
        Rewards.rules();
        AppHost.backend.on("v2/Home/GetCheckinSetting", call -> BackendServer.ok(null));
        AppHost.startToHome();
        AppHost.run(Duration.ofSeconds(3));
        assertTrue(String.valueOf(AppHost.top()), AppHost.top() instanceof MainActivity);
        assertTrue(AppHost.texts().toString(), AppHost.texts().contains("游戏"));
    }

    @Test
    public void aRefusedGiftClosesTheDialogRearmsItAndOpensTheCheckIn() throws Exception {
        Rewards.setting().put("npVideoType", 3).put("npCountdown", 1).put("dayWithdrawEnabled", false);
        AppHost.backend.on("v2/Home/DoFirst", call -> BackendServer.fail(1, "新人礼已领取"));
        AppHost.startToHome();
        Rewards.await(NewcomerRewardDialog.class, 10);
        assertEquals(600000, Rewards.awaitAlarm("NewcomerService_newcomer", 10));
        Rewards.await(NewcomerCheckInActivity.class, 10);
        assertEquals(0, Rewards.user().coin);
    }

    @Test
    public void aRefusedCheckInClosesTheWindowAndRearmsIt() throws Exception {
        Rewards.rules().put("newcomerGift", false);
        Rewards.setting().put("dayWithdrawEnabled", false);
        AppHost.backend.on("v2/Home/Checkin", call -> BackendServer.fail(3, "今日已签到，明日再来吧"));
        AppHost.startToHome();
        Rewards.await(NewcomerCheckInActivity.class, 10);
        assertEquals(600000, Rewards.awaitAlarm("NewcomerService_check_in", 15));
        Rewards.await(MainActivity.class, 15);
        assertEquals(0, Rewards.user().coin);
    }

    @Test
    public void anEmptyWithdrawListClosesTheDialogAndDelaysTheCheckIn() throws Exception {
        Rewards.rules().put("newcomerGift", false);
        AppHost.backend.on("api/application/alipay-every-day-withdraw-list", call -> BackendServer.ok(new JSONObject()));
        AppHost.startToHome();
        String list = "api/application/alipay-every-day-withdraw-list";
        // The user's first day: the check-in waits a third of the interval.
        assertEquals(200000, Rewards.awaitAlarm("NewcomerService_check_in", 10));
        assertTrue(AppHost.runUntil(() -> AppHost.backend.count(list) == 1 && AppHost.top() instanceof MainActivity, Duration.ofSeconds(10)));
        assertEquals(null, AppHost.find(DayWithdrawActivity.class));
    }
}
