package app.jsbridge2;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import ads.core.CallbackDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面通过 "QFQ2019" 调用的桥接
 * 页面登记分享结果的接收方（bridgeTarget，即 CallbackDispatcher 中的监听 key）、请求号和回调函数名，
 * 分享结果广播到达后由 WebViewBridge 经 dispatchAction 通知接收方，再回调页面函数。
 */
public class JsBridge {

    public WeakReference<Activity> activityRef;
    public WeakReference<Fragment> fragmentRef;

    /**
     * 接收动作结果的监听 key
     */
    public String bridgeTarget;
    /**
     * 页面发起动作时带的请求号，原样带回
     */
    public String requestId;
    /**
     * 接收分享结果的js方法名
     */
    public String callbackName;

    public JsBridge(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public JsBridge(Fragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
        this.activityRef = new WeakReference<>(fragment.getActivity());
    }

    /**
     * 登记分享结果的接收方
     */
    @JavascriptInterface
    public void setShareCallback(String target, String requestId, String callbackName) {
        this.bridgeTarget = target;
        this.requestId = requestId;
        this.callbackName = callbackName;
    }

    /**
     * 页面退到后台时由页面脚本调用，通知接收方
     */
    @JavascriptInterface
    public void onQFQInBackground() {
        dispatchAction(bridgeTarget, "background", requestId, 0);
    }

    /**
     * 把动作结果（动作名、请求号、状态）以 JSON 交给 target 下登记的监听；没有接收方时不通知
     */
    public void dispatchAction(String target, String action, String requestId, int status) {
        if (TextUtils.isEmpty(target)) {
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("action", action);
            result.put("requestId", requestId == null ? "" : requestId);
            result.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CallbackDispatcher.getInstance().notifyListener(target, result.toString());
    }
}
