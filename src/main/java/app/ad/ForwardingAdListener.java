/*
 * Splash-ad listener that passes each show, click and error event on to a wrapped
 * AbstractAdListener, and does nothing when that delegate is null.
 */
package app.ad;

import app.ad.api.SplashAdLoader;

public class ForwardingAdListener implements SplashAdLoader.AdListener {

    /**
     * May be null; every forwarding method checks it before calling.
     */
    public final AbstractAdListener delegate;

    public ForwardingAdListener(AbstractAdListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAdShow() {
        if (delegate != null) {
            delegate.onAdShow();
        }
    }

    @Override
    public void onAdClicked() {
        if (delegate != null) {
            delegate.onAdClicked();
        }
    }

    @Override
    public void onError(int errorCode, String msg) {
        if (delegate != null) {
            delegate.onError(errorCode, msg);
        }
    }
}
