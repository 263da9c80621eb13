/*
 * Singleton BaseConfig bound to the Home/GetAppJsonConfig request path and its own cache key, with
 * its own callback queue and in-memory copy.
 */
package app.config2;

import app.config.base.BaseConfig;

public class DrAppConfig extends BaseConfig {
    public static final DrAppConfig INSTANCE = new DrAppConfig();

    public static DrAppConfig getInstance() {
        return INSTANCE;
    }

    @Override
    public String getRequestPath() {
        return "Home/GetAppJsonConfig";
    }

    @Override
    public String getCacheKey() {
        return "DRGetAppJsonConfig";
    }
}
