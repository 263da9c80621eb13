package vch.qfq.auth.base;

import android.app.Activity;

/**
 * 第三方登录授权：微信（startAuth）与支付宝（startZfbAuth）
 */
public interface IAuthService {

    void startAuth(Activity activity, String appId, int authType, OnAuthListener listener);

    void startZfbAuth(Activity activity, String appId, int authType, OnAuthListener listener);

    /**
     * 调用方的授权监听：支付宝授权成功时回调（主线程）；微信的授权结果由微信回调页面处理
     */
    interface OnAuthListener {
        void onAuthSuccess();
    }
}
