/*
 * Holds two flags read through getters; a new instance is ready and not loading.
 */
package config.runtime.flags;

public class FeatureFlags {
    public boolean ready = true;
    public boolean loading = false;

    public boolean isLoading() {
        return loading;
    }

    public boolean isReady() {
        return ready;
    }

}
