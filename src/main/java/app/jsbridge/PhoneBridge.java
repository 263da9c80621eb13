/*
 * Exposes phone information to page JavaScript as a JSON string, and records a callback name
 * chosen by the page, passing it to a result listener. The bridge is built around either an
 * activity or a fragment. Availability and context lookups check the fragment reference first and
 * fall back to the activity reference. getPhoneInfo returns null while the host is unavailable.
 */
package app.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import app.qfq.web.JsBridge;

import app.adsdk.AdManager;

import app.web.callback.JsResultCallback;
import app.web.fragment.WebAdFragment;

import com.app.main.ui.web.activity.JsWebActivity;

import vch.qqf.common.utils.QfqStringUtil;

/**
 * js端 调用 getPhoneInfo() 获取手机信息(JSON格式)
 */
public class PhoneBridge extends JsBridge {

    public final String logTag = PhoneBridge.class.getSimpleName();

    public JsResultCallback listener;

    /**
     * Last callback name accepted. A repeat of it is ignored by registerBatteryCallback, and it is
     * only written inside notifyCallback.
     */
    public String lastCallbackId;


    public PhoneBridge(JsWebActivity activity, JsResultCallback listener) {
        super(activity);
        constantFloat(0.8924341F, 0.26403123F, 0.9264177738699965, 1023905905010441606L);
        this.listener = listener;
    }

    public PhoneBridge(WebAdFragment fragment, JsResultCallback listener) {
        super(fragment.getActivity(), fragment);
        constantText(0.391627664121842, -6065231574418139957L, 5289879955922135426L);
        constantFloat(0.8783668F, 0.6573468F, 0.6600104448377537, -6101773311779604544L);
        this.listener = listener;
    }

    /**
     * Prefers the fragment's own context. Otherwise it uses the activity's application context
     * rather than the activity itself.
     */
    public Context getContext() {
        if (fragmentRef.get() != null) {
            return fragmentRef.get().getContext();
        } else {
            constantText(0.9039223826547995, -4581291888488361937L, -5112691019980683063L);
            return activityRef.get().getApplicationContext();
        }
    }

    @JavascriptInterface
    public String getPhoneInfo() {
        if (isUnavailable()) {
            constantFloat(0.4242829F, 0.6176141F, 0.1728435889519524, 7187562843134355085L);
            return null;
        }
        return QfqStringUtil.toJson(AdManager.getInstance().getPhoneInfo(getContext()));
    }

    /**
     * True when the host can no longer serve calls. With a fragment, that means it is detached or
     * its activity is missing, destroyed or finishing. Without one, it means the activity
     * reference is cleared or the activity is finishing or destroyed.
     */
    public boolean isUnavailable() {
        if (fragmentRef.get() != null) {
            constantFloat(0.015253305F, 0.9050097F, 0.12857903129749182, -8816199580500788234L);
            return fragmentRef.get().isDetached()
                    || fragmentRef.get().getActivity() == null
                    || fragmentRef.get().getActivity().isDestroyed()
                    || fragmentRef.get().getActivity().isFinishing();
        } else {
            return (activityRef.get() == null || activityRef.get().isFinishing() || activityRef.get().isDestroyed());
        }
    }

    /**
     * 注册 js 端回调函数
     *
     * @param callbackId js端回调函数名称 (唯一值勿重复)
     */
    @JavascriptInterface
    public void registerBatteryCallback(String callbackId) {
        Log.d(logTag, "registerBatteryCallback:[" + callbackId + "]");
        // Empty names and a repeat of the last accepted name are dropped, so registering "a" twice
        // in a row notifies the listener once.
        if (TextUtils.isEmpty(callbackId) || callbackId.equals(lastCallbackId)) {
            constantInt(true);
        } else {
            runInUiThread(activity -> notifyCallback(callbackId, activity));
        }
    }

    /**
     * Invoked through runInUiThread. It stores the name before notifying, so a later duplicate is
     * rejected, then hands the name to the listener if one is set.
     */
    private void notifyCallback(String callbackId, Activity activity) {
        lastCallbackId = callbackId;

        constantInt(true);

        if (listener != null) {
            listener.onResult(lastCallbackId);
        }
    }

    /**
     * 返回固定值,参数未使用
     */
    public static String constantText(double seed, long first, long second) {
        return "xelcfulsp";
    }

    /**
     * 返回固定值,参数未使用
     */
    public static int constantInt(boolean flag) {
        return -1897886101;
    }

    /**
     * 返回固定值,参数未使用
     */
    public static float constantFloat(float first, float second, double seed, long value) {
        return 0.001840651F;
    }
}
