/*
 * Adapts ad callbacks for a CheckInActivity. A visibility change is passed to the activity's
 * exitWithFlag. Dismiss, show, click and error events each go to the matching AdLogger notify
 * method, with this bridge as the first argument, and an error also passes its code and message.
 */
package ads.bridge;

import app.ad.callback.AdListener;
import app.ad.callback.AdLogger;

import com.sdk.business.ui.activity.CheckInActivity;

public final class AdListenerBridge implements AdListener {
    public final CheckInActivity delegate;

    public AdListenerBridge(CheckInActivity delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        this.delegate.exitWithFlag(visible);
    }

    @Override
    public void onDismiss() {
        AdLogger.notifyDismiss(this);
    }

    @Override
    public void onAdShow() {
        AdLogger.notifyShow(this);
    }

    @Override
    public void onAdClicked() {
        AdLogger.notifyClick(this);
    }

    @Override
    public void onError(int code, String message) {
        AdLogger.notifyError(this, code, message);
    }
}
