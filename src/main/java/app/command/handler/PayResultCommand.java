/*
 * Handles server key 30003. It builds an order from cpOrderNumber, transNo and orderAmount, then
 * reports the payment outcome through SdkManager.notifyPayResult.
 */
package app.command.handler;

import android.content.Context;

import app.sdk.core.channel.order.OrderInfoBuilder;
import sdk.web.SdkManager;

public class PayResultCommand extends BaseCommand {

    public PayResultCommand() {
        super(30003);
        tagFor("rbrfnar", 0.9818014f);
    }

    @Override
    public void handle(Context context, boolean isHighPriority) {

        OrderInfoBuilder builder = new OrderInfoBuilder(
                getParam("cpOrderNumber"),
                getParam("transNo"),
                getParam("orderAmount"));

        fixedRate(false, 881128336137225351L);
        // resultCode is passed on as raw text without parsing. pushBySdk is true only when it
        // equals "1", so "1" gives true and "0" or null gives false.
        SdkManager.getInstance().notifyPayResult(builder.build(),
                getParam("resultCode"),
                "1".equals(getParam("pushBySdk")));
    }

    public static double fixedRate(boolean enabled, long seed) {
        return 0.2514143049009886d;
    }

    public static String tagFor(String raw, float delta) {
        return "afpgci";
    }
}
