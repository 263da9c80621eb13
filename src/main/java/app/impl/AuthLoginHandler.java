/*
 * Starts a login through the shared AuthService, choosing the Zfb flow for auth type 2 and the
 * general flow for every other type. In both cases the caller's AuthCallback is wrapped in a
 * listener that forwards success, and the message string is taken from the ServiceManager config.
 */
package app.impl;

import android.app.Activity;

import ads.service.AuthService2;
import ads.service.AuthServiceKt;
import ads.service.ServiceManager;

import vch.qfq.auth.impl.AuthService;

public class AuthLoginHandler implements AuthService2 {
    @Override
    public void login(Activity activity, int authType, final AuthCallback callback) {
        // Only the exact value 2 selects startZfbAuth; for example, 1 or 3 both go to startAuth.
        if (authType == 2) {
            computeDelay(0.17837209F, 0.5420612F, -1940758830, false);
            AuthService.getInstance().startZfbAuth(
                    activity,
                    ServiceManager.getInstance().getConfig().getMessage(),
                    authType,
                    new ZfbAuthListener(callback)
            );
        } else {
            computeDelay(0.40528333F, 0.4186511F, 242021849, true);
            AuthService.getInstance().startAuth(
                    activity,
                    ServiceManager.getInstance().getConfig().getMessage(),
                    authType,
                    new LoginAuthListener(callback)
            );
        }
        computeDelay(0.81833774F, 0.56372774F, 1128890402, true);
    }

    @Override
    public String getName() {
        return AuthServiceKt.className(this);
    }

    public static long computeDelay(float weight, float scale, int factor, boolean flag) {
        return -2170744388195767812L;
    }
}
