/*
 * Runs app startup for the SDK: it prepares the config, starts the ad SDK with a privacy callback,
 * logs the user in and then tells listeners the result. init fills config and builds initCallback.
 * initSdk or reloadSdk pass that callback to AdManager, and onPrivacyDone then starts login
 * through platformEnvironment, autoLogin or loginWithWeChat. A successful login builds the SDK
 * info and calls notifyInitResult, which stores initSuccess and initMessage for the queued
 * listeners and for listeners added later. init must run first: initSdk and reloadSdk throw
 * without it, and buildSdkInfo and getWeChatAppId read config.
 */
package com.client.app.sdk;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.gson.reflect.TypeToken;

import com.bytedance.hume.readapk.HumeSDK;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;

import app.ad.api.AdBridge;
import app.ad.api.AdConfig;
import app.ad.api.AdManager;
import app.ad.api.PrivacyCallback;
import ads.api.AdFacade;
import ads.api.Analytics;
import ads.api.ServiceLocator;
import app.ads.AppInfoUtils;
import app.ads.HttpRequest;
import app.ads.ToastUtil;
import app.tabs.ModuleManager;
import app.usercenter.ApiUrls;
import app.usercenter.UserCenterManager;
import app.usercenter.UserProfile;
import app.util.AccountInfo;
import app.util.Listener;
import app.util.PlatformEnvironment;
import app.wechat.LoginStatus;
import ad.config.model2.AppConfig;
import ad.config.model2.UserInfo;

import com.client.app.R;
import com.velnelin.app.loader.AdLoaderImpl;
import com.velnelin.app.loader.ConfigLoaderImpl;
import com.client.app.loader.DataLoaderImpl;
import com.client.app.loader.NetworkLoaderImpl;
import com.velnelin.app.loader.ReportEventLoaderImpl;
import com.client.app.loader.StatisticsLoaderImpl;
import sdk.core.net.model.ApiResponse;
import com.adsdk.core.splash.PrivacyActivity;
import com.adsdk.core.splash.SplashManager;

import org.json.JSONException;
import org.json.JSONObject;

import vch.qqf.common.QfqBaseInitializer;
import vch.qqf.common.QfqStatistics;
import vch.qqf.common.bean.QfqSdkInfo;
import vch.qqf.common.report.QfqReportEvent;
import vch.qqf.common.service.QfqService;
import vch.qqf.common.utils.QfqPreferencesUtil;
import vch.qqf.common.utils.QfqStringUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * SDK 管理器
 */
public class QfqSdkManager {
    public static final String TAG = "csygxjl0";

    //SDK是否初始化成功
    public Boolean initSuccess = null;

    //SDK初始化结果的消息，晚加入的回调也能收到
    public String initMessage;

    //SDK配置信息
    public AccountInfo config;

    //SDK初始化回调
    public PrivacyCallback initCallback;

    /**
     * Login progress codes set in this class: 0 means reset, 1 means no stored openId, 3 means
     * login failed and 4 means a login request is in flight.
     */
    public byte loginState = 0;

    /**
     * Checked only in bindWeChatInfo's failure handler; it is reset only by logout and resetState.
     */
    public int bindRetryCount = 0;//绑定次数计数，绑定失败则重试1次

    /**
     * Listeners waiting for an init result. They are kept after a failure so they also hear the
     * next attempt, and dropped only after a success or by resetState.
     */
    public final List<Listener> callbacks = new ArrayList<>();

    public PlatformEnvironment platformEnvironment;

    /**
     * Starts as whether the privacy screen has been shown, then is set to true by reloadSdk.
     * initSdk passes it to AdManager.init, and reloadSdk does nothing while it is true.
     */
    public boolean permissionFlag;

    /**
     * Eager singleton, so every caller shares the state fields above.
     */
    public static final QfqSdkManager INSTANCE = new QfqSdkManager();


    public static QfqSdkManager getInstance() {
        return INSTANCE;
    }

    /**
     * initSuccess is tri-state: null means no result yet, and this maps it to false.
     */
    public boolean isSdkInitSuccess() {
        return initSuccess != null && initSuccess;
    }

    /**
     * Returns true for codes 1, 2 and 3 and changes no state.
     */
    public boolean resetLoginIfFailed() {
        if (loginState == 1 || loginState == 2 || loginState == 3) {
            return true;
        }
        return false;
    }

    /**
     * The code is the stored openId from autoLogin, or null on the path where auto-login is not
     * used. loginState goes to 4 before the request, and on success this method does not change it
     * again.
     */
    public void loginWithWeChat(final Context context, String code) {
        loginState = 4;

        JSONObject jsonObject = new JSONObject();
        AdBridge bridge = AdManager.getAdBridge();
        bridge.request(code, jsonObject, new AdBridge.ResponseListener() {
            @Override
            public void onLoaded(UserInfo response, String userInfo) {
                Analytics.profileSetDeviceInfo(false);

                // An anonymous TypeToken subclass keeps the generic type ApiResponse<UserProfile>
                // after erasure, so Gson can parse the nested model.
                Type type = new TypeToken<ApiResponse<UserProfile>>() {
                }.getType();
                ApiResponse<UserProfile> info = (ApiResponse<UserProfile>) QfqStringUtil.fromJson(userInfo, type);
                // A profile bound to WeChat marks the user logged in. Otherwise binding starts,
                // but only if WeChat is enabled, and it runs before the setUserInfo call below, so
                // its profile check reads whatever profile was stored before this response.
                if (info != null && info.model != null && info.model.isWechatBound()) {
                    LoginStatus.getInstance().setLoggedIn(true);
                } else if (getConfigValue().isWeChatEnabled()) {
                    // 绑定微信
                    bindWeChatInfo(context);
                }

                Log.d(TAG, "loggingIn:[userInfoStr=" + userInfo + "]");
                if (info != null && info.model != null) {
                    UserCenterManager.getInstance().setUserInfo(info.model);
                }

                // Asynchronously refreshes the profile from v1/getuser and may replace the one
                // stored just above.
                fetchUserInfo(context);

                // The SDK info is published before listeners are notified, so their success
                // callbacks can already use it.
                buildSdkInfo();
                notifyInitResult(true, null);
            }

            @Override
            public void onResponse(String errorMsg) {
                // On failure the queued listeners stay registered, and the message gets the
                // login-failure prefix.
                loginState = 3;
                Log.e(TAG, "loginFailed:[errorMsg=" + errorMsg + "]");
                notifyInitResult(false, "用户登陆失败：" + errorMsg);
            }
        });
    }

    /**
     * Stores an empty openId, which autoLogin treats as missing. The listener list is left as it
     * is, so listeners still hear the result of the new splash's login.
     */
    public void logout(Context context, boolean isUnBindWechatAuth) {
        QfqPreferencesUtil.putString(context, "login_wx_openid", "");
        if (isUnBindWechatAuth) {
            QfqPreferencesUtil.putBoolean(context, "logout_close_account", true);
        }

        initSuccess = null;
        loginState = 0;
        bindRetryCount = 0;
        // The new splash's reloadSdk runs the init and the login again.
        permissionFlag = false;

        SplashManager.startSplash(context);
    }

    /**
     * Refreshes channel, turn and id fields on any existing QfqSdkInfo held by QfqService. It then
     * builds a new instance from config and AdFacade, publishes it through QfqBaseInitializer and
     * persists it. Needs config, so init must have run.
     */
    public final void buildSdkInfo() {
        QfqSdkInfo info = QfqService.getInstance().getSdkInfo();
        if (info != null) {
            info.setAppChannel(config.getChannel());
            info.setTurn(AdFacade.getTurnCount());
            info.setAdTurn(AdFacade.getAdTurn2());
            info.setAppOpen(ServiceLocator.getAdService().isTurnEnabled());
            info.setMemberId(AdFacade.getDeviceId());
            info.setCsjId(AdFacade.getPlatformSetting());
            info.setAdPopConfirm(AdFacade.isDebugMode());
        }

        info = new QfqSdkInfo();
        info.setDebug(config.isDebug());
        info.setAppId(config.getAppId());
        info.setAppName(config.getAppName());
        info.setAppChannel(config.getChannel());
        info.setTurn(AdFacade.getTurnCount());
        info.setAdTurn(AdFacade.getAdTurn2());
        info.setAppOpen(ServiceLocator.getAdService().isTurnEnabled());
        info.setMemberId(AdFacade.getDeviceId());
        info.setCsjId(AdFacade.getPlatformSetting());
        info.setLogEnabled(config.isLogEnabled());
        // Both values go into config's extra before getExtra is read below, so the custom config
        // carries them.
        config.putValue("teenagerMode", config.isTeenagerMode());
        config.putValue("deviceId", AdFacade.getUserGroup());
        info.setCustomConfig(config.getExtra());
        info.setQfqAdLoader(new AdLoaderImpl());
        // The same AdLoaderImpl instance is shared with the app-level ad manager.
        app.adsdk.AdManager.getInstance().setAdLoader(info.qfqAdLoader);
        info.setQfqDataLoader(new DataLoaderImpl());
        info.setQfqNetworkLoader(new NetworkLoaderImpl());
        info.setQfqConfigInterfaceLoader(new ConfigLoaderImpl());
        info.setAdPopConfirm(AdFacade.isDebugMode());
        QfqBaseInitializer.notifySdkInitSuccess(info);
        // Persisted as JSON under the "QfqSdkInfo" key in the default MMKV store.
        MMKV.defaultMMKV().encode("QfqSdkInfo", QfqStringUtil.toJson(info));
    }

    /**
     * The result and message are stored first, so addCallback can hand them to listeners that
     * arrive later. Each listener gets onMessage and then onInitResult. Only a success empties the
     * list.
     */
    public void notifyInitResult(boolean success, String msg) {
        initSuccess = success;
        initMessage = msg;
        Log.i(TAG, "notifySdkInitResult:[success=" + success + "]-" + Thread.currentThread().getName());
        for (Listener callback : callbacks) {
            // 初始化结果回调
            callback.onMessage(msg);
            callback.onInitResult(success);
        }
        if (success) {
            Log.i(TAG, "clear Callback:" + Thread.currentThread().getName());
            callbacks.clear();
        }
    }

    /**
     * A null profile in the response is ignored and leaves the stored one in place.
     */
    public void fetchUserInfo(Context context) {
        HttpRequest request = HttpRequest.get(ApiUrls.getBaseUrl(), "v1/getuser");
        HttpRequest.ResponseHandler<UserProfile> responseHandler = new HttpRequest.ResponseHandler<UserProfile>(UserProfile.class) {
            @Override
            public void onDataReady(UserProfile userProfile) {
                super.onDataReady(userProfile);
                if (userProfile != null) {
                    UserCenterManager.getInstance().setUserInfo(userProfile);
                }
            }
        };
        request.send(responseHandler);
    }

    /**
     * Runs only in the main process and only while permissionFlag is false. Setting the flag to
     * true makes repeat calls return early until logout or resetState clears it. Without a prior
     * init there is no initCallback, and the call throws IllegalArgumentException.
     */
    public void reloadSdk(Context context) {
        if (!AppInfoUtils.isMainProcess(context)) return;

        if (permissionFlag) return;
        if (initCallback != null) {
            // Ads count as off only once a fetched config says so; a first install has none yet.
            if (ServiceLocator.getAdService().hasAdConfig() && !ServiceLocator.getAdService().isTurnEnabled()) return;
            Log.d(TAG, "reloadSdk");
            // 复位，需要重新init
            permissionFlag = true;
            // Cleared so isSdkInitSuccess reports false, and addCallback queues listeners again,
            // until a new result arrives.
            initSuccess = null;
            AdManager.configureConsent(true, initCallback);
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Unlike logout, this also drops every queued listener and the platform environment. init
     * calls it before taking a new config.
     */
    public final void resetState() {
        callbacks.clear();
        initSuccess = null;
        loginState = 0;
        bindRetryCount = 0;
        permissionFlag = false;
        platformEnvironment = null;
    }

    /**
     * With the bind-success flag removed, the next bindWeChatInfo cannot take its early
     * already-bound exit.
     */
    public void clearWeChatCache(Context context) {
        QfqPreferencesUtil.remove(context, "login_wx_openid");
        QfqPreferencesUtil.remove(context, "login_wx_info_detail");
        QfqPreferencesUtil.remove(context, "login_wx_info_detail_bind_success");
    }

    public byte getLoginState() {
        return loginState;
    }

    public void setLoginStatus(byte loginState) {
        this.loginState = loginState;
    }

    public void setPlatformEnvironment(PlatformEnvironment platformEnvironment) {
        this.platformEnvironment = platformEnvironment;
    }

    /**
     * Example: manifest channel "0" with a non-empty Hume channel "abc" gives "abc". Manifest
     * channel "xyz" is returned unchanged, and the Hume SDK is not consulted.
     */
    public static String getChannel(Context context) {
        String umengChannel = getUmengChannel(context);
        if ("0".equals(umengChannel)) {
            String channel = HumeSDK.getChannel(context);
            if (!TextUtils.isEmpty(channel)) {
                umengChannel = channel;
            }
        }
        return umengChannel;
    }

    /**
     * A missing key gives a null value, which String.valueOf turns into the text "null". A missing
     * metaData bundle raises an exception here, which is caught and returns null.
     */
    public static String getUmengChannel(Context context) {
        String channel;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            channel = String.valueOf(applicationInfo.metaData.get("UMENG_CHANNEL"));
        } catch (Exception e) {
            Log.w(TAG, "获取友盟渠道失败:" + e.getMessage());
            return null;
        }
        return channel;
    }

    /**
     * Marks the current profile as WeChat-bound and copies in the avatar and nickname. Does
     * nothing when no profile is stored.
     */
    public final void saveOpenId(String headImage, String nickname) {
        if (UserCenterManager.getInstance().getUserInfo() != null) {
            UserCenterManager.getInstance().getUserInfo().wechatStatus = 1;
            UserCenterManager.getInstance().getUserInfo().avatarUrl = headImage;
            UserCenterManager.getInstance().getUserInfo().nickname = nickname;
        }
    }

    /**
     * An empty or absent stored openId, including the empty one written by logout, ends in state 1
     * and a failure result without any request.
     */
    public void autoLogin(Context context) {
        String openId = QfqPreferencesUtil.getString(context, "login_wx_openid", "");
        if (TextUtils.isEmpty(openId)) {
            loginState = 1;
            notifyInitResult(false, "微信自动登陆失败,本地没有openId");
        } else {
            loginWithWeChat(context, openId);
        }
    }

    /**
     * Lets outside code report a login failure; the error text is passed on without a prefix.
     */
    public void reportLoginError(String error) {
        loginState = 3;
        notifyInitResult(false, error);
    }

    /**
     * When a result already exists it is delivered at once. A successful result does not queue the
     * listener; a failed one also queues it for the next attempt. contains avoids registering the
     * same listener twice.
     */
    public void addCallback(Listener listener) {
        // 如果已经完成了初始化，立刻返回，没有完成初始化，才会加入的回调中等待
        if (initSuccess != null) {
            listener.onMessage(initMessage);
            listener.onInitResult(isSdkInitSuccess());
            if (isSdkInitSuccess()) return;
        }

        if (!callbacks.contains(listener)) {
            Log.i(TAG, "addCallback:" + Thread.currentThread().getName());
            callbacks.add(listener);
        }
    }

    // 应用前后台状态
    public final static MutableLiveData<Boolean> foregroundState = new MutableLiveData<>();


    /**
     * Adds a new observer on every call, and init calls it each time it accepts a config. The
     * process lifecycle dispatches on the main thread, which setValue requires.
     */
    public final void registerLifecycleObserver() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
            //应用切到后台
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onBackground() {
                Log.i("TEST_SDK", "onBackground");
                QfqSdkManager.getForegroundState().setValue(false);
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onForeground() {
                Log.i("TEST_SDK", "onForeground");
                QfqSdkManager.getForegroundState().setValue(true);
            }

        });
    }

    /**
     * Runs only when share codes are enabled and the current user is a new member without a share
     * code. The code comes from the clipboard, and nothing is sent when the clipboard is empty.
     */
    public void bindShareCode(Context context) {
        final UserProfile user = UserCenterManager.getInstance().getUserInfo();
        if (getConfigValue().isShareCodeEnabled() && user != null && user.newMember && TextUtils.isEmpty(user.shareCode)) {
            //绑定分享码
            final String shareCode = AppInfoUtils.getSafeClipboardText(context);
            if (!TextUtils.isEmpty(shareCode)) {
                HttpRequest httpRequest = HttpRequest.post(ApiUrls.getBaseUrl(), "v1/bindsharecode");
                httpRequest.addParam("shareCode", shareCode);
                HttpRequest.ResponseHandler<JSONObject> responseHandler = new HttpRequest.ResponseHandler<JSONObject>(JSONObject.class) {

                    @Override
                    public void onDataReady(JSONObject result) {
                        super.onDataReady(result);
                        // Reads the stored profile again at response time and writes the code only
                        // after the server accepted it.
                        UserCenterManager.getInstance().getUserInfo().shareCode = shareCode;
                    }
                };
                httpRequest.send(responseHandler);
            }
        }

    }

    public static void initWeChatSdk(Context context) {
        initWeChat(context);
    }

    /**
     * Resolves the WeChat app id through getWeChatAppId, which caches it in config. No
     * mini-program listener is set when the id is empty. The listener creates an IWXAPI for each
     * launch and opens the released mini program at the given username and path.
     */
    public static void initWeChat(Context context) {
        AdBridge bridge = AdManager.getAdBridge();
        final String appId = getInstance().getWeChatAppId(context);
        Log.d(TAG, "initWeChat:" + appId);
        if (!TextUtils.isEmpty(appId)) {
            bridge.setResultListener((username, path) -> {
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, appId);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = username;
                //拉起的小程序的username
                req.path = path;
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;

                //0-正式版，1-测试版，2-体验版
                iwxapi.sendReq(req);
            });
        }
    }

    /**
     * 同步用户信息 微信openId,unionId,headImgUrl
     */
    public void bindWeChatInfo(Context context) {
        // Sends the stored WeChat profile JSON to the server to bind it to the current member. It
        // stops early, as logged in, when a previous bind succeeded, the stored JSON is present
        // and the profile shows WeChat bound. It stops early, as logged out, when there is no JSON
        // or it cannot be parsed.
        String wxDetailInfo = QfqPreferencesUtil.getString(context, "login_wx_info_detail");
        boolean bindSuccess = QfqPreferencesUtil.getBoolean(context, "login_wx_info_detail_bind_success", false);
        UserProfile user = UserCenterManager.getInstance().getUserInfo();
        if (bindSuccess && !TextUtils.isEmpty(wxDetailInfo) && user != null && user.isWechatBound()) {
            LoginStatus.getInstance().setLoggedIn(true);
            return;
        }
        if (TextUtils.isEmpty(wxDetailInfo)) {
            LoginStatus.getInstance().setLoggedIn(false);
            return;
        }
        // A parse error is only printed; jsonObject stays null, which the check below turns into
        // logged out.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(wxDetailInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject == null) {
            LoginStatus.getInstance().setLoggedIn(false);
            return;
        }
        // Kept final so the response handler can pass them to saveOpenId after the request
        // completes.
        final String headImgUrl = jsonObject.optString("headimgurl");
        final String nickname = jsonObject.optString("nickname");

        HttpRequest httpRequest = HttpRequest.post(ApiUrls.getBaseUrl(), "share/bindwechat");
        // Sent as the WeChat app id from config or navigation config; it may be null if neither
        // has it.
        httpRequest.addParam("wechatId", getWeChatAppId(context));
        httpRequest.addParam("openId", jsonObject.optString("openid"));
        httpRequest.addParam("unionId", jsonObject.optString("unionid"));
        httpRequest.addParam("nickname", jsonObject.optString("nickname"));
        httpRequest.addParam("sex", jsonObject.optInt("sex"));
        httpRequest.addParam("province", jsonObject.optString("province"));
        httpRequest.addParam("city", jsonObject.optString("city"));
        httpRequest.addParam("headImgUrl", jsonObject.optString("headimgurl"));
        httpRequest.addParam("country", jsonObject.optString("country"));
        httpRequest.addParam("language", jsonObject.optString("language"));
        HttpRequest.ResponseHandler<JSONObject> responseHandler = new HttpRequest.ResponseHandler<JSONObject>(JSONObject.class) {
            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                // The server's already-bound message counts as success: it updates the profile,
                // sets logged in and stores the bind flag.
                if (!"该微信号已绑定，无需重复绑定".equals(error)) {
                    // Example: the first failure sees a count of 0, raises it to 1 and sends the
                    // request again. A second failure sees 1, shows the error and logs the user
                    // out. The count is not reset here, so later binds in the same session get no
                    // retry.
                    if (bindRetryCount == 0) {
                        bindRetryCount++;
                        bindWeChatInfo(context);
                    } else {
                        ToastUtil.showShort(context, error);
                        LoginStatus.getInstance().setLoggedIn(false);
                    }
                } else {
                    saveOpenId(headImgUrl, nickname);
                    LoginStatus.getInstance().setLoggedIn(true);
                    QfqPreferencesUtil.putBoolean(context, "login_wx_info_detail_bind_success", true);
                }

                Log.d(TAG, "bindWechatInfoError memberId:" + AdFacade.getDeviceId() + " error:" + error);
                // Sent on every failure, including the retried one and the already-bound case.
                QfqStatistics.create("wechatLogin").params("login_state", "memberId:" + AdFacade.getDeviceId() + " error:" + error).send();
            }

            @Override
            public void onDataReady(JSONObject result) {
                super.onDataReady(result);
                QfqPreferencesUtil.putBoolean(context, "login_wx_info_detail_bind_success", true);
                saveOpenId(headImgUrl, nickname);
                fetchUserInfo(context);
                LoginStatus.getInstance().setLoggedIn(true);
            }
        };
        httpRequest.send(responseHandler);
    }

    /**
     * The statistics and report loaders are installed in every process. Only the main process
     * continues, and only there does a null config throw.
     */
    public void init(Application application, AccountInfo config) {
        QfqStatistics.init(new StatisticsLoaderImpl());
        QfqReportEvent.init(new ReportEventLoaderImpl());
        if (!AppInfoUtils.isMainProcess(application)) return;
        if (config != null) {
            resetState();
            registerLifecycleObserver();
            this.config = config;
            if (TextUtils.isEmpty(config.getAppName())) {
                this.config.setAppName(application.getString(R.string.app_name));
            }
            // Always overwrites the channel, even with null when the manifest lookup fails.
            this.config.setChannel(getChannel(application));
            // Manifest values override the app id and MD5 only when they are non-empty.
            String qfqAppId = AppInfoUtils.getMetaData(application, "QFQ_APP_ID");
            if (!TextUtils.isEmpty(qfqAppId)) {
                this.config.setAppId(qfqAppId);
            }
            String qfqAppMd5 = AppInfoUtils.getMetaData(application, "QFQ_APP_MD5");
            if (!TextUtils.isEmpty(qfqAppMd5)) {
                this.config.setAppMd5(qfqAppMd5);
            }
            // This callback ties the ad SDK's privacy and init outcome to login. A failure resets
            // loginState to 0 and reports the prefixed error to the listeners.
            initCallback = new PrivacyCallback() {

                @Override
                public void onPrivacyResult(String errorMsg) {
                    loginState = 0;
                    Log.e(TAG, "onQfqInitFailed:[errorMsg=" + errorMsg + "]");
                    notifyInitResult(false, "SDK初始化失败：" + errorMsg);
                }

                @Override
                public void onPrivacyDone() {
                    Log.d(TAG, "onQfqInitSucceed");
                    // Caches the WeChat app id from the config first, which the check below needs.
                    QfqSdkManager.initWeChatSdk(application);
                    // A set platformEnvironment takes over login. Otherwise WeChat auto-login runs
                    // when WeChat is enabled and either ads are shown or auto-login is off; in
                    // every other case login is attempted with a null code.
                    if (platformEnvironment != null) {
                        platformEnvironment.start();
                    } else {
                        //微信可用，且能展示广告或未开启自动登录时，走微信自动登录
                        if (getConfigValue().isWeChatEnabled() &&
                                (ServiceLocator.getAdService().isTurnEnabled() || !getConfigValue().isAutoLoginEnabled())) {
                            autoLogin(application);
                        } else {
                            loginWithWeChat(application, null);
                        }
                    }
                }
            };
            // When the privacy screen was already shown, this flag makes later reloadSdk calls
            // return at once, and initSdk passes true to AdManager.init.
            permissionFlag = checkPermission(application);
            Log.i(TAG, "init:[permissionFlag=" + permissionFlag + "]");
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Skipped outside the main process or after a successful init. Without init it throws
     * IllegalArgumentException. The keywords are a one-element set built with an anonymous HashSet
     * initializer.
     */
    public void initSdk(Application application) {
        if (AppInfoUtils.isMainProcess(application) && !isSdkInitSuccess()) {
            Log.d(TAG, "initSdk permissionFlag:" + permissionFlag);
            if (config != null && initCallback != null) {
                AdConfig.AdConfigBuilder builder = new AdConfig.AdConfigBuilder();
                builder.appId(config.getAppId());
                builder.appName(config.getAppName());
                builder.channel(config.getChannel());
                builder.extra("5.2.1");
                builder.subChannel(application.getPackageName());
                builder.appName(config.getAppTitle());
                builder.debug(config.isDebug());
                builder.enableLogging(config.isEnableLogging());
                builder.keywords(new HashSet<String>() {{
                    add("20002");
                }});
                AdConfig adConfig = builder.build();
                // Marks the result as pending again, so addCallback queues new listeners until the
                // privacy callback reports.
                initSuccess = null;
                // The branches differ only in passing permissionFlag as AdManager.init's boolean
                // argument.
                if (!permissionFlag) {
                    AdManager.init(application, adConfig, false, initCallback);
                } else {
                    AdManager.init(application, adConfig, true, initCallback);
                }
            } else {
                throw new IllegalArgumentException();
            }
        } else {
            Log.d(TAG, "initSdk: return");
        }
    }


    public AccountInfo getConfigValue() {
        return config;
    }

    /**
     * Prefers the id cached in config. Otherwise it takes the id from the navigation config and
     * caches it, even when empty. It returns null when there is no navigation config.
     */
    public String getWeChatAppId(Context context) {
        String wechatAppId = config.getCachedWeChatAppId();
        if (TextUtils.isEmpty(wechatAppId)) {
            AppConfig navigationConfig = ModuleManager.getInstance().getNavigationConfig();
            if (navigationConfig != null) {
                wechatAppId = navigationConfig.getWeChatAppID();
                config.setWeChatAppId(wechatAppId);
            }
        }
        return wechatAppId;
    }

    /**
     * Reports whether PrivacyActivity has recorded the privacy screen as shown.
     */
    public static boolean checkPermission(Context context) {
        return PrivacyActivity.hasShownPrivacy(context);
    }

    /**
     * Returns the raw type, so callers get no Boolean type checking.
     */
    public static MutableLiveData getForegroundState() {
        return foregroundState;
    }
}
