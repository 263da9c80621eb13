/*
 * Abstract countdown whose subclass supplies onTick and onFinish. start records an absolute
 * deadline on the elapsed-realtime clock and posts message 1 to a TimerHandler, which reschedules
 * itself until the deadline passes. cancel sets the flag and drops pending messages, and the
 * static accessors hand the deadline, interval and flag to that handler.
 */
package app.zenvario;

import android.os.Handler;
import android.os.SystemClock;

public abstract class CountDownTimer2 {

    public final long millisInFuture;
    public final long countDownInterval;
    public long stopTime;
    public boolean cancelled;
    public Handler handler;

    public CountDownTimer2(long millisInFuture, long countDownInterval) {
        this.cancelled = false;
        // The handler is built with no Looper argument, so the timer must be constructed on a
        // thread that has one.
        this.handler = new TimerHandler(this);
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public abstract void onFinish();

    public abstract void onTick(long millisUntilFinished);

    public final synchronized CountDownTimer2 start() {
        this.cancelled = false;
        // A zero or negative duration calls onFinish at once, on the caller's thread, and posts
        // nothing.
        if (this.millisInFuture <= 0) {
            onFinish();
            return this;
        } else {
            this.stopTime = SystemClock.elapsedRealtime() + this.millisInFuture;
            this.handler.sendMessage(this.handler.obtainMessage(1));
            return this;
        }
    }

    public final synchronized void cancel() {
        this.cancelled = true;
        this.handler.removeMessages(1);
    }

    public static long getStopTime(CountDownTimer2 timer) {
        return timer.stopTime;
    }

    public static long getInterval(CountDownTimer2 timer) {
        return timer.countDownInterval;
    }

    public static boolean isCancelled(CountDownTimer2 timer) {
        return timer.cancelled;
    }
}
