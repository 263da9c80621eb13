/*
 * Stand-in for the app's own backend and the vivo union servers it talks to: sign-in, the user's
 * profile, the WeChat sign-in and bind, the union SDK's common config, the channel attribution and
 * report, and the anti-addiction play time (see BackendServer). Its data file, account.json, is
 * state.data's "account" entry: the common config, the channels, the play-time rules and the
 * players' play time, which a test may change before the app asks.
 */
package example.backend;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class AccountRoutes {

    static void register(BackendServer server) {
        BackendState state = server.state;
        JSONObject account = BackendState.load("account.json");
        try {
            state.data.put("account", account);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // The anti-addiction sessions: uuid -> {openid, the time of its last login or echo}.
        Map<String, JSONObject> sessions = new HashMap<>();
        // binduser (androidId, mac, id: the WeChat openid when there is one): signs the openid's
        // user in, or the device's user when there is none.
        server.on("v1/binduser", call -> {
            String openid = call.param("id");
            BackendState.User user = openid == null || openid.isEmpty() ? state.device(call) : state.byOpenid(call, openid);
            JSONObject model;
            synchronized (state) {
                model = profile(user).put("id", user.id).put("isNewMember", user.newMember)
                        .put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(user.registered)));
                user.newMember = false;
            }
            return BackendServer.ok(model).put("ext", ext(user));
        });
        // getuser: the signed-in user's profile, found by the token the common parameters carry.
        BackendServer.Route getUser = call -> {
            BackendState.User user = state.byToken(call.param("_token"));
            if (user == null) return BackendServer.fail(401, "请先登录");
            return BackendServer.ok(profile(user)).put("ext", ext(user));
        };
        server.on("v1/getuser", getUser);
        server.on("v2/getuser", getUser);
        // WeiXin/GetUserInfo (code, appId): the WeChat user the sign-in code stands for. The real
        // server trades the code at WeChat; here the same code and app always give the same user.
        server.on("v2/WeiXin/GetUserInfo", call -> {
            String code = call.param("code");
            if (code == null || code.isEmpty()) return BackendServer.fail(1, "code不能为空");
            String id = Integer.toHexString((call.param("appId") + ":" + code).hashCode());
            String tail = code.length() > 4 ? code.substring(code.length() - 4) : code;
            return BackendServer.ok(new JSONObject().put("openid", "o" + id).put("unionid", "u" + id)
                    .put("nickname", "微信用户" + tail).put("sex", 0).put("province", "").put("city", "")
                    .put("country", "CN").put("language", "zh_CN").put("headimgurl", "https://wx.example/head/" + id));
        });
        // share/bindwechat (the WeChat profile): binds it to the signed-in user, once.
        server.on("share/bindwechat", call -> {
            BackendState.User user = state.byToken(call.param("_token"));
            if (user == null) return BackendServer.fail(401, "请先登录");
            String openId = call.param("openId");
            if (openId == null || openId.isEmpty()) return BackendServer.fail(1, "openId不能为空");
            synchronized (state) {
                if (user.wechatBound) return BackendServer.fail(1, "该微信号已绑定，无需重复绑定");
                user.wechatBound = true;
                user.nickname = call.param("nickname");
                user.icon = call.param("headImgUrl");
            }
            return BackendServer.ok(profile(user));
        });
        // base/commonConfig (configType, packageName, ids): the union SDK's config as a JSON text.
        server.on("base/commonConfig", call -> {
            if (call.param("packageName") == null) return new JSONObject().put("code", 1).put("msg", "packageName为空");
            String value = account.getJSONObject("commonConfig").toString();
            return new JSONObject().put("code", 0).put("data", new JSONObject().put("value", value));
        });
        // ops/getAttributionInfo (packageName, ids): the channel the package was installed from.
        server.on("ops/getAttributionInfo", call -> {
            String channel = account.getJSONObject("channels").optString(String.valueOf(call.param("packageName")), null);
            if (channel == null) return new JSONObject().put("code", 1).put("msg", "没有渠道信息");
            return new JSONObject().put("code", 0).put("msg", "ok").put("data", channel);
        });
        // vcoin/reportchannelinfo: the SDK's report of device, account and channel; kept as an event.
        server.on("vcoin/reportchannelinfo", call -> {
            state.events.add(new JSONObject().put("path", call.path).put("params", new JSONObject(call.params)));
            return new JSONObject().put("respCode", 0).put("respMsg", "ok");
        });
        // game-login (openid...): starts an anti-addiction session and answers the time left today;
        // game-echo (uuid...): counts the minutes since the session's last call as played.
        server.on("account-event/union/game-login", call -> {
            String openid = call.param("openid");
            if (openid == null || openid.isEmpty()) return new JSONObject().put("code", 1).put("msg", "openid为空");
            String uuid = UUID.randomUUID().toString();
            synchronized (state) {
                sessions.put(uuid, new JSONObject().put("openid", openid).put("last", System.currentTimeMillis()));
                return playTime(account, openid, uuid);
            }
        });
        server.on("account-event/union/game-echo", call -> {
            String uuid = call.param("uuid");
            synchronized (state) {
                JSONObject session = uuid == null ? null : sessions.get(uuid);
                if (session == null) return new JSONObject().put("code", 1).put("msg", "会话不存在");
                long now = System.currentTimeMillis();
                JSONObject player = player(account, session.getString("openid"));
                player.put("playedMinutes", player.getLong("playedMinutes") + (now - session.getLong("last")) / 60000L);
                session.put("last", now);
                return playTime(account, session.getString("openid"), uuid);
            }
        });
    }

    /** A player's play-time record, made from the data's newPlayer on first sight. */
    static JSONObject player(JSONObject account, String openid) throws Exception {
        JSONObject players = account.getJSONObject("players");
        if (!players.has(openid)) players.put(openid, new JSONObject(account.getJSONObject("newPlayer").toString()));
        return players.getJSONObject(openid);
    }

    /** The anti-addiction answer: the account type, the minutes left today and when to ask again. */
    static JSONObject playTime(JSONObject account, String openid, String uuid) throws Exception {
        JSONObject player = player(account, openid);
        long left = Math.max(0, account.getLong("playLimitMinutes") - player.getLong("playedMinutes"));
        return new JSONObject().put("code", 0).put("msg", "ok").put("data", new JSONObject()
                .put("accountType", player.getInt("accountType")).put("timeAvailable", left)
                .put("interval", account.getInt("echoIntervalMinutes")).put("uuid", uuid)
                .put("timeUpPrompt", account.getString("timeUpPrompt"))
                .put("quitWarnPrompt", account.getString("quitWarnPrompt")));
    }

    /** The profile fields the app reads (UserProfile and its callers). */
    static JSONObject profile(BackendState.User user) throws Exception {
        return new JSONObject().put("id", user.id).put("nickname", user.nickname).put("icon", user.icon)
                .put("wechat", user.wechatBound ? 1 : 0).put("isNewMember", user.newMember)
                .put("coin", user.coin).put("cash", user.cash).put("alipay", RewardRoutes.alipay(user));
    }

    /** The wallet and session part of an answer (ext). */
    static JSONObject ext(BackendState.User user) throws Exception {
        long now = System.currentTimeMillis();
        return new JSONObject().put("coin", user.coin).put("cash", user.cash).put("bonusCash", user.cash)
                .put("token", user.token).put("uid", user.id).put("ts", String.valueOf(now / 1000))
                .put("systime", String.valueOf(now));
    }
}
