/*
 * Runnable that WebActivity's login bridge passes to TaskRunner after a login. It creates a
 * CookieShareManager on the host activity and updates the shared cookie with the account and the
 * user id that was read from the cookie.
 */
package app.cookie;

import app.zenvario.AccountInfo;
import sdk.web.CookieShareManager;

public class AccountSyncTask implements Runnable {
    public final WebActivity bridge;
    public final AccountInfo account;
    public final String userId;

    public AccountSyncTask(WebActivity bridge,AccountInfo info,String userId) {
        this.bridge = bridge;
        this.account = info;
        this.userId = userId;
    }

    @Override
    public void run() {
        CookieShareManager.init(WebActivity.getSyncActivity(this.bridge)).updateShareCookie(this.account, this.userId);
    }
}
