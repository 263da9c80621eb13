package app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import cn.gm.u3d.AppHost;
import cn.gm.u3d.AppRunner;

/** The reports and analytics events the start sends, as the backend receives them. */
@RunWith(AppRunner.class)
public class ReportsTest {

    private static List<JSONObject> received(String path) {
        List<JSONObject> found = new ArrayList<>();
        synchronized (AppHost.backend.state.events) {
            for (JSONObject event : AppHost.backend.state.events) {
                if (event.optString("path").equals(path)) found.add(event);
            }
        }
        return found;
    }

    private static JSONObject report(String key) {
        for (JSONObject event : received("vcoin/reportchannelinfo")) {
            if (key.equals(event.optJSONObject("params").optString("key"))) return event.optJSONObject("params");
        }
        return null;
    }

    @Test
    public void theStartReportsTheGameStartItsForegroundTimeAndItsAnalyticsEvents() {
        AppHost.startToHome();
        JSONObject gameStart = report("108");
        assertNotNull(gameStart);
        assertEquals("com.gzads.ry2048.vivo", gameStart.optString("pkgName"));
        assertEquals("1.0.0", gameStart.optString("appVersion"));
        assertEquals("--", report("024").optString("value"));
        assertTrue(Long.parseLong(report("025").optString("value")) > 0);

        boolean progress = false;
        for (JSONObject event : received("SensorsData/Track")) {
            progress |= event.optJSONObject("body").optString("eventName").equals("egret_game_progress");
        }
        assertTrue(progress);
        assertTrue(received("v1/eventreport").toString().contains("\"code\":\"splash\""));
    }
}
