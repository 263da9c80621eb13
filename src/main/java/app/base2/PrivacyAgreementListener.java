/*
 * Passes the SDK's Listener callbacks back to the application. An init result goes to
 * onPrivacyAgreed, which starts the SDKs only when the user agreed, and messages go to
 * CallbackUtil.
 */
package app.base2;

import app.util.CallbackUtil;
import app.util.Listener;

/**
 * 将SDK回调转发给应用
 */
public final class PrivacyAgreementListener implements Listener {

    public final CommonApplication baseApp;

    public PrivacyAgreementListener(CommonApplication app) {
        this.baseApp = app;
    }

    @Override
    public final void onInitResult(boolean isAgreed) {
        baseApp.onPrivacyAgreed(isAgreed);
    }

    @Override
    public void onMessage(String message) {
        CallbackUtil.onMessage(this, message);
    }

}
