package com.solvavia.newcomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ads.model.CheckinSetting;
import app.checkin.NewcomerManager;
import app.reward.Rewards;
import cn.gm.u3d.AppRunner;
import com.gzads.ry2048.vivo.R;
import com.solvavia.newcomer.ui.CheckinResultActivity;
import com.solvavia.newcomer.ui.NewcomerCheckInActivity;
import com.solvavia.newcomer.ui.NewcomerRewardDialog;

/** What the windows make of the settings: the week's days from today and the times left, and the amounts in coins or yuan. */
@RunWith(AppRunner.class)
public class WindowRulesTest {

    private static CheckinSetting week(int today, int timesLeft, long wait) throws Exception {
        Rewards.rules();
        CheckinSetting info = new CheckinSetting();
        info.checkInEnabled = true;
        info.continuousDays = today;
        info.currentDay = today;
        info.remainingTimes = timesLeft;
        info.cooldownSeconds = wait;
        info.dayRewards = Arrays.asList(100, 200, 300, 400, 500, 600, 700);
        info.dayMaxCoins = Arrays.asList(1000, 2000, 3000, 4000, 5000, 6000, 7000);
        NewcomerManager.getInstance().infoLiveData.setValue(info);
        return info;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** The titles of the seven day cells. */
    private static List<String> days(Activity window, int title) {
        List<String> days = new ArrayList<>();
        for (int id : new int[]{R.id.ll_day1, R.id.ll_day2, R.id.ll_day3, R.id.ll_day4, R.id.ll_day5, R.id.ll_day6, R.id.ll_day7}) {
            days.add(((TextView) window.findViewById(id).findViewById(title)).getText().toString());
        }
        return days;
    }

    private static String text(Activity window, int id) {
        return ((TextView) window.findViewById(id)).getText().toString();
    }

    @Test
    public void theWeekShowsTheDaysDoneTodayAndTheDaysToCome() throws Exception {
        week(3, 0, 3600);
        NewcomerCheckInActivity window = open(NewcomerCheckInActivity.class, new Intent().putExtra("isLatestData", true));
        assertEquals(Arrays.asList("已领取", "已领取", "明日再来吧", "第4天", "第5天", "第6天", "第7天"), days(window, R.id.tv_day_title));
        assertEquals(Arrays.asList("金币x100", "金币x200", "最高5元", "金币x400", "金币x500", "金币x600", "15元"), days(window, R.id.tv_day_desc));
        assertEquals("赚取更多金币", text(window, R.id.tv_countdown));

        // Times left after a wait: today's cell counts the wait down, in minutes and seconds of the hour.
        week(2, 2, 3725);
        window = open(NewcomerCheckInActivity.class, new Intent().putExtra("isLatestData", true));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("已领取", "距:02:04", "第3天"), days(window, R.id.tv_day_title).subList(0, 3));

        week(3, 2, 65);
        com.solvavia.newcomer.ui.result.NewcomerCheckInActivity activity =
                open(com.solvavia.newcomer.ui.result.NewcomerCheckInActivity.class, new Intent().putExtra("isLatestData", true));
        assertEquals(Arrays.asList("已领取", "已领取", "可领2次", "第4天", "第5天", "第6天", "第7天"), days(activity, R.id.tv_day_title));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("距离下次签到：01:04", text(activity, R.id.tv_check_in_info));
        assertEquals(Arrays.asList("100", "200", "400", "500", "600"), Arrays.asList(
                text(activity.findViewById(R.id.ll_day1), R.id.tv_day_coin), text(activity.findViewById(R.id.ll_day2), R.id.tv_day_coin),
                text(activity.findViewById(R.id.ll_day4), R.id.tv_day_coin), text(activity.findViewById(R.id.ll_day5), R.id.tv_day_coin),
                text(activity.findViewById(R.id.ll_day6), R.id.tv_day_coin)));
    }

    private static String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    @Test
    public void amountsOverTenThousandCoinsShowInYuan() throws Exception {
        CheckinSetting info = week(1, 1, 0);
        info.coins = 25000;
        NewcomerRewardDialog gift = open(NewcomerRewardDialog.class, new Intent());
        assertEquals("2.5元", text(gift, R.id.tv_money) + text(gift, R.id.tv_unit));
        info.coins = 10000;
        gift = open(NewcomerRewardDialog.class, new Intent());
        assertEquals("10000金币", text(gift, R.id.tv_money) + text(gift, R.id.tv_unit));

        CheckinResultActivity result = open(CheckinResultActivity.class, new Intent()
                .putExtra("rewardCount", 15000).putExtra("multiple", 2).putExtra("multipleCode", "k"));
        assertEquals("1.5元", text(result, R.id.tv_money) + text(result, R.id.tv_unit));
        assertEquals("x3倍", text(result, R.id.tv_multiple));
        result = open(CheckinResultActivity.class, new Intent().putExtra("rewardCount", 300));
        assertEquals("300金币", text(result, R.id.tv_money) + text(result, R.id.tv_unit));
        assertTrue(result.findViewById(R.id.tv_multiple).getVisibility() != View.VISIBLE);
    }
}
