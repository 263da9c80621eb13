/*
 * Base for the app's screens. onCreate sets up an edge-to-edge window with a colored status bar,
 * fixes the orientation and inflates the layout from getLayoutId. It then pads the toolbar area
 * below the status bar, builds the toolbar when getTitleText is non-empty and finally calls
 * onInit. Subclasses adjust it by overriding hooks such as getStatusBarColor,
 * getDefaultOrientation and isTransitionDisabled. It also keeps a queue of Runnables that runs one
 * task after each 300 ms delay while the activity is resumed, driven by onResume, scheduleNextTask
 * and runNextTask through the shared pendingState and handler.
 */
package app.client.main.ui.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.util.ScreenUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.client.main.R;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Queue of work deferred until the activity is resumed. Adding to it starts nothing by itself,
     * so callers follow with scheduleNextTask or rely on the next onResume.
     */
    public List<Runnable> pendingTasks;
    /**
     * 0 means no runNextTask post is outstanding and 1 means one is queued on handler.
     * scheduleNextTask only posts from 0, which keeps at most one post in flight.
     */
    public int pendingState;
    /**
     * Starts true so queued tasks wait for the first onResume. onPause sets it back to true and
     * onResume sets it to false.
     */
    public boolean paused = true;
    /**
     * Created in onCreate, so scheduleNextTask with a non-empty queue must not run before
     * onCreate.
     */
    public Handler handler;
    /**
     * Set in onCreate before applyStatusBarPadding, which reads it for the inset lookup.
     */
    public WeakReference<BaseActivity> activityRef;

    public BaseActivity() {
        checkpoint();
        pendingTasks = new ArrayList<>();
    }

    @LayoutRes
    public abstract int getLayoutId();

    /**
     * Shorthand for a toolbar with no menu listener, no menu and a back arrow.
     */
    public Toolbar initToolbar(String title) {
        return setupToolbar(title, null, 0, true);
    }

    /**
     * A missing R.id.toolbar only skips the listener, menu and back arrow. The title is written to
     * R.id.toolbar_title regardless, and a menuResId of 0 or below skips menu inflation.
     */
    public Toolbar setupToolbar(String title, Toolbar.OnMenuItemClickListener menuItemClickListener, int menuResId, boolean backNavigation) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        checkpoint();
        if (toolbar != null) {
            if (menuItemClickListener != null) {
                toolbar.setOnMenuItemClickListener(menuItemClickListener);
            }
            if (menuResId > 0) {
                toolbar.inflateMenu(menuResId);
            }
            checkpoint();
            if (backNavigation) {
                showBackNavigation();
            }

        }
        if (!TextUtils.isEmpty(title)) {
            setToolbarTitle(R.id.toolbar_title, title);
        }

        return toolbar;
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    public boolean shouldApplyStatusBarPadding() {
        return true;
    }

    @Nullable
    public View getToolbarContainer() {
        return findViewById(R.id.ll_toolbar);
    }

    public boolean isActivityGone() {
        return isFinishing() || isDestroyed();
    }

    public String getClassName() {
        return getClass().getName();
    }

    public int getStatusBarColor() {
        return getResources().getColor(R.color.main_theme_color);
    }

    public int getNavigationIconRes() {
        return R.mipmap.default_btn_back_white;
    }

    /**
     * Cancels the running animation first and then detaches it with clearAnimation. A null view,
     * or one without an animation, is left alone.
     */
    public void cancelViewAnimation(View view) {
        if (view != null && view.getAnimation() != null) {

            checkpoint();
            view.getAnimation().cancel();
            view.clearAnimation();

        }
    }

    @Override
    public void finish() {
        super.finish();
        // The empty transition override comes right after super.finish so it replaces the exit
        // animation when isTransitionDisabled returns true.
        if (isTransitionDisabled()) {
            overridePendingTransition(0, 0);
        }
        checkpoint();
    }

    /**
     * Reads the hidden Window styleable array by reflection, resolves it against this activity's
     * theme and passes the result to ActivityInfo.isTranslucentOrFloating. Any failure along the
     * way, such as the class or method being unavailable, is printed and yields false.
     */
    public final boolean isTranslucent() {
        boolean result = false;
        TypedArray ta = null;
        try {
            Class<?> styleable = Class.forName("com.android.internal.R$styleable");
            Field fieldWindow = styleable.getField("Window");
            int[] binaryArray = (int[]) fieldWindow.get(null);

            checkpoint();
            ta = obtainStyledAttributes(binaryArray);
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            method.setAccessible(true);
            result = (Boolean) method.invoke(null, ta);
            checkpoint();
            method.setAccessible(false);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The TypedArray is recycled whether or not the reflective call succeeded.
            if (ta != null) {
                ta.recycle();
            }
        }
        checkpoint();
        return result;
    }

    @Override
    public Resources getResources() {
        // ignore the system font size setting
        if (super.getResources().getConfiguration().fontScale != 1.0F) {

            checkpoint();
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            return createConfigurationContext(configuration).getResources();
        } else {
            checkpoint();
            return super.getResources();
        }
    }

    /**
     * The view at resId must exist and be a TextView, and it is returned so callers can style it
     * further.
     */
    public TextView setToolbarTitle(@IdRes int resId, CharSequence text) {
        TextView tv = findViewById(resId);
        tv.setText(text);
        return tv;
    }

    public void showBackNavigation() {
        // listen navigation
        Toolbar toolbar = findViewById(R.id.toolbar);

        checkpoint();
        if (toolbar != null) {
            // init
            toolbar.setNavigationIcon(getNavigationIconRes());
            // The navigation icon routes through onNavigationClick to onBackPressed, so a subclass
            // overriding onBackPressed also controls this button.
            toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
        }

        checkpoint();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so the entry animation is suppressed when
        // isTransitionDisabled returns true.
        if (isTransitionDisabled()) {
            overridePendingTransition(0, 0);
        }
        Window window = getWindow();
        if (window != null) {
            checkpoint();
            // The layout flags let content draw under the status bar. Clearing the translucent
            // flag and enabling bar backgrounds lets setStatusBarColor take effect, and
            // applyStatusBarPadding later pushes content back below the inset.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getStatusBarColor());
        }
        checkpoint();
        super.onCreate(savedInstanceState);
        activityRef = new WeakReference<>(this);
        handler = new Handler();
        // On API 26 with a translucent or floating theme, the fixed orientation is cleared by
        // reflection instead of requested. Otherwise the orientation is forced to
        // getDefaultOrientation only when it differs.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucent()) {
            checkpoint();
            clearFixedOrientation();
        } else if (getRequestedOrientation() != getDefaultOrientation()) {
            setRequestedOrientation(getDefaultOrientation());
        }
        int layoutId = getLayoutId();
        // The content must be set before applyStatusBarPadding and the toolbar setup, since both
        // look views up by id.
        setContentView(layoutId);

        checkpoint();
        applyStatusBarPadding();

        // init toolbar
        if (!TextUtils.isEmpty(getTitleText())) {
            initToolbar(getTitleText());
        }

        // onInit runs last, after the layout, padding and toolbar are in place.
        checkpoint();
        // init after
        this.onInit(savedInstanceState);
    }

    public abstract void onInit(@Nullable Bundle savedInstanceState);

    @Override
    public void onDestroy() {
        // Removing all callbacks stops any queued runNextTask post, so no task runs after
        // destruction; the tasks themselves stay in pendingTasks.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        checkpoint();
        super.onDestroy();
    }

    @Nullable
    public String getTitleText() {
        return null;
    }


    @Override
    public void onPause() {
        super.onPause();

        checkpoint();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;

        checkpoint();
        scheduleNextTask();
    }

    /**
     * Returns true only while resumed with work queued. Otherwise it resets pendingState to 0 as a
     * side effect, so a later scheduleNextTask, for example from onResume, can post again.
     */
    public final boolean canRunTask() {
        if (!paused && pendingTasks.size() > 0) {
            return true;
        }
        pendingState = 0;
        checkpoint();
        return false;
    }


    /**
     * Removes and runs the first queued task, then resets pendingState to 0 and schedules the
     * next one. An exception is logged and does not stop the queue.
     */
    private void runNextTask() {
        if (canRunTask()) {
            try {
                checkpoint();
                Runnable runnable = pendingTasks.remove(0);
                runnable.run();

            } catch (Exception e) {
                Log.e("BaseActivity", "Pending task failed", e);
            }
            pendingState = 0;
            scheduleNextTask();
        }
        checkpoint();
    }

    /**
     * Example: three tasks are queued while paused, and onResume calls this, so pendingState goes
     * from 0 to 1 and runNextTask is posted for 300 ms. Each run removes one task and reschedules,
     * so the tasks run at about 300, 600 and 900 ms. The next call finds the list empty and leaves
     * pendingState at 0, and a call made while a post is outstanding does nothing.
     */
    public void scheduleNextTask() {
        if (pendingTasks.isEmpty()) {

            checkpoint();
            pendingState = 0;
            return;
        }
        if (pendingState == 0) {
            checkpoint();
            pendingState = 1;
            handler.postDelayed(() -> runNextTask(), 300);
        }
        checkpoint();
    }


    public boolean isTransitionDisabled() {
        return false;
    }


    /**
     * Portrait by default; onCreate applies whatever a subclass returns here.
     */
    public int getDefaultOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * Pads the toolbar container, or else the first content child, below the status bar.
     */
    public final void applyStatusBarPadding() {
        // A subclass that returns false from shouldApplyStatusBarPadding keeps its layout's own
        // top padding.
        if (!shouldApplyStatusBarPadding()) {
            return;
        }
        checkpoint();
        View toolbarContainer = getToolbarContainer();
        if (toolbarContainer == null) {
            // Fallback when there is no R.id.ll_toolbar: the first child of the content frame,
            // used only if it is a ViewGroup.
            ViewGroup rootView = findViewById(android.R.id.content);
            final int count = rootView.getChildCount();
            if (count > 0) {
                View firstView = rootView.getChildAt(0);
                checkpoint();
                if (firstView instanceof ViewGroup) {
                    toolbarContainer = firstView;
                }
            }
        }
        checkpoint();
        if (toolbarContainer == null) {
            return;
        }
        int topInset = ScreenUtils.getTopInset(activityRef.get());
        int oldPaddingStart = toolbarContainer.getPaddingStart();
        int oldPaddingEnd = toolbarContainer.getPaddingEnd();
        int oldPaddingBottom = toolbarContainer.getPaddingBottom();
        // The top padding is replaced, not added, so repeated calls do not stack the inset, and
        // the other three paddings are kept.
        toolbarContainer.setPadding(oldPaddingStart, topInset, oldPaddingEnd, oldPaddingBottom);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Requests made on API 26 with a translucent or floating theme are dropped and logged. The
        // reflective theme check runs on every call.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucent()) {
            checkpoint();
            Log.i("iws", "avoid calling setRequestedOrientation when Oreo.");
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * Resets the fixed screen orientation of this activity through reflection on mActivityInfo.
     */
    public final boolean clearFixedOrientation() {

        try {
            // Writes SCREEN_ORIENTATION_UNSPECIFIED straight into the private ActivityInfo field
            // of Activity, bypassing setRequestedOrientation. Returns true on success and false if
            // the field cannot be read or written.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            checkpoint();
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(this);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            checkpoint();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkpoint();
        return false;
    }


    /**
     * Always returns true and has no other effect, so the calls throughout this class do not
     * change behavior.
     */
    public static boolean checkpoint() {
        return true;
    }


}
