package app.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs image loads, file writes and downloads on a small pool of background threads; results go
 * back to the main thread through {@link #getMainHandler()}.
 */
public class TaskExecutor {
    public static TaskExecutor instance;
    public static Handler mainHandler;

    public final AtomicInteger threadCount = new AtomicInteger();
    public final ExecutorService executor;

    public TaskExecutor() {
        int threads = Math.max(2, Math.min(4, Runtime.getRuntime().availableProcessors()));
        executor = Executors.newFixedThreadPool(threads, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "task-executor-" + threadCount.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public static synchronized TaskExecutor getInstance() {
        if (instance == null) instance = new TaskExecutor();
        return instance;
    }

    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        return mainHandler;
    }

    public void execute(Runnable task) {
        if (task == null) {
            return;
        }
        executor.execute(task);
    }
}
