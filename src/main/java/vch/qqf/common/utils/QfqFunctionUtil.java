package vch.qqf.common.utils;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 防重复点击与节流
 */
public class QfqFunctionUtil {

    /**
     * 点击事件的节流间隔
     */
    public static final long CLICK_INTERVAL = 500L;

    /**
     * 每个键上次执行的时间；键是 View 时随 View 回收
     */
    public static final Map<Object, Long> lastRunTimes = new WeakHashMap<>();

    /**
     * 点击在 CLICK_INTERVAL 内只响应第一次；view 为空时不做事
     */
    public static void setClickEvent(View view, Runnable action) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(v -> throttle(v, action, CLICK_INTERVAL));
    }

    /**
     * 同一个键在 interval 毫秒内只执行第一次，其余直接丢弃
     */
    public static void throttle(Object key, Runnable action, long interval) {
        if (key == null || action == null) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        synchronized (lastRunTimes) {
            Long last = lastRunTimes.get(key);
            if (last != null && now - last < interval) {
                return;
            }
            lastRunTimes.put(key, now);
        }
        action.run();
    }
}
