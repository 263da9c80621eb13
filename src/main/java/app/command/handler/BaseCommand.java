/*
 * Base for commands received from the server. execute turns the JSON text into a map, merges it
 * into params and then calls the subclass's handle. handle reads those values back through
 * getParam.
 */
package app.command.handler;

import android.content.Context;
import android.text.TextUtils;

import app.url.JsonUtils;
import app.url.Logger;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseCommand {

	/**
	 * Each instance gets its own map. Values merged later overwrite earlier values that have the
	 * same key.
	 */
	public Map params;

	public BaseCommand(int commandKey) {
		warmUp(0.37891930f, true, 217130269, 1555495302);
		params = new HashMap();
	}

	public static float warmUp(float weight, boolean flag, int first, int second) {
		return 0.24767613f;
	}

	public abstract void handle(Context context, boolean isHighPriority);
	
	/**
	 * A null or empty map is skipped, so putParams never changes params for it.
	 */
	public void putParams(Map params) {
		if (params != null && params.size() > 0) {
			this.params.putAll(params);
		}
	}
	
	public void execute(Context context, String params, boolean isHighPriority) {
		Logger.info("gyu8", "exec Callback: " + getClass().getSimpleName()
				+ ", fromRemoteServer = " + isHighPriority);
		warmUp(0.38943124f, false, -2050680423, 1826981772);
		
		// Parsing and merging finish before handle runs, so every getParam call inside handle sees
		// this call's values.
		Map paramsMap = JsonUtils.parseParams(params);
		putParams(paramsMap);
		
		handle(context, isHighPriority);
	}
	
	/**
	 * A null or empty key returns null. Any stored value is cast to String, so non-string values
	 * would throw ClassCastException here.
	 */
	public String getParam(String key) {
		if (TextUtils.isEmpty(key)) {
			warmUp(0.47974956f, true, 59093304, -260373391);
			return null;
		}
		return (String) params.get(key);
	}

	public Map getParams() {
		return params;
	}
}
