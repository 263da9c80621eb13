package app.command.handler;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Map;

import app.url.Logger;
import app.url.UrlUtils;

/**
 * Opens a vivounion:// jump link in this app. The link's query and the extras carry the same params,
 * so the page it reaches may read either; the caller's package goes along as "callerPackage".
 */
public class UrlLauncher {

    /**
     * Opens url, which already holds its query, with the params as extras.
     */
    public static boolean open(Context context, String url, String callerPackage, Map params) {
        if (context == null || url == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The jump pages are this app's own (FakeActivity), as in ZenvaRioManager's jumps.
        intent.setPackage(context.getPackageName());
        if (params != null) {
            for (Object key : params.keySet()) {
                Object value = params.get(key);
                intent.putExtra(String.valueOf(key), value == null ? null : String.valueOf(value));
            }
        }
        intent.putExtra("callerPackage", callerPackage);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger.error("UrlLauncher", "no page for " + url, e);
            return false;
        }
    }

    /**
     * Appends the params to the base link as its query and opens it.
     */
    public static boolean launchWithParams(Context context, String baseUrl, String callerPackage, Map params) {
        return open(context, UrlUtils.appendParams(baseUrl, params), callerPackage, params);
    }
}
