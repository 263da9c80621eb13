package app.union;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the union SDK's background tasks (login, account sync) off the main thread.
 */
public class TaskRunner {

    public static final AtomicInteger threadCount = new AtomicInteger();

    /**
     * Threads are created on demand and kept for 60 s; they are daemons, so an idle pool never
     * keeps the process alive.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "union-task-" + threadCount.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    public static void execute(Runnable task) {
        if (task == null) {
            return;
        }
        executor.execute(task);
    }
}
