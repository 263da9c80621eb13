package app.evnorex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;

import com.landerex.zenvario.R;
import com.landerex.zenvario.ui.realnameauth.RealNameAuthActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

import app.common.antiaddiction.ui.teenager.TeenagerModeEntryActivity;
import app.common.antiaddiction.ui.teenager.TeenagerPasswordActivity;
import cn.gm.u3d.AppHost;
import cn.gm.u3d.AppRunner;

/** The local anti-addiction: the real-name check, the play-time limits and the teenager password. */
@RunWith(AppRunner.class)
public class AntiAddictionTest {

    static final long MINUTE = 60 * 1000L;

    static void enter(int id, String text) {
        ((EditText) AppHost.top().findViewById(id)).setText(text);
    }

    static void click(int id) {
        AppHost.top().findViewById(id).performClick();
        AppHost.run(Duration.ofSeconds(1));
    }

    /** The text of the latest toast (utilcode's toasts show it in a view of their own). */
    static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        java.util.List<android.view.View> views = new java.util.ArrayList<>();
        views.add(toast.getView());
        while (!views.isEmpty()) {
            android.view.View view = views.remove(0);
            if (view instanceof android.widget.TextView) return ((android.widget.TextView) view).getText().toString();
            if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) views.add(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
        return null;
    }

    static String yearsAgo(int years, int plusDays) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.YEAR, -years);
        day.add(Calendar.DAY_OF_MONTH, plusDays);
        return new SimpleDateFormat("yyyyMMdd").format(day.getTime());
    }

    @Test
    public void theRealNameCheckTakesOnlyAValidId() {
        AppHost.startToHome();
        // The check the splash runs on its channels: no ID stored yet, so the real-name page.
        ZenvaRioManager.getInstance().init(RuntimeEnvironment.getApplication(), over -> { });
        ZenvaRioManager.getInstance().verifyIdCard(null);
        AppHost.step();
        assertTrue(AppHost.top() instanceof RealNameAuthActivity);

        enter(R.id.et_name, "张三");
        enter(R.id.et_id_card, "110105194912310021");
        click(R.id.tv_confirm);
        assertEquals("请输入正确的身份证号码", toast());
        assertTrue(AppHost.top() instanceof RealNameAuthActivity);

        enter(R.id.et_id_card, "11010519491231002X");
        click(R.id.tv_confirm);
        assertEquals("验证成功！", toast());
        assertEquals("19491231", MMKV.defaultMMKV().decodeString("ANTI_BIRTHDAY"));
        assertTrue(AppHost.top() instanceof TeenagerModeEntryActivity);
    }

    @Test
    public void theIdCheckDigitAndBirthDate() {
        RealNameAuthActivity page = Robolectric.buildActivity(RealNameAuthActivity.class).get();
        assertTrue(page.isValidIdCard("11010519491231002X"));
        assertTrue("a lower-case check letter", page.isValidIdCard("11010519491231002x"));
        assertTrue("born on a 29 February", page.isValidIdCard("110105200002290048"));
        assertFalse("wrong check digit", page.isValidIdCard("110105200002290049"));
        assertFalse("born before 1900", page.isValidIdCard("440524188001010014"));
        assertFalse("no 31 February", page.isValidIdCard("110105194902310023"));
        assertFalse("17 digits", page.isValidIdCard("11010519491231002"));
        assertFalse("a letter inside", page.isValidIdCard("1101051949123A002X"));

        // Adult from the 18th birthday on.
        assertTrue(page.isValidBirthday(yearsAgo(18, 0)));
        assertTrue(page.is18);
        assertTrue(page.isValidBirthday(yearsAgo(18, 1)));
        assertFalse(page.is18);
    }

    @Test
    public void playTimeLimits() {
        Application app = RuntimeEnvironment.getApplication();
        ZenvaRioManager manager = new ZenvaRioManager();
        manager.init(app, over -> { });

        MMKV.defaultMMKV().encode("ANTI_BIRTHDAY", yearsAgo(18, 1));
        manager.updateLimit();
        assertEquals("a minor: 3 hours a day", 180 * MINUTE, manager.currentLimit);
        MMKV.defaultMMKV().encode("ANTI_BIRTHDAY", yearsAgo(18, 0));
        manager.updateLimit();
        assertEquals("an adult: no limit", -1, manager.currentLimit);
        assertFalse(manager.isLimitExceeded());
        MMKV.defaultMMKV().encode("TEENAGER_PASSWORD", "1234");
        manager.updateLimit();
        assertEquals("teenager mode: 40 minutes, adult or not", 40 * MINUTE, manager.currentLimit);

        // 35 minutes played today, opened 10 minutes before midnight.
        manager.playedToday = 35 * MINUTE;
        manager.appOpenElapsed = SystemClock.elapsedRealtime();
        manager.millisUntilDayEnd = 10 * MINUTE;
        ShadowSystemClock.advanceBy(Duration.ofMinutes(4));
        assertFalse(manager.isLimitExceeded());
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        assertTrue("40 minutes reached", manager.isLimitExceeded());
        // Past midnight the day starts again, counting the time since midnight.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(25));
        assertEquals(20 * MINUTE, manager.updatePlayTime());
        ShadowSystemClock.advanceBy(Duration.ofMinutes(15));
        assertEquals(35 * MINUTE, manager.updatePlayTime());
        assertFalse(manager.isLimitExceeded());
    }

    @Test
    public void timeInTheBackgroundIsNotPlayTime() {
        ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).setup();
        ZenvaRioManager manager = new ZenvaRioManager();
        manager.init(RuntimeEnvironment.getApplication(), over -> { });
        MMKV.defaultMMKV().encode("ANTI_BIRTHDAY", yearsAgo(18, 1));
        manager.initAppOpenTime();
        manager.startListener();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        main.idleFor(Duration.ofMinutes(10));
        game.pause().stop();
        main.idleFor(Duration.ofMinutes(60));
        game.start().resume();
        main.idleFor(Duration.ofMinutes(5));
        long played = manager.updatePlayTime();
        assertTrue(played / MINUTE + " minutes", played >= 15 * MINUTE && played < 16 * MINUTE);
    }

    @Test
    public void theTeenagerPasswordIsSetByEnteringItTwiceAlike() {
        ZenvaRioManager.getInstance().init(RuntimeEnvironment.getApplication(), over -> { });
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(), TeenagerPasswordActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        AppHost.step();
        int input = app.common.antiaddiction.R.id.code_edit_text;
        int next = app.common.antiaddiction.R.id.tv_next;

        enter(input, "1234");
        click(next);
        assertTrue(AppHost.top() instanceof TeenagerPasswordActivity);
        assertEquals("请再次确认密码", ((TeenagerPasswordActivity) AppHost.top()).titleText.getText().toString());
        enter(input, "1243");
        click(next);
        assertEquals("与第一次输入的密码不一致", toast());
        assertFalse(ZenvaRioManager.getInstance().isTeenModeSet());

        enter(input, "1234");
        click(next);
        assertEquals("青少年模式已开启", toast());
        assertTrue(ZenvaRioManager.getInstance().isTeenModeSet());
        assertEquals(40 * MINUTE, ZenvaRioManager.getInstance().currentLimit);
    }
}
