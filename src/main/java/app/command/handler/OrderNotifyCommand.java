/*
 * Handles server key 30002. It builds an order from cpOrderNumber, transNo and orderAmount, then
 * reports it through SdkManager.notifyOrder.
 */
package app.command.handler;

import android.content.Context;

import app.sdk.core.channel.order.OrderInfoBuilder;
import sdk.web.SdkManager;
import app.url.DeviceUtils;

public class OrderNotifyCommand extends BaseCommand {

    public OrderNotifyCommand() {
        super(30002);
    }

    @Override
    public void handle(Context context, boolean isHighPriority) {

        OrderInfoBuilder builder = new OrderInfoBuilder(
                getParam("cpOrderNumber"),
                getParam("transNo"),
                getParam("orderAmount"));

        OrderNotifyCommand.noop();
        // isSame is parsed with false as its fallback. pushBySdk counts only when it is exactly
        // "1", so "true" or a missing value gives false.
        SdkManager.getInstance().notifyOrder(builder.build(),
                DeviceUtils.parseBoolean(getParam("isSame"), false),
                "1".equals(getParam("pushBySdk")));
    }

    public static void noop() {
    }
}
