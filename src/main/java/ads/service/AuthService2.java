/*
 * Service contract for starting a login from an activity; the callback reports only success.
 */
package ads.service;

import android.app.Activity;

public interface AuthService2 extends ServiceBase {
    void login(Activity activity, int action, AuthCallback callback);

    interface AuthCallback{

        /** 授权成功（已登录并绑定） */
        void onAuthSuccess();
    }
}
