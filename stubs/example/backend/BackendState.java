/*
 * Stand-in for the app's own backend: the state it answers from (see BackendServer). Its data file,
 * backend.json, holds the server's configs; users are made on their first call.
 */
package example.backend;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackendState {

    /** A user of the app, known by the device id its requests carry. */
    public static class User {
        public final String id;
        public final String deviceId;
        public final long registered = System.currentTimeMillis();
        public final String token;
        /** The WeChat openid bound to this user, or null. */
        public String openid;
        /** True once share/bindwechat has stored the user's WeChat profile. */
        public boolean wechatBound;
        public String nickname;
        public String icon;
        public int coin;
        public double cash;
        /** True until the user's first bind has been answered. */
        public boolean newMember = true;

        User(int number, String deviceId) {
            this.id = String.valueOf(100000 + number);
            this.deviceId = deviceId;
            this.token = "t" + Integer.toHexString((deviceId + number).hashCode());
        }
    }

    /** The data file: the server's configs, which a test may change before the app asks. */
    public final JSONObject data;
    public final Map<String, User> users = new LinkedHashMap<>();
    /** The reports and analytics events received, in order. */
    public final List<JSONObject> events = Collections.synchronizedList(new ArrayList<>());

    BackendState() {
        data = load("backend.json");
    }

    /** A data file of the stand-in (beside this class). */
    public static JSONObject load(String name) {
        try (InputStream in = BackendState.class.getResourceAsStream(name)) {
            return new JSONObject(new String(BackendServer.readAll(in), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(name, e);
        }
    }

    /** The signed-in user of the call's session token, else the calling device's user. */
    public synchronized User user(BackendServer.Call call) {
        User signedIn = byToken(call.param("_token"));
        return signedIn != null ? signedIn : device(call);
    }

    /** The user of the calling device, made on its first call. */
    public synchronized User device(BackendServer.Call call) {
        String deviceId = firstOf(call, "_imei2", "androidId", "androidid", "_imei");
        User user = users.get(deviceId);
        if (user == null) {
            user = new User(users.size() + 1, deviceId);
            users.put(deviceId, user);
        }
        return user;
    }

    /**
     * The user of an account's openid (WeChat, vivo): found by it, else the calling device's user on
     * the device's first account sign-in, else a new user of its own on that device.
     */
    public synchronized User byOpenid(BackendServer.Call call, String openid) {
        for (User user : users.values()) {
            if (openid.equals(user.openid)) return user;
        }
        User user = device(call);
        if (user.openid != null) {
            user = new User(users.size() + 1, user.deviceId);
            users.put(user.deviceId + "/" + openid, user);
        }
        user.openid = openid;
        return user;
    }

    /** The user whose session token this is, or null. */
    public synchronized User byToken(String token) {
        for (User user : users.values()) {
            if (user.token.equals(token)) return user;
        }
        return null;
    }

    private static String firstOf(BackendServer.Call call, String... names) {
        for (String name : names) {
            String value = call.param(name);
            if (value != null && !value.isEmpty()) return value;
        }
        return "";
    }
}
