/*
 * Stand-in for the SensorsData analytics SDK (SensorsAnalyticsSDK), which no registry serves. It
 * keeps the properties and identities it is given and records the events; nothing is sent.
 */
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * The analytics entry point. The distinct id is the one identify set, else an anonymous id made
 * once; both live in SharedPreferences once started. Each event is kept with its properties
 * (preset, super, its own) and told to the listeners.
 */
public class SensorsDataAPI {

    private static final String TAG = "SA.SensorsDataAPI";
    private static final String PREFS = "com.sensorsdata.analytics.android.sdk";
    private static final String KEY_DISTINCT_ID = "distinct_id";
    private static final String KEY_INSTALL_TRACKED = "app_install_tracked";

    private static SensorsDataAPI instance;

    private final Context context;
    private final SAConfigOptions options;
    private final SharedPreferences prefs;
    private final List<SAEventListener> listeners = new ArrayList<>();
    private final List<JSONObject> events = new ArrayList<>();
    private final JSONObject superProperties = new JSONObject();
    private final JSONObject profile = new JSONObject();
    private String distinctId;
    private boolean fragmentViewScreen;

    private SensorsDataAPI(Context context, SAConfigOptions options) {
        this.context = context;
        this.options = options;
        this.prefs = context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        this.distinctId = prefs == null ? null : prefs.getString(KEY_DISTINCT_ID, null);
        if (distinctId == null) {
            distinctId = UUID.randomUUID().toString();
            saveDistinctId();
        }
    }

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
        synchronized (SensorsDataAPI.class) {
            if (instance == null || instance.context == null) {
                Context app = context.getApplicationContext();
                instance = new SensorsDataAPI(app != null ? app : context, options);
            }
        }
    }

    /** Before startWithConfigOptions this is an instance that keeps everything in memory only. */
    public static SensorsDataAPI sharedInstance() {
        synchronized (SensorsDataAPI.class) {
            if (instance == null) {
                instance = new SensorsDataAPI(null, null);
            }
            return instance;
        }
    }

    public synchronized String getDistinctId() {
        return distinctId;
    }

    public synchronized void identify(String distinctId) {
        if (distinctId == null || distinctId.isEmpty() || distinctId.equals(this.distinctId)) {
            return;
        }
        this.distinctId = distinctId;
        saveDistinctId();
        for (SAEventListener listener : new ArrayList<>(listeners)) {
            listener.identify();
        }
    }

    public synchronized void addEventListener(SAEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Properties that every later event carries; a later value of a key replaces the earlier one. */
    public synchronized void registerSuperProperties(JSONObject properties) {
        merge(properties, superProperties, true);
    }

    /** Sets the user's profile properties that have no value yet. */
    public synchronized void profileSetOnce(JSONObject properties) {
        merge(properties, profile, false);
        record("profile_set_once", null, properties);
    }

    /** Records the install event once per install. */
    public synchronized void trackAppInstall(JSONObject properties) {
        if (prefs != null) {
            if (prefs.getBoolean(KEY_INSTALL_TRACKED, false)) {
                return;
            }
            prefs.edit().putBoolean(KEY_INSTALL_TRACKED, true).apply();
        }
        record("track", "$AppInstall", properties);
    }

    /** From now on the page views of fragments are tracked too. */
    public synchronized void trackFragmentAppViewScreen() {
        fragmentViewScreen = true;
    }

    /** What the SDK knows of the app and device; a new object on each call. */
    public JSONObject getPresetProperties() {
        JSONObject preset = new JSONObject();
        try {
            preset.put("$lib", "Android");
            preset.put("$os", "Android");
            preset.put("$os_version", Build.VERSION.RELEASE == null ? "UNKNOWN" : Build.VERSION.RELEASE);
            preset.put("$manufacturer", Build.MANUFACTURER == null ? "UNKNOWN" : Build.MANUFACTURER);
            preset.put("$model", Build.MODEL == null ? "UNKNOWN" : Build.MODEL.trim());
            if (context != null) {
                preset.put("$app_id", context.getPackageName());
                try {
                    PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    preset.put("$app_version", info.versionName == null ? "" : info.versionName);
                } catch (Exception e) {
                    // no version to give
                }
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                preset.put("$screen_width", metrics.widthPixels);
                preset.put("$screen_height", metrics.heightPixels);
            }
        } catch (JSONException e) {
            // the keys are plain strings
        }
        return preset;
    }

    private void record(String type, String event, JSONObject properties) {
        JSONObject record = new JSONObject();
        try {
            JSONObject all = getPresetProperties();
            if (!"profile_set_once".equals(type)) {
                merge(superProperties, all, true);
            }
            merge(properties, all, true);
            record.put("type", type);
            if (event != null) {
                record.put("event", event);
            }
            record.put("distinct_id", distinctId);
            record.put("time", System.currentTimeMillis());
            record.put("properties", all);
        } catch (JSONException e) {
            return;
        }
        events.add(record);
        if (options != null && options.logEnabled) {
            Log.i(TAG, record.toString());
        }
        for (SAEventListener listener : new ArrayList<>(listeners)) {
            listener.trackEvent(record);
        }
    }

    private static void merge(JSONObject from, JSONObject to, boolean replace) {
        if (from == null) {
            return;
        }
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (replace || !to.has(key)) {
                try {
                    to.put(key, from.opt(key));
                } catch (JSONException e) {
                    // a null key can't come from keys()
                }
            }
        }
    }

    private void saveDistinctId() {
        if (prefs != null) {
            prefs.edit().putString(KEY_DISTINCT_ID, distinctId).apply();
        }
    }
}
