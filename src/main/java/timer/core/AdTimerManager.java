package timer.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * 广告加载倒计时管理
 * <p>
 * 广告请求期间在页面上盖一层加载视图，视图由注册的 ViewFactory 创建；
 * 未注册工厂时倒计时只计时不显示。
 */
public final class AdTimerManager {

    /** 开始后延迟多久显示加载视图（毫秒） */
    private static final long SHOW_DELAY_MILLIS = 500L;
    /** 传给 ViewFactory 的状态：显示 */
    private static final int STATE_SHOW = 1;
    /** 传给 ViewFactory 的状态：隐藏 */
    private static final int STATE_HIDE = 2;

    private static final AdTimerManager INSTANCE = new AdTimerManager();
    private static ViewFactory viewFactory;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AdTimerManager() {
    }

    public static AdTimerManager getInstance() {
        return INSTANCE;
    }

    /**
     * 注册加载视图工厂，后注册的替换先注册的
     */
    public static void register(ViewFactory factory) {
        viewFactory = factory;
    }

    /**
     * 为页面创建一个倒计时，调用 start 后才开始
     */
    public CountdownTimer createCountdown(Activity activity) {
        return new CountdownTimer(activity);
    }

    /**
     * 加载视图工厂
     */
    public interface ViewFactory {
        /**
         * @param countdownTimer 所属倒计时
         * @param oldView        上次创建的视图，可复用；首次为 null
         * @param state          视图状态，2 表示隐藏
         */
        View createView(CountdownTimer countdownTimer, View oldView, int state);
    }

    /**
     * 一次加载倒计时
     */
    public final class CountdownTimer {

        private final WeakReference<Activity> activityRef;
        private final Runnable task;
        private View loadingView;
        private boolean running;

        CountdownTimer(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
            this.task = new Runnable() {
                @Override
                public void run() {
                    showLoading();
                }
            };
        }

        public Context getContext() {
            return activityRef.get();
        }

        public Runnable getTask() {
            return task;
        }

        /**
         * 开始倒计时，延迟后显示加载视图
         */
        public void start() {
            if (running) {
                return;
            }
            running = true;
            mainHandler.postDelayed(task, SHOW_DELAY_MILLIS);
        }

        /**
         * 停止倒计时并隐藏加载视图
         */
        public void stop() {
            running = false;
            mainHandler.removeCallbacks(task);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                }
            });
        }

        public void cancel() {
            stop();
        }

        public void dismiss() {
            stop();
        }

        private void showLoading() {
            Activity activity = activityRef.get();
            ViewFactory factory = viewFactory;
            if (!running || factory == null || activity == null || activity.isFinishing()) {
                return;
            }
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content == null) {
                return;
            }
            View view = factory.createView(this, loadingView, STATE_SHOW);
            if (view == null) {
                return;
            }
            if (view.getParent() == null) {
                content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            loadingView = view;
        }

        private void hideLoading() {
            View view = loadingView;
            if (view == null) {
                return;
            }
            ViewFactory factory = viewFactory;
            if (factory != null) {
                factory.createView(this, view, STATE_HIDE);
            }
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            loadingView = null;
        }
    }
}
