/*
 * Stand-in for the app's own backend: sign-in and the user's profile (see BackendServer).
 */
package example.backend;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

final class AccountRoutes {

    static void register(BackendServer server) {
        BackendState state = server.state;
        // binduser (androidId, mac, id: the WeChat openid when there is one): signs the device's user in.
        server.on("v1/binduser", call -> {
            BackendState.User user = state.user(call);
            JSONObject model;
            synchronized (state) {
                String openid = call.param("id");
                if (openid != null && !openid.isEmpty()) {
                    user.openid = openid;
                }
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
    }

    /** The profile fields the app reads (UserProfile and its callers). */
    static JSONObject profile(BackendState.User user) throws Exception {
        return new JSONObject().put("id", user.id).put("nickname", user.nickname).put("icon", user.icon)
                .put("wechat", user.openid == null ? 0 : 1).put("isNewMember", user.newMember)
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
