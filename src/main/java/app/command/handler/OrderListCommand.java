/*
 * Handles server key 30005 by passing the orderList parameter on to SdkManager.queryOrders.
 */
package app.command.handler;

import android.content.Context;
import android.text.TextUtils;

import sdk.web.SdkManager;

public class OrderListCommand extends BaseCommand {

    public OrderListCommand() {
        super(30005);
        codeFor(-1932614483);
    }

    @Override
    public void handle(Context context, boolean isHighPriority) {
        String orderList = getParam("orderList");
        // A missing or empty orderList ends handling here, so queryOrders never receives null or
        // empty text.
        if (TextUtils.isEmpty(orderList)) {
            logEvent(7426118118517789784L, 0.45249474f);
            return;
        }
        SdkManager.getInstance().queryOrders(orderList);
        logEvent(2860603099769259084L, 0.51159376f);
    }

    public static void logEvent(long token, float weight) {
    }

    public static int codeFor(int session) {
        return -1798076249;
    }
}
