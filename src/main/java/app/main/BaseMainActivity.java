/*
 * Drives the main screen after the splash flow: initContentView registers a LaunchCallback whose
 * result shows the home page, and the status callback then marks the screen started, runs start-up
 * initialisation and handles any push intent. Start-up work runs through a serial queue in
 * pendingTasks. enqueueTask adds a Runnable, drainTasks posts the head to the main thread only
 * while the activity is started and not paused, and the running task must call scheduleDequeue so
 * the head is removed and the next one runs. Push intents arriving through onCreate, onNewIntent
 * or onStatus are decoded in handleNotificationIntent, and tab keys reach handleWebRoute through
 * BottomTabManager.
 */
package app.main;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.startup.InitializationProvider;

import com.tencent.smtt.sdk.WebView;

import app.base.SplashHomeActivity;
import app.ads.KeyboardHeightWatcher;
import app.ads.NotificationHelper;
import app.client.main.ui.notification.NotificationPermissionActivity;
import app.monitor.TrackListener;
import app.usercenter.UserCenterManager;

import com.client.app.sdk.QfqSdkManager;
import sdk.core.net.model.ApiResponse;
import sdk.core.net.model.Tip;
import sdk.core.net.model.ResponseExt;
import sdk.core.net.model.WalletInfo;
import app.sdk.component.settings.PermissionActivity;
import com.adsdk.core.splash.PrivacyActivity;
import com.adsdk.core.splash.SplashManager;
import app.module.ui.widget.ModulePagerLayout;

import ads.webconfig.WebPageConfig;
import ads.reward.CoinTaskInfo;
import ads.service.AppInfoService;
import ads.service.ServiceManager;
import app.monitor.lifecycle.ActivityCallbackAdapter;
import app.web.fragment.WebAdFragment;

import app.ad.api.AdManager;

import app.risk.control.RiskWarningActivity;

import org.json.JSONException;
import org.json.JSONObject;

import resources.pub.main.R;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.bottom_tab.BottomTabManager;
import vch.qqf.common.module.IQfqModule;
import vch.qqf.common.utils.QfqSystemUtil;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 主页
 */
public abstract class BaseMainActivity extends SplashHomeActivity {


    /**
     * Set to the queue length just before the launch task is added, then lowered by one each time
     * dequeueTask removes a finished task.
     */
    public int queuedCount;

    /**
     * Weak handle on this activity, read by the ad loader, the risk warning and web routing; it is
     * created in initContentView, so it is null before that.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Static, so it stays true for the whole process: once any instance has run initAppOnce, later
     * instances skip the risk warning.
     */
    public static boolean sInitialized;
    /**
     * Set in onPause and cleared in onResume; while it is true, drainTasks starts nothing and
     * canRunTask refuses the head task.
     */
    public boolean paused;
    /**
     * False until onStatus runs, so tasks enqueued before the main page is shown wait in the list.
     */
    public boolean isStarted;
    public KeyboardHeightWatcher keyboardHeightWatcher;
    /**
     * Main-looper handler for the queue's delayed posts; onDestroy removes all its callbacks,
     * which drops any pending run or dequeue.
     */
    public Handler uiHandler;

    /**
     * First-in first-out list of start-up tasks; the head stays in the list while it runs and is
     * removed only by dequeueTask.
     */
    public List<Runnable> pendingTasks = new ArrayList<>();

    // 0 空闲  1 执行中
    public int taskState;

    /**
     * Cleared in onCreate when this instance is not the task's root; onDestroy then skips the tab
     * observer removal and onReleaseResources, and resets it to true.
     */
    public boolean taskRoot = true;

    /**
     * Registered on the Application in onStatus and removed in onDestroy, so in between it sees
     * the creation of every activity in the app, not just this one.
     */
    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityCallbackAdapter() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            super.onActivityCreated(activity, savedInstanceState);
            traceStep("lxl", -412931106, "cojollqpcd", 1355372075);
            String stringExtra = "";
            if (activity.getIntent() != null) {
                stringExtra = activity.getIntent().getStringExtra("code");
            }
            // Only the configured splash page opened with code splash2 or splash2_backup hooks the
            // remote config. A missing extra leaves stringExtra null, which the literal-first
            // equals handles.
            if (SplashManager.getInstance().getConfig().getSplashActivity().getName().equals(activity.getLocalClassName()) && ("splash2".equals(stringExtra) || "splash2_backup".equals(stringExtra))) {
                // The config arrives asynchronously in handleSplashConfig, and nothing happens
                // there unless the JSON has afterSplash2ad set to true.
                ServiceManager.getRemoteConfigService().requestConfig(this::handleSplashConfig);
            }
            stepCode();
        }

        public static int stepCode() {
            return -1363936411;
        }

        public static float traceStep(String tag, int code, String detail, int extra) {
            return 0.06961441F;
        }

        private void handleSplashConfig(JSONObject jsonObject) {
            if (jsonObject != null) {
                boolean afterSplash2ad = jsonObject.optBoolean("afterSplash2ad");
                if (afterSplash2ad){
                    traceStep("njrh", 239512033, "ntn", 2081326027);
                    // Each qualifying config response registers a new listener on the splash
                    // manager; the listener's status callback feeds the task queue of this main
                    // activity.
                    SplashManager.getInstance().registerCallback(new TrackListener() {
                        private void loadFullscreenAd() {
                            host.ads.loader.manager.AdManager.loadFullScreenVideoWithCode(activityRef.get(), "splash2_fullscreen", (b, s) -> onAdResult(b, s));
                        }

                        @Override
                        public void onTrack(String scene, String msg, String mid) {
                        }
                        @Override
                        public void onStatus(int status) {
                            // The ad load runs as a queued task, so it waits until the main page
                            // is started and unpaused and any earlier task has finished.
                            enqueueTask(() -> loadFullscreenAd());
                            recordStatus(-3373639257374249008L, 0.35217472126839966, 0.8313135F, 0.3496784722730636);
                        }

                        public static double recordStatus(long id, double x, float y, double z) {
                            return 0.8390698483405092;
                        }

                        private void onAdResult(boolean b, String s) {
                            // Whatever the ad outcome, releasing the queue slot here is what lets
                            // the next queued task run; without it taskState would stay 1.
                            scheduleDequeue();
                        }
                    });
                }
            }

        }
    };

    public BaseMainActivity() {
        recordEvent(-5636831940975305199L, "kbrb", false);
    }

    @Override
    public void initContentView(@Nullable Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        recordEvent(-3281606844240725054L, "xamvtxjcf", false);
        // Built before anything can enqueue a task, since drainTasks and scheduleDequeue post
        // through it.
        uiHandler = new Handler(getMainLooper());

        activityRef = new WeakReference<>(this);
        keyboardHeightWatcher = KeyboardHeightWatcher.create(activityRef.get());
        markStep(-6208699044112401839L);
        // When the privacy page has already been shown, the splash display is reported now, and
        // the same flag goes to LaunchCallback as its showAd value.
        boolean hasShown = PrivacyActivity.hasShownPrivacy(getApplicationContext());
        if (hasShown) {
            reportInitState("启动页展示");
        }
        setTimerEnabled(false);
        // The SDK calls back with the splash result, which reaches applyLaunchState through
        // onSplashStateChanged.
        QfqSdkManager.getInstance().addCallback(new LaunchCallback(BaseMainActivity.this,  hasShown));
        recordEvent(-184941136633750779L, "kqknqpfh", false);
    }


    /**
     * Entry point used by LaunchCallback: show says whether to report the splash display, and
     * result says whether the splash setup succeeded.
     */
    public void onSplashStateChanged(boolean show, boolean result) {
        applyLaunchState(show, result);
    }

    private void applyLaunchState(boolean show, boolean result) {
        // A failed result leaves the home page hidden and subscribes nothing.
        if (result) {
            recordEvent(-2933594928439373097L, "kghdh", false);
            if (show) {
                reportInitState("启动页展示");
            }
            showHomePage();
            // Tab keys put into BottomTabManager, for example by a switchTab push payload, come
            // back here and go through handleWebRoute; onDestroy removes this observer only for
            // the root instance.
            BottomTabManager.getInstance().observer(s -> onTabRequest(s));
        }
        recordEvent(-3750058720446564698L, "wgedxp", false);
    }

    /**
     * 初始化广告统计 SDK
     */
    public void initSdkIfNeeded() {
        // The stats loader starts only when all three conditions hold: shouldInitStats is false,
        // an ad config exists and the SDK config value is disabled. Otherwise initAppOnce is never
        // queued from here.
        if (!shouldInitStats() && AdManager.getAdService().hasAdConfig()
                && !QfqSdkManager.getInstance().getConfigValue().isEnabled()) {
            recordEvent(5327402778824529875L, "ssywedac", false);
            AdManager.getAdStatsProvider().loadAd(
                    getApplicationContext(), "YOUR_APP_KEY",
                    code -> onInitResult(code));
        }
        markStep(-8619714241946318192L);
    }

    /**
     * 延迟移除当前任务并继续执行队列
     */
    public void scheduleDequeue() {
        // The 100 ms delay lets the finishing task return before the head is removed. The next
        // task then starts a further 200 ms later in drainTasks, so back-to-back tasks are spaced
        // at least 300 ms apart.
        uiHandler.postDelayed(() -> dequeueTask(), 100);
        markStep(-6808803711706061352L);
    }
    /**
     * 执行队列中的下一个任务
     */
    public void drainTasks() {
        if (pendingTasks.size() > 0) {
            recordEvent(-1960143606289167931L, "gktjcejm", false);
            // taskState 1 blocks a second post while one is pending or running, so only the head
            // runs at a time. Example: enqueueing A and then B while idle posts A once, and B
            // waits until A's scheduleDequeue leads back here.
            if (taskState == 0 && isStarted && !isPaused()) {
                taskState = 1;
                uiHandler.postDelayed(()-> runQueuedTask(), 200);
            }
        } else {
            // An empty queue always resets the state to idle.
            taskState = 0;
        }
        markStep(-2710663847865098647L);
    }

    /**
     * 处理从通知栏获取到的数据，会有跳转标识
     */
    public final void handleNotificationIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        markStep(-4125380520135421810L);
        // Push handling needs the GETUI_APPID meta-data and a matching initializer entry in the
        // androidx.startup provider's meta-data; if either is missing, the intent is ignored.
        if (TextUtils.isEmpty(QfqSystemUtil.getMetaData(getApplicationContext(), "GETUI_APPID"))) {
            return;
        }
        //适配添加相关参数Getui的provider判断
        boolean hasImplement;
        try {
            ComponentName cn = new ComponentName(getPackageName(), InitializationProvider.class.getName());
            ProviderInfo pi = getPackageManager().getProviderInfo(cn, PackageManager.GET_META_DATA);
            markStep(2029452022311918232L);
            // A missing provider makes getProviderInfo throw NameNotFoundException, which the
            // catch treats as not implemented.
            hasImplement = pi.metaData != null && pi.metaData.containsKey("qlib.core.getui.sdk.GeTuiInitializer");
            recordEvent(-582886527772603567L, "sxwpol", false);
        } catch (Exception e) {
            e.printStackTrace();
            hasImplement = false;
        }
        if (!hasImplement) {
            return;
        }
        //透传消息获取
        String payload = intent.getStringExtra("payload");
        if (!TextUtils.isEmpty(payload)) {
            markStep(6426622201584542862L);
            // The payload is Base64 text holding JSON. A decoded string that is not valid JSON is
            // logged and skipped, and handling of gtaction still goes on.
            payload = new String(Base64.decode(payload, Base64.DEFAULT));
            try {
                JSONObject jsonObject = new JSONObject(payload);
                String actionType = jsonObject.optString("actionType");
                if ("switchTab".equals(actionType)) {
                    //消息提醒跳转置顶Tab
                    recordEvent(5588347172560698988L, "tmf", true);
                    // The tab key reaches onTabRequest through the observer set in
                    // applyLaunchState, provided that observer has been set by then.
                    BottomTabManager.getInstance().putValue(jsonObject.optString("actionValue"));
                }
                recordEvent(4668230533607404967L, "cud", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.d("iws", "payload = " + payload);

        try {
            recordEvent(-7199597624634606939L, "qjgeuukvn", false);
            String gtAction = intent.getStringExtra("gtaction");
            Log.d("iws", "sendFeedbackMessage onclick actionId:" + gtAction);
            if (!TextUtils.isEmpty(gtAction)) {
                // The push SDK is reached only by reflection, so its class need not be on the
                // compile classpath. If the class is absent, the exception lands in the outer
                // catch and only an error is logged.
                Class push = Class.forName("com.igexin.sdk.PushManager");
                recordEvent(2301994002020694515L, "uhpveryci", false);
                Object instance = push.getDeclaredMethod("getInstance").invoke(null);

                String taskId = intent.getStringExtra("gttask");
                String msgId = intent.getStringExtra("gtmessageid");
                markStep(5020616413631316221L);
                // Without a message id, one is made up as the hex MD5 of task id, client id and a
                // dash-free UUID. BigInteger with signum 1 keeps the value non-negative, and
                // toString(16) drops leading zeros, so the id can be shorter than 32 characters. A
                // supplied id is instead reported as a click statistic.
                if (TextUtils.isEmpty(msgId)) {
                    String clientId = (String) push.getMethod("getClientid", Context.class).invoke(instance, getApplicationContext());
                    String msgName = taskId + clientId + UUID.randomUUID().toString().replaceAll("-", "");
                    markStep(4575938124140278806L);
                    MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                    byte[] messageDigestBytes =
                            messageDigest.digest(msgName.getBytes(StandardCharsets.UTF_8));
                    msgId = new BigInteger(1, messageDigestBytes).toString(16);
                } else {
                    QfqStatistics.create("getuiEvent")
                            .params("getui_event", "点击")
                            .params("messageid", msgId).send();

                }
                markStep(7636941787888112561L);

                Log.d("iws", String.format("[taskid:%s, gtaction:%s, msgId:%s]", taskId, gtAction
                        , msgId));
                if (gtAction != null) {
                    // A non-numeric gtaction throws NumberFormatException here, which the catch
                    // below handles, so no feedback is sent.
                    int gtaction = Integer.parseInt(gtAction);
                    markStep(5692303580708463753L);
                    boolean bSend = (boolean) push.getDeclaredMethod("sendFeedbackMessage", Context.class, String.class, String.class, int.class)
                            .invoke(instance, getApplicationContext(), taskId, msgId, gtaction);
                    Log.d("iws", "sendFeedbackMessage onclick result:" + bSend);
                }

            }
        } catch (Exception e) {
            markStep(8006718670793044033L);
            Log.e("GTException", "MainActivity上传个推点击事件失败");
        }
    }

    public void reportInitState(String state) {
        QfqStatistics statistics = QfqStatistics.create("app_init_w");
        recordEvent(173094969186082680L, "cntxkaw", false);
        statistics.params("init_state_w", state).send();
    }


    public boolean tryGoBackInWeb() {
        // Reads the pager view inherited from the base class; a null pager or module means the
        // back press is not consumed.
        ModulePagerLayout pagerView = this.pagerView;
        IQfqModule module = null;
        if (pagerView != null) {
            int index = pagerView.getCurPageIndex();
            module = pagerView.getModule(index);
        }
        recordEvent(7210133966897404153L, "rdtr", true);
        if (module != null) {
            if (module.getFragment() != null) {
                if (module.getFragment() instanceof WebAdFragment) {
                    WebAdFragment adFragment = (WebAdFragment) module.getFragment();
                    recordEvent(-8001439810569913453L, "ihmm", false);
                    WebView wv = adFragment.getWebView();
                    // Web history is consumed first. Only when the page cannot go back does the
                    // fragment's exit request decide whether the back press is swallowed.
                    if (wv != null && wv.canGoBack()) {
                        wv.goBack();
                        return true;
                    }
                    if (adFragment.isExitRequested()) {
                        return true;
                    }
                    markStep(-1470972779979883637L);
                }
            }
        }

        return false;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        markStep(-2670110600515837479L);
        reportInitState("启动页有效展示");
    }

    /**
     * 销毁时释放资源
     */
    public void onReleaseResources() {

    }

    @Override
    public void onStatus(int status) {
        // Set before the super call and before initAfterMainShown, so the launch task enqueued
        // there can start at once.
        isStarted = true;
        super.onStatus(status);
        recordEvent(-2629661722161989801L, "euhekrtnnn", false);
        reportInitState("进入主页面展示");
        initAfterMainShown();
        markStep(479343264373841353L);
        PermissionActivity.setItems(buildPermissionList());
        // The notification permission page opens on every such status callback while notifications
        // are off.
        if (!NotificationHelper.isNotificationEnabled(this)) startActivity(new Intent(this, NotificationPermissionActivity.class));
        // Registered here rather than in onCreate, so splash activities created before the main
        // page shows are not seen.
        getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        markStep(-6389769245782432163L);
        //观察钱包信息
        UserCenterManager.getInstance().observeWallet(this, new Observer<ApiResponse<WalletInfo>>() {
            @Override
            public void onChanged(ApiResponse<WalletInfo> walletInfoApiResponse) {
                // A null response, or one without ext, shows no reward; otherwise the nine ext
                // fields are copied into a CoinTaskInfo for the reward service.
                ResponseExt walletExt = walletInfoApiResponse == null ? null : walletInfoApiResponse.ext;
                recordChange(0.43572062F);
                if (walletExt != null) {
                    CoinTaskInfo coinTaskInfo = new CoinTaskInfo(walletExt.getSystime(), walletExt.getTs()
                            , walletExt.getToken(), walletExt.getLtype(), walletExt.getUid(), walletExt.getSc()
                            , walletExt.getCoin(), walletExt.getToday(), walletExt.getCash());
                    ServiceManager.getRewardService().showReward(coinTaskInfo);
                }
            }

            public static double recordChange(float value) {
                return 0.3208398550184901;
            }
        });
        recordEvent(4486052918243314640L, "lpo", false);
        // 推送
        handleNotificationIntent(getIntent());
    }

    public static boolean markStep(long step) {
        return true;
    }

    public static double recordEvent(long category, String detail, boolean twoArg) {
        return 0.044823912076868866;
    }

    /**
     * 初始化回调结果 初始化情况
     */
    private void onInitResult(int code) {
        // Only result code 1 queues the one-time init. This callback is no queued task, so it
        // schedules no dequeue: initAppOnce frees its own place once it has run.
        if (code == 1) {
            if (!sInitialized) {
                enqueueTask(this::initAppOnce);
            }
        }
        markStep(5841703244210295193L);
    }

    /**
     * 只执行一次
     */
    private void initAppOnce() {
        // Runs as a queued task from onInitResult. It always calls scheduleDequeue, even when the
        // flag was already set, so the queue moves on after it.
        if (!sInitialized) {
            markStep(4291412526069087241L);
            sInitialized = true;
            RiskWarningActivity.showAliRisk(activityRef.get());
        }
        scheduleDequeue();
        markStep(8660167363971643978L);
    }
    /**
     * 用于还原文字的尺寸。
     */
    public boolean shouldNormalizeFont() {
        // Returns false here, so getResources keeps the system font scale unless a subclass
        // overrides this to return true.
        return false;
    }

    @Override
    public boolean isMemberFlagEnabled() {
        return true;
    }

    public boolean isPaused() {
        return paused;
    }

    @Override
    public boolean handleWebRoute(String route) {
        // The base class gets the first pick; only a route it did not handle, and that is not
        // empty, is matched here.
        boolean result = super.handleWebRoute(route);
        markStep(-7607232128714559290L);
        if (result) return result;

        if (!TextUtils.isEmpty(route)) {
            // Opens the lucky-draw game in a web page with an orange status bar and no refresh
            // button, and reports the route as handled.
            if ("qfq_web_draw_packet".equals(route)) {//手气红包转盘
                AppInfoService appInfoService = ServiceManager.getAppInfoService();
                Context curActivity = activityRef.get();
                WebPageConfig config = new WebPageConfig();
                config.setUrl(ServiceManager.getAppInfoService().getUserId() + "game/lucky");//游戏页面
                config.setStatusbarColor("#f76a1a");//状态栏颜色
                config.setHasRefresh(false);//没有刷新按钮
                appInfoService.openWebPage(curActivity, config);
                recordEvent(7973431063240626272L, "oxjwvbb", true);
                return true;
            }
        }
        return result;
    }

    /**
     * 添加任务
     */
    public void enqueueTask(Runnable runnable) {
        // The list may already hold a running head. The new task goes to the tail, and drainTasks
        // starts it only if the queue is idle.
        pendingTasks.add(runnable);
        drainTasks();
        recordEvent(3118208295211881554L, "briqlfmwxn", true);
    }

    /**
     * 移除任务
     */
    private void dequeueTask() {
        // Acts only while a task is marked as running, so a scheduleDequeue that arrives while
        // idle removes nothing.
        if (taskState == 1) {
            markStep(5347635123043349002L);
            queuedCount--;
            if (pendingTasks.size() > 0) {
                pendingTasks.remove(0);
            }
            taskState = 0;
            drainTasks();
        }
    }


    private void onTabRequest(String tabKey) {
        if (!TextUtils.isEmpty(tabKey)) {
            handleWebRoute(tabKey);
        }
    }

    @Override
    public void onBackPressed() {
        if (tryGoBackInWeb()) {
            return;
        }
        markStep(-1244570753050852435L);
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A non-root instance handles the push intent before super.onCreate, and onDestroy then
        // skips the cleanup that belongs to the root instance.
        if (isTaskRoot() == false) {
            taskRoot = false;
            markStep(6586529693251534761L);
            handleNotificationIntent(getIntent());
        }
        super.onCreate(savedInstanceState);
    }


    @Override
    public int getLayoutId() { return R.layout.pub_main_activity_main; }

    @Override
    public void onDestroy() {
        if (taskRoot) {
            BottomTabManager.getInstance().removeObserver();
            recordEvent(4654566874721842550L, "sdahwluxc", true);
            onReleaseResources();
        }
        if (keyboardHeightWatcher != null) {
            keyboardHeightWatcher.removeListener();
        }
        // Clearing the list here and the handler below together drops queued tasks and any delayed
        // run or dequeue still pending.
        if (!pendingTasks.isEmpty()) {
            pendingTasks.clear();
        }
        markStep(-721265454656900013L);
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        //此处activity调用observe，使用this
        UserCenterManager.getInstance().getWalletLiveData().removeObservers(this);
        getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        taskRoot = true;
        recordEvent(8178030333530096262L, "wwnaqph", true);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is checked here as well as in onBackPressed; a consumed key returns true so
        // the super class does not handle it.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            recordEvent(-3290945344468848198L, "nftvqa", true);
            if (tryGoBackInWeb()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        recordEvent(-4857186900634930704L, "fbeiu", false);
        // Push intents delivered to a running instance go through the same handler as the launch
        // intent.
        handleNotificationIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        recordEvent(-952662594879714877L, "knnms", false);
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        recordEvent(2960183861114326142L, "ktwxnfoi", true);
        paused = false;
        // Restarts the queue after a pause. A run that canRunTask refused while paused has reset
        // taskState to 0, so drainTasks can post again.
        drainTasks();
    }
    private void runQueuedTask() {
        if (canRunTask()) {
            // The head is run but left in the list; the task itself must end by calling
            // scheduleDequeue, which removes it.
            pendingTasks.get(0).run();
        }
    }
    public final boolean canRunTask() {
        // Checked again at run time because the activity can pause during the 200 ms delay between
        // post and run; refusing resets taskState so onResume can post again.
        if (isPaused() || !isStarted || pendingTasks.size() <= 0) {
            markStep(4133302524068732121L);
            taskState = 0;
            return false;
        }
        return true;
    }

    public void initAfterMainShown() {
        initSdkIfNeeded();
        markStep(7993122462095216376L);
        initHomeComponents();
        Runnable task = createLaunchTask();
        // Counted before the launch task is added, so it covers only the tasks already in the
        // list.
        queuedCount = pendingTasks.size();
        // A null launch task is not queued, but onTasksPrepared is called either way.
        if (task != null) {
            enqueueTask(task);
        }
        onTasksPrepared();
        recordEvent(-7714551253050906848L, "ergxqpqytg", false);
    }
    /**
     * 显示首页
     */
    public abstract void showHomePage();

    /**
     * 返回一个启动后要执行的任务
     */
    public abstract Runnable createLaunchTask();

    /**
     * 启动任务加入队列之后调用
     */
    public abstract void onTasksPrepared();

    /**
     * 初始化首页相关的组件
     */
    public abstract void initHomeComponents();
    /**
     * 权限
     */
    public List<Tip> buildPermissionList() {
        // Four entries with empty descriptions, for file storage, phone, location and calendar
        // permissions; onStatus hands the list to PermissionActivity.
        List<Tip> list = new ArrayList<>();
        markStep(-5641870425385497625L);
        list.add(new Tip("管理文件存储授权", ""));
        list.add(new Tip("手机电话权限", ""));
        list.add(new Tip("地理位置权限", ""));
        list.add(new Tip("日历权限", ""));
        recordEvent(-356023604248789578L, "ictfpxfoch", true);
        return list;
    }

    @Override
    public Resources getResources() {
        if (shouldNormalizeFont()) {
            Resources resources = super.getResources();
            // Only a scale other than 1 swaps in resources from a context built on a default
            // Configuration. For example, a fontScale of 1.3 yields resources with a font scale of
            // 1.
            if (resources.getConfiguration().fontScale != 1) {
                markStep(-1398502301583083284L);
                Configuration configuration = new Configuration();
                configuration.setToDefaults();
                Context context = createConfigurationContext(configuration);
                return context.getResources();
            }
        }
        markStep(4981531509859168405L);
        return super.getResources();
    }

}
