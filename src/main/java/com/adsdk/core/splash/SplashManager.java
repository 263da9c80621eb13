/*
 * Coordinates app-open splash ads. init loads the configuration and watches the process lifecycle,
 * startSplashWithCode decides whether and how to bring up the splash activity, and loadSplash asks
 * the ad provider for a loader and drives it. Shared mutable state on the singleton ties these
 * paths together: config, splashLoading, lastBackgroundTime, lastLoadBackgroundSplashCode and the
 * callbacks list. A load ends through finishSplash with a status code (0 ad finished, 1 loader
 * timeout, 2 failure or no loader, 3 intercepted, 4 local timeout), which is delivered once to
 * each registered TrackListener.
 */
package com.adsdk.core.splash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.ads.AppInfoUtils;
import app.ads.TaskUtils;
import app.monitor.StringFilter;
import app.monitor.TrackListener;
import app.monitor.lifecycle.AppLifecycleOwner;

import app.ad.api.AdManager;
import app.ad.api.RewardVideoLoader;
import ads.api.AdFacade;

import ad.config.model2.AdSlotParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

import com.client.app.sdk.QfqSdkManager;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.module.IQfqModule;
import vch.qqf.common.utils.QfqDensityUtil;
import vch.qqf.common.utils.QfqPreferencesUtil;
import vch.qqf.common.utils.QfqStringUtil;

public class SplashManager {

    public static final String TAG = "hdyxlmj8";

    /**
     * Shared instance used by the static entry points; the constructor is public as well, but the
     * static methods always go through this one.
     */
    public static final SplashManager INSTANCE = new SplashManager();

    /**
     * Listeners registered through registerCallback. finishSplash empties this list, so each
     * listener hears only one final status.
     */
    public final List<TrackListener> callbacks = new ArrayList<>();

    public static SplashManager getInstance() {
        return INSTANCE;
    }

    /**
     * Consulted by startSplashWithCode before any splash is shown; null lets every code through.
     * getIntercept reads this field, not the configuration's own intercept.
     */
    public StringFilter intercept;

    // 开屏配置
    public SplashConfig config;

    // 当前是否正在加载
    public boolean splashLoading = false;

    /**
     * 上一次加载启动图的标识
     */
    public String lastLoadBackgroundSplashCode;

    /**
     * nanoTime taken when the app last went to the background, or 0 once it has come back;
     * isTimeoutExceeded treats 0 as never backgrounded.
     */
    public long lastBackgroundTime;

    public SplashManager() {
    }

    /**
     * 加载配置
     */
    public final void loadConfig(Context context, SplashConfig config) {
        Log.d(TAG,
            "从缓存中获取配置"
        );
        // Cached JSON under this key takes priority over the config passed in. The passed config
        // is used only if nothing parses from the cache, and a new default one only if both are
        // missing.
        String cacheConfigStr = QfqPreferencesUtil.getString(context,
            "qfq_splash_config"
        );
        SplashConfig cacheConfig = QfqStringUtil.fromJson(cacheConfigStr,
            SplashConfig.class
        );
        if (cacheConfig == null) {
            Log.d(TAG,
                "缓存中没有配置，使用用户设置的配置"
            );
        } else {
            config = cacheConfig;
        }
        if (config == null) {
            Log.d(TAG,
                "用户没有设置配置，使用默认配置"
            );
            config = new SplashConfig();
        }
        this.config = config;
    }

    /**
     * A null code skips the white-list check and is passed as is to the intercept and to the
     * splash activity.
     */
    public static void startSplash(Context context) {
        startSplashWithCode(context, null);
    }

    public static void startSplashWithCode(Context context,
                                           String code) {
        Log.d(TAG,
            "startSplash:" + code
        );
        String compClassName = null;
        // 判断当前页面是否是第三方的启动页面
        if ("splash2".equals(code) || "splash2_backup".equals(code)) {
            // Only the background codes check the white list. If the root activity of the task is
            // one of the listed classes, no splash is started and no status is reported.
            ComponentName baseCName = TaskUtils.getRootComponent(context);
            if (baseCName != null) {
                compClassName = baseCName.getClassName();
                Log.d(TAG,
                    "baseComponentName:" + compClassName
                );
                Set<String> splashWhiteList = getSplashWhiteList();
                for (String splashClassName : splashWhiteList) {
                    if (splashClassName.equals(compClassName)) {
                        return;
                    }
                }
            }
        }
        // A rejecting filter ends the pending load with status 3, so listeners are not left
        // waiting.
        if (getInstance().getIntercept() != null) {
            boolean accept = getInstance().getIntercept().accept(code);
            if (!accept) {
                Log.d(TAG,
                    "splash intercepted"
                );
                getInstance().finishSplash(3);
                return;
            }
        }
        // In the foreground the splash activity is started directly with the code as an extra.
        // Otherwise the app's launch intent is fired through a PendingIntent carrying the same
        // code.
        if (AppInfoUtils.isAppInForeground(context)) {
            Bundle extras = new Bundle();
            extras.putString("code", code);

            // Throws if config is still null, so init or loadConfig must have run before a
            // foreground start.
            Intent intent = new Intent(context, getInstance().getConfig().getSplashActivity());
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtras(extras);
            TaskUtils.startActivity(context, intent);
        } else {
            sendSplashIntent(context, code);
        }
        // 跳转的时候取消动画
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    public static void sendSplashIntent(Context context, String code) {
        Log.i(TAG,
            "sendSplashIntent:[code=" + code + "]");
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(
            context.getPackageName());
        // Null when the package declares no launcher activity, and then nothing is sent.
        if (launchIntent == null) {
            Log.w(TAG,
                "获取launchIntent失败"
            );
            return;
        }

        launchIntent.putExtra("code", code);

        // A fresh request code per call stops the system from matching an earlier PendingIntent
        // for the same intent, which without FLAG_UPDATE_CURRENT would keep its old extras.
        Random random = new Random(System.nanoTime());
        PendingIntent pendingIntent = PendingIntent.getActivity(context, random.nextInt(),
            launchIntent, PendingIntent.FLAG_IMMUTABLE);
        try {
            Log.d(TAG,
                "发送PendingIntent"
            );
            // A cancelled PendingIntent is only logged; no status is reported to listeners.
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
            Log.w(TAG,
                "PendingIntent发送失败:" + e.getMessage()
            );
        }
    }

    /**
     * The what value that marks the pending load timeout. Its presence in the handler's queue also
     * serves as the flag that a primary load is running.
     */
    private static final int LOAD_SPLASH_TIMEOUT = 0x2e;
    /**
     * 判断是否加载超时
     */
    public final Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Runs on the main thread after the delay set in loadSplash, unless cancelTimeout
            // removed the message first.
            if (msg.what == LOAD_SPLASH_TIMEOUT) {
                Log.d(TAG,
                    "load splash timeout");
                // 4: 加载超时
                finishSplash(4);
            }
        }
    };

    public void init(final Application application, final SplashConfig config) {
        // In other processes config stays null and no lifecycle observer is added.
        if (!AppInfoUtils.isMainProcess(application)) {
            // 不是主进程，不做初始化
            return;
        }
        loadConfig(application, config);

        AppLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onForeground() {
                Log.d(TAG,
                    "onForeground"
                );
                // 启动以后超过最大时间继续启动
                if (QfqSdkManager.getInstance().isSdkInitSuccess() && isTimeoutExceeded() && !splashLoading) {
                    startSplashWithCode(application,
                        getBackgroundSplashCode());
                }
                // Reset after the check, so a later foreground event without a new background
                // event cannot trigger again.
                lastBackgroundTime = 0;
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onBackground() {
                Log.d(TAG,
                    "onBackground"
                );

                // nanoTime is monotonic, so the later subtraction is unaffected by changes to the
                // wall clock.
                lastBackgroundTime = System.nanoTime();
            }


        });
    }

    public SplashConfig getConfig() {
        return config;
    }

    /**
     * 加载开屏页
     */
    @SuppressLint("AllowAllHostnameVerifier")
    public final void loadSplash(final Activity activity,
                            final ViewGroup splashParent,
                            final String code,
                            final String backupChannel,
                            final boolean isOtherSplash) {
        // Target ad height is the screen height plus the status bar minus the parent's bottom
        // padding, for example 2200 + 80 - 120 = 2160 px.
        int height = QfqDensityUtil.getScreenHeight(activity.getApplicationContext());
        int topHeight = AdFacade.getStatusBarHeight(activity);
        height += topHeight;
        height -= splashParent.getPaddingBottom();
        Log.i(TAG, String.format(
            "loadSplash:[code=%s, backupChannel=%s, height=%d]",
            code, backupChannel, height));
        // Single-element array holding the loader chosen in one of the two branches below.
        final RewardVideoLoader[] mAdLoader = new RewardVideoLoader[1];
        // Only the primary request (no backup channel) arms the timer. The retry from onVerifyFail
        // reuses the timer already running for the same attempt.
        if (TextUtils.isEmpty(backupChannel)) {
            // 判断timeoutHandler中是否包含LOAD_SPLASH_TIMEOUT消息,如果有,说明已经在加载
            if (timeoutHandler.hasMessages(LOAD_SPLASH_TIMEOUT)) {
                // 已经在加载中了
                Log.w(TAG,
                    "u can't load splash, because the splash is loading"
                );
                return;
            }
            // 15 000 ms unless the configuration sets a positive timeout.
            long timeout = 15_000L;
            if (config != null
                && config.getLoadSplashTimeout() > 0) {
                timeout = config.getLoadSplashTimeout();
            }
            timeoutHandler.sendEmptyMessageDelayed(LOAD_SPLASH_TIMEOUT,
                timeout);
            Log.i("SPLASH_TEST", "timer start");
        }
        AdSlotParams adSlotParams =
            new AdSlotParams.Builder()
                .adCode(code)
                .adViewAcceptedSize(QfqDensityUtil.getScreenWidth(
                    activity.getApplicationContext()),
                    height)
                .isOtherSplash(isOtherSplash)
                .build();

        // Primary loads use createRewardAd; a retry names the backup channel returned by the
        // failed attempt.
        if (TextUtils.isEmpty(backupChannel)) {
            mAdLoader[0] = AdManager.getAdProvider().createRewardAd(
                adSlotParams, activity);
        } else {
            mAdLoader[0] = AdManager.getAdProvider().createRewardVideoAd(
                adSlotParams, backupChannel, activity);
        }
        if (mAdLoader[0] == null) {
            Log.w(TAG,
                "loadSplash:无法获取AppCompatSplashAdLoader"
            );
            finishSplash(2);
            return;
        }
        QfqStatistics.create("appSenseVisitor").send();
        boolean shouldCache = true;
        if (config != null) {
            shouldCache = config.isShouldCache();
        }
        // Set only once a loader exists. finishSplash clears it, and onForeground checks it to
        // avoid starting a second splash.
        splashLoading = true;
        mAdLoader[0].loadRewardVideo(splashParent, new RewardVideoLoader.RewardVideoListener() {
            @Override
            public void onAdClicked() {
                Log.d(TAG,
                    "onAdClicked");
            }

            @Override
            public void onReward(String channel, String id) {
                Log.d(TAG,
                    "onAdShow:" + code);
                // Remembering which background code actually showed lets getBackgroundSplashCode
                // alternate next time.
                if (code.equals("splash2") || code.equals("splash2_backup")) {
                    lastLoadBackgroundSplashCode = code;
                }
                // notifyCallbacks cancels the timer, so once an ad shows, only the loader's own
                // callbacks can finish the splash.
                notifyCallbacks(code, channel, id);
            }

            @Override
            public void onRewardEnd() {
                Log.d(TAG,
                    "onSkip");
                finishSplash(0);
            }

            @Override
            public void onTimeout() {
                Log.d(TAG,
                    "onTimeout");
                finishSplash(1);
            }

            @Override
            public void onVerifyFail(int errType, String errMsg, String adspotId) {
                Log.e(TAG,
                    "onError:[code=" + errType + ", message=" + errMsg + ", message2=" + adspotId + "]");
                // At most one retry. The retry passes adspotId as backupChannel, so its own failure ends
                // with status 2.
                if (TextUtils.isEmpty(backupChannel) && !TextUtils.isEmpty(adspotId)) {
                    // 使用备用渠道重新加载
                    loadSplash(activity, splashParent, code, adspotId, isOtherSplash);
                } else {
                    finishSplash(2);
                }
            }

        }, shouldCache);
    }

    /**
     * 显示开屏
     */
    public void showSplash(Activity activity,
                           ViewGroup splashParent,
                           String code,
                           boolean isOtherSplash) {
        // Always a primary load, so the timeout timer is armed and a second call made while it is
        // pending is refused.
        loadSplash(activity, splashParent, code, null,
            isOtherSplash);
    }

    public StringFilter getIntercept() {
        return intercept;
    }

    public static Set<String> getSplashWhiteList() {
        // Returns the set held by IQfqModule directly.
        return IQfqModule.splashWhiteList;
    }

    public final void finishSplash(int status) {
        splashLoading = false;
        // Status 4 comes from the timeout message itself, which has already left the queue. Every
        // other status clears a timer that may still be pending.
        if (status != 4) {
            cancelTimeout();
        }
        // Iterator removal lets each listener receive the status and be dropped in one pass;
        // listeners that want later results must register again.
        Iterator<TrackListener> trackListenerIterator = callbacks.iterator();
        while (trackListenerIterator.hasNext()) {
            TrackListener trackListener = trackListenerIterator.next();
            trackListener.onStatus(status);
            trackListenerIterator.remove();
        }
    }

    public final void cancelTimeout() {
        // removeCallbacksAndMessages(null) clears everything queued on this handler, not only the
        // timeout message; the guard skips it when no timeout is pending.
        if (!timeoutHandler.hasMessages(LOAD_SPLASH_TIMEOUT)) {
            return;
        }
        // 移除加载超时消息
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    public final void notifyCallbacks(String code, String channel, String id) {
        cancelTimeout();
        // Listeners stay registered here; only finishSplash removes them.
        for (TrackListener trackListener : callbacks) {
            trackListener.onTrack(code, channel, id);
        }
    }

    public void registerCallback(TrackListener trackListener) {
        // Null and already-registered listeners are ignored, so each listener is called at most
        // once per event.
        if (trackListener == null) {
            return;
        }
        if (callbacks.contains(trackListener)) {
            return;
        }
        Log.d(TAG,
            "registerQfqSplashCallback");
        callbacks.add(trackListener);
    }

    public final String getBackgroundSplashCode() {
        Log.i(TAG,
            "getBackgroundSplashCode: " + "lastLoadBackgroundSplashCode =" + lastLoadBackgroundSplashCode);
        // Alternates between the background codes: no shown code gives splash2, splash2 gives
        // splash2_backup, and anything else gives splash2.
        String backgroundSplashCode = "splash2";
        if (lastLoadBackgroundSplashCode != null) {
            if ("splash2".equals(lastLoadBackgroundSplashCode)) {
                backgroundSplashCode = "splash2_backup";
            } else {
                backgroundSplashCode = "splash2";
            }
        }
        return backgroundSplashCode;
    }

    public boolean isTimeoutExceeded() {
        if (config != null
            && config.isSupportTimeoutStarted()) {
            // Zero means the app has not gone to the background since the last foreground event.
            if (lastBackgroundTime == 0) {
                return false;
            }
            long maxTimeout = config.getMaxTimeout();
            long now = System.nanoTime();
            // Nanoseconds are converted to milliseconds before comparing; for example, 31 000 000
            // 000 ns elapsed is 31 000 ms, above the 30 000 default.
            if ((now - lastBackgroundTime) / 1000000 > maxTimeout) {
                return true;
            }
        }
        return false;
    }
}
