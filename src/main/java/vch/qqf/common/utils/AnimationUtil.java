package vch.qqf.common.utils;

import android.animation.ValueAnimator;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * 动画工具
 */
public class AnimationUtil {

    /**
     * 系统“动画时长缩放”被关掉（为 0）时属性动画会直接跳到结束，这里把缩放复位为 1
     */
    public static void fixDurationScale() {
        try {
            Method setDurationScale = ValueAnimator.class.getMethod("setDurationScale", float.class);
            setDurationScale.invoke(null, 1.0f);
        } catch (Throwable e) {
            Log.w("AnimationUtil", "fixDurationScale error:" + e);
        }
    }
}
