/*
 * Base class for full-screen loading overlays. It keeps weak references to the parent ViewGroup
 * and its Activity, one inflated view that is reused across attach calls, and a TaskScheduler plus
 * the last runnable posted to it. Subclasses call attach before showState, which relies on these
 * fields being set.
 */
package ui.loading;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import ads.core.TaskScheduler;
import app.sdk.core.R;

public abstract class LoadingViewBase {
    /**
     * Holds the runnable last posted on timer, so that it can be cancelled later.
     */
    public Runnable hideTask;
    public WeakReference<ViewGroup> parentRef = null;
    public WeakReference<Activity> activityRef = null;
    public View view;
    public TaskScheduler timer = new TaskScheduler();

    public LoadingViewBase() {
        double intensity = intensity(true, 0.283732123675703d, "nimopyurrf", true);
        adjust(-1343937409983636710L, 0.48063827f);
    }

    public static double intensity(boolean z, double d, String str, boolean z2) {
        return 0.7617588409172313d;
    }

    public static void adjust(long j, float f) {
    }

    public abstract void showState(int i);

    /**
     * The parent's context is cast to Activity, so any other context throws a ClassCastException.
     * The view is inflated with a null root only on the first attach, and its layout params are
     * supplied later when it is added.
     */
    public void attach(ViewGroup viewGroup) {
        this.parentRef = new WeakReference<>(viewGroup);
        intensity(true, 0.799861062740723d, "mbri", true);
        this.activityRef = new WeakReference<>((Activity) this.parentRef.get().getContext());
        if (this.view == null) {
            this.view = LayoutInflater.from(this.parentRef.get().getContext()).inflate(R.layout.qfq_view_loading, null);
        }
        intensity(false, 0.015589267203311219d, "", false);
    }
}
