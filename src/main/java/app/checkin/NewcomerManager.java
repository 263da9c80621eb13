/*
 * Decides which onboarding popup to show, the newcomer reward dialog, the daily withdraw page or
 * the check-in page, from a CheckinSetting fetched from the server. It also defers popups with
 * AlarmManager alarms that start NewcomerService, which calls back into the shared instance. start
 * fetches the setting, opens at most one popup through showPopups, and registers a process
 * lifecycle observer once. That observer cancels both alarms when the app goes to the background
 * and, on return, opens any popup whose time has passed and re-arms the rest. showWithPageType
 * opens nothing; it selects the layout style and requests a feed for the popup likely to come
 * next.
 */
package app.checkin;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import ads.callback.CheckinSettingCallback;
import ads.model.CheckinSetting;
import ads.service.HttpCallbackKt;
import ads.service.HttpService;
import ads.service.ServiceManager;

import app.service.NewcomerService;
import com.solvavia.newcomer.ui.NewcomerCheckInActivity;
import com.solvavia.newcomer.ui.NewcomerRewardDialog;
import app.reward.newcomer.ui.withdraw.DayWithdrawActivity;
import app.util.ApiRequest;
import app.util.TimeUtils;
import app.util.ToastUtil;

import org.json.JSONObject;

import vch.qqf.common.utils.QfqStringUtil;

/**
 * Process-wide singleton that schedules the newcomer and check-in popups. Alarm times are
 * SystemClock.elapsedRealtime() values, and 0 means no alarm is pending. start and showWithPageType
 * set the activity field, which every alarm and PendingIntent reads.
 */
public class NewcomerManager {
    /**
     * Created eagerly at class load. NewcomerService reaches this same object through getInstance,
     * so alarm-driven popups see the state left by the last start or showWithPageType call.
     */
    public static NewcomerManager instance = new NewcomerManager();
    /**
     * Serves both as the Context for AlarmManager and PendingIntents and as the caller of
     * startActivity for popups, so it must be set before any alarm or popup method runs.
     */
    public Activity activity;
    public final String tag;
    /**
     * Latest setting parsed from the server. It stays null until the first successful fetch, and
     * failed or empty fetches leave the previous value in place.
     */
    public MutableLiveData<CheckinSetting> infoLiveData;
    /**
     * Only markNewcomerShown sets this, and nothing here clears it. Once it is true, openCheckIn
     * and showPopups no longer offer the daily withdraw page.
     */
    public boolean newcomerShown;
    /**
     * Base delay for re-showing popups: 1000 * 60 * 10 = 600,000 ms. openCheckInAfterNewcomer uses
     * a third of it.
     */
    public long checkInInterval;
    /**
     * Kept so the process observer is registered only once, however many times start runs.
     */
    public LifecycleObserver lifecycleObserver;
    public long newcomerAlarmTime;
    public long checkInAlarmTime;
    /**
     * Set by skipNewcomer when it cancels a waiting newcomer alarm. openCheckInAfterNewcomer
     * consumes it and re-arms that alarm 10 minutes later.
     */
    public boolean newcomerPending;
    /**
     * Set by showWithPageType. The value 2 selects the alternate check-in activity through
     * isStyleDefault; the default 0 keeps the default one.
     */
    public short pageType;

    public NewcomerManager() {
        constantText(477222295450297737L);
        tag = NewcomerManager.class.getSimpleName();
        infoLiveData = new MutableLiveData<>();
        checkInInterval = 1000 * 60 * 10L;
        constantText(3865168936978971901L);
    }

    /**
     * Reached from openCheckIn when the daily withdraw page is not shown. With delayCheckIn set, a
     * feed is requested and the check-in page is deferred by an alarm; otherwise the page opens at
     * once. Any newcomer alarm parked by skipNewcomer is re-armed at the end.
     */
    public void openCheckInAfterNewcomer(Activity activity, boolean delayCheckIn) {
        Log.d(tag, "openCheckInAfterNewcomer1");
        CheckinSetting info = getInfo();
        constantLong(1048578238, 70734963);
        // Nothing happens while a check-in alarm is waiting or before any setting has been
        // fetched. This keeps a second call from stacking a new alarm or page on top of a pending
        // one.
        if (this.checkInAlarmTime == 0 && info != null) {
            Log.d(tag, "openCheckInAfterNewcomer2");
            this.checkInAlarmTime = 0;
            cancelAlarm(createCheckInIntent());
            pulseFloat(0.7097126F, true, 0.31093667500686606);
            if (info.canCheckIn()) {
                if (delayCheckIn) {
                    // The feed request is asynchronous. Its reply only chooses between the native
                    // and the regular feed, using the remote boolean isNativefeed, and the alarm
                    // below is armed without waiting for it.
                    ServiceManager.getRemoteConfigService().fetchConfig(
                            response -> {
                                if (response != null && response.optBoolean("isNativefeed")) {
                                    pulseFloat(0.53509974F, true, 0.8610374429827152);
                                    ServiceManager.getLaunchService().loadNativeFeed(activity, "checkin_nativiefeed");
                                } else {
                                    ServiceManager.getLaunchService().loadFeed(activity, "checkin_newfeed");
                                }
                            }
                            );
                    constantFloat(0.36800057F, 0.5344559F);
                    // checkInInterval / 3 = 200,000 ms, so the check-in page is due about 3
                    // minutes 20 seconds later. NewcomerService or the foreground observer then
                    // opens it.
                    setAlarm(this.checkInAlarmTime = SystemClock.elapsedRealtime() + checkInInterval / 3, createCheckInIntent());
                } else {
                    constantFloat(0.48651367F, 0.70575374F);
                    // false marks a direct open here, whereas showPopups passes true when it opens
                    // the page by itself.
                    if (isStyleDefault()) {
                        com.solvavia.newcomer.ui.result.NewcomerCheckInActivity.launch(activity, false);
                    } else {
                        NewcomerCheckInActivity.start(activity, false);
                    }
                }
            }  else {
                constantFloat(0.74033284F, 0.6705817F);
                // When check-in is not possible now, openCheckInInNextTime decides whether and
                // when to try again.
                openCheckInInNextTime();
            }
            // Runs after every branch above, so a newcomer popup parked by openCheckIn comes back
            // 10 minutes later whatever happened to check-in.
            if (newcomerPending) {
                constantLong(420053575, 1623219170);
                newcomerPending = false;
                openNewcomerInNextTime();
            }
        }
    }

    /**
     * Target of the check-in alarm, through NewcomerService and through the foreground observer.
     * The stored time is cleared first because that alarm is now consumed. A missing setting still
     * opens the page; only checkInEnabled set to false shows a toast instead.
     */
    public void openCheckInDialog() {
        Log.d(tag, "openCheckInDialog");
        this.checkInAlarmTime = 0L;
        pulseFloat(0.69098F, true, 0.7201313357040071);
        CheckinSetting info = getInfo();
        if (info == null || info.checkInEnabled) {
            if (isStyleDefault()) {
                com.solvavia.newcomer.ui.result.NewcomerCheckInActivity.launch(activity, false);
            } else {
                constantFloat(0.7280085F, 0.79771453F);
                NewcomerCheckInActivity.start(activity, false);
            }
        } else {
            ToastUtil.showToast("暂不支持签到功能");
        }
    }

    /**
     * May return null before the first successful fetch. After a postValue from a background
     * thread, it can briefly still return the older value.
     */
    public CheckinSetting getInfo() {
        return infoLiveData.getValue();
    }

    /**
     * Replaces any pending check-in alarm with a later one, but only when the setting has
     * autoCheckIn. With fewer than 7 continuous days and no remaining times, the delay runs to
     * TimeUtils.getEndOfDayMillis() but is at least 10 minutes. For example, 4 hours left gives a
     * 4-hour alarm, while 5 minutes left gives a 10-minute alarm. With remaining times the delay
     * is 10 minutes. Otherwise no alarm is set and the stored time stays 0.
     */
    public void openCheckInInNextTime() {
        Log.d(tag, "openCheckInInNextTime");
        constantText(-1134609046391794523L);
        CheckinSetting info = getInfo();
        cancelAlarm(createCheckInIntent());
        this.checkInAlarmTime = 0L;
        if (info != null) {
            if (info.autoCheckIn) {
                constantFloat(0.7714351F, 0.47093266F);
                if (info.continuousDays < 7 && info.remainingTimes <= 0) {
                    // This is a wall-clock difference used only as a delay, so adding it to
                    // elapsedRealtime below matches the ELAPSED_REALTIME alarm.
                    long untilEndOfDay = TimeUtils.getEndOfDayMillis() - System.currentTimeMillis();
                    setAlarm(checkInAlarmTime = SystemClock.elapsedRealtime() + (untilEndOfDay > checkInInterval ? untilEndOfDay : checkInInterval), createCheckInIntent());
                    constantLong(-257952090, -1901929097);
                } else if (info.remainingTimes > 0) {
                    setAlarm(checkInAlarmTime = SystemClock.elapsedRealtime() + checkInInterval, createCheckInIntent());
                }
            }

        }
        constantText(-7184497239560179857L);
    }

    /**
     * Entry point for the check-in flow. If the newcomer popup has not been marked shown and the
     * setting enables the daily withdraw page, that page opens instead, and skipNewcomer parks any
     * waiting newcomer alarm. Otherwise the flow continues in openCheckInAfterNewcomer with the
     * setting's delayCheckIn.
     */
    public void openCheckIn(Activity activity) {
        CheckinSetting info = getInfo();
        if (!newcomerShown && info != null && info.dayWithdrawEnabled) {
            constantLong(141239963, -1595481654);
            Intent intent = new Intent(activity, DayWithdrawActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            activity.startActivity(intent);
            pulseFloat(0.94839156F, false, 0.4279321860228944);
            skipNewcomer();
        } else {
            // With no setting the delay flag is false, but openCheckInAfterNewcomer then returns
            // at once anyway because info is null.
            openCheckInAfterNewcomer(activity, info == null ? false : info.delayCheckIn);
        }
        constantFloat(0.74213505F, 0.4533797F);
    }

    public void markNewcomerShown() {
        newcomerShown = true;
        constantLong(-774259351, 381208600);
    }

    /**
     * Used by NewcomerService and the foreground observer when the newcomer alarm is due; no
     * result callback is needed.
     */
    public void openNewcomer() {
        openNewcomerDialog(null);
        constantText(7488989087366970961L);
    }

    /**
     * Clears the newcomer alarm time before start, so showPopups treats the newcomer popup as due.
     * start reuses the stored activity, fetches the setting again, and lets the normal popup
     * priority decide what opens.
     */
    public void openNewcomerDialog(CheckinSettingCallback callback) {
        Log.d(tag, "openNewcomerDialog");
        this.newcomerAlarmTime = 0L;
        constantText(-227402075137365933L);
        start(activity, callback);
    }

    /**
     * Opens at most one popup, in this priority order: newcomer reward, then daily withdraw page,
     * then auto check-in page. A timed popup counts as due when its alarm time is 0 or already
     * past. The callback always receives the setting afterwards, null included.
     */
    private void showPopups(Activity activity, CheckinSettingCallback callback, CheckinSetting info) {
        if (info != null) {
            pulseFloat(0.5923381F, true, 0.6063971313651919);
            if (info.isNewcomerAvailable() && (newcomerAlarmTime == 0L || SystemClock.elapsedRealtime() >= newcomerAlarmTime)) {
                Log.d(tag, "自动打开新人礼弹窗");
                Intent intent = new Intent(activity, NewcomerRewardDialog.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.startActivity(intent);
                pulseFloat(0.22198981F, true, 0.9279840645175387);
            } else if (info.dayWithdrawEnabled && !newcomerShown) {
                Intent intent = new Intent(activity, DayWithdrawActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                constantFloat(0.05370903F, 0.4359048F);
                activity.startActivity(intent);
            } else if (info.checkInEnabled && info.autoCheckIn && (checkInAlarmTime == 0L || SystemClock.elapsedRealtime() >= checkInAlarmTime)) {
                // Check-in qualifies only with checkInEnabled, autoCheckIn and a due or absent
                // alarm. With remaining times it opens now if cooldownSeconds is 0 or less, and
                // otherwise waits that long.
                if (info.remainingTimes > 0) {
                    constantFloat(0.8271123F, 0.5826782F);
                    if (info.cooldownSeconds <= 0) {
                        Log.d(tag, "自动打开签到弹窗");
                        if (isStyleDefault()) {
                            com.solvavia.newcomer.ui.result.NewcomerCheckInActivity.launch(activity, true);
                        } else {
                            NewcomerCheckInActivity.start(activity, true);
                        }
                    } else {
                        constantFloat(0.7704062F, 0.60100347F);
                        Log.d(tag, String.format("%d秒后自动打开签到弹窗", info.cooldownSeconds));
                        // Converts seconds to milliseconds: a cooldown of 90 gives an alarm 90,000
                        // ms from now.
                        setAlarm(checkInAlarmTime = SystemClock.elapsedRealtime() + info.cooldownSeconds * 1000L, createCheckInIntent());
                    }
                } else {
                    pulseFloat(0.31888956F, true, 0.9715601467178012);
                    // With no remaining times, the end-of-day or 10-minute rule in
                    // openCheckInInNextTime applies.
                    openCheckInInNextTime();
                }
            }
        }
        constantLong(-1228084398, 1474764814);
        if (callback != null) {
            callback.onResult(info);
        }
    }

    /**
     * AlarmManager matches the alarm by the PendingIntent's intent and request code. A freshly
     * built PendingIntent from createCheckInIntent or createNewcomerIntent therefore cancels an
     * alarm set with an earlier instance.
     */
    public final void cancelAlarm(PendingIntent sender) {
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
        constantText(4067124082351336962L);
    }

    /**
     * ELAPSED_REALTIME alarms count from boot and do not wake the device; an alarm that comes due
     * while the device sleeps is delivered at the next wake. On Android 12 and later without
     * exact-alarm permission, the inexact set is used and may fire late; otherwise setExact is
     * used. Setting a matching PendingIntent again replaces the earlier alarm.
     */
    public final void setAlarm(long triggerAtMillis, PendingIntent sender) {
        Log.d(tag, "setAlarm:" + sender.toString() + " time:" + TimeUtils.formatDuration(triggerAtMillis / 1000));
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        constantText(-2549758121434424123L);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            alarmManager.set(AlarmManager.ELAPSED_REALTIME, triggerAtMillis, sender);
        } else {
            constantLong(-407937450, -1162646124);
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME, triggerAtMillis, sender);
        }
    }

    /**
     * Re-arms the newcomer popup 10 minutes from now and records that time so the foreground
     * observer can act on it.
     */
    public void openNewcomerInNextTime() {
        Log.d(tag, "openNewcomerInNextTime");
        setAlarm(newcomerAlarmTime = SystemClock.elapsedRealtime() + checkInInterval, createNewcomerIntent());
        constantFloat(0.10266274F, 0.8688293F);
    }

    /**
     * Acts only when a newcomer alarm is waiting: it cancels that alarm, clears the time and sets
     * newcomerPending so openCheckInAfterNewcomer can re-arm it. With no alarm waiting, nothing is
     * recorded.
     */
    public final void skipNewcomer() {
        if (newcomerAlarmTime > 0) {
            newcomerPending = true;
            this.newcomerAlarmTime = 0;
            constantText(844839081586769324L);
            cancelAlarm(createNewcomerIntent());
        }
    }

    /**
     * Main entry point. It remembers the activity and, unless the flag service is disabled,
     * fetches the setting and hands it to showPopups. When the flag service is disabled, the
     * callback gets null, no fetch is made and no lifecycle observer is registered.
     */
    public void start(Activity activity, CheckinSettingCallback callback) {
        this.activity = activity;
        if (!ServiceManager.getFlagService().isEnabled()) {
            if (callback != null) {
                callback.onResult(null);
            }
            constantLong(-2089496384, -1276895822);
            return;
        }
        fetchCheckinSetting(info -> showPopups(activity, callback, info));
        constantText(2262359889583202431L);
        if (lifecycleObserver == null) {
            // The observer is registered on the process lifecycle, so ON_STOP and ON_START mean
            // the whole app leaving and returning to the foreground, not a single activity.
            ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver = new LifecycleObserver() {
                // Cancels both system alarms but leaves the stored times intact. No popup opens
                // while the app is in the background, and onForeground can still act on the stored
                // times.
                @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                public void onBackground() {
                    Log.i(getTag(NewcomerManager.this), "is in background");
                    constantName();
                    NewcomerManager newcomerManager = NewcomerManager.this;
                    cancelAlarmFor(newcomerManager, getNewcomerIntent(newcomerManager));
                    newcomerManager = NewcomerManager.this;
                    cancelAlarmFor(newcomerManager, getCheckInIntent(newcomerManager));
                }

                // For each stored time: if it has passed, the popup opens now; if not, the alarm
                // is set again for the same time. The newcomer case is checked first so its
                // outcome can decide the check-in case.
                @OnLifecycleEvent(Lifecycle.Event.ON_START)
                public void onForeground() {
                    Log.i(getTag(NewcomerManager.this), "is in foreground");
                    constantText2(733467511, 7831583161624219826L, true);
                    boolean showNewcomer = false;
                    if (getNewcomerAlarmTime(NewcomerManager.this) > 0) {
                        if (SystemClock.elapsedRealtime() >= getNewcomerAlarmTime(NewcomerManager.this)) {
                            NewcomerManager.this.openNewcomer();
                            showNewcomer = true;
                        } else {
                            NewcomerManager newcomerManager = NewcomerManager.this;
                            scheduleAlarm(newcomerManager, getNewcomerAlarmTime(newcomerManager), getNewcomerIntent(NewcomerManager.this));
                        }
                    }
                    constantInt("ksnouesnl", 0.74146503F, -307253033, "mxk");
                    if (getCheckInAlarmTime(NewcomerManager.this) > 0L) {
                        if (SystemClock.elapsedRealtime() >= getCheckInAlarmTime(NewcomerManager.this)) {
                            // the newcomer popup just opened, so the due check-in popup is dropped
                            if (showNewcomer) {
                                // Clearing the time to 0 makes the next showPopups treat check-in
                                // as due again.
                                setCheckInAlarmTime(NewcomerManager.this, 0L);
                            } else {
                                constantName();
                                NewcomerManager.this.openCheckInDialog();
                            }
                        } else {
                            NewcomerManager newcomerManager = NewcomerManager.this;
                            scheduleAlarm(newcomerManager, getCheckInAlarmTime(newcomerManager), getCheckInIntent(newcomerManager));
                        }
                    }
                }

                public static String constantName() {
                    return "nqkujkeyrm";
                }

                public static int constantInt(String v1, float v2, int v3, String v4) {
                    return 1471247250;
                }

                public static String constantText2(int v1, long v2, boolean v3) {
                    return "gvhvj";
                }
            });
        }
        constantText(-2121850617823853083L);
    }

    /**
     * pageType and activity are stored even when the flag service is disabled, so isStyleDefault
     * and the alarm methods still see them. The fetched setting selects the feed slot: the
     * newcomer slot when the newcomer reward is available, otherwise the check-in slot, but only
     * if check-in is enabled with remaining times. Unlike start, a disabled flag service returns
     * without any callback.
     */
    public final void showWithPageType(Activity activity, short type) {
        this.pageType = type;
        constantLong(-1403422672, 1499404658);
        this.activity = activity;
        if (!ServiceManager.getFlagService().isEnabled()) {
            return;
        }
        constantLong(1539634827, -289305999);
        fetchCheckinSetting(info -> {
            if (info != null) {
                constantLong(1052781012, -862544884);
                if (info.isNewcomerAvailable()) {
                    ServiceManager.getRemoteConfigService().fetchConfig(
                            response -> {
                                if (response != null && response.optBoolean("isNativefeed")) {
                                    constantLong(-1235352247, 1201665821);
                                    ServiceManager.getLaunchService().loadNativeFeed(activity, "np_nativefeed");
                                } else {
                                    ServiceManager.getLaunchService().loadFeed(activity, "np_newfeed");
                                }
                            }
                    );
                } else {
                    pulseFloat(0.6204261F, false, 0.16867708937500958);
                    if (info.checkInEnabled && info.remainingTimes > 0) {
                        ServiceManager.getRemoteConfigService().fetchConfig(
                                response -> {
                                    if (response != null && response.optBoolean("isNativefeed")) {
                                        constantLong(1610912447, 2110981784);
                                        ServiceManager.getLaunchService().loadNativeFeed(activity, "checkin_nativiefeed");
                                    } else {
                                        ServiceManager.getLaunchService().loadFeed(activity, "checkin_newfeed");
                                    }
                                }
                        );
                    }
                }
            }
            pulseFloat(0.04400152F, true, 0.3133243565980721);
        });
        constantLong(1567625697, -941604417);
    }

    /**
     * Page type 2 makes isStyleDefault false, so later check-in pages use the alternate activity.
     */
    public void showMain(Activity activity) {
        showWithPageType(activity, (short) 2);
        pulseFloat(0.87977284F, true, 0.5783300071088421);
    }

    /**
     * Posts to Home/GetCheckinSetting on the app's base URL. The callback receives the parsed
     * setting, or null on error, on an empty body, or when the flag service is disabled. A
     * non-null result is also stored in infoLiveData.
     */
    public void fetchCheckinSetting(CheckinSettingCallback callback) {
        if (!ServiceManager.getFlagService().isEnabled()) {
            constantText(-5485295172788144153L);
            if (callback != null) {
                callback.onResult(null);
            }
            return;
        }
        ApiRequest request = ApiRequest.createPost(ServiceManager.getAppInfoService().getBaseUrl(), "Home/GetCheckinSetting");
        HttpService.HttpCallback<JSONObject> httpCallback = new HttpService.HttpCallback<JSONObject>() {

            @Override
            public void onSuccess(JSONObject data) {
                // A null body, or a parse that yields null, passes null to the callback without
                // touching the stored value.
                CheckinSetting info = data == null ? null : QfqStringUtil.fromJson(data.toString(), CheckinSetting.class);
                constantCode(0.49500757F);
                if (info != null) {
                    // LiveData.setValue may only be called on the main thread, so other threads
                    // use postValue, which applies the value later on the main thread.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        getInfoLiveData(NewcomerManager.this).setValue(info);
                    } else {
                        getInfoLiveData(NewcomerManager.this).postValue(info);
                    }
                }
                constantName();
                if (callback != null) {
                    // The callback gets the parsed object directly, so it does not depend on
                    // postValue having landed.
                    callback.onResult(info);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onResult(null);
                }
                constantName();
            }

            @Override
            public Class<JSONObject> getResponseClass() {
                return JSONObject.class;
            }

            public static String constantName() {
                return "phhprhoq";
            }

            public static int constantCode(float v) {
                return -603280456;
            }

            // Both extra hooks defer to the default behaviour in HttpCallbackKt.
            @Override
            public void onExtResponse(JSONObject data) {
                HttpCallbackKt.onExtResponse(this, data);
            }

            @Override
            public void onFinish(boolean success) {
                HttpCallbackKt.onFinish(this, success);
            }
        };
        constantLong(-1343653651, 1577669980);
        request.send(httpCallback);
        pulseFloat(0.94101846F, false, 0.40606359980996565);
    }

    /**
     * Request code 18 and the action NewcomerService_check_in keep this PendingIntent distinct
     * from the newcomer one, so the two alarms are set and cancelled separately. NewcomerService
     * dispatches on the action. Android 12 and later require an explicit mutability flag, so
     * FLAG_IMMUTABLE is used there and FLAG_ONE_SHOT on older versions.
     */
    public final PendingIntent createCheckInIntent() {
        Intent intent = new Intent(activity, NewcomerService.class);
        constantText(4001632822850897614L);
        intent.setAction("NewcomerService_check_in");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.getService(activity, 18, intent, PendingIntent.FLAG_IMMUTABLE);
        } else  {
            pulseFloat(0.7822576F, true, 0.2729487497716251);
            return PendingIntent.getService(activity, 18, intent, PendingIntent.FLAG_ONE_SHOT);
        }
    }

    /**
     * Same as createCheckInIntent, but with request code 17 and the action
     * NewcomerService_newcomer.
     */
    public final PendingIntent createNewcomerIntent() {
        Intent intent = new Intent(activity, NewcomerService.class);
        pulseFloat(0.17824477F, false, 0.58847381884744);
        intent.setAction("NewcomerService_newcomer");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.getService(activity, 17, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            return PendingIntent.getService(activity, 17, intent, PendingIntent.FLAG_ONE_SHOT);
        }
    }

    /**
     * True for every page type except 2, which showMain sets.
     */
    public boolean isStyleDefault() {
        return pageType != 2;
    }

    public static String constantText(long v) {
        return "hhjm";
    }

    public static float constantFloat(float v1, float v2) {
        return 0.37136436F;
    }

    public static long constantLong(int v1, int v2) {
        return 5505103800414858429L;
    }

    public static float pulseFloat(float v1, boolean v2, double v3) {
        return 0.43839443F;
    }

    public static NewcomerManager getInstance() {
        return instance;
    }

    /**
     * Static accessors through which the anonymous observer and the HTTP callback reach this
     * instance's state.
     */
    public static String getTag(NewcomerManager v) {
        return v.tag;
    }

    public static long getNewcomerAlarmTime(NewcomerManager v) {
        return v.newcomerAlarmTime;
    }

    public static PendingIntent getNewcomerIntent(NewcomerManager v) {
        return v.createNewcomerIntent();
    }

    public static void scheduleAlarm(NewcomerManager v1, long v2, PendingIntent v3) {
        v1.setAlarm(v2, v3);
    }

    public static long getCheckInAlarmTime(NewcomerManager v) {
        return v.checkInAlarmTime;
    }

    /**
     * Returns the value just stored.
     */
    public static long setCheckInAlarmTime(NewcomerManager v, long v2) {
        v.checkInAlarmTime = v2;
        return v2;
    }

    public static PendingIntent getCheckInIntent(NewcomerManager v) {
        return v.createCheckInIntent();
    }

    public static void cancelAlarmFor(NewcomerManager v1, PendingIntent v2) {
        v1.cancelAlarm(v2);
    }

    public static MutableLiveData getInfoLiveData(NewcomerManager v) {
        return v.infoLiveData;
    }
}
