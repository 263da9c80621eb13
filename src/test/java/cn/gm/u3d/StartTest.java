package cn.gm.u3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

import cn.gm.u3d.ui.main.MainActivity;

/** The start: consent, splash with its ad, the home shell with the tabs of the server's config. */
@RunWith(AppRunner.class)
public class StartTest {

    @Test
    public void startReachesTheHomeShellWithTheConfiguredTabs() {
        AppHost.startToHome();
        assertTrue(AppHost.top() instanceof MainActivity);
        assertTrue(AppHost.texts().toString(), AppHost.texts().containsAll(java.util.Arrays.asList("游戏", "我的")));
        assertEquals(1, AppHost.backend.count("v1/"));
    }

    @Test
    public void startAgain() {
        AppHost.startToHome();
        assertTrue(AppHost.top() instanceof MainActivity);
    }
}
