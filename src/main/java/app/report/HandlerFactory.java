package app.report;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

import app.sdk.net.HttpClient;
import app.union.UrlConfig;

/**
 * Owns the report thread and fills the fields every report carries (device, app and account).
 * Reporter and ReportTimer build their events through it.
 */
public class HandlerFactory {
    public static final String TAG = "HandlerFactory";
    public static HandlerFactory instance;

    public final Context context;
    public HandlerThread thread;
    public Handler handler;

    public HandlerFactory(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized HandlerFactory getInstance(Context context) {
        if (instance == null) instance = new HandlerFactory(context);
        return instance;
    }

    public static void init(Context context) {
        getInstance(context).getHandler();
    }

    /**
     * The application context of the first caller; null before anything has called
     * getInstance or init.
     */
    public static synchronized Context getContext() {
        return instance == null ? null : instance.context;
    }

    /**
     * The handler of the report thread, started on first use.
     */
    public synchronized Handler getHandler() {
        if (handler == null) {
            thread = new HandlerThread("union-report");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    public static void addDeviceFields(HashMap params, Context context) {
        params.put("model", Build.MODEL);
        params.put("brand", Build.BRAND);
        params.put("sysVersion", Build.VERSION.RELEASE);
        params.put("sdkInt", String.valueOf(Build.VERSION.SDK_INT));
        if (context != null) {
            params.put("pkgName", context.getPackageName());
        }
    }

    /**
     * Adds the common fields to data: device, sdk type, the reported app's package, the account
     * (open id and token; empty ones are left out) and, when appFromNet is set, the version of the
     * installed package. The finished event is then sent to the report server.
     */
    public static void addFieldsImpl(HashMap data, Context context, int sdkType, String packageName,
                                     String openId, String token, boolean appFromNet) {
        if (data == null || context == null) {
            return;
        }
        addDeviceFields(data, context);
        data.put("sdkType", String.valueOf(sdkType));
        if (!TextUtils.isEmpty(packageName)) {
            data.put("appPkgName", packageName);
        }
        if (!TextUtils.isEmpty(openId)) {
            data.put("openId", openId);
        }
        if (!TextUtils.isEmpty(token)) {
            data.put("token", token);
        }
        if (appFromNet && !TextUtils.isEmpty(packageName)) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
                data.put("appVersion", info.versionName);
                data.put("appVersionCode", String.valueOf(info.versionCode));
            } catch (Exception e) {
                Log.d(TAG, "no package info for " + packageName);
            }
        }
        Log.d(TAG, "report event " + data.get("key"));
        HttpClient.post(UrlConfig.reportChannelUrl, data, null, new ReportResponseParser());
    }
}
