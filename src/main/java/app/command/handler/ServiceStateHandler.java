/*
 * Action 14 with an empty handler; its constructor calls a helper that returns a fixed value,
 * which is discarded.
 */
package app.command.handler;

import android.content.Context;

public class ServiceStateHandler extends ActionBase {

    public ServiceStateHandler() {
        super(14);
        computeDelay(1896573771, -263554905, true, 5462048675171509541L);
    }

    @Override
    public void handle(Context context, String param) {
    }

    public static long computeDelay(int first, int second, boolean flag, long seed) {
        return -2014729287192218241L;
    }
}
