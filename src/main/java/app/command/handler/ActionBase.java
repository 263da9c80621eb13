package app.command.handler;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Base for actions sent to the server. An action has a type code and a payload: the params set
 * with put, or a raw payload set with putRaw. The server's answer arrives through execute, is kept
 * as the response, and then handle runs.
 */
public abstract class ActionBase {
	public final int type;
	public final Map<String, String> params;
	public String rawPayload;
	public String response;

	public ActionBase(int type) {
		this.type = type;
		this.params = new HashMap<>();
	}

	public void put(String key, String value) {
		params.put(key, value);
	}

	/**
	 * A null map is ignored. Later values overwrite existing keys.
	 */
	public void putParams(Map map) {
		if (map != null) {
			params.putAll(map);
		}
	}

	/**
	 * Sends the given text as the whole payload instead of the params.
	 */
	public void putRaw(String payload) {
		this.rawPayload = payload;
	}

	public int getType() {
		return type;
	}

	/**
	 * The payload as sent: the raw payload when one was set, otherwise the params as a JSON object.
	 */
	public String getName() {
		if (rawPayload != null) {
			return rawPayload;
		}
		return new JSONObject(params).toString();
	}

	public String getResponse() {
		return response;
	}

	public void execute(Context context, String params, String pkgName) {
		this.response = params;
		handle(context, params);
	}

	/**
	 * Receives the server's answer to this action; the default ignores it.
	 */
	public void handle(Context context, String params) {
	}
}
