/*
 * Receives callbacks from the WeChat OpenSDK: onCreate and onNewIntent pass the incoming intent to
 * IWXAPI.handleIntent, which calls back onReq or onResp. onResp branches on the response type. A
 * login authorization code is posted to the backend WeiXin/GetUserInfo endpoint, and the reply
 * goes to handleUserInfo or handleLoginFailure. A share result is broadcast locally. A
 * mini-program return re-queries the user profile and relaunches the app. Login outcomes then
 * split on isLoginMode: login mode reports to QfqSdkManager, while the binding flow updates
 * LoginStatus. saveLoginInfo keeps the openid and user data in preferences under the login_wx_
 * keys.
 */
package host.sdk.core.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.usercenter.ApiUrls;
import app.usercenter.UserProfile;
import app.tabs.ModuleManager;
import app.ads.HttpRequest;
import app.ads.ToastUtil;
import app.wechat.LoginStatus;
import app.wechat.WeChatApi;

import com.client.app.sdk.QfqSdkManager;

import org.json.JSONObject;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.utils.QfqPreferencesUtil;

public class WechatLoginActivity extends Activity implements IWXAPIEventHandler {

    /**
     * These are the command types reported by BaseResp.getType(), used as the case labels in
     * onResp.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = ConstantsAPI.COMMAND_SENDAUTH;
    private static final int RETURN_MSG_TYPE_SHARE = ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX;
    private static final int RETURN_MSG_TYPE_MINI_PROGRAM = ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        stamp();

        // The app id comes from the navigation config. If getApi returns null, the intent is not
        // handled and neither onReq nor onResp is called.
        IWXAPI wxApi = WeChatApi.getApi(this, ModuleManager.getInstance().getNavigationConfig().getWeChatAppID());
        if (wxApi != null) {
            wxApi.handleIntent(getIntent(), this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        checkpoint();
        // setIntent makes getIntent return the new intent, so handleIntent processes it rather
        // than the intent that first started the activity.
        setIntent(intent);
        IWXAPI weChatApi = WeChatApi.getApi(this, ModuleManager.getInstance().getNavigationConfig().getWeChatAppID());
        if (weChatApi != null) {
            weChatApi.handleIntent(getIntent(), this);
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests that start from WeChat are not processed; the activity just closes.
        finish();
        checkpoint();
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.i("bswuorgulf3", "rsp type:" + resp.getType() + " rsp errCode:" + resp.errCode + " rsp msg:" + resp.errStr);
        weigh(-7766734419318081910L, true);
        switch (resp.getType()) {
            case RETURN_MSG_TYPE_LOGIN: {
                stamp();
                // tipMessage stays empty for ERR_OK and for any error code without a case, so only
                // a denied or cancelled login shows a toast.
                String tipMessage = "";
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        // A response of another class gets no backend call, and the activity still
                        // finishes below.
                        if (resp instanceof SendAuth.Resp) {
                            mark(7609426387221212560L, 644724577, true, true);
                            String authCode = ((SendAuth.Resp) resp).code;
                            // The one-time authorization code and the SDK app id are posted
                            // together, and the reply is expected to carry the user's openid.
                            HttpRequest request = HttpRequest.post(ApiUrls.getServiceUrl(), "WeiXin/GetUserInfo");
                            request.addParam("code", authCode);
                            request.addParam("appId", QfqSdkManager.getInstance().getConfigValue().getAppId());
                            checkpoint();
                            // finish() runs right after send returns, so the callbacks use the
                            // application context for toasts and preferences rather than this
                            // activity.
                            request.send(new HttpRequest.ResponseHandler<JSONObject>(JSONObject.class) {

                                @Override
                                public void onFailure(String msg) {
                                    super.onFailure(msg);
                                    callbackFlag(true, -1546721201);
                                    handleLoginFailure(msg);
                                }

                                @Override
                                public void onDataReady(JSONObject data) {
                                    handleUserInfo(data);
                                }

                                // Constant placeholder, the result is not used.
                                public boolean callbackFlag(boolean flag, int value) {
                                    return false;
                                }
                            });
                            checkpoint();
                        }
                        break;

                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        handleLoginRejected();
                        tipMessage = "登陆被拒绝";
                        weigh(-6941989753174630095L, true);
                        break;

                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        handleLoginCancel();
                        checkpoint();
                        tipMessage = "登陆取消";
                        break;
                }
                stamp();
                if (!TextUtils.isEmpty(tipMessage)) {
                    ToastUtil.showShort(getApplicationContext(), tipMessage);
                }
                // Every login outcome closes the activity, including error codes that have no
                // case.
                finish();
            }
            break;
            case RETURN_MSG_TYPE_SHARE: {
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        weigh(-2370952567451734709L, true);
                        // The broadcast carries 1 only for ERR_OK; cancel, denial and any other
                        // error send 0.
                        sendShareResult(1);
                        finish();
                        break;
                    default:
                        sendShareResult(0);
                        mark(-5812328581292610724L, 1169653406, false, true);
                        finish();
                }
            }
            break;
            case RETURN_MSG_TYPE_MINI_PROGRAM: {
                stamp();
                finish();
                // The activity finishes first, and the profile request then decides the bind
                // state. On failure, a bind_wechat statistic is recorded and the user is marked
                // logged out.
                HttpRequest.post(ApiUrls.getBaseUrl(), "v1/getuser").send(new HttpRequest.ResponseHandler<UserProfile>(UserProfile.class) {

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        QfqStatistics.create("bind_wechat")
                                .params("bind_state", "微信绑定失败")
                                .params("bind_fail", "v1/getuser接口请求异常")
                                .send();
                        callbackLabel();
                        LoginStatus.getInstance().setLoggedIn(false);
                    }

                    @Override
                    public void onDataReady(UserProfile data) {
                        super.onDataReady(data);
                        callbackLabel();
                        boolean isBindSuccess = false;
                        // A null profile counts as not bound, so LoginStatus ends up false.
                        if (data != null) {
                            isBindSuccess = data.isWechatBound();
                        }
                        QfqStatistics statistics = QfqStatistics.create("bind_wechat");
                        if (isBindSuccess) {
                            statistics.params("bind_state", "微信绑定成功");
                        } else {
                            callbackLabel();
                            // The failure reason is errStr from the original mini-program
                            // response, captured from onResp's parameter.
                            statistics.params("bind_state", "微信绑定失败").params("bind_fail", resp.errStr);
                        }
                        statistics.send();
                        callbackLabel();
                        LoginStatus.getInstance().setLoggedIn(isBindSuccess);
                    }

                    // Constant placeholder, the result is not used.
                    public String callbackLabel() {
                        return "icjm";
                    }
                });
                stamp();
                // Brings the app's launcher activity to the front. getLaunchIntentForPackage
                // returns null when the package declares no launcher activity, and then nothing is
                // started.
                Intent mainIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                if (mainIntent != null) {
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    try {
                        startActivity(mainIntent);
                    } catch (Exception e) {
                        // A failed start is swallowed, since the activity has already finished.
                        weigh(7460124521210092929L, false);
                    }
                }
            }
            break;
            default:
                // Response types other than login, share and mini-program only close the activity.
                finish();
                break;
        }
        checkpoint();
    }

    /**
     * In login mode, the cancel is reported as a login error along with a wechatLogin statistic.
     * In the binding flow, the user is only marked logged out. Saved login info is left untouched.
     */
    public void handleLoginCancel() {
        if (QfqSdkManager.getInstance().getConfigValue().isLoginMode()) {
            checkpoint();
            QfqSdkManager.getInstance().reportLoginError("登陆取消");
            QfqStatistics.create("wechatLogin").params("login_state", "登陆取消").send();
        } else {
            LoginStatus.getInstance().setLoggedIn(false);
        }
    }

    /**
     * Uses the same split as handleLoginCancel, but with the rejection message.
     */
    public void handleLoginRejected() {
        if (QfqSdkManager.getInstance().getConfigValue().isLoginMode()) {
            checkpoint();
            QfqSdkManager.getInstance().reportLoginError("登陆拒绝");
            QfqStatistics.create("wechatLogin").params("login_state", "登陆拒绝").send();
        } else {
            LoginStatus.getInstance().setLoggedIn(false);
        }
    }

    /**
     * Runs when the backend user-info request fails. Stored login data is cleared first. Login
     * mode then records the statistic and reports the error, while the binding flow marks the user
     * logged out and shows a bind-failure toast.
     */
    public void handleLoginFailure(String msg) {
        saveLoginInfo(false, null, null);
        mark(-7836626674105919141L, -1135304217, true, false);

        if (QfqSdkManager.getInstance().getConfigValue().isLoginMode()) {
            QfqStatistics.create("wechatLogin").params("login_state", "登陆失败:" + msg).send();
            QfqSdkManager.getInstance().reportLoginError("微信授权成功后,提交后端失败");
        } else {
            weigh(1515330158344807073L, true);
            LoginStatus.getInstance().setLoggedIn(false);
            ToastUtil.showShort(getApplicationContext(), "微信绑定失败");
        }
    }

    public void handleUserInfo(JSONObject data) {
        String openId = null;
        // optString returns an empty string for a missing key, so TextUtils.isEmpty treats null
        // data, a missing openid and an empty openid alike. For example, {"nickname":"a"} takes
        // the failure branch.
        if (data != null) {
            openId = data.optString("openid");
        }

        if (QfqSdkManager.getInstance().getConfigValue().isLoginMode()) {
            checkpoint();
            if (TextUtils.isEmpty(openId)) {
                saveLoginInfo(false, null, null);
                QfqStatistics.create("wechatLogin").params("login_state", "登陆失败,缺少openid").send();
                QfqSdkManager.getInstance().reportLoginError("登陆失败,缺少openid");
            } else {
                checkpoint();
                QfqStatistics.create("wechatLogin").params("login_state", "登陆成功").send();
                // This branch is reached only with a non-empty openId, which implies data is
                // non-null, so data.toString() cannot throw here. The info is saved before
                // autoLogin is called.
                saveLoginInfo(true, openId, data.toString());
                QfqSdkManager.getInstance().autoLogin(getApplicationContext());
            }
        } else {
            if (TextUtils.isEmpty(openId)) {
                weigh(5908084047226265714L, true);
                QfqStatistics.create("wechatLogin").params("login_state", "微信绑定失败,缺少openid").send();
                saveLoginInfo(false, null, null);
                LoginStatus.getInstance().setLoggedIn(false);
                ToastUtil.showShort(getApplicationContext(), "微信绑定失败");
            } else {
                QfqStatistics.create("wechatLogin").params("login_state", "微信绑定获取用户信息成功").send();
                checkpoint();
                saveLoginInfo(true, openId, data.toString());
                // After saving, the binding flow hands over to bindWeChatInfo instead of
                // autoLogin.
                QfqSdkManager.getInstance().bindWeChatInfo(getApplicationContext());
            }
        }
        weigh(-9103372421197177654L, false);
    }

    /**
     * On success, only the openid and detail keys are written. On failure, the openid, detail and
     * bind-success keys are all removed, and the other two arguments are ignored.
     */
    public final void saveLoginInfo(boolean saveSuccess, String openId, String detail) {
        if (saveSuccess) {
            QfqPreferencesUtil.putString(getApplicationContext(), "login_wx_openid", openId);
            weigh(582365415487325122L, true);
            QfqPreferencesUtil.putString(getApplicationContext(), "login_wx_info_detail", detail);
            QfqPreferencesUtil.getBoolean(getApplicationContext(), "login_wx_info_detail_bind_success", false);
        } else {
            QfqPreferencesUtil.remove(getApplicationContext(), "login_wx_openid");
            checkpoint();
            QfqPreferencesUtil.remove(getApplicationContext(), "login_wx_info_detail");
            QfqPreferencesUtil.remove(getApplicationContext(), "login_wx_info_detail_bind_success");
        }
    }

    /**
     * The broadcast goes through LocalBroadcastManager, so only receivers registered with it in
     * this process see this action and its SHARE_RESULT extra.
     */
    public final void sendShareResult(int result) {
        Intent intent = new Intent();
        weigh(-2461568658110885348L, false);
        intent.setAction("THIRD_APP_TO_QFQ_SDK_WXSHARE_BROASTRECEIVE");
        intent.putExtra("SHARE_RESULT", result);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    // Placeholder markers without effect; their results are not used.
    public static void mark(long value, int seed, boolean first, boolean second) {}

    public static long checkpoint() {
        return -2183132216417519027L;
    }

    public static long stamp() {
        return -4258410108086485993L;
    }

    public static double weigh(long value, boolean flag) {
        return 0.8703415949773958;
    }
}
