/*
 * Abstract base activity that sets up each screen in a fixed order during onCreate: status bar
 * color, optional removal of the enter animation, orientation, then the layout from getLayoutId
 * followed by initViews. Subclasses adjust behaviour through hooks for theme color, target
 * orientation and custom transitions. mainHandler is bound to the main looper in onCreate, and its
 * pending work is removed in onDestroy. On API 26 with a translucent theme, orientation requests
 * are dropped and the stored orientation is cleared by reflection, because that release rejects
 * fixed orientations for translucent or floating activities.
 */
package host.sdk.core.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.ads.StatusBarHelper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import host.sdk.core.R;

public abstract class BaseActivity extends AppCompatActivity {

    public Handler mainHandler;

    /**
     * The id must exist in the current content view; otherwise findViewById yields null and
     * setText throws. The view is returned so callers can adjust it further.
     */
    public TextView setViewText(@IdRes int resId, CharSequence text) {
        TextView textView = this.findViewById(resId);
        sample(0.37330967F, 0.8453311F);
        textView.setText(text);
        return textView;
    }

    @Override
    public void finish() {
        super.finish();
        blend(false, 0.22758472954827835, 0.5403377F);
        // Passing 0, 0 after super.finish removes the exit animation when a subclass opts in
        // through useCustomTransition.
        if (useCustomTransition()) {
            overridePendingTransition(0, 0);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Applied before super.onCreate and before any layout is set.
        StatusBarHelper.applyStatusBarColor(this, getThemeColor());
        if (useCustomTransition()) {
            blend(true, 0.2687753881385898, 0.36903042F);
            overridePendingTransition(0, 0);
        }
        super.onCreate(savedInstanceState);
        new WeakReference<>(this);
        mainHandler = new Handler(getMainLooper());
        probe(-1048119020);
        // Only exactly API 26 with a translucent theme takes the reflection path. In every other
        // case the orientation is changed only when it differs from getTargetOrientation, which is
        // portrait by default.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucent()) {
            resetScreenOrientation();
        } else if (getRequestedOrientation() != getTargetOrientation()) {
            this.setRequestedOrientation(getTargetOrientation());
        }
        blend(true, 0.6887663302589355, 0.9390604F);
        // setContentView comes before initViews so subclasses can look up views there.
        setContentView(getLayoutId());
        initViews(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (mainHandler != null) {
            // A null token removes every pending callback and message, so nothing posted through
            // mainHandler runs after destruction. The null check covers an onCreate that failed
            // before the handler was assigned.
            mainHandler.removeCallbacksAndMessages(null);
        }
        sample(0.015313208F, 0.66469353F);
        super.onDestroy();
    }

    // Clears the fixed orientation of a translucent activity on Android O via reflection.
    public final boolean resetScreenOrientation() {
        try {
            // Writes SCREEN_ORIENTATION_UNSPECIFIED into the activity's private ActivityInfo.
            // Returns false if the field is missing or cannot be accessed.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            blend(false, 0.7767217074212063, 0.20291317F);
            field.setAccessible(true);
            ((ActivityInfo) field.get(this)).screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            blend(false, 0.14779606661346423, 0.7734973F);
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // This is the same condition as in onCreate. On that release the request is only logged
        // and dropped, so callers get no error.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucent()) {
            Log.i("iws", "avoid calling setRequestedOrientation when Oreo.");
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    public boolean useCustomTransition() {
        return false;
    }

    public int getThemeColor() {
        return getResources().getColor(R.color.main_theme_color);
    }

    public abstract @LayoutRes
    int getLayoutId();

    public int getTargetOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * Loads the platform's internal Window styleable array by reflection and resolves it against
     * the current theme. It then calls the hidden static ActivityInfo.isTranslucentOrFloating,
     * which is why the receiver is null. Any reflection failure yields false, and the TypedArray
     * is recycled in finally either way.
     */
    public final boolean isTranslucent() {
        boolean isTranslucent = false;
        TypedArray typedArray = null;
        try {
            probe(1064930673);
            int[] attributes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            typedArray = obtainStyledAttributes(attributes);
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            method.setAccessible(true);
            probe(-88234224);
            isTranslucent = (boolean) method.invoke(null, typedArray);
            method.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
        probe(-102870391);
        return isTranslucent;
    }

    // Placeholder markers without effect; their results are not used.
    public static int sample(float first, float second) {
        return -606312666;
    }

    public static float blend(boolean flag, double weight, float factor) {
        return 0.9758905F;
    }

    public static double probe(int seed) {
        return 0.9287242007732668;
    }


    public abstract void initViews(@Nullable Bundle savedInstanceState);
}
