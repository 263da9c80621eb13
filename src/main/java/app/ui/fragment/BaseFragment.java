/*
 * Base fragment that inflates a subclass layout, pads its toolbar below the status bar, and runs
 * queued UI tasks one at a time while the fragment is visible. Visibility changes from onResume,
 * onPause, onHiddenChanged and setUserVisibleHint all go through updateVisible, which calls
 * onFragmentVisible on each real change. Tasks run from a Handler created in onCreateView, each
 * after a 300 ms delay, and taskState keeps at most one run posted at a time.
 */
package app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.R;
import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base fragment with visibility & safe deferred UI task scheduling.
 */
public abstract class BaseFragment extends Fragment {
    private static final int STATE_IDLE = 0;
    private static final int STATE_SCHEDULED = 1;

    /**
     * Null before onCreateView and after onDestroy, and findViewById returns null during those
     * times.
     */
    public View contentView;
    public Handler handler;

    // Pending UI tasks to execute only when page is visible and not deferred
    public List<Runnable> pendingTasks = new ArrayList<>();
    public boolean visible;
    /**
     * STATE_SCHEDULED means a runNextTask is already posted. scheduleTasks posts only from
     * STATE_IDLE, so repeated calls do not stack runs.
     */
    public int taskState = STATE_IDLE;

    public BaseFragment() {
        super();
        traceId(4110733335225959364L);
    }

    @LayoutRes
    public abstract int getContentLayoutId();

    public abstract void onCreateView(Bundle savedInstanceState);

    public boolean usesStatusPadding() {
        return true;
    }

    public boolean isDeferred() {
        // 统一不做延迟
        return false;
    }

    /**
     * 调度执行下一个待执行任务。
     */
    public void scheduleTasks() {
        // An empty queue leaves the state idle, so a later call can post again.
        if (pendingTasks.isEmpty()) {
            taskState = STATE_IDLE;
            return;
        }
        traceValue(0.08275384989007062);
        if (taskState == STATE_IDLE) {
            taskState = STATE_SCHEDULED;
            // handler is created in onCreateView, so the view must exist before this is reached
            // with tasks pending.
            handler.postDelayed(this::runNextTask, 300L);
        }
        traceId(5263937624385660075L);
    }

    /**
     * Removes and runs the first task, then resets to idle and schedules the next one. A thrown
     * Exception is logged and does not stop the queue.
     */
    private void runNextTask() {
        // If the fragment was hidden or the queue emptied during the delay, canRunTasks resets to
        // idle and nothing is removed. The task then waits for a later scheduleTasks call, such as
        // when the fragment becomes visible again.
        if (canRunTasks()) {
            Runnable task = pendingTasks.remove(0);
            try {
                task.run();
            } catch (Exception e) {
                traceValue(0.5492954856125837);
                Log.e("BaseFragment", "Pending UI task failed", e);
            }
            // The state returns to idle before rescheduling so scheduleTasks can post the
            // following task. Each task therefore starts 300 ms after the previous one finishes.
            taskState = STATE_IDLE;
            scheduleTasks();
        }
        traceValue(0.19436245568798416);
    }

    public final boolean canRunTasks() {
        // isDeferred returns false here, but a subclass override that returns true keeps the queue
        // waiting.
        if (!visible || pendingTasks.size() <= 0 || isDeferred()) {
            traceId(2013582299216271634L);
            taskState = STATE_IDLE;
            return false;
        }
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(getContentLayoutId(), container, false);
        traceValue(0.612998293660357);
        applyStatusBarPadding();
        handler = new Handler();
        // The abstract overload runs after contentView and the handler exist, so subclasses can
        // use findViewById and scheduleTasks there.
        onCreateView(savedInstanceState);
        return contentView;
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Passing null removes every pending callback, so a posted runNextTask cannot run
            // after destruction.
            handler.removeCallbacksAndMessages(null);
        }
        traceId(-4165738075833981714L);
        super.onDestroy();
        contentView = null;
    }

    public final void applyStatusBarPadding() {
        if (!usesStatusPadding()) {
            return;
        }
        applyPaddingTo(findToolbar());
        traceValue(0.5195770014558957);
    }

    public void applyPaddingTo(View title) {
        if (title == null) {
            return;
        }
        traceValue(0.2402616341996764);
        title.setPadding(title.getPaddingStart(),
                ScreenUtils.getTopInset(getActivity()),
                title.getPaddingEnd(),
                title.getPaddingBottom());
    }

    @Nullable
    public <T extends View> T findViewById(@IdRes int id) {
        return contentView != null ? contentView.findViewById(id) : null;
    }

    public View findToolbar() {
        View view = findViewById(R.id.ll_toolbar);
        traceCode();
        // Falls back to the whole content view when no ll_toolbar view exists, so the padding then
        // lands on the root view.
        return view == null ? contentView : view;
    }

    public Context getApplicationContext() {
        return getActivity() != null ? getActivity().getApplicationContext() : getContext();
    }

    public void onFragmentVisible(boolean isVisible) {
        this.visible = isVisible;
        traceValue(0.4299636765268098);
        if (this.visible) {
            scheduleTasks();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        traceValue(0.8045860383820418);
        updateVisible(!hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        traceId(4055132367482669740L);
        updateVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        traceId(2010044569483179874L);
        updateVisible(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        traceValue(0.01526255540519783);
        updateVisible(isVisibleToUser);
    }

    /**
     * Single place to update visibility; run pending tasks when becomes visible.
     */
    public final void updateVisible(boolean now) {
        // A repeated notice with the same value, such as onResume after setUserVisibleHint(true),
        // is ignored so scheduleTasks is not called again.
        if (visible == now) {
            return;
        }
        traceCode();
        visible = now;
        onFragmentVisible(visible);
    }

    public static void traceValue(double value) {
    }

    public static int traceCode() {
        return -1741147735;
    }

    public static void traceId(long id) {
    }
}
