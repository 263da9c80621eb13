package app.sdk.net;

import org.json.JSONObject;

/**
 * 把应答的 JSON 转成 Response
 */
public abstract class JsonParser {

    public abstract Response parse(JSONObject json);
}
