package app.sdk.game;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Game-side data handed to the plugin.
 */
public class GameData {

    /**
     * The game account of the player: the open id, its token and the account name, as the login
     * action sends them.
     */
    public static class AccountInfo {
        public String openId;
        public String token;
        public String username;

        public String toJson() {
            JSONObject object = new JSONObject();
            try {
                object.put("openId", openId);
                object.put("token", token);
                object.put("username", username);
            } catch (JSONException e) {
                return "{}";
            }
            return object.toString();
        }
    }
}
