package app.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.command.handler.CommandClient;
import cn.gm.u3d.AppRunner;
import sdk.channel.vivo.PayOrder;
import sdk.web.SdkManager;

/** The command bus: what the plugin pushes reaches the game's callbacks. */
@RunWith(AppRunner.class)
public class CommandBusTest {

    @Test
    public void lostOrdersAnswerTheGamesWaitingPayAsPaid() throws Exception {
        CommandClient bus = CommandClient.getInstance();
        bus.init(RuntimeEnvironment.getApplication());
        List<PayOrder> answered = new ArrayList<>();
        SdkManager.getInstance().pendingPayMap.put("cp-9", (code, order) -> {
            assertEquals(0, code);
            answered.add(order);
        });

        // 30005 from the plugin: orders it paid while the game was not listening.
        JSONArray orders = new JSONArray()
                .put(new JSONObject().put("cpOrderNumber", "cp-9").put("orderNumber", "v-9"))
                .put(new JSONObject().put("cpOrderNumber", "cp-10").put("orderNumber", "v-10"));
        bus.callback.onMessage(30005, new JSONObject().put("orderList", orders.toString()).toString());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, answered.size());
        assertEquals("cp-9", answered.get(0).getCpOrderNumber());
        assertTrue(SdkManager.getInstance().pendingPayMap.isEmpty());
    }
}
