package app.vivo;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.CookieManager;

import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;

import app.cookie.WebActivity;
import app.permission.FakeActivity;
import cn.gm.u3d.AppHost;

/**
 * A start on a vivo phone without the vivo plugin (its test class runs with a lazy application,
 * so the phone's make is set before the program starts), and the SDK's web pages as the user and
 * the page's script drive them.
 */
public final class VivoPhone {

    /** The phone's make; set before the program (the lazy application) starts. */
    public static void make() {
        ShadowBuild.setManufacturer("vivo");
        if (Boolean.getBoolean("log")) org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    /** The start until the account's login page shows; returns it. */
    public static WebActivity startToLoginPage() {
        make();
        AppHost.launch();
        AppHost.runUntil(() -> AppHost.findText(AppHost.top().getWindow().getDecorView(), "同意并继续") != null, Duration.ofSeconds(5));
        AppHost.tap("同意并继续");
        AppHost.runUntil(() -> page() != null, Duration.ofSeconds(30));
        return page();
    }

    /** The SDK's web page on top (account login, cashier), or null. */
    public static WebActivity page() {
        if (!(AppHost.top() instanceof FakeActivity)) return null;
        Object page = ((FakeActivity) AppHost.top()).page;
        return page instanceof WebActivity ? (WebActivity) page : null;
    }

    /** The page's bridge to the app, as its script sees it (null when the page got none). */
    public static WebActivity.JsBridge bridge(WebActivity page) {
        return (WebActivity.JsBridge) shadowOf(page.webView).getJavascriptInterface("AppWebClient");
    }

    /** A call of the page's script, made from a thread of the WebView's own, as a WebView does. */
    public static void script(Runnable call) {
        Thread thread = new Thread(call);
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        AppHost.step();
    }

    /** The account page logs the player in: it sets the account's cookies and tells the app. */
    public static void login(WebActivity page, String openId, String token) {
        String url = page.lastUrl;
        CookieManager.getInstance().setCookie(url, "vvf_subopenid=" + openId);
        CookieManager.getInstance().setCookie(url, "vvf_opentoken=" + token);
        CookieManager.getInstance().setCookie(url, "vvf_phone=138****0000");
        script(() -> bridge(page).onVivoAccountLogin(url));
    }

    private VivoPhone() {
    }
}
