/*
 * Hosts the home screen behind a splash ad. onCreate builds the layout, hides the content
 * container and starts the splash; the splash callbacks onTrack and onStatus then reveal the
 * container, build the module pager and start the follow-up work. After the splash it can poll a
 * server for promoted apps that are not installed, and it runs a 60-second check-in timer that
 * pauses with the activity. It also carries the newcomer reward chain from onActivityResult
 * through a reward video to the Home/DoFirst request. All scheduled work is posted to mainHandler
 * on the main looper, and subclasses switch features with the should... hooks.
 */
package app.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import app.ad.AdConfig;
import app.ad.PageConfig;
import app.ad.StringResultCallback;
import app.ads.AdManager;
import app.ads.AppInfoUtils;
import app.ads.HttpRequest;
import app.ads.PackageChecker;
import app.ads.ScreenStatusGuard;
import app.ads.ToastUtil;
import app.ads.WebNavigator;
import app.config3.ConfigManager;
import app.monitor.TrackListener;
import app.splash.SplashActivity;
import app.update2.UpdateManager;
import app.usercenter.ApiUrls;
import app.usercenter.UserCenterManager;
import ads.api.AdFacade;
import ads.api.AdService;
import ads.api.ServiceLocator;
import app.update.model.AdReportInfo;
import ads.qfq.util.ReceiverUtil;

import com.velnelin.app.activity.CheckInActivity;
import com.velnelin.app.activity.VideoRewardActivity;
import gardario.pnyincbv2.spyuf5.fnquf6.RemoteConfig;
import com.client.app.sdk.QfqSdkManager;
import sdk.core.net.model.ApiResponse;
import sdk.core.net.model.CheckinConfig;
import com.adsdk.core.awaken.model.AppInfo;
import com.adsdk.core.awaken.model.AwakenConfig;
import com.adsdk.core.splash.SplashManager;
import app.module.ui.widget.ModulePagerLayout;

import org.json.JSONException;
import org.json.JSONObject;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.module.IQfqModule;
import vch.qqf.common.utils.QfqPreferencesUtil;
import vch.qqf.common.utils.QfqStringUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Subclasses must supply getLayoutId. The class implements TrackListener so that SplashManager can
 * report the splash ad being shown (onTrack) and ending (onStatus).
 */
public abstract class SplashHomeActivity extends FragmentActivity implements TrackListener {

    public static final String TAG = SplashHomeActivity.class.getSimpleName();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public ViewGroup contentContainer;
    public ModulePagerLayout pagerView;
    /**
     * Lets onResume skip its splash reload on the first resume, because onCreate has already
     * started the splash.
     */
    public boolean firstResume = true;

    /**
     * adShowing stops onStatus from calling onAdLoaded a second time; adFinished is required by
     * onFirstHomeShown.
     */
    public boolean adShowing;
    public boolean adFinished;
    /**
     * Counts tab selections since onTabClicked last fired and is compared against the remote
     * interval.
     */
    public int tabClickCount = 0;
    public long lastBackPressTime;
    /**
     * Set once the home is first shown after the splash; onResume starts the timer and the
     * refreshes only when this is true.
     */
    public boolean firstShown;
    /**
     * Updated by the ScreenStatusGuard callback; onWindowAttributesChanged adds FLAG_SECURE only
     * while this is false.
     */
    public boolean secureWindow = true;
    public boolean timerEnabled = true;
    public ExitReceiver exitReceiver;
    public Runnable timeoutRunnable;
    /**
     * Zero means no check-in cycle has started yet, which makes startSplashTimer post with no
     * delay.
     */
    public long resumeStartTime;
    /**
     * Foreground time collected in onPause during the current 60-second cycle.
     */
    public long elapsedMillis;

    public List<AppInfo> uninstalledApps;
    /**
     * Created once and reused, so that removeCallbacks can cancel the queued promotion run.
     */
    public Runnable pendingRunnable;

    public abstract int getLayoutId();

    /**
     * Makes a new pager on each call and first removes the ModulePagerLayout children it finds, so
     * a repeat call does not stack pagers.
     */
    public final void initPagerView() {
        pagerView = new ModulePagerLayout(this);
        int count = contentContainer.getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                if (contentContainer.getChildAt(i) instanceof ModulePagerLayout) {
                    contentContainer.removeViewAt(i);
                }
            }
        }
        pagerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentContainer.addView(pagerView);
        QfqSdkManager.getInstance().addCallback(new ConsentListener(this));
    }

    public void loadSplashAd() {
        Log.d(TAG, "loadingSplash");
        // The callback is registered before the splash starts, so onTrack and onStatus reach this
        // activity.
        SplashManager.getInstance().registerCallback(this);
        SplashManager.startSplash(this);
    }

    /**
     * 广告加载成功
     */
    public void onAdLoaded() {
        Log.d(TAG, "onAdLoaded");
        initPagerView();
        contentContainer.setVisibility(View.VISIBLE);
        // Posted so that the transparent background is applied on a later main-loop turn, after
        // the container has been made visible.
        contentContainer.post(() -> makeWindowTransparent());
        if (shouldLoadFeed()) {
            UserCenterManager.getInstance().checkNewcomerFeed(this);
        }
        // The update check runs each time onAdLoaded runs.
        UpdateManager.getChecker().checkUpdate(this, false);
    }

    @Override
    public void onTrack(String adCode, String networkName, String trackName) {
        Log.d(TAG, "onAdShow");
        // Marks the splash as shown, so the later onStatus does not call onAdLoaded again.
        adShowing = true;
        if ("splash".equals(ConfigManager.getLabelAnchor())) {
            // Also needs isMemberFlagEnabled, which is false by default, so nothing is sent unless
            // a subclass overrides it.
            reportMemberFlag(networkName, trackName);
        }
        onAdLoaded();
    }

    /**
     * 广告结束回调
     */
    @Override
    public void onStatus(int status) {

        Log.d(TAG, "onAdFinished");
        // A splash that never showed still reveals the home here.
        if (!adShowing) {
            onAdLoaded();
        }
        adShowing = false;
        adFinished = true;

        if (pagerView != null) {
            // An empty pager means its data is not loaded yet; handleAdResult calls
            // onFirstHomeShown later once data arrives.
            if (pagerView.getPageSize() > 0) {
                onFirstHomeShown();
            }

            pagerView.setOnTabSelectedListener(this::onTabSelected);
        }
        if (shouldCheckNoInstall()) {
            checkNoInstallApps();
        }
        // Share-code binding runs 200 ms after the splash ends.
        mainHandler.postDelayed(() -> initAdSdk(), 200);
        if (shouldInitStats()) {
            app.ad.api.AdManager.getAdStatsProvider().preload(getApplicationContext(), "YOUR_STATS_APP_KEY");
        }
        if (shouldSecureWindow()) {
            // The guard's result is stored by setSecureWindow and read in
            // onWindowAttributesChanged.
            ScreenStatusGuard.guardScreenStatus(getWindow().getAttributes(), secure -> setSecureWindow(secure));
        }
    }

    /**
     * 是否加载新人红包
     */
    public boolean shouldLoadFeed() {
        return true;
    }

    /**
     * 是否需要检测未安装应用。 默认：不检查
     */
    public boolean shouldCheckNoInstall() {
        return false;
    }

    /**
     * 第一次展示首页
     */
    public void onFirstHomeShown() {
        // Runs at most once, and only after the splash finished; it stores app_first_show as false
        // and sends the first-show statistic.
        if (adFinished && !firstShown) {
            firstShown = true;
            QfqPreferencesUtil.putBoolean(getApplicationContext(), "app_first_show", false);
            QfqStatistics.create("app_init_w").params("init_state_w", "进入主页展示").send();
        }
    }

    public void onAdResult(boolean res) {
        handleAdResult(res);
    }

    /**
     * A false result does nothing. A true result builds the menu and pager data, so pagerView must
     * already exist.
     */
    private void handleAdResult(boolean res) {
        if (res) {
            UserCenterManager.getInstance().buildMenu(this);
            pagerView.initData(this);
            onFirstHomeShown();
        }
    }

    /**
     * Empty hook, called on every interval-th tab selection.
     */
    public void onTabClicked() {
    }
    /**
     * 监听变态开关 变态开关处理
     */
    private void onTabSelected(int index) {
        KeyboardUtils.hideSoftInput(this);
        // Remote config is requested on each selection only while the turn switch is enabled.
        if (ServiceLocator.getAdService().isTurnEnabled()) {
            ConfigManager.requestConfig(this::handleTabClick);
        }
    }

    /**
     * 监听变态开关 变态开关处理
     */
    private void handleTabClick(RemoteConfig rc) {
        if (rc != null) {
            int interval = rc.getTabClickInterval();
            // Example with interval 3: selections one and two only count, the third calls
            // onTabClicked and resets the count to zero. An interval of zero or less leaves the
            // count unchanged.
            if (interval > 0) {
                tabClickCount += 1;
                if (tabClickCount >= interval) {
                    tabClickCount = 0;
                    onTabClicked();
                }
            }
        }
    }


    /**
     * 未安装应用检测
     */
    public void checkNoInstallApps() {
        // Ends the polling chain once the activity is going away.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        ServiceLocator.getAdService().sendPost(null, "GetThreeDayNoInstallList", null, new AdService.ResponseCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String json = response != null ? response.toString() : null;
                    ApiResponse<AwakenConfig> apiResponse = QfqStringUtil.fromJson(json, new TypeToken<ApiResponse<AwakenConfig>>() {
                    }.getType());
                    if (apiResponse != null && apiResponse.status == 0 && apiResponse.model != null) {
                        List<AppInfo> apps = apiResponse.model.list;
                        // A zero awakenSeconds becomes 180, giving an interval of 180000 ms.
                        if (apiResponse.model.awakenSeconds == 0) {
                            apiResponse.model.awakenSeconds = 180;
                        }
                        int intervalMillis = apiResponse.model.awakenSeconds * 1000;
                        if (apps != null && !apps.isEmpty()) {
                            // Iterates backwards so that remove(i) never shifts an entry that has
                            // not been checked yet.
                            for (int i = apps.size() - 1; i >= 0; i--) {
                                if (PackageChecker.isInstalled(getApplicationContext(), apps.get(i).Package)) {
                                    apps.remove(i);
                                }
                            }
                            if (apps.size() > 0) {
                                if (uninstalledApps == null) {
                                    uninstalledApps = new ArrayList<>();
                                }
                                uninstalledApps.clear();
                                uninstalledApps.addAll(apps);
                                if (pendingRunnable == null) {
                                    // Built only once, so it keeps the interval from the response
                                    // that created it.
                                    pendingRunnable = () -> processUninstalledApps(intervalMillis);
                                }
                                mainHandler.postDelayed(pendingRunnable, intervalMillis);
                            }
                        }
                        // When there is nothing left to promote, the list is fetched again after
                        // one interval. A response with a non-zero status or no model schedules
                        // nothing.
                        if (uninstalledApps == null || uninstalledApps.isEmpty()) {
                            mainHandler.postDelayed(() -> checkNoInstallApps(), intervalMillis);
                        }
                    } else if (apiResponse == null) {
                        // A body that does not parse is retried as a failed request is.
                        mainHandler.postDelayed(() -> checkNoInstallApps(), 180 * 1000);
                    }
                } catch (Exception e) {
                    // Parse or processing errors retry after 180 seconds.
                    mainHandler.postDelayed(() -> checkNoInstallApps(), 180 * 1000);
                }
            }

            @Override
            public void onErrorResponse(String msg) {
                // Request failures retry after 180 seconds as well.
                mainHandler.postDelayed(() -> checkNoInstallApps(), 180 * 1000);
            }
        });

    }

    /**
     * Each run removes entries from the front up to and including the first app still not
     * installed. Example: with queue A installed, B not installed, then C, it drops A, hands B to
     * handleInstall, drops B and stops, leaving C for the next run.
     */
    private void processUninstalledApps(long intervalMillis) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // Apps are offered only while the app is in the foreground; otherwise the run is simply
        // rescheduled.
        if (AppInfoUtils.isAppInForeground(getApplicationContext())) {
            try {
                boolean foundUninstalled = false;
                Iterator<AppInfo> iterator = uninstalledApps.iterator();
                while (iterator.hasNext() && !foundUninstalled) {
                    AppInfo info = iterator.next();
                    // 如果在安装列表中没找到
                    if (!PackageChecker.isInstalled(getApplicationContext(), info.Package)) {
                        foundUninstalled = true;
                        AdReportInfo adReportInfo = new AdReportInfo();
                        adReportInfo.className = info.Name;
                        // 落地页地址
                        adReportInfo.code = info.File_Address;
                        // 参数为应用包名
                        adReportInfo.codeId = info.Package;
                        AdFacade.handleInstall(this, adReportInfo, code -> {
                            // Code -1 runs the next app right away. The queued run is removed
                            // first so it does not run twice.
                            if (code == -1) {
                                mainHandler.removeCallbacks(pendingRunnable);
                                mainHandler.post(pendingRunnable);
                            }
                        });
                    }
                    iterator.remove();
                }
                // 这轮没有检测到未安装的，并且列表已空，则重新拉取列表
                if (!foundUninstalled && uninstalledApps.isEmpty()) {
                    mainHandler.postDelayed(() -> checkNoInstallApps(), intervalMillis);
                } else {
                    // This branch is also reached when an app was found and the queue is now
                    // empty. The next run then finds nothing and falls through to fetching the
                    // list again.
                    mainHandler.postDelayed(pendingRunnable, intervalMillis);
                }
            } catch (Exception e) {
            }
        } else {
            mainHandler.postDelayed(pendingRunnable, intervalMillis);
        }
    }


    private void setSecureWindow(boolean support) {
        secureWindow = support;
    }

    /**
     * Posts Home/DoFirst. When data arrives it sends the statistic with the coin value (0 if
     * missing), shows the reward popup and clears the cached-feed flag in MMKV.
     */
    public void claimNewcomerReward(float count, String unit) {
        HttpRequest request = HttpRequest.create();
        request.setHost(ApiUrls.getServiceUrl());
        request.setPath("Home/DoFirst");
        request.send(new HttpRequest.ResponseHandler<JSONObject>(JSONObject.class) {
            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                UserCenterManager.getInstance().errorFlagLiveData.setValue(true);
            }

            @Override
            public void onFinished(boolean success) {
                super.onFinished(success);
                // A zero here makes the next startSplashTimer fire at once and keeps onResume from
                // restamping the time.
                resumeStartTime = 0L;
            }

            @Override
            public void onDataReady(JSONObject data) {
                super.onDataReady(data);
                int coin;
                try {
                    coin = data.getInt("coin");
                } catch (JSONException e) {
                    e.printStackTrace();
                    coin = 0;
                }
                QfqStatistics.create("npWindows").params("gold_number", coin)
                        .params("first_time",
                                MMKV.defaultMMKV().decodeBool("is_first_show_newcomer_reward_dialog", true))
                        .params("np_event", "新人礼完成")
                        .send();
                AdConfig conf = new AdConfig();
                conf.setTitle("新人奖励");
                conf.setAdCode("np_award_feed");
                conf.setTime(3);
                // Locale.ENGLISH keeps a dot as the separator; for example, count 2.5 gives "2.5"
                // on any device locale.
                conf.setRewardCountText(String.format(Locale.ENGLISH, "%.1f", count));
                conf.setRewardUnit(unit);
                conf.setNoCache(true);
                host.ads.loader.manager.AdManager.loadPopWindowWithParams(SplashHomeActivity.this, "newcomer_rewarad_success", conf, result -> {
                    UserCenterManager.getInstance().errorFlagLiveData.setValue(true);
                });
                MMKV.defaultMMKV().encode("need_cache_newcommer_feed", false);
            }
        });
    }

    public boolean shouldRefreshUser() {
        return true;
    }

    public boolean shouldRefreshCoins() {
        return false;
    }

    public final void registerExitReceiver() {
        Log.d(TAG, "registerFinishReceiver");
        // The activity finishes when an EXIT_APP broadcast arrives.
        IntentFilter intentFilter = new IntentFilter("EXIT_APP");
        exitReceiver = new ExitReceiver(this);
        ReceiverUtil.registerReceiver(this, exitReceiver, intentFilter, false);
    }

    public final void unregisterExitReceiver() {
        Log.d(TAG, "unregisterFinishReceiver");
        // Null when onCreate finished early for a non-root task and the receiver was never
        // registered.
        if (exitReceiver != null) {
            unregisterReceiver(exitReceiver);
        }
    }

    public void reportMemberFlag(String networkName, String trackName) {
        if (TextUtils.isEmpty(networkName) || !isMemberFlagEnabled()) {
            return;
        }
        HttpRequest request = HttpRequest.get(ApiUrls.getServiceUrl(), "Home/SetMemberFlag");
        request.addParam("type", 1);
        // Sends "network|track", with an empty part for a missing track; for example, network "n1"
        // and no track give "n1|". The empty handler ignores the reply.
        request.addParam("value", String.format("%s|%s", TextUtils.isEmpty(networkName) ? "" : networkName, TextUtils.isEmpty(trackName) ? "" : trackName));
        request.send(new HttpRequest.ResponseHandler<JSONObject>(JSONObject.class) {
        });
    }

    public boolean isMemberFlagEnabled() {
        return false;
    }

    /**
     * 处理新人  新人完成
     */
    private void showRewardAd(float count, String unit) {
        CheckinConfig config = UserCenterManager.getInstance().getNewcomerSettingLiveData().getValue();
        // A config that skips the video claims the reward directly. Otherwise the full-screen code
        // or the reward code is used; a null config gives the reward code.
        if (config != null && config.isNoVideo4NewCommer()) {
            claimNewcomerReward(count, unit);
        } else {
            boolean isFullScreen = config != null && config.isShowFullScreenVideo();
            String adCode = isFullScreen ? "np_fullscreen" : "np_reward";
            PageConfig conf = new PageConfig();
            conf.setTitle(adCode);
            conf.setPageLimit(isFullScreen);
            conf.setPullToRefresh(false);
            host.ads.loader.manager.AdManager.loadVideoAdByConfig(this, conf, new StringResultCallback() {
                @Override
                public void onResult(String result) {
                    // The result text is kept for the member-flag report in onResponse.
                    resultText = result;
                    AdManager.showFeed(SplashHomeActivity.this, "np_award_feed");
                }

                // Stays null if onResult never ran before onResponse.
                public String resultText;

                @Override
                public void onResponse(boolean res, String data) {
                    if (res) {
                        claimNewcomerReward(count, unit);
                    } else {
                        UserCenterManager.getInstance().errorFlagLiveData.setValue(true);
                    }

                    if ("npVideo".equals(ConfigManager.getLabelAnchor())) {
                        reportMemberFlag(data, resultText);
                    }
                }
            });
        }
    }

    /**
     * 设置是否需要执行定时器
     */
    public void setTimerEnabled(boolean enable) {
        // Enabling restarts the timer, which cancels any queued run first; disabling only cancels.
        this.timerEnabled = enable;
        if (timerEnabled) {
            startSplashTimer();
        } else {
            stopSplashTimer();
        }
    }

    private void onSplashTimeout() {
        //只有在 splash页面消失后才会启动定时请求
        UserCenterManager.getInstance().requestCheckin(this, 70);
        elapsedMillis = 0;
        resumeStartTime = System.currentTimeMillis();
        startSplashTimer();
    }

    public final void startSplashTimer() {
        // Stopping first keeps at most one timeoutRunnable queued.
        stopSplashTimer();

        if (timeoutRunnable == null) {
            timeoutRunnable = () -> onSplashTimeout();
        }
        // Example: 45 s in the foreground before a pause gives elapsedMillis 45000, so the next
        // resume posts with a 15000 ms delay. A resumeStartTime of zero gives a delay of 0.
        long delay = resumeStartTime != 0 ? Math.max(0, 60 * 1000 - elapsedMillis) : 0;
        mainHandler.postDelayed(timeoutRunnable, delay);
    }

    public final void stopSplashTimer() {
        if (timeoutRunnable != null) {
            mainHandler.removeCallbacks(timeoutRunnable);
        }
    }

    public boolean handleWebRoute(String route) {
        if (pagerView != null) {
            int index = pagerView.getModulePosition(route);
            // Switches to the matching module only if it exists and is not already current;
            // otherwise the known web routes are tried.
            if (index >= 0 && index < pagerView.getPageSize() && index != pagerView.getCurPageIndex()) {
                pagerView.setCurPage(index);
                return true;
            }
        }
        app.web.page.PageConfig conf = new app.web.page.PageConfig();
        if ("qfq_web_idiom".equals(route)) {
            conf.setTitle("猜成语");
            conf.setUrl(ApiUrls.getNbWebUrl() + "game/idiom");
            conf.setBackgroundColor("#4e01d3");
            conf.setShowToolbar(false);
        } else if ("qfq_web_scrapcard".equals(route)) {
            conf.setTitle("刮刮卡");
            conf.setUrl(ApiUrls.getNbWebUrl() + "game/scratchcard");
            conf.setBackgroundColor("#f76a1a");
            conf.setShowToolbar(false);
        } else if ("qfq_web_lucky_turntable".equals(route)) {
            // The turntable route sets no title.
            conf.setUrl(ApiUrls.getNbWebUrl() + "game/turntable");
            conf.setBackgroundColor("#ffffff");
            conf.setShowToolbar(false);
        }
        if (!TextUtils.isEmpty(conf.getUrl())) {
            WebNavigator.openConfiguredPage(this, conf);
            return true;
        }
        // Unknown routes return false, as does a route that matches the current page but is not a
        // web route.
        return false;
    }


    public boolean shouldSecureWindow() {
        return true;
    }

    /**
     * 是否初始化统计
     */
    public boolean shouldInitStats() {
        return false;
    }

    private void initAdSdk() {
        QfqSdkManager.getInstance().bindShareCode(getApplicationContext());
    }

    public void initContentView(@Nullable Bundle savedInstanceState) {
        setContentView(getLayoutId());
        // The container is the first child of the content frame if that child is a ViewGroup;
        // otherwise it is the frame itself.
        ViewGroup decorView = findViewById(android.R.id.content);
        if (decorView.getChildCount() > 0) {
            View child = decorView.getChildAt(0);
            if (child instanceof ViewGroup) {
                contentContainer = (ViewGroup) child;
            }
        }
        if (contentContainer == null) {
            contentContainer = decorView;
        }

        loadSplashAd();
        // The container stays hidden until onAdLoaded makes it visible.
        contentContainer.setVisibility(View.INVISIBLE);
        registerExitReceiver();
    }

    public IQfqModule getCurrentModule() {
        if (pagerView != null) {
            // Returns null before the pager exists.
            return pagerView.getModule(pagerView.getCurPageIndex());
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 70 matches the requestCheckin call in onSplashTimeout.
        if (requestCode == 70 && resultCode == RESULT_OK && data != null) {
            boolean reject = data.getBooleanExtra("reject", false);
            if (reject) {
                UserCenterManager.getInstance().errorFlagLiveData.setValue(true);
            } else {
                final float count = data.getFloatExtra("count", 0f);
                final String unit = data.getStringExtra("unit");
                // The reward video follows 2 seconds after the reward screen opens, for example
                // with the text "+1.5" followed by the unit.
                mainHandler.postDelayed(() -> showRewardAd(count, unit), 2000);

                Intent intent = new Intent(this, VideoRewardActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtra("data", String.format(Locale.ENGLISH, "+%.1f%s", count, unit));
                startActivity(intent);
                CheckInActivity.showCheckinFeed(this);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Presses at t=0 and t=800 ms send the task to the background. A press after more than a
        // second only shows the toast again.
        if (System.currentTimeMillis() - lastBackPressTime > 1000) {
            ToastUtil.showShort(this, "再按一次退出");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            moveTaskToBack(true);
        }
    }

    public static class ExitReceiver extends BroadcastReceiver {

        /**
         * A weak reference so that the registered receiver does not keep the activity alive.
         */
        public final WeakReference<Activity> activityRef;

        public ExitReceiver(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "EXIT_APP".equals(intent.getAction())) {
                Activity activity = activityRef.get();
                if (activity != null) {
                    activity.finish();
                    // Finishes without a transition animation.
                    activity.overridePendingTransition(0, 0);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // A second instance started onto an existing task closes at once, skipping all setup.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        initContentView(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        unregisterExitReceiver();
        // Cancels the queued promotion run; the check-in timer is cancelled in onPause.
        if (pendingRunnable != null && mainHandler != null) {
            mainHandler.removeCallbacks(pendingRunnable);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopSplashTimer();
        // Adds the time since the last resume to the current cycle.
        elapsedMillis += (System.currentTimeMillis() - resumeStartTime);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        // The time is restamped only while a cycle is running.
        if (resumeStartTime != 0) {
            resumeStartTime = System.currentTimeMillis();
        }
        // Reloads the splash on a later resume when the container is still hidden and no splash
        // activity is active, meaning the home was never revealed.
        if (!firstResume && !(contentContainer == null || contentContainer.getVisibility() == View.VISIBLE)
                && !SplashActivity.isSplashActive) {
            loadSplashAd();
        }
        firstResume = false;

        // The timer and the refreshes start only after the home has first been shown.
        if (firstShown) {
            if (timerEnabled) {
                startSplashTimer();
            }
            if (shouldRefreshUser()) {
                UserCenterManager.getInstance().refreshAccountExt();
            }
            if (shouldRefreshCoins()) {
                UserCenterManager.getInstance().fetchWithdrawList();
            }
        }
    }


    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        super.onWindowAttributesChanged(params);
        // FLAG_SECURE is forced onto the attributes while the guard result is false and the hook
        // allows it.
        if (shouldSecureWindow() && !secureWindow && (params.flags & WindowManager.LayoutParams.FLAG_SECURE) == 0) {
            params.flags |= WindowManager.LayoutParams.FLAG_SECURE;
        }
    }

    private void makeWindowTransparent() {

        final Window window = getWindow();
        if (window != null) {
            // Makes the window background transparent once the splash has revealed the content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
