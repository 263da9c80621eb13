package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.permission.FakeActivity;
import app.vivo.VivoPhone;
import cn.gm.u3d.AppHost;
import cn.gm.u3d.AppRunner;
import game.dialog.AuthenticDialogActivity;

/** The paid-game check after a vivo login, with no vivo plugin: not bought, so refused and the app ends. */
@RunWith(AppRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PaidGameCheckTest {

    static View text(Dialog dialog, String text) {
        return AppHost.findText(dialog.getWindow().getDecorView(), text);
    }

    static List<String> checkLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("wjsjhur7")) {
            if (item.msg.startsWith("paid game check")) messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void notBoughtEndsInTheBuyDialogsRefusal() {
        VivoPhone.login(VivoPhone.startToLoginPage(), "sub-2002", "open-token-2");
        assertTrue(AppHost.runUntil(() -> AppHost.top() instanceof FakeActivity
                && ((FakeActivity) AppHost.top()).page instanceof AuthenticDialogActivity, Duration.ofSeconds(30)));
        // The dialog's window is laid out on the next frame.
        AppHost.run(Duration.ofMillis(100));
        Dialog dialog = ((AuthenticDialogActivity) ((FakeActivity) AppHost.top()).page).currentDialog;
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertNotNull(text(dialog, "购买此付费游戏"));
        assertNotNull(text(dialog, "此游戏为付费游戏，需要购买后才能打开"));

        // Buying asks for the game's order; no plugin can make one, so the check fails.
        text(dialog, "立即购买").performClick();
        AppHost.run(Duration.ofSeconds(1));

        assertFalse(dialog.isShowing());
        assertFalse(AppHost.top() instanceof FakeActivity);
        assertEquals("[paid game check failed:105]", checkLog().toString());
        assertTrue("a refused player's app ends", AppHost.ended);
    }
}
