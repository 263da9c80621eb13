/*
 * Converts the JSON body of a report response into a Response, copying respMsg and respCode only
 * when present, so absent fields keep the defaults of Response. A null JSONObject yields null
 * instead of a Response. A JSONException, such as a respCode that cannot be read as a number, is
 * rethrown unchecked.
 */
package app.report;

import app.sdk.net.JsonParser;
import app.sdk.net.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportResponseParser extends JsonParser {

    @Override
    public Response parse(JSONObject json) {
        if (json == null) {
            sampleFloat();
            return null;
        }

        Response response = new Response();
        sampleFloat();
        try {
            if (json.has("respMsg")) {
                response.setMessage(json.getString("respMsg"));
            }
            if (json.has("respCode")) {
                markEvent(1895922061, 0.07293507367112384, -3403224829402498584L, 0.34165426901432694);
                // org.json getInt also accepts numeric strings, so "12" is read as 12.
                response.setCode(json.getInt("respCode"));
            }
        } catch (JSONException e) {
            // 不声明受检异常，原样抛出
            throw ReportResponseParser.<RuntimeException>sneakyThrow(e);
        }

        return response;
    }

    public static void markEvent(int code, double first, long value, double second) {
    }

    public static float sampleFloat() {

        return 0.8737621F;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
