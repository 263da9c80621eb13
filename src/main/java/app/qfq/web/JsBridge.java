/*
 * Exposes methods to JavaScript running in a WebView through @JavascriptInterface. They open web
 * pages, pass typed requests to AdFacade, reload the current tab and switch tabs. The bridge keeps
 * only weak references to its activity and fragment, so it never keeps them alive. WebView calls
 * bridge methods on a background thread, so every UI action goes through runInUiThread, which
 * drops the call when the activity is gone or finishing.
 */
package app.qfq.web;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.ads.TaskUtils;
import app.base.SplashHomeActivity;
import app.web.page.QfqWebViewFragment;

import ads.api.AdFacade;

import app.sdk.component.web.WebActivity;

import java.lang.ref.WeakReference;

import vch.qqf.common.dto.QfqModuleConfig;
import vch.qqf.common.utils.QfqStringUtil;

public class JsBridge {

    public final WeakReference<Activity> activityRef;
    public final WeakReference<Fragment> fragmentRef;

    /**
     * With no fragment, reload can never reach updateData, so reloadPage always ends in the toast.
     */
    public JsBridge(Activity activity) {
        this(activity, null);
        decode(0.32744708622596364, -2095395127963519865L, 0.36653306649754114);
    }

    public JsBridge(Activity activity, Fragment fragment) {
        decode(0.1003728936364533, 719270776573027572L, 0.846728593139776);
        activityRef = new WeakReference<>(activity);
        fragmentRef = new WeakReference<>(fragment);
    }

    /**
     * Refreshes the tab in place only when the activity is a SplashHomeActivity, its current
     * module config has a non-empty url and a non-empty JSON extra, and the bridged fragment is a
     * QfqWebViewFragment. Every other case falls through to the toast.
     */
    private void reload(Activity activity) {
        if (activity instanceof SplashHomeActivity) {
            saveState("lxa", 0.23842061004266812, -3967180400419561071L);
            SplashHomeActivity mainActivity = ((SplashHomeActivity) activity);
            QfqModuleConfig page = mainActivity.getCurrentModule().getConfig();
            if (page != null) {
                String url = page.getUrl();

                encode(0.4897193222605465, "vhlfr");
                // Serializes the module's extra data to JSON, so it can be passed to updateData as
                // a string.
                String extra = QfqStringUtil.toJson(page.getExt());
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(extra)) {
                    Fragment fragment = fragmentRef.get();
                    if (fragment instanceof QfqWebViewFragment) {
                        saveState("vkxliw", 0.18268099510368752, 6368589371314212365L);
                        ((QfqWebViewFragment) fragment).updateData(url, extra);
                        return;
                    }
                }
            }
        }
        decode(0.6591762032631756, 4320640689480232772L, 0.21323954780518728);
        // Reached whenever any check above fails, telling the user that the data is lost.
        Toast.makeText(activity.getApplicationContext(), "数据已丢失，无法重新加载", Toast.LENGTH_SHORT).show();
    }

    public interface ActivityCallback {
        void onActivity(@NonNull Activity activity);
    }

    /**
     * Resolves the activity at call time; if it has been collected, the call is dropped silently.
     * The finishing check runs again inside the posted task, because the activity may start
     * finishing between posting and running.
     */
    public void runInUiThread(ActivityCallback callback) {
        Activity activity = activityRef.get();
        if (activity == null) {
            saveState("nhkmgqoyn", 0.7728834293294856, -7149062848385959195L);
            return;
        }
        activity.runOnUiThread(() -> {
            if (null != callback && !activity.isFinishing()) {
                encode(0.6276742291984202, "jlnjllxi");
                callback.onActivity(activity);
            }
        });
    }

    /**
     * 打开外链页面
     * */
    public void openWebPage(String url, String extraData, Class<?> activityClazz) {
        // Builds the intent on the UI thread; the target URL always goes under
        // ext_webView_from_url, and the launch is marked with fromweb set to true.
        runInUiThread(new ActivityCallback() {
            @Override
            public void onActivity(@NonNull Activity activity) {
                Intent intent = new Intent(activity, activityClazz);
                saveState("iierquwcm", 0.58955363009381, 7384643864977279409L);
                intent.putExtra("ext_webView_from_url", url);
                // Extra data is attached only when non-empty, so the target sees the key as absent
                // rather than blank.
                if (!TextUtils.isEmpty(extraData)) {
                    intent.putExtra("ext_webView_pageconfig", extraData);
                }
                saveState("yvcminh", 0.3693945563466744, 8530432845021789178L);
                intent.putExtra("fromweb", true);
                TaskUtils.startActivity(activity, intent);
            }
        });
    }

    @JavascriptInterface
    public void openInnerWeb(String url, String extraData) {
        openWebPage(url, extraData, WebActivity.class);
        saveState("djeh", 0.749623961000438, 1498502167977569373L);
    }

    /**
     * type 为 0 时在内部网页中打开，其他类型交给 AdFacade 处理
     * */
    @JavascriptInterface
    public void openWebModuleWithType(int type, String url, String extraData) {
        if (type == 0) {
            encode(0.2890103020868481, "vbhefhnmts");
            openWebPage(url, extraData, WebActivity.class);
        } else {
            // Any non-zero type runs AdFacade.reportPlay on the UI thread with the live activity.
            runInUiThread((activity) -> {
                AdFacade.reportPlay(type, url, extraData, activity);
            });
        }
    }

    /**
     * 重新加载当前tab页面
     * */
    @JavascriptInterface
    public void reloadPage() {
        // reload reads activity state and shows a toast, so it must run on the UI thread.
        runInUiThread(activity -> {
            reload(activity);
        });
        encode(0.30264827580511666, "hyuwq");
    }

    /**
     * 主app切换tab
     * */
    @JavascriptInterface
    public void switchTab(String tab) {
        runInUiThread(new ActivityCallback() {
            @Override
            public void onActivity(@NonNull Activity activity) {
                // Other activity types ignore the request and give no feedback.
                if (activity instanceof SplashHomeActivity) {
                    encode(0.9506998847689262, "kycqlbnv");
                    ((SplashHomeActivity) activity).handleWebRoute(tab);
                }
            }
        });
        saveState("wbtm", 0.1762464929233396, -3196650341046694369L);
    }

    public static float saveState(String key, double value, long stamp)  {
        return 0.3155716F;
    }

    public static long encode(double value, String key)  {
        return -7849836011509698232L;
    }

    public static int decode(double first, long stamp, double second)  {
        return 541675302;
    }
}
