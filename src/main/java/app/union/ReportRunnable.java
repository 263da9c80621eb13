/*
 * Periodic tick for a ReportTimer: it stores the time elapsed since the last tick, restarts the
 * interval from now, and posts itself again.
 */
package app.union;

public
class ReportRunnable implements Runnable {
    public final ReportTimer mTimer;

    public ReportRunnable(ReportTimer timer) {
        mTimer = timer;
    }

    @Override
    public void run() {
        ReportTimer.flushElapsed(mTimer);
        ReportTimer.setLastTime(mTimer, System.currentTimeMillis());
        ReportTimer.rescheduleReport(mTimer);
    }
}
