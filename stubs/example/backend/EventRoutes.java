/*
 * Stand-in for the app's own backend: the reports and analytics it receives (see BackendServer).
 * Each is kept, in order, for whoever looks at the server's state.
 */
package example.backend;

import org.json.JSONObject;

final class EventRoutes {

    static void register(BackendServer server) {
        BackendServer.Route record = call -> {
            server.state.events.add(new JSONObject().put("path", call.path).put("params", new JSONObject(call.params)).put("body", call.body));
            return BackendServer.ok(null);
        };
        server.on("SensorsData/Track", record);
        server.on("v1/eventreport", record);
        server.on("v1/SaveSensorsProperties", record);
        server.on("sdk/*", record);
        // The union SDK's reports (the channel report and the keyed events: 108, 109, 024, 025...).
        server.on("vcoin/reportchannelinfo", call -> {
            record.answer(call);
            return new JSONObject().put("respCode", 200).put("respMsg", "ok");
        });
    }
}
