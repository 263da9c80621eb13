/*
 * Stand-in for the app's own backend: the calls it answers, one class an area (see BackendServer).
 */
package example.backend;

final class Routes {

    static void register(BackendServer server) {
        EventRoutes.register(server);
        AdRoutes.register(server);
        AccountRoutes.register(server);
        RewardRoutes.register(server);
        ConfigRoutes.register(server);
    }
}
