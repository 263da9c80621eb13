package sdk.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.command.handler.ActionBase;
import app.command.handler.CommandClient;
import app.report.Reporter;
import app.sdk.core.service.ServiceBinder;
import app.sdk.core.service.ServiceConnection;
import app.url.DeviceUtils;
import app.url.Logger;
import app.zenvario.AccountInfo;
import app.zenvario.AccountManager;
import game.authentic.callback.PayCallback;
import game.pay.callback.OrderQueryCallback;
import game.reorder.ReOrderHelper;
import sdk.channel.vivo.AccountRequest;
import sdk.channel.vivo.AgreementListener;
import sdk.channel.vivo.AuthParams;
import sdk.channel.vivo.ErrorCallback;
import sdk.channel.vivo.ExitListener;
import sdk.channel.vivo.LoginCallback;
import sdk.channel.vivo.LoginListener;
import sdk.channel.vivo.PayOrder;
import sdk.channel.vivo.PushConfig;

/**
 * Core of the vivo game SDK in the plugin model: login, pay, exit, the paid-game check and the
 * results the plugin pushes back through the command bus.
 *
 * A request needs a connected command server. While none is connected (isPending false) the task
 * keeps its request here (state 1 login, 2 pay, 5 login fallback) and launchActivity connects: the
 * plugin's service when it binds, the local server otherwise. Once connected the kept request runs
 * again. Results the plugin pushes (login 20003, logout 20002, pay 30003, exit 20005, paid-game
 * 50202, order query 50204) end here and reach the callbacks the game handed in.
 */
public class SdkManager implements ServiceConnection.StateListener {
    public static final int STATE_IDLE = -1;
    public static final int STATE_LOGIN = 1;
    public static final int STATE_PAY = 2;
    public static final int STATE_FALLBACK = 5;

    /**
     * Pay results not answered within this time are answered as failed.
     */
    public static final long PAY_TIMEOUT = 5 * 60 * 1000L;

    /**
     * Code of the last request that could not be run.
     */
    public static int errorCode;

    public Context context;
    public String appId;
    public boolean debug;
    public PushConfig pushConfig;
    public Handler handler;
    public ServiceBinder serviceBinder;
    public boolean connected;
    public long initTime;

    public int state = STATE_IDLE;
    public Activity activity;
    public AccountRequest request;
    public AuthParams callback;
    public int payType;
    public ErrorCallback errorCallback;
    public LoginCallback loginCallback;
    public LoginListener listener;
    public int requestMode = -1;

    public final HashMap<String, AuthParams> pendingMap = new HashMap<>();
    public final HashMap<String, AuthParams> pendingPayMap = new HashMap<>();
    public final HashMap<String, AccountRequest> payInfoMap = new HashMap<>();
    public HashMap callbackMap;

    public ExitListener exitListener;
    public PayCallback authenticCallback;
    public OrderQueryCallback orderQueryCallback;

    public String fingerCode;
    public boolean realNameVerified;
    public int age;
    public boolean secretaryEnabled;
    public int secretaryUnread;

    public static SdkManager getInstance() {
        return Holder.INSTANCE;
    }

    public static SdkManager instance() {
        return getInstance();
    }

    // ---- accessors for the tasks ----

    public static boolean isPending(SdkManager manager) {
        return manager.connected;
    }

    public static int getState(SdkManager manager) {
        return manager.state;
    }

    public static void setState(SdkManager manager, int state) {
        manager.state = state;
    }

    public static Context getContext(SdkManager manager) {
        return manager.context;
    }

    public static void setActivity(SdkManager manager, Activity activity) {
        manager.activity = activity;
    }

    public static void storeRequest(SdkManager manager, AccountRequest request) {
        manager.request = request;
    }

    public static void setCallback(SdkManager manager, AuthParams callback) {
        manager.callback = callback;
    }

    public static void setPayType(SdkManager manager, int payType) {
        manager.payType = payType;
    }

    public static void setErrorCallback(SdkManager manager, ErrorCallback callback) {
        manager.errorCallback = callback;
    }

    public static void setLoginCallback(SdkManager manager, LoginCallback callback) {
        manager.loginCallback = callback;
    }

    public static void setListener(SdkManager manager, LoginListener listener) {
        manager.listener = listener;
    }

    public static boolean isDebugEnabled(SdkManager manager) {
        return manager.debug;
    }

    /**
     * True in debug mode, otherwise the given default.
     */
    public static boolean isDebug(SdkManager manager, boolean defaultValue) {
        return manager.debug || defaultValue;
    }

    public static int getErrorCode() {
        return errorCode;
    }

    public static int getRequestMode(SdkManager manager) {
        return manager.requestMode;
    }

    public static long getTimeout(SdkManager manager) {
        return PAY_TIMEOUT;
    }

    public static ServiceBinder getServiceBinder(SdkManager manager) {
        return manager.serviceBinder;
    }

    public static SdkManager getVerifier(SdkManager manager) {
        return manager;
    }

    public static SdkManager getPayHandler(SdkManager manager) {
        return manager;
    }

    public static HashMap<String, AuthParams> getPendingMap(SdkManager manager) {
        return manager.pendingMap;
    }

    public static HashMap<String, AuthParams> getPendingPayMap(SdkManager manager) {
        return manager.pendingPayMap;
    }

    public static HashMap getCallbackMap(SdkManager manager) {
        return manager.callbackMap;
    }

    public static void setCallbackMap(SdkManager manager, HashMap map) {
        manager.callbackMap = map;
    }

    /**
     * Drops the kept request once it runs.
     */
    public static void clearSession(SdkManager manager) {
        manager.activity = null;
        manager.request = null;
        manager.callback = null;
    }

    public static void finishRequest(SdkManager manager, AccountRequest request) {
        if (manager.request == request) {
            manager.request = null;
        }
    }

    /**
     * The login params: the request's own, with the app id, the package and the request key.
     */
    public static Map<String, String> buildParams(SdkManager manager, AccountRequest request) {
        HashMap<String, String> params = new HashMap<>(request.getParams());
        params.put("appId", manager.appId);
        params.put("packageName", manager.context.getPackageName());
        params.put("requestKey", request.getKey());
        return params;
    }

    /**
     * The pay params: the order's own and its extra entries, with the app id and the package.
     */
    public static Map<String, String> buildPayParams(SdkManager manager, AccountRequest payInfo) {
        HashMap<String, String> params = new HashMap<>(payInfo.getExtraInfo());
        params.putAll(payInfo.getParams());
        if (!params.containsKey("appId")) {
            params.put("appId", manager.appId);
        }
        params.put("packageName", manager.context.getPackageName());
        return params;
    }

    public static void recordPayInfo(SdkManager manager, AccountRequest payInfo) {
        manager.payInfoMap.put(payInfo.getOrderId(), payInfo);
    }

    public static void onPayStart(SdkManager manager) {
        Reporter.sendParams(manager.context, "198", "2");
    }

    /**
     * Reports how the game ended: the state it was in, its run time and what ended it.
     */
    public static void reportExit(SdkManager manager, int state, long duration, String tag) {
        if (duration <= 0 && manager.initTime > 0) {
            duration = SystemClock.elapsedRealtime() - manager.initTime;
        }
        Reporter.sendParams(manager.context, "109", String.valueOf(state), String.valueOf(duration), tag);
    }

    /**
     * 1 for the H5 model, 2 for the plugin model.
     */
    public static int getSdkType(Context context, String packageName) {
        return SwitchPolicyManager.getInstance().isH5Model() ? 1 : 2;
    }

    /**
     * Connects the command server; the kept request runs again once it is connected.
     */
    public static void launchActivity(SdkManager manager, Activity activity) {
        if (manager.context == null) {
            errorCode = -1;
            Logger.warn("UnionManager", "request before init, state = " + manager.state);
            return;
        }
        manager.connect();
    }

    // ---- verifier and pay handler ----

    public boolean canStart(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    public boolean startVerify(Activity activity, AccountRequest request, AuthParams callback, int mode) {
        if (activity == null || request == null) {
            errorCode = -2;
            return false;
        }
        return true;
    }

    /**
     * A payment that needs the account checks for a login first.
     */
    public boolean checkLogin(Activity activity) {
        boolean loggedIn = AccountManager.getInstance().getAccountInfo(activity.getPackageName()) != null;
        if (!loggedIn) {
            Logger.warn("UnionManager", "pay needs a login first");
        }
        return loggedIn;
    }

    /**
     * Refuses an order without its number or amount (answered -1 at once); otherwise arms the
     * timeout that answers the payment as failed when no result comes.
     */
    public boolean startPay(Activity activity, AccountRequest payInfo, AuthParams callback, int payType, long timeout, boolean hasToken) {
        if (TextUtils.isEmpty(payInfo.getOrderId()) || TextUtils.isEmpty(payInfo.getOrderAmount())) {
            errorCode = -3;
            if (callback != null) {
                callback.onResult(-1, failedOrder(payInfo, -1));
            }
            return false;
        }
        final String orderId = payInfo.getOrderId();
        handler.postDelayed(() -> {
            AuthParams pending = pendingPayMap.remove(orderId);
            if (pending != null) {
                pending.onResult(-1, failedOrder(payInfo, -1));
            }
        }, timeout);
        return true;
    }

    public static PayOrder failedOrder(AccountRequest payInfo, int resultCode) {
        PayOrder.OrderInfo order = new PayOrder.OrderInfo();
        order.setCpOrderNumber(payInfo.getCpOrderNumber());
        order.setTransNo(payInfo.getTransNo());
        order.setOrderAmount(payInfo.getOrderAmount());
        order.setResultCode(resultCode);
        return order.build();
    }

    // ---- the game's calls ----

    /**
     * Only the first call initialises; later ones keep the first settings.
     */
    public void init(Context context, String appId, boolean isDebug, PushConfig pushConfig) {
        if (this.context != null) {
            Logger.warn("UnionManager", "vivo sdk has initailed!");
            return;
        }
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.debug = isDebug;
        this.pushConfig = pushConfig;
        this.handler = new Handler(Looper.getMainLooper());
        this.initTime = SystemClock.elapsedRealtime();
        WebManager.getInstance().init(context, appId, isDebug, pushConfig);
        DegradeManager.getInstance().init(context, appId, pushConfig);
        CommandClient.getInstance().init(this.context);
        this.context.registerComponentCallbacks(new ConfigListener(this));
        Runtime.getRuntime().addShutdownHook(new Thread(new ExitHookTask(this)));
        HashMap<String, String> fields = new HashMap<>();
        fields.put("key", "108");
        fields.put("value", "--");
        Reporter.addFields(fields, this.context, 2, this.context.getPackageName(), null);
        connect();
    }

    /**
     * Binds the plugin service; without it the local server takes the commands.
     */
    public void connect() {
        if (serviceBinder == null) {
            serviceBinder = new ServiceBinder(context, CommandClient.getInstance().callback, this);
        }
        if (!serviceBinder.bind()) {
            // notifyState(2) has already switched to the local server
            Logger.info("UnionManager", "plugin service not bound, local server used");
        }
    }

    @Override
    public void onStateChanged(int state) {
        CommandClient.getInstance().setConnection(serviceBinder.getConnection());
        // The local server is always there, so a lost service still leaves a connection.
        connected = true;
        resumeRequest();
    }

    /**
     * Runs the kept request again now that a server is connected.
     */
    public final void resumeRequest() {
        Activity keptActivity = activity;
        int keptState = state;
        state = STATE_IDLE;
        if (keptActivity == null) {
            return;
        }
        if (keptState == STATE_LOGIN && request != null) {
            handler.post(new LoginTask(this, request, keptActivity, callback));
        } else if (keptState == STATE_PAY && request != null) {
            handler.post(new PayTask(this, request, keptActivity, callback, payType));
        } else if (keptState == STATE_FALLBACK && loginCallback != null) {
            handler.post(new FallbackTask(this, loginCallback, listener, keptActivity));
        } else if (errorCallback != null) {
            handler.post(new ErrorCallbackTask(this, errorCallback, callback, keptActivity));
        }
    }

    /**
     * Runs a task on the main thread; before init there is nothing to run it against.
     */
    public final void post(Runnable task) {
        if (handler == null) {
            errorCode = -1;
            Logger.warn("UnionManager", "call before init: " + task.getClass().getSimpleName());
            return;
        }
        handler.post(task);
    }

    public void login(Activity activity) {
        AccountRequest loginRequest = new AccountRequest.Builder()
                .setAppId(appId)
                .setNeedsCheck(true)
                .build();
        post(new LoginTask(this, loginRequest, activity, (resultCode, order) ->
                Logger.info("UnionManager", "login answered, code = " + resultCode)));
    }

    public void showLoginView(Activity activity, AgreementListener listener) {
        post(new CallbackRegistrar(this, activity, listener));
    }

    public void pay(Activity activity, AccountRequest accountRequest, AuthParams authParams) {
        post(new PayTask(this, accountRequest, activity, authParams, 0));
    }

    /**
     * Asks the player; the answer comes back as confirmExit or cancelExit, from the dialog or from
     * the plugin (20005).
     */
    public void exit(Activity activity, ExitListener exitListener) {
        if (activity == null || exitListener == null) {
            return;
        }
        this.exitListener = exitListener;
        final String pkg = activity.getPackageName();
        new AlertDialog.Builder(activity)
                .setTitle("确定要退出游戏吗？")
                .setNegativeButton("取消", (dialog, which) -> cancelExit(pkg))
                .setPositiveButton("确认退出", (dialog, which) -> confirmExit(pkg))
                .setCancelable(false)
                .show();
    }

    public void confirmExit(String packageName) {
        ExitListener exit = exitListener;
        exitListener = null;
        reportExit(this, state, 0L, "[Exit Confirm]");
        if (exit != null) {
            exit.onConfirm();
        }
    }

    public void cancelExit(String packageName) {
        ExitListener exit = exitListener;
        exitListener = null;
        if (exit != null) {
            exit.onCancel();
        }
    }

    public void onAppCrash() {
        reportExit(this, state, 0L, "[App Crash]");
    }

    // ---- login results ----

    /**
     * A finished login: the account is kept for the package and every login listener hears it.
     */
    public void onLogin(String openId, String token, String accountName) {
        AccountInfo info = new AccountInfo();
        info.setOpenId(openId);
        info.setOpenToken(token);
        info.setPhone(accountName);
        if (context != null) {
            AccountManager.getInstance().setAccountInfo(context.getPackageName(), info);
        }
        for (AgreementListener agreement : agreementListeners()) {
            agreement.onVivoAccountLogin(openId, accountName, token);
        }
        if (listener != null) {
            listener.onLogin(openId);
        }
        answerLogin(0);
        WebManager.getInstance().notifyCallbacks(0, info, 0);
    }

    public void onLogout(int code) {
        if (context != null) {
            AccountManager.getInstance().setAccountInfo(context.getPackageName(), null);
        }
        for (AgreementListener agreement : agreementListeners()) {
            agreement.onVivoAccountLogout(code);
        }
        if (listener != null) {
            listener.onLogout(code);
        }
        answerLogin(code == 0 ? -1 : code);
    }

    public final void answerLogin(int code) {
        HashMap<String, AuthParams> answered = new HashMap<>(pendingMap);
        pendingMap.clear();
        for (AuthParams pending : answered.values()) {
            pending.onResult(code, null);
        }
    }

    public final List<AgreementListener> agreementListeners() {
        List<AgreementListener> all = new ArrayList<>();
        if (callbackMap != null) {
            for (Object set : callbackMap.values()) {
                all.addAll((HashSet<AgreementListener>) set);
            }
        }
        return all;
    }

    // ---- pay results ----

    /**
     * Answers the payment of the order; a missing or unreadable code counts as failed (-1).
     */
    public void notifyPayResult(PayOrder order, String resultCode, boolean pushBySdk) {
        int code = DeviceUtils.parseInt(resultCode, -1);
        PayOrder.OrderInfo result = new PayOrder.OrderInfo();
        result.setCpOrderNumber(order.getCpOrderNumber());
        result.setTransNo(order.getTransNo());
        result.setOrderAmount(order.getOrderAmount());
        result.setResultCode(code);
        PayOrder answered = result.build();
        payInfoMap.remove(order.getCpOrderNumber());
        AuthParams pending = pendingPayMap.remove(order.getCpOrderNumber());
        if (pending != null) {
            pending.onResult(code, answered);
        }
        Reporter.sendParams(context, "199", pushBySdk ? "1" : "0", String.valueOf(code), order.getTransNo());
    }

    public void notifyOrder(PayOrder order, boolean isSame, boolean pushBySdk) {
        Logger.info("UnionManager", "order notify " + order + ", isSame = " + isSame + ", pushBySdk = " + pushBySdk);
    }

    public void notifyAgreement(PayOrder order, boolean pushBySdk) {
        Logger.info("UnionManager", "agreement notify " + order + ", pushBySdk = " + pushBySdk);
    }

    public void onAgreementResult(String resultCode, String agreementNo, String cpAgreementNo) {
        Logger.info("UnionManager", "agreement result " + resultCode + ", agreementNo = " + agreementNo
                + ", cpAgreementNo = " + cpAgreementNo);
    }

    /**
     * Orders the plugin paid while the game was not listening: each is answered as paid to the
     * game's callback that still waits for that order, as a pushed pay result is.
     */
    public void queryOrders(String orderList) {
        new ReOrderHelper(context, orders -> {
            for (PayOrder order : orders) {
                notifyPayResult(order, "0", true);
            }
        }).reorder(orderList);
    }

    // ---- paid-game check ----

    /**
     * Sends the paid-game query; its answer (50202) comes back through reportResult.
     */
    public void startAuthentic(ActionBase request, PayCallback callback, String packageName) {
        this.authenticCallback = callback;
        AuthManager.getInstance().dispatchCommand(packageName, request);
    }

    public void reportResult(int result) {
        PayCallback pending = authenticCallback;
        authenticCallback = null;
        if (pending != null) {
            pending.onResult(result);
        }
    }

    /**
     * Sends the order query of the paid game; its answer (50204) comes back through sendPayInfo.
     */
    public void queryPayGameOrderInfo(ActionBase request, OrderQueryCallback callback, String packageName) {
        this.orderQueryCallback = callback;
        AuthManager.getInstance().dispatchCommand(packageName, request);
    }

    public void sendPayInfo(AccountRequest payInfo) {
        OrderQueryCallback pending = orderQueryCallback;
        orderQueryCallback = null;
        if (pending != null) {
            pending.onResult(payInfo);
        }
    }

    public void clearCache() {
        authenticCallback = null;
    }

    public void resetCache() {
        orderQueryCallback = null;
    }

    // ---- other pushes ----

    public void handleCommand(String commandCode, String triggerCode, String triggerParams) {
        Logger.info("UnionManager", "command " + commandCode + ", trigger " + triggerCode + ", params " + triggerParams);
    }

    public void updateRealName(String packageName, String realNameType) {
        Logger.info("UnionManager", "real name type " + realNameType + " for " + packageName);
    }

    public void onRealNameInfo(boolean verified, int age) {
        this.realNameVerified = verified;
        this.age = age;
    }

    public void onCommunityInfo(boolean success, String nickname, String avatar) {
        Logger.info("UnionManager", "community info " + success + ", nickname = " + nickname);
    }

    public void onSecretarySwitch(boolean enabled, int state) {
        this.secretaryEnabled = enabled;
    }

    public void onSecretaryUnread(int count) {
        this.secretaryUnread = count;
    }

    public String getFingerCode() {
        return fingerCode;
    }

    public void setFingerCode(String fingerCode) {
        this.fingerCode = fingerCode;
    }

    public static class Holder {
        public static final SdkManager INSTANCE = new SdkManager();
    }
}
