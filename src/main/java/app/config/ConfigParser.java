package app.config;

import android.content.Context;

import app.sdk.net.JsonParser;
import app.sdk.net.Response;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Produces a Response whose data is a flat String-to-String map. ConfigRequestCallback hands that
 * map to ConfigStore.putAll.
 */
public class ConfigParser extends JsonParser {

    public ConfigParser(Context context) {
    }

    @Override
    public Response parse(JSONObject json) {
        try {
            // "data.value" holds a JSON object encoded as a string
            JSONObject values = new JSONObject(json.getJSONObject("data").getString("value"));
            Map hashMap = new HashMap();
            Iterator<String> keys = values.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // getString turns numbers and booleans into text, so "interval": 60 is stored as
                // "60".
                hashMap.put(key, values.getString(key));
            }
            Response response = new Response();
            response.setData(hashMap);
            return response;
        } catch (Throwable thrown) {
            // A missing "data" or "value", or a value that is not a JSON object, surfaces as the
            // original JSONException.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
