/*
 * Posted with a delay by schedulePoll; when run, it sends one status request.
 */
package app.zenvario;

public class PollRunnable implements Runnable {

    public final ZenvaRioManager manager;

    public PollRunnable(ZenvaRioManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        ZenvaRioManager.requestStatusOf(manager);
    }
}
