package app.sdk.core.service;

/**
 * A connection to the command server. This base is the local one (the in-process AdLoader);
 * ServiceBinder is the bound plugin service. The action and version go along when a client
 * registers with the server.
 */
public class ServiceConnection {
    /**
     * The plugin package that serves the commands.
     */
    public static final String PLUGIN_PACKAGE = "com.vivo.sdkplugin";
    public static final String ACTION = "com.vivo.sdkplugin.action.EXECUTE";

    public String getAction() {
        return ACTION;
    }

    /**
     * Protocol version of the connection; the local server speaks the current one.
     */
    public int getVersion() {
        return 5;
    }

    /**
     * Told when the connection changes: 0 connected, anything else lost or refused.
     */
    public interface StateListener {
        void onStateChanged(int state);
    }
}
