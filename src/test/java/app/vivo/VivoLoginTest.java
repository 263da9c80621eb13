package app.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;

import app.cookie.WebActivity;
import app.union.PrefsProvider;
import app.vivo.login.VivoLoginManager;
import cn.gm.u3d.AppHost;
import cn.gm.u3d.AppRunner;
import com.client.app.sdk.QfqSdkManager;
import example.backend.BackendState;
import sdk.web.DegradeManager;
import sdk.web.SwitchPolicyManager;

/** vivo login on a vivo phone: the SDK's account page, from the start. */
@RunWith(AppRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class VivoLoginTest {

    @Test
    public void withoutThePluginTheAccountPageLogsThePlayerIn() {
        WebActivity page = VivoPhone.startToLoginPage();
        // No plugin: the local command server had the SDK degrade to its H5 model.
        assertTrue(DegradeManager.getInstance().degraded);
        assertNotNull("the login page gets the app's bridge", VivoPhone.bridge(page));

        VivoPhone.login(page, "sub-1001", "open-token-1");
        AppHost.runUntil(() -> QfqSdkManager.getInstance().isSdkInitSuccess(), Duration.ofSeconds(30));

        assertTrue(page.activity.isFinishing() || page.activity.isDestroyed());
        assertEquals("open-token-1", VivoLoginManager.instance.authToken);
        BackendState.User user = AppHost.backend.state.users.values().iterator().next();
        assertEquals("the app signs in with the vivo account", "sub-1001", user.openid);
    }

    @Test
    public void theNextStartTakesTheModelTheStoredConfigListsThisPhoneFor() {
        // As an earlier start left it: the common config (text) and this phone's H5 list flag.
        VivoPhone.make();
        Application app = RuntimeEnvironment.getApplication();
        PrefsProvider.Store(app).putString("H5ModelList", "all");
        PrefsProvider.Store(app).setLastUpdateTime(System.currentTimeMillis());
        PrefsProvider.getStore(app).put("H5ModelList", true);

        assertNotNull(VivoPhone.startToLoginPage());
        assertTrue(SwitchPolicyManager.getInstance().isH5Model());
        assertFalse(DegradeManager.getInstance().degraded);
        assertFalse("the stored config is still fresh", AppHost.backend.calls.contains("base/commonConfig"));
    }
}
