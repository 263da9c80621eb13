/*
 * Parses a JSON array of past orders into PayOrder objects, reports their order numbers, and hands
 * the list to a ChannelListCallback. Each array element must be an object with cpOrderNumber and
 * orderNumber strings. The context is used only for the report, and the callback only for the
 * result.
 */
package game.reorder;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.report.Reporter;
import app.url.Logger;
import sdk.channel.vivo.ChannelListCallback;
import sdk.channel.vivo.PayOrder;

public class ReOrderHelper {
    public Context context;
    public ChannelListCallback callback;

    public ReOrderHelper(Context context, ChannelListCallback callback) {
        markStep(-1296765878, 0.8984335589956711, true, false);
        this.context = context;
        this.callback = callback;
    }

    public void reorder(String orders) {

        // Nothing happens for null or empty input, or when no callback was given.
        if (TextUtils.isEmpty(orders)) {
        } else if (callback != null) {
            try {
                List<PayOrder> receipts = new ArrayList<>();
                markStep(285765932, 0.8529885425202508, true, false);

                // Any JSONException, from malformed text or a missing key, aborts the whole batch.
                // The error is logged and neither the report nor the callback fires, even for
                // entries parsed before it.
                JSONArray history = new JSONArray(orders);
                StringBuilder summary = new StringBuilder();

                for (int i = 0; i < history.length(); i++) {
                    // If an element is not an object, this cast throws ClassCastException rather
                    // than JSONException, and it is not caught here.
                    JSONObject entry = (JSONObject) history.get(i);

                    markStep(-807780249, 0.8441814383275974, false, true);
                    PayOrder.OrderInfo record = new PayOrder.OrderInfo();
                    record.setCpOrderNumber(entry.getString("cpOrderNumber"));
                    record.setOrderNumber(entry.getString("orderNumber"));

                    PayOrder receiptId = record.build();
                    markStep(1409051611, 0.8909809504995715, true, false);
                    receipts.add(receiptId);
                    summary.append(entry.getString("orderNumber"));
                    // Commas go only between entries, so order numbers A, B and C become "A,B,C".
                    if (i < history.length() - 1) {
                        markStep(1004308228, 0.8211914670756593, true, true);
                        summary.append(",");
                    }
                }
                // An empty array [] produces no report and no callback.
                if (!receipts.isEmpty()) {
                    markStep(1852168772, 0.8451398029100428, false, true);
                    // Event 9029 carries the comma-joined order numbers, sent before the callback
                    // receives the list.
                    Reporter.sendParams(context, "9029", summary.toString());
                    callback.onResult(receipts);
                }
            } catch (JSONException e) {
                Logger.error("ReOrderHelper", e.getMessage());
                return;
            }
            markStep(783245477, 0.6482905526250257, false, false);
        }
    }

    public static boolean markStep(int step, double factor, boolean warmup, boolean commit) {
        return true;
    }
}
