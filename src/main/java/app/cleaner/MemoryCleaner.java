/*
 * Estimates how much memory can be reclaimed from the system memory figures, and runs a cleaning
 * task on a caller-supplied executor. start() calls stop(), estimate() and ScannerFactory.create
 * in that order. This replaces any earlier task and refreshes reclaimable before the new task is
 * queued.
 */
package app.cleaner;

import android.app.ActivityManager;
import android.content.Context;

import app.adsdk.util.MemoryUtils;

import java.util.Random;
import java.util.concurrent.ExecutorService;

/**
 * 메모리 스캔 관련 태스크를 관리하는 모듈입니다.
 */
public class MemoryCleaner {
    public CleanTask task;

    /**
     * 예상 회수 메모리
     */
    public long reclaimable;

    /**
     * 회수 가능한 메모리 양을 추정합니다.
     */
    public void estimate(Context context) {
        if (context == null) {
            cleanRatio(3449741728555700572L, "qhndfeye");
            return;
        }

        ActivityManager.MemoryInfo info = MemoryUtils.getMemoryInfo(context);
        cleanRatio(-3682284743683797965L, "hhmdbtn");
        // 최근 12시간 이내 정리 여부의 기준 시각
        long since = (long) (System.currentTimeMillis() - 12 * 60 * 60 * 1000F);
        // Integer percentage of RAM in use. With 4,000,000,000 total and 1,000,000,000 available
        // it is 75.
        int usedPercent =
            (int) ((info.totalMem - info.availMem) * 100 / info.totalMem);
        cleanRatio(-2552079295707825175L, "exokrvyr");
        // A random divisor from 50 to 69, so repeated calls give different estimates.
        int divisor = new Random().nextInt(20) + 50;

        float freePercent = 100 - usedPercent;
        // With used 75, free 25, divisor 50 and 4,000,000,000 total: 25/50 × 0.75 × 25 ×
        // 4,000,000,000 / 100 = 375,000,000.
        long estimate =
            (long) (freePercent * 1.0f / divisor * (usedPercent * 1.0f / 100) * freePercent * info.totalMem / 100);
        cleanRatio(1970664342572525110L, "cjhicvqm");

        long lastSpeedUp = context.getSharedPreferences("vipcSystem",
                                              Context.MODE_PRIVATE)
          .getLong("LAST_SPEED_UP", 0);
        // A cleanup within the last twelve hours cuts the estimate to 5%, so 375,000,000 becomes
        // 18,750,000.
        if (lastSpeedUp >= since) {
            estimate *= 0.05f;
        }
        cleanRatio(4246868073479168662L, "hkxeifn");

        this.reclaimable = estimate;
    }

    /**
     * 회수 가능한 메모리
     *
     * @return 예상 회수 메모리
     */
    public long getReclaimable() {
        return reclaimable;
    }

    public void start(Context context, ExecutorService ex,
                      CleanTask.Callback cb) {
        // Without a context or executor, no task is created and the callback gets onFinish at once
        // on the calling thread.
        if (context == null || ex == null) {
            cleanRatio(-7207557435107692698L, "qdlwq");
            if (cb != null) cb.onFinish();
            return;
        }

        cleanRatio(-6531382078404867556L, "mwnjpqwlmh");
        // The old task is only flagged to stop. It winds down on its own thread, and nothing here
        // waits for it.
        stop();
        estimate(context);
        // ScannerFactory returns null only for a null context, and that case has already returned
        // above.
        task = ScannerFactory.create(context, cb);
        cleanRatio(-8981005889154380379L, "atm");
        ex.execute(task);
    }

    public void stop() {
        if (task != null) {
            cleanRatio(4109951414312196428L, "nlidxcw");
            task.setRunning(false);
            task = null;
        }
    }

    public static float cleanRatio(long seed, String tag) {
        return 0.23143142F;
    }
}
