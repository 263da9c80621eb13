package app.checkin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import ads.model.CheckinSetting;
import app.reward.Rewards;
import app.util.TimeUtils;
import cn.gm.u3d.AppHost;
import cn.gm.u3d.AppRunner;
import com.solvavia.newcomer.ui.NewcomerCheckInActivity;

/** The timers that bring the gift and the check-in back: ten minutes, the end of the day, the app's return. */
@RunWith(AppRunner.class)
public class NewcomerRulesTest {

    private static final String CHECK_IN = "NewcomerService_check_in";
    private static final String NEWCOMER = "NewcomerService_newcomer";

    /** Settings with one check-in left on the third day. */
    private static CheckinSetting info() {
        CheckinSetting info = new CheckinSetting();
        info.checkInEnabled = true;
        info.autoCheckIn = true;
        info.remainingTimes = 1;
        info.continuousDays = 3;
        return info;
    }

    /** A manager whose screen is a plain activity. */
    private static NewcomerManager manager(CheckinSetting info) {
        NewcomerManager manager = new NewcomerManager();
        manager.activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager.infoLiveData.setValue(info);
        return manager;
    }

    @Test
    public void theCheckInComesBackInTenMinutesWhileTimesAreLeftElseAtTheEndOfTheDay() {
        CheckinSetting info = info();
        NewcomerManager manager = manager(info);
        manager.openCheckInInNextTime();
        assertEquals(600000, Rewards.alarm(CHECK_IN));

        info.remainingTimes = 0;
        long untilTomorrow = Math.max(TimeUtils.getEndOfDayMillis() - System.currentTimeMillis(), 600000);
        manager.openCheckInInNextTime();
        assertEquals(untilTomorrow, Rewards.alarm(CHECK_IN), 1000);

        // The seventh day done: the week is over and nothing comes back.
        info.continuousDays = 7;
        manager.openCheckInInNextTime();
        assertEquals(-1, Rewards.alarm(CHECK_IN));

        info.continuousDays = 3;
        info.remainingTimes = 1;
        info.autoCheckIn = false;
        manager.openCheckInInNextTime();
        assertEquals(-1, Rewards.alarm(CHECK_IN));
    }

    @Test
    public void aGiftParkedForTheDayWithdrawComesBackAfterTheDelayedCheckIn() {
        NewcomerManager manager = manager(info());
        manager.openNewcomerInNextTime();
        assertEquals(600000, Rewards.alarm(NEWCOMER));
        manager.skipNewcomer();
        assertEquals(-1, Rewards.alarm(NEWCOMER));

        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        manager.openCheckInAfterNewcomer(manager.activity, true);
        assertEquals(200000, Rewards.alarm(CHECK_IN));
        assertEquals(600000, Rewards.alarm(NEWCOMER));
    }

    @Test
    public void theAppsReturnRearmsAFutureCheckInAndOpensADueOne() throws Exception {
        Rewards.rules().put("newcomerGift", false).put("checkinTimesPerDay", 0);
        Rewards.setting().put("dayWithdrawEnabled", false);
        AppHost.startToHome();
        NewcomerManager manager = NewcomerManager.getInstance();
        // The launch task starts the manager, which watches the app's comings and goings.
        AppHost.runUntil(() -> manager.lifecycleObserver != null, Duration.ofSeconds(10));
        // The launch's own setting answers land first, so the test's setting is the one that stays.
        AppHost.run(Duration.ofSeconds(2));
        manager.infoLiveData.setValue(info());
        manager.openCheckInInNextTime();
        ActivityController<?> home = AppHost.screens.get(AppHost.screens.size() - 1).controller;

        home.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(-1, Rewards.alarm(CHECK_IN));
        home.resume();
        assertEquals(599000, Rewards.alarm(CHECK_IN));

        home.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        home.resume();
        assertEquals(0, manager.checkInAlarmTime);
        Rewards.await(NewcomerCheckInActivity.class, 5);
    }
}
