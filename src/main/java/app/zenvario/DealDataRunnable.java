/*
 * Applies one parsed response on the manager's handler thread. Only an AuthenticInfo with account
 * type 1 is kept. With minutes left it replaces the countdown and restarts polling; otherwise it
 * starts the attention flow.
 */
package app.zenvario;

import game.authentic.info.AuthenticInfo;
import app.sdk.net.Response;

public class DealDataRunnable implements Runnable {

    public final ZenvaRioManager manager;

    public final Response dataItem;

    public DealDataRunnable(ZenvaRioManager manager, Response dataItem) {
        this.manager = manager;
        this.dataItem = dataItem;
    }

    @Override
    public void run() {
        if (this.dataItem instanceof AuthenticInfo) {
            AuthenticInfo result = (AuthenticInfo) this.dataItem;
            // Any other account type returns before schedulePollOf, so this response leaves the
            // profile, the timer and polling untouched.
            if (result.getAccountType() != 1) {
                return;
            }
            ZenvaRioManager.setUserProfileOf(manager, result);
            int timeAvaliable = result.getTimeAvailable();

            if (timeAvaliable > 0) {
                int newPoolTime = result.getInterval();
                if (newPoolTime > 0) {
                    ZenvaRioManager.setPollMinutes(manager, newPoolTime);
                }
                if (ZenvaRioManager.getCountTimer(manager) != null) {
                    ZenvaRioManager.getCountTimer(manager).cancel();
                }

                // Converts minutes to milliseconds in long arithmetic, with a 30-second tick: 5
                // minutes gives 300000 ms. The old timer is cancelled just above so only one
                // countdown runs.
                ZenvaRioManager.setCountTimer(manager,manager.new RealNameCountTimer((long) timeAvaliable * 60 * 1000, 30 * 1000));
                ZenvaRioManager.getCountTimer(manager).start();
                ZenvaRioManager.schedulePollOf(manager);
            } else {
                manager.showZenvaRioAttention();
            }
        }
    }
}
