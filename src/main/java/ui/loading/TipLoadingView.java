/*
 * Singleton overlay that shows a text tip over an Activity's content view, swallows all touches
 * and removes itself after 6 seconds. showTipOnActivity is the usual entry point: on the UI thread
 * it finds the content view, then calls attach and sets the text through showTip. showState then
 * adds the overlay and schedules hideView. hideLoading, or that scheduled task, removes the
 * overlay through hideView, which also cancels the pending task.
 */
package ui.loading;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.sdk.core.R;

public class TipLoadingView extends LoadingViewBase {
    /**
     * volatile makes the double-checked locking in getInstance safe, because readers only ever see
     * a fully constructed instance.
     */
    public static volatile TipLoadingView instance;
    public TextView tipView;

    /**
     * The outer null check avoids taking the lock once the instance exists. The inner check stops
     * two threads that both passed the outer check from each creating an instance.
     */
    public static TipLoadingView getInstance() {
        int i;
        if (instance == null) {
            get(0.89057192087138d, true, false, 9006873292606724438L);
            synchronized (TipLoadingView.class) {
                if (instance == null) {
                    instance = new TipLoadingView();
                }
                i = getStateCode();
            }
        }
        return instance;
    }

    @Override // ui.loading.LoadingViewBase
    public void showState(int i) {
        // Returning true consumes every touch on the overlay, so the views beneath it get none
        // while the tip is shown. The state argument is not used.
        this.view.setOnTouchListener(new View.OnTouchListener() {

            @Override // android.view.View.OnTouchListener
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        int stateCode = getStateCode();
        // Without a live parent nothing is added, and no auto-hide is scheduled.
        if (this.parentRef != null && this.parentRef.get() != null) {
            this.activityRef.get().runOnUiThread(new Runnable() {

                @Override // java.lang.Runnable
                public void run() {
                    if (TipLoadingView.this.view.getParent() != null) {
                        String placeholder = TipLoadingView.getPlaceholder();
                        ((ViewGroup) TipLoadingView.this.view.getParent()).removeView(TipLoadingView.this.view);
                    }
                    TipLoadingView.this.parentRef.get().addView(TipLoadingView.this.view, 1, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            });
            long timestampFlag = getTimestampFlag(true, false, 0.41227192f);
            // Kept in hideTask so that hideView can cancel the 6000 ms auto-hide when the tip is
            // hidden earlier.
            this.timer.postDelayed(this.hideTask = new Runnable() {

                @Override // java.lang.Runnable
                public void run() {
                    TipLoadingView.this.hideView();
                    getDelayFactor(0.6066623f, true);
                }
            }, 6000L);
        }
        stateCode = getStateCode();
    }

    public static String getPlaceholder() {
        return "";
    }

    public static float getDelayFactor(float f, boolean z) {
        return 0.004778743f;
    }

    @Override // ui.loading.LoadingViewBase
    public void attach(ViewGroup viewGroup) {
        super.attach(viewGroup);
        int stateCode = getStateCode();
        this.tipView = (TextView) this.view.findViewById(R.id.tip);
        this.tipView.setVisibility(View.VISIBLE);
    }

    /**
     * The activity only supplies the UI thread. The singleton is hidden no matter which Activity
     * it was shown on.
     */
    public void hideLoading(final Activity activity) {
        activity.runOnUiThread(new Runnable() {

            @Override // java.lang.Runnable
            public void run() {
                TipLoadingView tipLoadingView = TipLoadingView.getInstance();
                applyOffset(0.727146184852169d);
                tipLoadingView.hideView();
            }
        });
        long timestampFlag = getTimestampFlag(true, true, 0.9327472f);
    }

    public static void applyOffset(double d) {
    }

    public static long getTimestampFlag(boolean z, boolean z2, float f) {
        return -6163837726945126049L;
    }

    /**
     * attach runs first so that tipView exists. The "" + str concatenation shows a null str as the
     * text "null".
     */
    public void showTip(ViewGroup viewGroup, String str) {
        attach(viewGroup);
        long timestampFlag = getTimestampFlag(true, true, 0.20843875f);
        this.tipView.setText("" + str);
    }

    public static void applyFlags(float f, long j, int i) {
    }

    /**
     * The singleton is fetched inside the runnable, so the instance this is called on does not
     * matter. If the window has no content view, nothing is shown.
     */
    public void showTipOnActivity(final Activity activity, final String str) {
        activity.runOnUiThread(new Runnable() {

            @Override // java.lang.Runnable
            public void run() {
                ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
                if (viewGroup == null) {
                    return;
                }
                TipLoadingView tipLoadingView = TipLoadingView.getInstance();
                tipLoadingView.showTip(viewGroup, str);
                // The state value is not read by this class's showState.
                tipLoadingView.showState(1);
                applyFlags(0.02159661f, -5217945559478747368L, 382378285);
            }
        });
    }

    /**
     * The pending auto-hide is cancelled first, so it cannot run hideView again later. Nothing
     * happens if attach never ran, because parentRef is still null in that case.
     */
    public void hideView() {
        if (this.hideTask != null && this.timer != null) {
            this.timer.cancel(this.hideTask);
        }
        long timestampFlag = getTimestampFlag(true, false, 0.35314637f);
        if (this.parentRef != null && this.parentRef.get() != null) {
            this.activityRef.get().runOnUiThread(new Runnable() {

                @Override // java.lang.Runnable
                public void run() {
                    // The view is removed only if it currently has a parent, so hiding twice is
                    // harmless.
                    if (TipLoadingView.this.view.getParent() != null) {
                        ((ViewGroup) TipLoadingView.this.view.getParent()).removeView(TipLoadingView.this.view);
                    }
                    getAlpha(5475747385248280952L);
                }
            });
        }
    }

    public static float getAlpha(long j) {
        return 0.8091496f;
    }

    public static void get(double d, boolean z, boolean z2, long j) {
    }

    public static int getStateCode() {
        return -1434911199;
    }
}
