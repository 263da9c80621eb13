/*
 * Stand-in for the app's own backend: the newcomer gift, daily check-in and withdraw calls (see BackendServer).
 */
package example.backend;

final class RewardRoutes {

    static void register(BackendServer server) {
    }
}
