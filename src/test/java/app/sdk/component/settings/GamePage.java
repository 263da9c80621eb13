package app.sdk.component.settings;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.gm.u3d.AppHost;

/** The game page of the home shell as its script sees it: the objects it calls, called as a WebView does. */
public final class GamePage {

    /** The WebView of the top screen. */
    public static WebView webView() {
        return find(AppHost.top().getWindow().getDecorView());
    }

    /** The object the app registered for the page under this name. */
    @SuppressWarnings("unchecked")
    public static <T> T bridge(String name) {
        return (T) shadowOf(webView()).getJavascriptInterface(name);
    }

    /** Runs a page's call on a background thread, as a WebView does, and waits for it. */
    public static void call(Runnable call) throws InterruptedException {
        Thread thread = new Thread(call, "JavaBridge");
        thread.start();
        thread.join();
    }

    /** Taps a text as a finger does: the touch goes to the text's nearest clickable view (a list row). */
    public static void touch(String text) {
        View view = AppHost.findText(AppHost.top().getWindow().getDecorView(), text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        AppHost.step();
    }

    private static WebView find(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
