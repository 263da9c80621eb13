/*
 * Adapts an AuthService2.AuthCallback to the auth library's listener, forwarding only the success
 * event and doing nothing when the callback is null.
 */
package app.impl;

import ads.service.AuthService2;

import vch.qfq.auth.base.IAuthService;

public final class LoginAuthListener implements IAuthService.OnAuthListener {
    public final AuthService2.AuthCallback callback;

    public LoginAuthListener(AuthService2.AuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAuthSuccess() {
        if (callback != null) {
            callback.onAuthSuccess();
        }
    }
}
