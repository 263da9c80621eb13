/*
 * Adapts a Listener to a splash activity: the init result goes to owner.onAdResult as the
 * agreement flag, and messages go to CallbackUtil.
 */
package app.base;

import app.util.CallbackUtil;
import app.util.Listener;

public final class ConsentListener implements Listener {

    public final SplashHomeActivity owner;

    public ConsentListener(SplashHomeActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onInitResult(boolean isAgreed) {
        owner.onAdResult(isAgreed);
    }

    @Override
    public void onMessage(String message) {
        CallbackUtil.onMessage(this, message);
    }
}
