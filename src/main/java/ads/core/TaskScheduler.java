/*
 * Runs delayed tasks on an Android Handler while keeping each task strongly reachable only through
 * the scheduler's own list. postDelayed wraps the Runnable in a TaskNode linked in front of head,
 * which holds it strongly, and posts that node's WeakTask, which holds only weak references. When
 * the WeakTask runs it unlinks its node and then runs the task. cancel finds the node by identity,
 * unlinks it and removes the posted WeakTask.
 */
package ads.core;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class TaskScheduler {

    @VisibleForTesting
    public final TaskNode head;
    public final SafeHandler handler;
    /**
     * Every node gets this lock at construction. Because it is reentrant, removeByRunnable can
     * call unlink while already holding it.
     */
    public Lock lock = new ReentrantLock();

    public TaskScheduler() {
        head = new TaskNode(lock, null);
        // The no-argument Handler constructor binds to the calling thread's Looper, so the
        // scheduler must be built on a Looper thread, and tasks run on that thread.
        handler = new SafeHandler();
    }

    public final boolean postDelayed(Runnable task, long postDelayed) {
        return handler.postDelayed(wrap(task), postDelayed);
    }

    public final void cancel(Runnable task) {
        // Only the most recently wrapped node for this exact instance is removed, so a Runnable
        // posted twice needs two cancel calls.
        WeakTask handle = head.removeByRunnable(task);
        if (handle != null) {
            handler.removeCallbacks(handle);
        }
    }

    public final WeakTask wrap(@NonNull Runnable runnable) {
        if (runnable == null) {
            throw new NullPointerException("Runnable can't be null");
        }
        TaskNode node = new TaskNode(lock, runnable);
        head.link(node);
        return node.handle;
    }

    /**
     * Node of the list that keeps pending tasks strongly reachable until they run or are cancelled.
     */
    public static class TaskNode {

        @Nullable
        public TaskNode prev;
        @Nullable
        public TaskNode next;
        @NonNull
        public final WeakTask handle;
        @NonNull
        public final Runnable runnable;
        @NonNull
        public Lock lock;

        public TaskNode(@NonNull Lock lock, @NonNull Runnable task) {
            this.runnable = task;
            this.lock = lock;
            this.handle = new WeakTask(new WeakReference<>(task), new WeakReference<>(this));
        }

        /**
         * Inserts next directly before this node. With head alone, head.link(a) gives a.next =
         * head and head.prev = a; head.link(b) then gives a.next = b, b.prev = a, b.next = head
         * and head.prev = b.
         */
        public void link(@NonNull TaskNode next) {
            lock.lock();
            try {
                TaskNode prev = this.prev;
                if (prev != null) {
                    prev.next = next;
                }
                next.prev = this.prev;
                this.prev = next;
                next.next = this;
            } finally {
                lock.unlock();
            }
        }

        public WeakTask unlink() {
            lock.lock();
            try {
                TaskNode next = this.next;
                if (next != null) {
                    next.prev = this.prev;
                }
                TaskNode prev = this.prev;
                if (prev != null) {
                    prev.next = this.next;
                }
                this.next = null;
                this.prev = null;
            } finally {
                lock.unlock();
            }
            return handle;
        }

        @Nullable
        public WeakTask removeByRunnable(Runnable target) {
            lock.lock();
            try {
                for (TaskNode node = this.prev; node != null; node = node.prev) {
                    if (node.runnable == target) {
                        return node.unlink();
                    }
                }
                return null;
            } finally {
                lock.unlock();
            }
        }
    }

    /**
     * Posted to the handler; unlinks its node and then runs the task if it is still reachable.
     */
    public static class WeakTask implements Runnable {

        public final WeakReference<Runnable> runnableRef;
        public final WeakReference<TaskNode> nodeRef;

        public WeakTask(WeakReference<Runnable> runnableRef, WeakReference<TaskNode> nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            // The Runnable is copied to a local before unlink, because unlinking drops the strong
            // reference the list held. A null result means it was already collected, and the run
            // is skipped.
            Runnable runnable = runnableRef.get();
            TaskNode node = nodeRef.get();
            if (node != null) {
                node.unlink();
            }
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    public static class SafeHandler extends Handler {

        public final WeakReference<Callback> callbackRef;

        public SafeHandler() {
            this.callbackRef = null;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // callbackRef is null from the shown constructor, so plain messages are dropped here,
            // while posted Runnables bypass handleMessage and still run.
            if (callbackRef == null) {
                return;
            }
            Callback callback = callbackRef.get();
            if (callback == null) {
                return;
            }
            callback.handleMessage(msg);
        }
    }
}
