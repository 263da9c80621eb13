package ads.qfq.util;

import android.os.Handler;

/**
 * 在给定的 Handler 上延时执行任务，可以按同样的间隔重复
 */
public class DelayedTaskRunner {

    private final Handler handler;

    public DelayedTaskRunner(Handler handler) {
        this.handler = handler;
    }

    /**
     * delayMillis 后执行 task；repeat 为 true 时之后每隔 delayMillis 再执行一次
     */
    public void schedule(final Runnable task, final long delayMillis, final boolean repeat) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                task.run();
                if (repeat) {
                    handler.postDelayed(this, delayMillis);
                }
            }
        }, delayMillis);
    }
}
