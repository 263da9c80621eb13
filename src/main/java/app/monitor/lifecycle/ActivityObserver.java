package app.monitor.lifecycle;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 无界面的Fragment，挂到Activity上，补充监听低版本（API 29 以下）的 start/resume/pause
 */
@SuppressWarnings("deprecation")
public class ActivityObserver extends Fragment {

    public static final String TAG = "app.monitor.lifecycle.ActivityObserver";

    public final List<Listener> listeners = new ArrayList<>();

    public interface Listener {
        void onStarted(Activity activity);

        void onPaused(Activity activity);

        void onResumed(Activity activity);
    }

    /**
     * 给Activity挂上监听Fragment（已挂上则不重复）
     */
    public static void track(Activity activity) {
        FragmentManager manager = activity.getFragmentManager();
        if (manager.findFragmentByTag(TAG) == null) {
            manager.beginTransaction().add(new ActivityObserver(), TAG).commit();
            manager.executePendingTransactions();
        }
    }

    /**
     * The observer attached to activity, attached now when track has not run for it yet.
     */
    public static ActivityObserver observe(Activity activity) {
        track(activity);
        return (ActivityObserver) activity.getFragmentManager().findFragmentByTag(TAG);
    }

    public void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onStarted(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onResumed(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onPaused(getActivity());
        }
    }
}
