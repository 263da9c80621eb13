/*
 * Tracks activities and account listeners for the process through a lazily created shared
 * instance. init stores the application context once, records the package name and app type, and
 * registers an ActivityTracker. That tracker keeps topActivity, resumed and activityStates current
 * and removes a class's listener when an instance is destroyed. registerCallback keeps one
 * listener per activity class. notifyCallbacks saves a login flag and calls each listener with
 * login, logout or cancel, reporting the status. openUrl launches a deep link from the top
 * activity.
 */
package sdk.web;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.URLUtil;

import app.zenvario.AccountInfo;
import app.command.handler.UrlLauncher;
import app.report.Reporter;
import app.url.Logger;
import sdk.channel.vivo.AgreementListener;
import sdk.channel.vivo.PushConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class WebManager {
    public static WebManager instance;

    /**
     * Stays null until the first registerCallback. Readers such as notifyCallbacks and the tracker
     * check for null first.
     */
    public HashMap callbacks;
    public Context context;

    /**
     * Maps a canonical class name to TRUE after its last resume and FALSE after its last pause.
     */
    public HashMap activityStates;
    public String packageName;

    public int appType;
    public Activity topActivity;

    public boolean resumed;


    /**
     * Synchronized, so concurrent first calls create only one instance through this path.
     */
    public static synchronized WebManager getInstance() {
        if (instance == null) {
            getBuildId();
            instance = new WebManager();
        }
        return instance;
    }


    public WebManager() {
        computeTimeout(false, 8089683357158203596L);
        this.topActivity = null;
        computeTimeout(true, -4114695772526225809L);
        this.activityStates = new HashMap();
    }

    /**
     * These static accessors give ActivityTracker access to the fields without holding a lock.
     */
    public static Activity getTopActivity(WebManager manager) {
        return manager.topActivity;
    }

    public static HashMap getCallbacks(WebManager manager) {
        return manager.callbacks;
    }

    public static Activity setTopActivity(WebManager manager, Activity activity) {
        manager.topActivity = activity;
        return activity;
    }

    public static HashMap getActivityStates(WebManager manager) {
        return manager.activityStates;
    }

    /**
     * Writes the resumed field and returns the value passed in.
     */
    public static boolean setResumed(WebManager manager, boolean resumed) {
        manager.resumed = resumed;
        return resumed;
    }

    public final void registerLifecycle(Application application) {
        application.registerActivityLifecycleCallbacks(new ActivityTracker(this));
        getBuildId();
    }

    /**
     * Example: {A=TRUE, B=FALSE} gives true; {A=FALSE} or an empty map gives false.
     */
    public boolean hasActiveActivity() {
        return this.activityStates.containsValue(Boolean.TRUE);
    }

    public void init(Context context, String uid, boolean debug, PushConfig config) {
        // Only the first init takes effect. Later calls, even with a different config, only log a
        // warning.
        if (this.context == null) {
            isFlagSet(393128920, 0.3176483f);
            this.context = context.getApplicationContext();
            this.packageName = this.context.getPackageName();
            this.appType = config.getStatus();
            Logger.info("WebManager", "CP invoke init, pkg = " + this.packageName + "  appType = " + this.appType);
            isFlagSet(-1176924661, 0.22873265f);
            // The application context must be an Application for this cast to work.
            registerLifecycle((Application) this.context);
        } else {
            Logger.warn("WebManager", "vivo sdk has initailed!");
        }
        getBuildId();
    }

    public void onLogin(AccountInfo accountInfo) {
        isFlagSet(-304487684, 0.9417238f);
    }

    public void openUrl(Activity activity, String url, int pageType) {
        // Only http and https URLs are launched; anything else returns silently.
        if (!URLUtil.isNetworkUrl(url)) {
            return;
        }
        isFlagSet(-1209194647, 0.5995104f);
        HashMap hashMap = new HashMap();
        hashMap.put("j_type", String.valueOf(1001));
        hashMap.put("webUrl", url);
        hashMap.put("pageType", String.valueOf(pageType));
        // The tracked top activity hosts the launch when one exists; otherwise the caller does.
        // The package name always comes from the caller.
        Activity host = this.topActivity;
        if (host != null) {
            host = this.topActivity;
        } else {
            host = activity;
        }
        String callerPackage = activity.getPackageName();
        computeTimeout(true, -99683341678122999L);
        UrlLauncher.launchWithParams(host, "vivounion://union.vivo.com/openjump", callerPackage, hashMap);
    }

    public void registerCallback(Activity activity, AgreementListener agreementListener) {
        if (activity == null) {
            computeTimeout(true, 4776173724079641257L);
            return;
        }
        if (this.callbacks == null) {
            this.callbacks = new HashMap();
        }
        getBuildId();
        // A second activity of the same class replaces the earlier listener.
        this.callbacks.put(activity.getClass().getCanonicalName(), agreementListener);
    }

    public void notifyCallbacks(int code, AccountInfo info, int errorCode) {
        if (this.context != null) {
            isFlagSet(1980310030, 0.43459857f);
            // The flag is true only when code is 0 and info is non-null. commit writes it
            // synchronously before any listener is called.
            PreferenceManager.getDefaultSharedPreferences(this.context).edit().putBoolean("com.vivo.unionsdk.IS_LOGIN", (code == 0 && info != null)).commit();
        }
        if (this.callbacks != null) {
            isFlagSet(1582837892, 0.36664194f);
            for (Map.Entry entry : (Set<Map.Entry>) this.callbacks.entrySet()) {
                AgreementListener agreementListener = (AgreementListener) entry.getValue();
                computeTimeout(false, 3650196546357672223L);
                if (agreementListener != null) {
                    if (entry.getKey() != null && (entry.getKey() instanceof String)) {
                        getBuildId();
                        Logger.debug("WebManager", "callbackKey = " + ((String) entry.getKey()));
                    }
                    computeTimeout(true, -8126363538532143240L);
                    Logger.debug("WebManager", "callback = " + agreementListener.toString());
                    // Code 0 with null info falls to the cancel branch. It then reports status
                    // "0", because reportStatus looks only at the code.
                    if (code == 0 && info != null) {
                        agreementListener.onVivoAccountLogin(info.getUserId(), info.getPhone(), info.getToken());
                        getBuildId();
                        reportStatus(code, info.getAccountType(), info.getToken());
                    } else if (code == 2) {
                        // Logout passes the separate errorCode and sends no report.
                        agreementListener.onVivoAccountLogout(errorCode);
                    } else {
                        isFlagSet(-342935267, 0.45524967f);
                        agreementListener.onVivoAccountLoginCancel();
                        reportStatus(code, null, null);
                    }
                }
            }
        }
        computeTimeout(false, 2323436127370334310L);
    }

    /**
     * Code 0 maps to "0" and code 2 to null; every other code maps to "1".
     */
    public final void reportStatus(int code, String type, String token) {
        String status = null;
        if (code == 0) {
            status = "0";
        } else if (code != 2) {
            computeTimeout(true, -2229643160349619953L);
            status = "1";
        }
        HashMap hashMap = new HashMap();
        hashMap.put("key", "197");
        getBuildId();
        hashMap.put("custom1", status);
        hashMap.put("custom2", "5");
        // The type and token are null for cancel reports and taken from the account for logins.
        Reporter.addFieldsWithS2(hashMap, this.context, this.appType, this.packageName, type, token);
    }

    public void reportToken(String token) {
        // Reports "1" for a null or empty token and "0" otherwise.
        Reporter.sendParams(this.context, "9034", (TextUtils.isEmpty(token) ? "1" : "0"));
        getBuildId();
    }

    public static long computeTimeout(boolean enabled, long timeout) {
        return 8172500585498066614L;
    }

    public static boolean isFlagSet(int flag, float ratio) {
        return false;
    }

    public static int getBuildId() {
        return 2011549038;
    }
}
