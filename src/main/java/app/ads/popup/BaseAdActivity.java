/*
 * Base activity that locks screens to portrait, except on Android 8.0 when the window theme is
 * translucent or floating. There onCreate first clears the stored orientation through reflection,
 * and setRequestedOrientation drops every request, including the portrait one made in onCreate.
 */
package app.ads.popup;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.ads.sdk.R;

public class BaseAdActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // 检查 Android 8.0 半透明主题
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentWindow()) {
            // Done before super.onCreate so the cleared orientation is already in mActivityInfo
            // when the base class runs; the boolean result is ignored.
            resetScreenOrientation(); // 用反射重置 screenOrientation 属性为 -1
        }
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    // 重置 screenOrientation
    public final boolean resetScreenOrientation() {
        try {
            Field activityInfoField = Activity.class.getDeclaredField("mActivityInfo");
            activityInfoField.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) activityInfoField.get(this);
            // Writes the unspecified value into this activity's own ActivityInfo; if the field is
            // missing or inaccessible, the exception is printed and false is returned.
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            activityInfoField.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // isTranslucentWindow is evaluated again by reflection on every call.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentWindow()) {
            // Translucent windows on Android 8.0 ignore orientation requests
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    public void overrideTransition() {
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_bottom_anim_exit);
    }

    // 通过反射判断窗口主题是否为半透明或浮动
    public final boolean isTranslucentWindow() {
        boolean translucentWindow = false;
        TypedArray typedArray = null;
        try {
            Class<?> aClass = Class.forName("com.android.internal.R$styleable");
            Field field = aClass.getField("Window");
            // Reads the internal Window attribute array so the theme's window attributes can be
            // fetched and passed to the hidden static isTranslucentOrFloating; any failure leaves
            // the result false, so orientation is handled normally.
            int[] styleable = (int[]) field.get(null);
            typedArray = this.obtainStyledAttributes(styleable);
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            method.setAccessible(true);
            translucentWindow = (Boolean) method.invoke(null, typedArray);
            method.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (typedArray != null) {
                // Recycled in finally so the TypedArray is returned even when the invoke throws.
                typedArray.recycle();
            }
        }
        return translucentWindow;
    }
}
