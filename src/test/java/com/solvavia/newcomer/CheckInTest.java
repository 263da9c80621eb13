package com.solvavia.newcomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import app.checkin.NewcomerManager;
import app.reward.Rewards;
import app.service.NewcomerService;
import cn.gm.u3d.AppHost;
import cn.gm.u3d.AppRunner;
import com.gzads.ry2048.vivo.R;
import com.solvavia.newcomer.ui.CheckinResultActivity;
import com.solvavia.newcomer.ui.CheckinResultActivity2;
import com.solvavia.newcomer.ui.NewcomerCheckInActivity;
import com.solvavia.newcomer.ui.result.PopWindowActivity;

/**
 * The daily check-in windows, for a user whose gift and 7-day withdraw are done: each pays the day's
 * coins, and a doubled check-in pays its multiple.
 */
@RunWith(AppRunner.class)
public class CheckInTest {

    private static void checkInOnly() throws Exception {
        Rewards.rules().put("newcomerGift", false);
        Rewards.setting().put("dayWithdrawEnabled", false);
    }

    @Test
    public void theWindowOfTheStartChecksInWithTheRedPacketVideo() throws Exception {
        checkInOnly();
        AppHost.startToHome();
        Rewards.await(NewcomerCheckInActivity.class, 10);
        assertTrue(AppHost.texts().toString(), AppHost.texts().containsAll(java.util.Arrays.asList("可领1次", "金币x100", "第2天")));
        // The window checks in by itself when its countdown ends.
        Rewards.await(CheckinResultActivity2.class, 15);
        assertTrue(AppHost.texts().toString(), AppHost.texts().contains("100"));
        assertEquals(100, Rewards.user().coin);
    }

    @Test
    public void aNormalCheckInIsDoubledAfterItsVideo() throws Exception {
        checkInOnly();
        Rewards.setting().put("isDisplayRPBtn", false);
        AppHost.startToHome();
        Rewards.await(CheckinResultActivity.class, 20);
        assertTrue(AppHost.texts().toString(), AppHost.texts().contains("x2倍"));
        assertEquals(100, Rewards.user().coin);
        Rewards.tap(R.id.btn_action);
        Rewards.await(CheckinResultActivity2.class, 10);
        assertEquals(200, Rewards.user().coin);
        assertEquals(1, AppHost.backend.count("v2/Charge/MultipleDo"));
        // Each request goes out by the method its caller asks for.
        assertEquals("GET", method("v2/Charge/MultipleDo"));
        assertEquals("POST", method("v2/Home/GetCheckinSetting"));
    }

    private static String method(String path) {
        return AppHost.backend.received.stream().filter(call -> call.path.equals(path)).findFirst().get().method;
    }

    @Test
    public void theActivityWindowDoublesANormalCheckIn() throws Exception {
        checkInOnly();
        Rewards.setting().put("isautocheckin", false);
        AppHost.startToHome();
        // The launch leaves the page type at the default style when its task runs before the login
        // answer; the check-in alarm then opens the activity window.
        NewcomerManager.getInstance().pageType = 0;
        Application app = RuntimeEnvironment.getApplication();
        app.startService(new Intent(app, NewcomerService.class).setAction("NewcomerService_check_in"));
        Rewards.await(com.solvavia.newcomer.ui.result.NewcomerCheckInActivity.class, 10);
        AppHost.runUntil(() -> AppHost.texts().contains("普通签到"), java.time.Duration.ofSeconds(30));
        AppHost.tap("普通签到");
        Rewards.await(PopWindowActivity.class, 10);
        assertEquals(100, Rewards.user().coin);
        assertTrue(AppHost.texts().toString(), AppHost.texts().contains("奖励翻倍"));
        Rewards.tap(R.id.btn_positive);
        AppHost.runUntil(() -> Rewards.user().coin == 200 && AppHost.texts().contains("收下奖励"), java.time.Duration.ofSeconds(15));
        assertEquals(200, Rewards.user().coin);
    }
}
