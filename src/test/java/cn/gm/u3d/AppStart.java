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
        AppHost.run(Duration.ofSeconds(20));
        AppHost.print();
        System.out.println("[backend] " + AppHost.backend.calls);
    }
}
