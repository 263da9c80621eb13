/*
 * Converts the attribution service's JSON reply into a ChannelResult holding its code, msg and
 * data fields.
 */
package apk.reader;

import org.json.JSONObject;

import app.union.ChannelResult;
import app.sdk.net.JsonParser;
import app.sdk.net.Response;
import app.url.JsonUtils;
import app.url.Logger;

public final class ChannelResponseParser extends JsonParser {

  @Override
  public Response parse(JSONObject json) {
    ChannelResult result = new ChannelResult();
    // A null json or a failed field read still returns a ChannelResult with whatever fields were
    // set before the error, so this method never returns null.
    try {
      if (json != null) {
        result.setCode(JsonUtils.getInt(json, "code"));
        result.setMsg(JsonUtils.getString(json, "msg"));
        result.setData(JsonUtils.getString(json, "data"));
      }
    } catch (Exception e) {
      Logger.exception("NetChannelReader", "parseData, data parse error!", e);
    }

    return result;
  }
}
