package app.sdk.util;

import android.content.Context;

import app.config.UnionConfigManager;

/**
 * Whether the common config asks a player past the play-time limit to log in with a vivo account
 * (config key "needpay", "1" on). Off while the config has not loaded.
 */
public class Base64Codec {
    public static boolean isEnabled(Context context) {
        return "1".equals(UnionConfigManager.getInstance().getConfig("needpay", "0"));
    }
}
