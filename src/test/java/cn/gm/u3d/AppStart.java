package cn.gm.u3d;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

/** The program's start, as the README runs it: launcher, consent, splash, home shell; prints each screen. */
@RunWith(AppRunner.class)
public class AppStart {

    @Test
    public void start() {
        AppHost.verbose = true;
        if (Boolean.getBoolean("log")) org.robolectric.shadows.ShadowLog.stream = System.out;
        AppHost.launch();
        AppHost.run(Duration.ofSeconds(2));
        AppHost.tap("同意并继续");
        // A new user signs in with WeChat when the splash offers it.
        AppHost.runUntil(() -> AppHost.isHome() || app.wechat.WeChatApp.button() != null, Duration.ofSeconds(20));
        if (app.wechat.WeChatApp.button() != null) app.wechat.WeChatApp.signIn("code-start");
        AppHost.run(Duration.ofSeconds(20));
        AppHost.print();
        System.out.println("[backend] " + AppHost.backend.calls);
    }
}
