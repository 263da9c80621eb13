/*
 * Singleton BaseConfig for the Home/PullUpAppConfigConfig2 path; its in-memory copy, callback
 * queue and loading flag are separate from other configs.
 */
package app.config2;

import app.config.base.BaseConfig;

public class PullUpAppConfig extends BaseConfig {
    public static final PullUpAppConfig INSTANCE = new PullUpAppConfig();

    public static PullUpAppConfig getInstance() {
        return INSTANCE;
    }

    @Override
    public String getRequestPath() {
        return "Home/PullUpAppConfigConfig2";
    }

    @Override
    public String getCacheKey() {
        return "PullUpAppConfigConfig2";
    }
}
