package vch.qfq.auth.base;

import android.app.Activity;

/**
 * 第三方登录授权：微信（startAuth）与支付宝（startZfbAuth）
 */
public interface IAuthService {

    void startAuth(Activity activity, String appId, int authType, OnAuthListener listener);

    void startZfbAuth(Activity activity, String appId, int authType, OnAuthListener listener);

    /**
     * 调用方的授权监听（标记接口）；授权结果由各平台的回调页面处理
     */
    interface OnAuthListener {
    }
}
