/*
 * Stand-in for the app's own backend: the ad calls (see BackendServer).
 */
package example.backend;

import org.json.JSONObject;

final class AdRoutes {

    static void register(BackendServer server) {
        BackendState state = server.state;
        // The ad config (POST v1/ with the device fields): the data file's config for this device.
        server.on("v1/", call -> {
            JSONObject config = state.data.getJSONObject("adConfig");
            if (config.optInt("status") != 0) {
                return BackendServer.fail(config.getInt("status"), "配置不可用");
            }
            BackendState.User user = state.user(call);
            JSONObject model = new JSONObject(config.toString())
                    .put("appId", state.data.getInt("appId"))
                    .put("channel", call.param("_ch"))
                    .put("aid", user.id)
                    .put("register_time", user.registered / 1000)
                    .put("day", (System.currentTimeMillis() - user.registered) / 86400000L + 1);
            return BackendServer.ok(model);
        });
    }
}
