package app.zenvario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.cookie.WebActivity;
import app.permission.FakeActivity;
import app.vivo.VivoPhone;
import cn.gm.u3d.AppHost;
import cn.gm.u3d.AppRunner;
import game.dialog.ZenvaRioActivity;

/** Anti-addiction on the server's side: the login page starts it, the server's play time decides. */
@RunWith(AppRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PlayTimeTest {

    @Test
    public void aPlayerWithNoTimeLeftGetsTheServersNotice() throws Exception {
        WebActivity page = VivoPhone.startToLoginPage();
        JSONObject account = AppHost.backend.state.data.getJSONObject("account");
        account.getJSONObject("players").put("sub-4004", new JSONObject().put("accountType", 1)
                .put("playedMinutes", account.getInt("playLimitMinutes")));

        VivoPhone.script(() -> VivoPhone.bridge(page).doZenvaRio("sub-4004", true));
        AppHost.runUntil(() -> AppHost.top() instanceof FakeActivity
                && ((FakeActivity) AppHost.top()).page instanceof ZenvaRioActivity, Duration.ofSeconds(30));

        assertEquals(1, AppHost.backend.count("account-event/union/game-login"));
        assertTrue(((FakeActivity) AppHost.top()).page instanceof ZenvaRioActivity);
        AppHost.run(Duration.ofMillis(100));
        Dialog notice = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof game.dialog.ZenvaRioActivity.ZenvaRioDialog).findFirst().orElse(null);
        assertTrue(notice.isShowing());
        assertNotNull(AppHost.findText(notice.getWindow().getDecorView(), account.getString("quitWarnPrompt")));
    }
}
