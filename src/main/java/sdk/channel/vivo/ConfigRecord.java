package sdk.channel.vivo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Start record of a plugin, as the config-sync action's response carries it (JSON with appId,
 * appName, path, entry and sign).
 */
public class ConfigRecord {
  public String appId;
  public String appName;
  public String path;
  public String entry;
  public String sign;

  /**
   * Returns null for a missing or malformed response.
   */
  public static ConfigRecord parse(String json) {
    if (json == null || json.length() == 0) {
      return null;
    }
    try {
      JSONObject object = new JSONObject(json);
      ConfigRecord record = new ConfigRecord();
      record.appId = object.optString("appId");
      record.appName = object.optString("appName");
      record.path = object.optString("path");
      record.entry = object.optString("entry");
      record.sign = object.optString("sign");
      return record;
    } catch (JSONException e) {
      return null;
    }
  }

  public String getAppId() {
    return appId;
  }

  public String getAppName() {
    return appName;
  }

  public String getPath() {
    return path;
  }

  public String getEntry() {
    return entry;
  }

  public String getSign() {
    return sign;
  }
}
