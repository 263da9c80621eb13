package com.solvavia.newcomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

import app.reward.Rewards;
import cn.gm.u3d.AppHost;
import cn.gm.u3d.AppRunner;
import com.gzads.ry2048.vivo.R;
import com.solvavia.newcomer.ui.NewcomerRewardDialog;
import com.solvavia.newcomer.ui.RedPacketDialog;
import com.solvavia.newcomer.ui.VideoRewardActivity;

/** The newcomer gift the start opens for a new user: claimed with its video, or when its countdown ends. */
@RunWith(AppRunner.class)
public class NewcomerGiftTest {

    @Test
    public void theClaimButtonPlaysTheVideoAndPaysTheGift() throws Exception {
        Rewards.setting().put("countdownEnabled", false);
        AppHost.startToHome();
        Rewards.await(NewcomerRewardDialog.class, 10);
        assertTrue(AppHost.texts().toString(), AppHost.texts().containsAll(java.util.Arrays.asList("5000", "金币", "领取奖励")));
        Rewards.tap(R.id.ll_countdown);
        Rewards.await(VideoRewardActivity.class, 5);
        Rewards.await(RedPacketDialog.class, 15);
        assertTrue(AppHost.texts().toString(), AppHost.texts().contains("5000.0"));
        assertEquals(5000, Rewards.user().coin);
        assertEquals(1, AppHost.backend.count("v2/Home/DoFirst"));
    }

    @Test
    public void theCountdownClaimsTheGiftWithoutVideo() throws Exception {
        Rewards.setting().put("npVideoType", 3).put("npCountdown", 2);
        AppHost.startToHome();
        Rewards.await(NewcomerRewardDialog.class, 10);
        Rewards.await(RedPacketDialog.class, 10);
        assertEquals(5000, Rewards.user().coin);
        assertEquals(0, AppHost.backend.count("v2/Home/SetMemberFlag"));
    }
}
