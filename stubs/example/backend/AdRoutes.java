/*
 * Stand-in for the app's own backend: the ad calls (see BackendServer): the ad config, the
 * official ads (Ads/List, from its data file ads.json) and the ad-risk calls.
 */
package example.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

final class AdRoutes {

    /** What the server knows of a device's ad risk, by its device key. */
    static final class Risk {
        /** The days on which the device's ad counts passed a rule (RiskDeviceDaysAdd). */
        final TreeSet<String> days = new TreeSet<>();
        long updateTime;
        /** Collected as a risky device (RiskDeviceCollect), with the rule that passed. */
        String collected;
        /** Device reports that showed a tampered device (root, hook, Xposed, emulator). */
        int riskyReports;
    }

    static void register(BackendServer server) {
        BackendState state = server.state;
        JSONObject ads = BackendState.load("ads.json");
        Map<String, Risk> risks = new HashMap<>();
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
                    .put("register_time", user.registered)
                    .put("day", (System.currentTimeMillis() - user.registered) / 86400000L + 1);
            return BackendServer.ok(model);
        });
        // The official ads of an ad unit (GET Ads/List, appId and codeId): each creative as the
        // app reads it, its page Base64-encoded in content; an unknown unit has none.
        server.on("Ads/List", call -> {
            JSONArray list = new JSONArray();
            JSONObject unit = ads.optJSONObject(call.param("codeId") == null ? "" : call.param("codeId"));
            if (unit != null && String.valueOf(unit.opt("appId")).equals(call.param("appId"))) {
                JSONArray creatives = unit.getJSONArray("ads");
                for (int i = 0; i < creatives.length(); i++) {
                    JSONObject ad = creatives.getJSONObject(i);
                    list.put(new JSONObject().put("type", ad.optInt("type")).put("width", ad.optInt("width"))
                            .put("height", ad.optInt("height")).put("content",
                                    Base64.getEncoder().encodeToString(ad.getString("html").getBytes(StandardCharsets.UTF_8))));
                }
            }
            return BackendServer.ok(new JSONObject().put("adsList", list));
        });
        // A day on which the device passed one of the ad-count rules: the days so far. Risk reports
        // are kept with the other reports (state.events).
        server.on("v1/RiskDeviceDaysAdd", call -> {
            report(state, call);
            synchronized (risks) {
                Risk risk = risks.computeIfAbsent(call.param("device_key"), key -> new Risk());
                risk.days.add(new SimpleDateFormat("yyyyMMdd").format(new Date()));
                risk.updateTime = System.currentTimeMillis();
                return BackendServer.ok(days(risk));
            }
        });
        // A device the app found risky: kept, so its next check says so.
        server.on("v1/RiskDeviceCollect", call -> {
            report(state, call);
            synchronized (risks) {
                Risk risk = risks.computeIfAbsent(call.param("device_key"), key -> new Risk());
                risk.collected = call.param("tag");
                risk.updateTime = System.currentTimeMillis();
                return BackendServer.ok(days(risk));
            }
        });
        BackendServer.Route check = call -> {
            synchronized (risks) {
                Risk risk = risks.get(call.param("device_key"));
                if (risk == null) risk = new Risk();
                return BackendServer.ok(days(risk).put("hasRisk", risk.collected != null));
            }
        };
        server.on("v1/RiskDeviceCheck", check);
        server.on("v1/RiskDeviceDaysCheck", check);
        // The device's own report: a tampered device is to be checked with the risk SDK's token
        // (isImplement), once more for each such report (checkTime).
        server.on("v1/DefenceBrushDeviceInfo", call -> {
            boolean tampered = call.body.optBoolean("root") || call.body.optBoolean("hook")
                    || call.body.optBoolean("runInXposed") || call.body.optBoolean("simulator");
            synchronized (risks) {
                Risk risk = risks.computeIfAbsent(state.user(call).deviceId, key -> new Risk());
                if (tampered) risk.riskyReports++;
                return BackendServer.ok(new JSONObject().put("isImplement", tampered).put("checkTime", risk.riskyReports));
            }
        });
        // The risk SDK's verdict for the device's token: risky when its reports were.
        server.on("v1/DefenceBrushIsRisk", call -> {
            synchronized (risks) {
                Risk risk = risks.get(state.user(call).deviceId);
                boolean risky = call.param("deviceToken") != null && risk != null && risk.riskyReports > 0;
                return BackendServer.ok(new JSONObject().put("isImplement", risky));
            }
        });
    }

    private static void report(BackendState state, BackendServer.Call call) throws Exception {
        state.events.add(new JSONObject().put("path", call.path).put("params", new JSONObject(call.params)).put("body", call.body));
    }

    private static JSONObject days(Risk risk) throws Exception {
        return new JSONObject().put("days", risk.days.size()).put("updateTime", risk.updateTime);
    }
}
