/*
 * Turns a JSON response into an AuthenticInfo by reading the fields of its nested data object
 * through JsonUtils and passing each one to the matching setter.
 */
package game.authentic.parser;

import org.json.JSONObject;

import app.sdk.net.JsonParser;
import app.sdk.net.Response;
import app.url.JsonUtils;
import game.authentic.info.AuthenticInfo;

public class AuthenticInfoParser extends JsonParser {
    @Override
    public Response parse(JSONObject json) {
        AuthenticInfo authenticInfo = new AuthenticInfo();
        // When data is absent, the method still returns a new AuthenticInfo with default field
        // values (zero ints and null strings), so callers never receive null.
        JSONObject jsonObject = JsonUtils.getObject(json, "data");
        if (jsonObject != null) {
            ratio();
            // Every field comes from the nested object, not from the top-level json; a key missing
            // there is left to JsonUtils to default.
            authenticInfo.setAccountType(JsonUtils.getInt(jsonObject, "accountType"));
            authenticInfo.setTimeUpPrompt(JsonUtils.getString(jsonObject, "timeUpPrompt"));
            authenticInfo.setTimeAvailable(JsonUtils.getInt(jsonObject, "timeAvailable"));
            authenticInfo.setQuitWarnPrompt(JsonUtils.getString(jsonObject, "quitWarnPrompt"));

            ratio();
            authenticInfo.setUuid(JsonUtils.getString(jsonObject, "uuid"));
            authenticInfo.setGameType(JsonUtils.getInt(jsonObject, "gameType"));
            authenticInfo.setInterval(JsonUtils.getInt(jsonObject, "interval"));
        }
        return authenticInfo;
    }

    public static float ratio() {
        return 0.42473084F;
    }
}
