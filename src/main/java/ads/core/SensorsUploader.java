/*
 * Holds analytics events in a queue until a single upload of device properties to the server
 * succeeds, then replays them through Analytics.track. The flag sending blocks overlapping posts,
 * and uploaded stops any repeat once the server has accepted the data. A successful response sets
 * uploaded and flushes the queue. An error or a JSON failure clears only sending, so a later
 * sendProperties call retries.
 */
package ads.core;

import android.os.Build;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import ads.api.Analytics;
import ads.qfq.util.DeviceUtils;
import app.ads2.AdSdkManager;
import net.http.AdError2;
import net.http.ApiListeners;
import net.ellazo.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsUploader {

    /**
     * True only while a post is in flight. It is cleared by either server callback or by a JSON
     * failure.
     */
    public static AtomicBoolean sending = new AtomicBoolean(false);
    /**
     * Once true, sendProperties returns immediately for the rest of the process.
     */
    public static AtomicBoolean uploaded = new AtomicBoolean(false);

    public static class SensorsEvent {

        public String eventName;
        public JSONObject properties;

        public SensorsEvent(String eventName, JSONObject properties) {
            this.eventName = eventName;
            this.properties = properties;
        }

        public static String getEventName(SensorsEvent event) {
            return event.eventName;
        }

        public static JSONObject getProperties(SensorsEvent event) {
            return event.properties;
        }
    }

    /**
     * Only flush empties this list.
     */
    public static List<SensorsEvent> queue = new ArrayList<>();

    public static void enqueue(String eventName, JSONObject properties) {
        queue.add(new SensorsEvent(eventName, properties));
    }

    /**
     * Events are cleared only after every track call has returned. If any call throws, the whole
     * queue is left as it was.
     */
    public static synchronized void flush() {
        if (queue == null || queue.size() == 0) {
            return;
        }

        try {
            for (SensorsEvent event : queue) {
                Analytics.track(SensorsEvent.getEventName(event), SensorsEvent.getProperties(event));
            }
            queue.clear();
        } catch (Exception ignored) {
        }
    }

    public static AtomicBoolean getUploaded() {
        return uploaded;
    }

    public static AtomicBoolean getSending() {
        return sending;
    }

    /**
     * Returns the same flag as getUploaded.
     */
    public static AtomicBoolean getUploadFlag() {
        return uploaded;
    }

    public static void triggerFlush() {
        SensorsUploader.flush();
    }

    /**
     * Both flags are checked under the class lock, but the callbacks run later, outside it.
     */
    public static synchronized void sendProperties() {
        if (sending.get()) {
            return;
        }
        if (uploaded.get()) {
            return;
        }
        try {
            sending.set(true);
            JSONObject properties = new JSONObject();
            properties.put("distinctId", SensorsDataAPI.sharedInstance().getDistinctId());
            properties.put("mac", DeviceUtils.getDefaultEmpty(AdSdkManager.getInstance().getContext()));
            properties.put("androidId", DeviceUtils.getAndroidId(AdSdkManager.getInstance().getContext()));
            properties.put("osVersion", Build.VERSION.SDK_INT + "");
            properties.put("oaid", AdSdkManager.getInstance().getOaidValue());

            ApiClient.getInstance().post(null, "SaveSensorsProperties", properties,
                    new ApiListeners.SuccessListener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // sending is cleared before uploaded is set, and the queued events are
                            // flushed only after that.
                            SensorsUploader.getSending().set(false);
                            SensorsUploader.getUploaded().set(true);
                            SensorsUploader.triggerFlush();
                        }
                    }, new ApiListeners.ErrorListener() {
                        @Override
                        public void onError(AdError2 error) {
                            // Leaves uploaded false so that a later call can post again.
                            SensorsUploader.getSending().set(false);
                        }
                    });
        } catch (JSONException ignored) {
            // Resets sending so that a failed build does not block every later attempt.
            sending.set(false);
        }
    }
}
