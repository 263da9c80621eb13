/*
 * Listener for the Zfb login path. It relays onAuthSuccess to the wrapped
 * AuthService2.AuthCallback and skips the call when that callback is null.
 */
package app.impl;

import ads.service.AuthService2;

import vch.qfq.auth.base.IAuthService;

public final class ZfbAuthListener implements IAuthService.OnAuthListener {
    public final AuthService2.AuthCallback callback;

    public ZfbAuthListener(AuthService2.AuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAuthSuccess() {
        if (callback != null) {
            callback.onAuthSuccess();
        }
    }
}
