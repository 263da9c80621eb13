package vch.qqf.common;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import vch.qqf.common.loader.QfqStatisticsLoader;

/**
 * 统计事件：QfqStatistics.create(事件名).params(键, 值).send()，由 init 注入的加载器发出
 */
public class QfqStatistics {

    public static final String TAG = "QfqStatistics";

    public static QfqStatisticsLoader statisticsLoader;

    public final String eventName;

    public final JSONObject params = new JSONObject();

    public QfqStatistics(String eventName) {
        this.eventName = eventName;
    }

    /**
     * 每个进程都要调用一次，之后 send 的事件交给 loader
     */
    public static void init(QfqStatisticsLoader loader) {
        statisticsLoader = loader;
    }

    public static QfqStatistics create(String eventName) {
        return new QfqStatistics(eventName);
    }

    /**
     * 同名键后写的覆盖先写的；值为 null 时去掉该键
     */
    public QfqStatistics params(String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException e) {
            Log.w(TAG, "params error:" + e);
        }
        return this;
    }

    /**
     * 未 init 时事件只记日志，不会发出
     */
    public void send() {
        QfqStatisticsLoader loader = statisticsLoader;
        if (loader == null) {
            Log.w(TAG, "no statistics loader, drop event:" + eventName + " " + params);
            return;
        }
        loader.onEvent(eventName, params);
    }
}
