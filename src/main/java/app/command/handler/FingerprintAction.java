package app.command.handler;

import android.content.Context;

import sdk.web.SdkManager;

/**
 * Key 40003: the plugin hands over the device fingerprint code, which the account pages ask for.
 */
public class FingerprintAction extends BaseCommand {
    public FingerprintAction() {
        super(40003);
    }

    @Override
    public void handle(Context context, boolean isHighPriority) {
        SdkManager.getInstance().setFingerCode(getParam("fingerCode"));
    }
}
