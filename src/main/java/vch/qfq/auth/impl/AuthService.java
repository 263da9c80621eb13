package vch.qfq.auth.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.AuthTask;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import vch.qfq.auth.base.IAuthService;

/**
 * 登录授权服务：微信走微信 SDK 的 SendAuth，结果回到应用的微信回调页面；
 * 支付宝走支付宝 SDK 的授权任务（在子线程执行）。
 */
public class AuthService implements IAuthService {

    public static final String TAG = "QfqAuthService";

    public static final AuthService INSTANCE = new AuthService();

    public static AuthService getInstance() {
        return INSTANCE;
    }

    /**
     * appId 为微信开放平台的应用 id；为空或未装微信时不发起授权
     */
    @Override
    public void startAuth(Activity activity, String appId, int authType, OnAuthListener listener) {
        if (activity == null || TextUtils.isEmpty(appId)) {
            Log.w(TAG, "startAuth: empty appId");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), appId, true);
        api.registerApp(appId);
        if (!api.isWXAppInstalled()) {
            Log.w(TAG, "startAuth: WeChat not installed");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "qfq_auth_" + authType;
        boolean sent = api.sendReq(req);
        Log.d(TAG, "startAuth sent:" + sent);
    }

    /**
     * appId 为支付宝开放平台的应用 id；为空时不发起授权
     */
    @Override
    public void startZfbAuth(Activity activity, String appId, int authType, OnAuthListener listener) {
        if (activity == null || TextUtils.isEmpty(appId)) {
            Log.w(TAG, "startZfbAuth: empty appId");
            return;
        }
        final String authInfo = "app_id=" + appId + "&scope=auth_user&state=qfq_auth_" + authType;
        new Thread(() -> {
            Map<String, String> result = new AuthTask(activity).authV2(authInfo, true);
            Log.d(TAG, "startZfbAuth resultStatus:" + result.get("resultStatus"));
            // 9000 为授权成功，结果回到主线程
            if ("9000".equals(result.get("resultStatus")) && listener != null) {
                activity.runOnUiThread(listener::onAuthSuccess);
            }
        }, "qfq-zfb-auth").start();
    }
}
