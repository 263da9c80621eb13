/*
 * Watches activity launches through application lifecycle callbacks, and when a recognised
 * reward-video ad screen is created, adds a hidden tip banner to its window asking the user to
 * watch to the end. Call registerCallbacks or attachTo first; it clears earlier state and
 * registers this instance. The banner stays invisible until showOverlayView runs. removeOverlay,
 * reached when the ad screen is destroyed or through detach, release or reset, takes the view off
 * and unregisters the callbacks. activityRef and overlayView hold a single target, so one helper
 * tracks one ad screen at a time.
 */
package ads.qfq.util;

import app.util.ScreenUtils;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;
import com.kwad.sdk.api.proxy.app.KsRewardVideoActivity;

import java.lang.ref.WeakReference;

import app.reward.client.R;

/**
 * 激励广告播放页面下，添加广告关闭提醒视图。
 */
public class RewardOverlayHelper implements Application.ActivityLifecycleCallbacks {
    /**
     * Held weakly so a destroyed ad screen can be collected even if removeOverlay is not reached.
     */
    public WeakReference<Activity> activityRef;
    public View overlayView;
    /**
     * Set only while callbacks are registered through registerCallbacks; removeOverlay nulls it
     * after unregistering.
     */
    private Application application;

    /**
     * A Stub_Standard_Portrait_Activity counts only when its targetPlugin extra ends with
     * TTRewardVideoActivity, while a KsRewardVideoActivity matches by class alone.
     */
    public final boolean isRewardActivity(@NonNull Activity activity) {
        // 穿山甲
        if (activity instanceof Stub_Standard_Portrait_Activity) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                String targetName = intent.getStringExtra("targetPlugin");
                if (!TextUtils.isEmpty(targetName) && targetName.endsWith("TTRewardVideoActivity")) {
                    return true;
                }
            }
        }
        // 快手
        if (activity instanceof KsRewardVideoActivity) {
            return true;
        }
        return false;
    }

    public final void addOverlay(@NonNull Activity activity) {
        // Stored before the checks below, so removeOverlay can still clear it even when no view
        // was added.
        activityRef = new WeakReference<>(activity);

        Window window = activity.getWindow();
        if (window == null) return;

        View decorView = window.getDecorView();
        if (!(decorView instanceof FrameLayout)) return;

        TextView newTipView = new TextView(activity);
        // The banner is 246 by 67 dp, centred horizontally and 100 dp from the top of the decor,
        // with the 10 dp padding also used between icon and text.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenUtils.dpToPx(activity, 246.0F), ScreenUtils.dpToPx(activity, 67.0F));
        params.gravity = Gravity.CENTER_HORIZONTAL;  //让布局水平居中
        params.topMargin = ScreenUtils.dpToPx(activity, 100.0F);
        int padding = ScreenUtils.dpToPx(activity, 10.0F);
        newTipView.setPadding(padding, padding, padding, padding);

        // 设置布局
        newTipView.setLayoutParams(params);
        newTipView.setTextColor(Color.WHITE);
        newTipView.setGravity(Gravity.CENTER);
        newTipView.setText("不要提前关闭，完整看完视频才能获得奖励哦");
        newTipView.setTextSize(16.0f);
        newTipView.setCompoundDrawablePadding(padding);
        newTipView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_prohibit, 0, 0, 0);
        newTipView.setBackgroundResource(R.drawable.bg_ad_inject_view);

        // 将新的 TextView 添加到 DecorView
        newTipView.setVisibility(View.INVISIBLE);
        // Added invisible so it shows only after showOverlayView; if adding throws, the error is
        // swallowed and overlayView below still receives the unattached view.
        try {
            ((FrameLayout) decorView).addView(newTipView);
        } catch (Throwable th) {
        }
        overlayView = newTipView;
    }

    /**
     * Unregisters through the stored application first. Then, if an activity is tracked, it
     * removes the banner from its decor and unregisters again through that activity's application,
     * which has no effect if already done.
     */
    public final void removeOverlay() {
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(this);
            application = null;
        }
        if (activityRef != null) {
            Activity activity = activityRef.get();
            // If the activity was already collected, this returns early and leaves activityRef and
            // overlayView set.
            if (activity == null) return;
            if (overlayView != null) {
                try {
                    Window window = activity.getWindow();
                    if(window != null) {
                        View decorView = window.getDecorView();
                        ((FrameLayout) decorView).removeView(overlayView);
                        overlayView = null;
                    }
                } catch (Throwable th) {
                }
            }
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            activityRef.clear();
            activityRef = null;
        }
    }

    public final void registerCallbacks(Activity activity){
        // Clears any previous registration and banner first, so calling this twice does not
        // register the callbacks twice.
        removeOverlay();
        if(activity == null) return;
        application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(this);
    }

    public void attachTo(Activity activity){
        registerCallbacks(activity);
    }

    public void detach(){
        removeOverlay();
    }

    public void release(){
        removeOverlay();
    }

    public void reset(){
        removeOverlay();
    }

    public void showOverlay(){
        showOverlayView();
    }

    public final void showOverlayView() {
        if (overlayView != null) {
            overlayView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Logs the class name of every created activity under the TEST_AD tag, not only reward
        // screens.
        Log.i("TEST_AD", activity.getClass().getName());
        if(isRewardActivity(activity)) {
            addOverlay(activity);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) { }

    @Override
    public void onActivityResumed(@NonNull Activity activity) { }

    @Override
    public void onActivityPaused(@NonNull Activity activity) { }

    @Override
    public void onActivityStopped(@NonNull Activity activity) { }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) { }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Destroying any reward screen tears down the lifecycle registration too, so
        // registerCallbacks must be called again before the next ad.
        if(isRewardActivity(activity)) {
            removeOverlay();
        }
    }
}
