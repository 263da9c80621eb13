/*
 * Drives a CountDownTimer2 through message 1. Each message checks the cancel flag and deadline
 * under the timer's lock, then finishes, ticks, or reposts itself.
 */
package app.zenvario;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public class TimerHandler extends Handler {

    public final CountDownTimer2 timer;

    public TimerHandler(CountDownTimer2 timer) {
        this.timer = timer;
    }

    @Override
    public void handleMessage(Message msg) {
        synchronized (this.timer) {
            if (!CountDownTimer2.isCancelled(this.timer)) {
                long remainingTime = CountDownTimer2.getStopTime(this.timer) - SystemClock.elapsedRealtime();
                if (remainingTime <= 0L) {
                    this.timer.onFinish();
                } else {
                    // With less than one interval left there is no tick; waiting out the remainder
                    // lands onFinish on the deadline.
                    if (remainingTime < CountDownTimer2.getInterval(this.timer)) {
                        sendMessageDelayed(obtainMessage(1), remainingTime);
                    } else {
                        long lastTickStart = SystemClock.elapsedRealtime();
                        this.timer.onTick(remainingTime);
                        // Subtracts the time onTick took: with a 30000 ms interval and a 400 ms
                        // tick, the next message comes 29600 ms later. If onTick outlasts the
                        // interval, the loop adds whole intervals until the delay is non-negative.
                        long delay = lastTickStart + CountDownTimer2.getInterval(this.timer) - SystemClock.elapsedRealtime();

                        // 确保延迟时间不为负数
                        while (delay < 0) {
                            delay += CountDownTimer2.getInterval(this.timer);
                        }

                        sendMessageDelayed(obtainMessage(1), delay);
                    }
                }
            }
        }
    }
}
