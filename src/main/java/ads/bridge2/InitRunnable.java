/*
 * Delayed step posted by InitListener: it starts the check thread with the listener's checker,
 * context and error listener.
 */
package ads.bridge2;

public class InitRunnable implements Runnable {

    public final InitListener initListener;

    public InitRunnable(InitListener initListener) {
        this.initListener = initListener;
    }

    @Override
    public void run() {
        RiskDeviceChecker.forwardStartCheck(initListener.checker, initListener.context, initListener.errorListener);
    }
}
