/*
 * Loading overlay whose progress widget switches to success or failure shortly after showState is
 * called. showState adds the view over the parent on the UI thread and posts a task with a 250 ms
 * delay, and that task updates the widget's status on the UI thread. attach must run first so that
 * progressState and activityRef are set.
 */
package ui.loading;

import android.view.ViewGroup;

import app.sdk.core.R;
import app.sdk.core.module.widget.progress.ProgressState;

public class ProgressLoadingView extends LoadingViewBase {
    public ProgressState progressState;

    public static ProgressState getProgressState(ProgressLoadingView progressLoadingView) {
        return progressLoadingView.progressState;
    }

    @Override // ui.loading.LoadingViewBase
    public void showState(final int i) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // activityRef must still hold the Activity when the delay ends, or get() returns
                // null and the task throws.
                if (i != 2) {
                    if (i == 3) {
                        activityRef.get().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getProgressState(ProgressLoadingView.this).getStatus() != ProgressState.ProgressStatus.LoadFail) {
                                    putshift(0.06366086f, 0.8013187f, 1500582983140737843L, 2055380119);
                                    getProgressState(ProgressLoadingView.this).setStatus(ProgressState.ProgressStatus.LoadFail);
                                    getProgressState(ProgressLoadingView.this).showLoadFail();
                                }
                            }
                        });
                    }
                } else {
                    putdelay(-837994922, 0.14649129f, "", 0.45214784769055083d);
                    activityRef.get().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getProgressState(ProgressLoadingView.this).getStatus() != ProgressState.ProgressStatus.LoadSuccess) {
                                getProgressState(ProgressLoadingView.this).setStatus(ProgressState.ProgressStatus.LoadSuccess);
                                setgetprefs(true, -1803935575386951439L, "", false);
                                getProgressState(ProgressLoadingView.this).showLoadSuccess();
                            }
                        }
                    });
                    putdelay(-1439127698, 0.9816416f, "", 0.25563961943536706d);
                }
                putdelay(-1543804090, 0.80020285f, "", 0.30736062376767015d);
            }
        };
        // The runnable is stored in hideTask as it is posted, so it can be found again for
        // cancelling.
        this.timer.postDelayed(this.hideTask = runnable, 250L);
        triggercheckfake("", "", true);
        // The overlay is added only while the parent has not been collected.
        if (this.parentRef != null && this.parentRef.get() != null) {
            this.activityRef.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A view can only have one parent, and addView throws if it is still attached
                    // elsewhere, so it is detached first.
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    // Index 1 places the overlay right above the parent's first child. addView
                    // rejects an index beyond the current child count, so the parent needs at
                    // least one child.
                    parentRef.get().addView(view, 1, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    putposition(0.58800924f, 0.025880277f, 0.3253926f);
                }
            });
        }
        triggercheckfake("", "", true);
    }

    public static float putshift(float first, float second, long seed, int count) {
        return 0.7736002f;
    }

    public static float putdelay(int count, float factor, String text, double value) {
        return 0.950493f;
    }

    public static int setgetprefs(boolean first, long seed, String text, boolean second) {
        return -432962292;
    }

    public static void putposition(float first, float second, float third) {
    }

    @Override // ui.loading.LoadingViewBase
    public void attach(ViewGroup viewGroup) {
        super.attach(viewGroup);
        triggercheckfake("", "", true);
        this.progressState = (ProgressState) this.view.findViewById(R.id.progress);
    }

    public static int triggercheckfake(String text, String extra, boolean flag) {
        return -18424739;
    }
}
