/*
 * Stand-in for the app's own backend: the remote configs and the app update (see BackendServer).
 */
package example.backend;

final class ConfigRoutes {

    static void register(BackendServer server) {
    }
}
