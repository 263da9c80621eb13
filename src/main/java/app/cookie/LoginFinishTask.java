/*
 * Runnable posted to the WebView after a page reports a login. It reports success, code 0, with
 * the account to the WebManager callbacks, gives the session id to PayManager, and finishes the
 * web activity.
 */
package app.cookie;

import app.zenvario.AccountInfo;
import app.pay.PayManager;
import sdk.web.WebManager;

public class LoginFinishTask implements Runnable {
    public final WebActivity bridge;
    public final AccountInfo account;
    public final String sessionId;

    public LoginFinishTask(WebActivity bridge, AccountInfo info, String sessionId) {
        this.bridge = bridge;
        this.account = info;
        this.sessionId = sessionId;
    }

    @Override
    public void run() {
        WebManager.getInstance().notifyCallbacks(0, this.account, -1);
        PayManager.getInstance().restoreSession(this.sessionId);
        // Finishing here leads to onDestroy. loginPending is already set at that point, so
        // dispatchPageType does not also send code 1.
        this.bridge.finish();
    }
}
