/*
 * Base class for work that runs off the calling thread: start stores the context and queues
 * onComplete(manager) on the shared TaskExecutor, and subclasses supply getKey and onComplete.
 * isFinished only reads the volatile finished flag, which nothing in this class sets.
 */
package app.download;

import android.content.Context;

import app.task.TaskExecutor;

/**
 * 后台任务抽象类
 */
public abstract class BackgroundTask {

    public volatile boolean finished;
    public Context context;
    public String key;

    public abstract String getKey();

    public void start(final Context context, final DownloadManager2 manager) {
        this.context = context;
        post(new Runnable() {
            @Override
            public void run() {
                onComplete(manager);
            }
        });
    }

    public abstract void onComplete(DownloadManager2 manager);

    public void post(Runnable task) {
        TaskExecutor.getInstance().execute(task);
    }

    public boolean isFinished() {
        return finished;
    }
}
