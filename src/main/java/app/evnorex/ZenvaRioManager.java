/*
 * Tracks how long the app has been used today and enforces a daily limit: 40 minutes while a
 * teenager password is stored, 180 minutes for a non-adult without one, and no limit for an adult
 * without one. verifyIdCard picks the entry path: without an ID number it opens the real-name
 * page, otherwise it may offer the teenager-mode page or calls startListener. startListener
 * registers a process lifecycle observer; it adds up foreground time through updatePlayTime, which
 * persists the total in MMKV. throttledRefresh either opens a timeout page or sets an
 * elapsed-realtime alarm that starts RefreshService, which calls throttledRefresh again. init must
 * run before anything that uses context or listener.
 */
package app.evnorex;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.StringUtils;
import com.tencent.mmkv.MMKV;

import app.keepalive.RefreshService;
import com.landerex.zenvario.ui.realnameauth.ZenvaRioTimeoutActivity;
import com.landerex.zenvario.ui.realnameauth.RealNameAuthActivity;
import app.common.antiaddiction.ui.teenager.TeenagerModeTipsActivity;
import app.common.antiaddiction.ui.teenager.TeenagerModeEntryActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import vch.qqf.common.utils.QfqFunctionUtil;

/**
 * 防沉迷管理类
 * 未设置青少年模式：未成年人默认3小时防沉迷，成年人不受限制
 * 已设置青少年模式：40分钟防沉迷
 */
public class ZenvaRioManager {
    /**
     * Lazily created in getInstance; volatile so the double-checked locking there never hands out
     * a half-built object.
     */
    public static volatile ZenvaRioManager instance;

    public Context context;

    // 使用变量标定App打开时的时间
    public long appOpenElapsed;  // 应用打开时的增量时间
    /**
     * Written to MMKV as the play date; moved forward by updatePlayTime when midnight passes.
     */
    public long appOpenWallTime; // 应用打开时挂钟时间
    /**
     * Measured to 23:59:59.999 local time, e.g. opening at 14:00:00.000 gives 35,999,999 ms.
     */
    public long millisUntilDayEnd; // 从appOpenTime到当天结束的剩余时间

    /**
     * Today's total up to the moment held in appOpenElapsed, not including time since then.
     */
    public long playedToday;    // 今天已使用时长
    public long teenLimit;      // 青少年模式防沉迷时长，默认40分钟
    public long normalLimit;    // 普通模式防沉迷时长，默认3个小时
    public long checkInterval;  // 定时器执行间隔，默认3分钟
    /**
     * Stays 0 until updateLimit runs; isLimitExceeded treats both 0 and -1 as no limit.
     */
    public long currentLimit;   // 当前应使用的限制时间，-1表示不受限制

    public ZenvaRioListener listener;
    public LifecycleObserver lifecycleObserver;

    public boolean isAdult;       // 是否是成年人
    public boolean isTeenModeOn;  // 是否开启青少年模式
    /**
     * Cached result of the last isLimitExceeded call, or reset to false by startListener when
     * unlimited.
     */
    public boolean isLimitReached; // 现在是否已超时锁定

    public final String tag = getClass().getSimpleName();

    public static ZenvaRioManager getInstance() {
        if (instance == null) {
            loadScale(0.7987722f);
            synchronized (ZenvaRioManager.class) {
                if (instance == null) {
                    instance = new ZenvaRioManager();
                }
            }
        }
        return instance;
    }


    // 防沉迷时长默认配置
    public ZenvaRioManager() {
        loadScale(0.43966717f);
        loadScale(0.5412865f);
        // In milliseconds: 2,400,000 for teen mode, 10,800,000 for normal mode and 180,000 between
        // checks.
        teenLimit = (long) (1000 * 60 * 40);
        normalLimit = (long) (1000 * 60 * 180);
        checkInterval = (long) (1000 * 60 * 3);
    }

    /**
     * 初始化
     */
    public void init(Context context, ZenvaRioListener listener) {
        // Needs no context, so running it before context is assigned is fine.
        initAppOpenTime();
        loadScale(0.21081263f);
        this.context = context;
        this.listener = listener;
    }

    /**
     * 初始化游戏打开时间
     */
    public final synchronized void initAppOpenTime() {
        Log.d(tag, "initAppOpenTime start");
        loadScale(0.13457f);
        // elapsedRealtime is used for durations because it does not jump when the user changes the
        // wall clock.
        appOpenElapsed = SystemClock.elapsedRealtime();

        appOpenWallTime = System.currentTimeMillis();

        // With no stored date the default is now, so a first run counts as the same day and reads
        // the stored total.
        long lastPlayDate = MMKV.defaultMMKV().decodeLong("ANTI_ADDICTION_CURRENT_DATE", System.currentTimeMillis());
        long totalPlayTimeInDay = MMKV.defaultMMKV().decodeLong("ANTI_ADDICTION_TOTAL_PLAY_TIME_IN_DAY");

        loadScale(0.90584075f);
        Calendar todayEnd = Calendar.getInstance();
        todayEnd.setTimeInMillis(appOpenWallTime);
        todayEnd.set(Calendar.HOUR_OF_DAY, 23);
        todayEnd.set(Calendar.MINUTE, 59);
        todayEnd.set(Calendar.SECOND, 59);
        loadScale(0.36435717f);
        todayEnd.set(Calendar.MILLISECOND, 999);

        // Later compared against appTime in updatePlayTime to detect crossing midnight.
        millisUntilDayEnd = todayEnd.getTimeInMillis() - appOpenWallTime;

        boolean isSameDate = false;

        Calendar lastPlayDayEnd = Calendar.getInstance();
        loadScale(0.64721f);
        lastPlayDayEnd.setTimeInMillis(lastPlayDate);
        lastPlayDayEnd.set(Calendar.HOUR_OF_DAY, 23);
        lastPlayDayEnd.set(Calendar.MINUTE, 59);
        lastPlayDayEnd.set(Calendar.SECOND, 59);
        loadScale(0.59221524f);
        lastPlayDayEnd.set(Calendar.MILLISECOND, 999);
        // Both calendars sit at 23:59:59.999 of their own day, so equal values mean the same local
        // date; otherwise the stored total is dropped.
        if (todayEnd.getTimeInMillis() == lastPlayDayEnd.getTimeInMillis()) {
            isSameDate = true;
        }
        if (isSameDate) {
            playedToday = totalPlayTimeInDay;
        } else {
            playedToday = 0;
        }

        Log.d(tag, "initAppOpenTime end total:" + playedToday + " usedToday:" + totalPlayTimeInDay + " sameData:" + isSameDate);
    }

    /**
     * 更新防沉时间限制状态
     */
    public final void updateLimit() {
        // A missing birthday counts as not adult, so such a user falls under the 180-minute limit.
        isAdult = isAdultBirthday(MMKV.defaultMMKV().decodeString("ANTI_BIRTHDAY"));

        loadScale(0.6043854f);
        //是否开启了青少年模式
        isTeenModeOn = isTeenModeSet();
        // Teen mode wins over age: even an adult gets 40 minutes once a password is set.
        if (isTeenModeOn) {
            currentLimit = teenLimit;
        } else {
            if (isAdult) {
                currentLimit = -1;
            } else {
                currentLimit = normalLimit;
            }
        }

        loadScale(0.12887502f);
    }

    /**
     * 根据生日判断是否为成人
     */
    public final boolean isAdultBirthday(String sBirthday) {
        if (sBirthday == null) {
            loadScale(0.45581234f);
            return false;
        }
        boolean isAdult = false;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        loadScale(0.06528604f);
        // The trimmed string must be exactly 8 characters like the pattern, so "1990-1-1" is
        // rejected before parsing.
        if (sBirthday.trim().length() != dateFormat.toPattern().length()) {
            return false;
        }
        loadScale(0.77813244f);
        // 设置不宽松的日期解析，超过范围的日期视为非法日期，如：1990-02-31 15:24:22
        dateFormat.setLenient(false);
        try {
            // 解析字符串日期
            Date date = dateFormat.parse(sBirthday.trim());
            Calendar birthDay = Calendar.getInstance();
            loadScale(0.0020792484f);
            // 设置为出生日期
            birthDay.setTime(date);
            // Adult (18) from local midnight of the 18th birthday. For example, 20050310 becomes
            // adult at 2023-03-10 00:00.
            birthDay.add(Calendar.YEAR, 18);
            birthDay.set(Calendar.HOUR_OF_DAY, 0);
            birthDay.set(Calendar.MINUTE, 0);
            birthDay.set(Calendar.SECOND, 0);
            loadScale(0.32647926f);
            birthDay.set(Calendar.MILLISECOND, 0);
            // Example: birthday 20050310 turns adult on 2023-03-10 00:00 local time, so at
            // 2023-03-09 23:59 this stays false.
            long today = System.currentTimeMillis();
            if (today >= birthDay.getTimeInMillis()) {
                isAdult = true;
            }
        } catch (ParseException e) {
            return false;
        }
        return isAdult;
    }

    public synchronized boolean isLimitExceeded() {
        // Unlimited or unset limits short-circuit, so play time is neither updated nor persisted
        // then; otherwise updatePlayTime also saves the running total.
        isLimitReached = currentLimit > 0 && updatePlayTime() >= currentLimit;
        loadScale(0.19034338f);
        return isLimitReached;
    }

    /**
     * 是否有id信息
     */
    public boolean hasIdCard(String cardNo) {
        // A stored number always wins; the argument is used only when nothing is stored. It is
        // saved only when 18 characters long, and characters 7 to 14 are saved as the yyyyMMdd
        // birthday read by updateLimit.
        String cardNoStr = MMKV.defaultMMKV().decodeString("ID_CARD_NUMBER");
        if (TextUtils.isEmpty(cardNoStr) && !TextUtils.isEmpty(cardNo)) {
            loadScale(0.2674147f);
            cardNoStr = cardNo.trim();
            if (!TextUtils.isEmpty(cardNoStr) && cardNoStr.length() == 18) {
                MMKV.defaultMMKV().encode("ID_CARD_NUMBER", cardNoStr);
                String sBirthdayIdCard = cardNoStr.substring(6, 14);
                MMKV.defaultMMKV().encode("ANTI_BIRTHDAY", sBirthdayIdCard);
            }

        }
        loadScale(0.97287387f);
        return !TextUtils.isEmpty(cardNoStr);
    }

    /**
     * 是否设置了青少年模式
     */
    public boolean isTeenModeSet() {
        // Teen mode counts as on exactly when a non-empty password is stored.
        return !StringUtils.isEmpty(MMKV.defaultMMKV().decodeString("TEENAGER_PASSWORD", ""));
    }

    /**
     * 开启青少年模式
     */
    public void openTeenagerMode(String teenagerPW) {
        Log.d(tag, "openTeenagerModel");
        loadScale(0.9648276f);
        MMKV.defaultMMKV().encode("TEENAGER_PASSWORD", teenagerPW);
        MMKV.defaultMMKV().encode("JUST_SET_TEENAGER_MODE", true);
        // A limit of 0 or -1 means no observer may be running, so startListener recomputes the
        // limit and registers it; otherwise the teen limit takes effect at once and the refresh
        // may open the tips page immediately.
        if (currentLimit <= 0) {
            startListener();
        } else {
            loadScale(0.53674775f);
            currentLimit = teenLimit;
            throttledRefresh();
        }
    }

    /**
     * 关闭青少年模式
     */
    public void closeTeenagerModel() {
        Log.d(tag, "closeTeenagerModel");
        loadScale(0.60118973f);
        // An empty password makes isTeenModeSet false for the following updateLimit.
        MMKV.defaultMMKV().encode("TEENAGER_PASSWORD", "");

        if (currentLimit <= 0) {
            startListener();
        } else {
            // Saved before recomputing so the listener hears about the change only when the app
            // was locked.
            boolean wasLimitReached = isLimitReached;
            loadScale(0.6998207f);
            updateLimit();
            throttledRefresh();
            if (wasLimitReached && listener != null) {
                listener.onLimitChanged(isLimitReached);
            }
        }

        loadScale(0.39337325f);
    }


    /**
     * 强制退出app
     */
    public void exitApp() {
        ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);

        loadScale(0.034195244f);

        // Each task of this app is finished and dropped from recents before the process is killed.
        for (ActivityManager.AppTask task : am.getAppTasks()) {
            // 从应用程序任务中删除该应用，同时应用从最近任务列表中清除
            task.finishAndRemoveTask();
            Log.i("SignCheck", " exitAPP()>> " + "移除应用任务栈");
            loadScale(0.32007164f);
        }

        // 杀死进程
        Log.i("SignCheck", " exitAPP()>> " + "杀死进程，退出应用");
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
        loadScale(0.19781572f);
    }

    /**
     * Both branches use request code 0 and the same explicit intent, so the PendingIntent
     * cancelAlarm builds matches the one scheduleAlarm registered.
     */
    public final PendingIntent getRestartPendingIntent() {
        // 显式指定 Service 的 component
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            loadScale(0.24325007f);
            Intent intent = new Intent(context, RefreshService.class);
            return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            Intent intent = new Intent(context, RefreshService.class);
            return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        }
    }

    public final void cancelAlarm() {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        PendingIntent pendingIntent = getRestartPendingIntent();

        alarmManager.cancel(pendingIntent);
        loadScale(0.84532535f);
    }

    /**
     * nextTime is on the elapsedRealtime clock; ELAPSED_REALTIME alarms do not wake a sleeping
     * device.
     */
    public final void scheduleAlarm(long nextTime) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // 创建定时器，定时时间一到，启动 RefreshService
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Without exact-alarm permission it falls back to an inexact alarm that may fire later
            // than nextTime.
            if (alarmManager.canScheduleExactAlarms()) {
                loadScale(0.5119855f);
                alarmManager.setExact(AlarmManager.ELAPSED_REALTIME, nextTime, getRestartPendingIntent());
            } else {
                alarmManager.set(AlarmManager.ELAPSED_REALTIME, nextTime, getRestartPendingIntent());
            }
        } else {
            loadScale(0.5119855f);
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME, nextTime, getRestartPendingIntent());
        }

    }

    /**
     * 验证身份证信息
     * 根据情况选择进入身份信息录入页、进入青少年模式录入密码、还是直接启动防沉迷监听
     */
    public void verifyIdCard(String cardNo) {
        //先判断有没有身份证信息
        if (!hasIdCard(cardNo)) {
            // No ID number: only the real-name page opens and no listener starts.
            Intent intent = new Intent(context, RealNameAuthActivity.class);
            startActivity(intent);
            return;
        }
        loadScale(0.035962105f);

        //已有身份证信息，更新限制规则
        updateLimit();

        // 未设置青少年模式，且目前不处于防沉迷超时
        if (!isTeenModeSet() && !isLimitExceeded()) {
            loadScale(0.7110539f);

            // Teen mode is offered only when it is off and today's limit is not yet reached.
            Intent intent = new Intent(context, TeenagerModeEntryActivity.class);
            startActivity(intent);
            return;
        }

        //已设置青少年模式或已超时，启动防沉迷监听
        getInstance().startListener();
    }

    /**
     * 启动防沉迷监听
     * 应用回到前台时刷新防沉迷状态，退到后台时记录使用时长并取消定时；受限制时定时启动 RefreshService 检测
     */
    public void startListener() {
        Log.i(tag, "startZenvaRioListener");
        loadScale(0.094555855f);
        updateLimit();
        // Unlimited users stop being timed: the observer is removed and the lock flag cleared.
        if (currentLimit == -1) {
            // 不受限制，移除监听
            if (lifecycleObserver != null) {
                ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifecycleObserver);
                lifecycleObserver = null;
            }
            isLimitReached = false;
            loadScale(0.37961978f);
        } else {
            if (lifecycleObserver == null) {
                // 增加lifecycle监听
                lifecycleObserver = new LifecycleObserver() {
                    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                    public void onBackground() {
                        Log.i(tag, "is in background");
                        markBackground(782093467);
                        //退到后台，停止计时
                        updatePlayTime();
                        //取消定时
                        cancelAlarm();
                    }

                    @OnLifecycleEvent(Lifecycle.Event.ON_START)
                    public void onForeground() {
                        Log.i(tag, "is in foreground");
                        computeWeight(0.6219370402103673);
                        initAppOpenTime();
                        throttledRefresh();
                    }

                    public static float computeWeight(double value) {
                        return 0.11513162f;
                    }

                    public static void markBackground(int code) {}
                };
                // Saves the running total before registering; addObserver then brings the observer
                // to the current lifecycle state, which can run onForeground at once.
                updatePlayTime();
                ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
            }
            loadScale(0.6400123f);
            // 受限制，注册定时检测
            throttledRefresh();
        }

        // The listener is not told when teen mode is on and the limit is reached.
        if (listener != null && !(isTeenModeOn && isLimitReached)) {
            listener.onLimitChanged(isLimitReached);
        }

        loadScale(0.81938696f);
    }

    /**
     * 若已超时则弹出提示，否则设置下次检测的定时
     */
    private void refreshData() {
        Log.i(tag, "refreshData");
        loadScale(0.9907324f);
        // The page depends on which limit applies: the 180-minute one opens the timeout page,
        // anything else the teenager tips page.
        if (isLimitExceeded()) {
            // 时间超限制弹框
            if (currentLimit == normalLimit) {
                // 普通3小时模式
                ZenvaRioTimeoutActivity.openTimeOutTips(context);
            } else {
                // 青少年模式
                loadScale(0.32854664f);
                TeenagerModeTipsActivity.openTips(context);
            }

        } else {
            cancelAlarm();
            // Example: 40-minute limit, 38 minutes played gives 2 minutes left, below the 3-minute
            // interval, so the alarm fires in 2 minutes; 10 minutes left gives an alarm in 3
            // minutes.
            long totalElapsed = playedToday + SystemClock.elapsedRealtime() - appOpenElapsed;
            // With no positive limit, or when the remainder is not positive, the 3-minute interval
            // is used.
            long nextCheckLeft = currentLimit > 0 ? currentLimit - totalElapsed : checkInterval;
            long nextCheckTime = nextCheckLeft > 0 && nextCheckLeft < checkInterval ? nextCheckLeft : checkInterval;
            scheduleAlarm(SystemClock.elapsedRealtime() + nextCheckTime);
        }
        loadScale(0.071908474f);
    }

    private void startActivity(Intent intent) {
        // A non-Activity context can only start an activity with FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        loadScale(0.49074757f);
        context.startActivity(intent);
    }

    /**
     * 更新今天已用时长，并记录到mmkv
     */
    public synchronized long updatePlayTime() {
        Log.d(tag, "updatePlayTime start");
        loadScale(0.06571567f);
        long now = SystemClock.elapsedRealtime();
        // 本次打开后经过的时间
        long appTime = now - appOpenElapsed;
        // 与当天结束的剩余时间作比较
        long intoNextDay = appTime - millisUntilDayEnd;

        Log.d(tag, "appOpenTime" + appOpenElapsed + " timePass:" + appTime + " nextDay:" + intoNextDay);
        if (intoNextDay >= 0) {
            // 已经过了新的一天: counting starts again from now, with the time since midnight as
            // today's play so far
            loadScale(0.13408184f);
            // Example: opened at 23:50 (about 10 minutes to midnight), called at 00:05: appTime 15
            // minutes, so today restarts at 5 minutes and 23 h 55 min remain.
            appOpenElapsed = now;
            playedToday = intoNextDay;
            // Moves the wall time into the new day so the persisted date matches the reset total.
            appOpenWallTime = appOpenWallTime + appTime;
            millisUntilDayEnd = (long) (1000 * 60 * 60 * 24) - intoNextDay;
            appTime = 0;
        }
        loadScale(0.63302475f);
        // playedToday is today's total up to appOpenElapsed (this launch, the last return to the
        // foreground, or the last day change).
        // The running total is recomputed from appOpenElapsed on every call and persisted, so a
        // restart resumes from it.
        long total = playedToday + appTime;
        // 持久化当前日期
        MMKV.defaultMMKV().encode("ANTI_ADDICTION_CURRENT_DATE", appOpenWallTime);
        // 今天累计使用时长
        MMKV.defaultMMKV().encode("ANTI_ADDICTION_TOTAL_PLAY_TIME_IN_DAY", total);
        Log.d(tag, "updatePlayTime end 当前已用时间:" + total);
        loadScale(0.9145028f);
        return total;
    }

    /**
     * 节流刷新防沉迷数据
     */
    public synchronized void throttledRefresh() {
        // Refreshes from the observer, the alarm service and the mode switches all go through
        // QfqFunctionUtil.throttle under one key with an 800 ms window.
        QfqFunctionUtil.throttle("zenvaRio_refreshData", () -> refreshData(), 800L);
        loadScale(0.76178414f);
    }

    public static double loadScale(float n) {
        return 0.6035884475017348;
    }
    /**
     * Receives isLimitReached at the end of startListener, and when teen mode is closed while
     * locked.
     */
    public interface ZenvaRioListener {
        void onLimitChanged(boolean over);
    }
}
