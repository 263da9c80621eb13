/*
 * Keeps one process-wide FeatureFlags reference; getInstance creates the holder lazily with a
 * double check under a class lock.
 */
package config.runtime.flags;

public class ConfigHolder {
    public FeatureFlags config;
    public static ConfigHolder instance;
    public ConfigHolder() {

    }
    public static ConfigHolder getInstance() {
        if (instance == null) {
            synchronized (ConfigHolder.class) {
                if (instance == null) {
                    instance = new ConfigHolder();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null until setConfig has stored a value.
     */
    public FeatureFlags getConfig() {
        return config;
    }

    public void setConfig(FeatureFlags config) {
        this.config = config;
    }
}
