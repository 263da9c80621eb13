/*
 * Receives the RemoteConfig once ConfigManager has it, from cache or fetch.
 */
package app.config3;

import gardario.pnyincbv2.spyuf5.fnquf6.RemoteConfig;

public interface ConfigCallback {
    void onConfigLoaded(RemoteConfig config);
}
