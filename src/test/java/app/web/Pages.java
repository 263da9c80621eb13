package app.web;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Duration;

import cn.gm.u3d.AppHost;

/** What a page does in a WebView that runs no JavaScript: calls on the registered bridges, and what it is sent back. */
final class Pages {

    private Pages() {
    }

    /** The system WebView that loads the page (an X5 WebView holds one). */
    static WebView web(View view) {
        if (view instanceof WebView) return (WebView) view;
        return (WebView) ((ViewGroup) view).getChildAt(0);
    }

    static Object bridge(View view, String name) {
        Object bridge = shadowOf(web(view)).getJavascriptInterface(name);
        assertNotNull(name, bridge);
        return bridge;
    }

    /** The last script or page the app loaded into the WebView. */
    static String last(View view) {
        return shadowOf(web(view)).getLastLoadedUrl();
    }

    /**
     * A page's call: the bridge method of that name and arity that the page can reach, run on a
     * thread of its own as a WebView does; then the app runs a while. What the method throws is thrown.
     */
    static Object call(Object bridge, String name, Object... args) throws Throwable {
        Method method = null;
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length && m.isAnnotationPresent(JavascriptInterface.class)) {
                method = m;
            }
        }
        assertNotNull(name + " is no bridge method", method);
        Method found = method;
        Object[] result = new Object[1];
        Throwable[] thrown = new Throwable[1];
        Thread page = new Thread(() -> {
            try {
                result[0] = found.invoke(bridge, args);
            } catch (InvocationTargetException e) {
                thrown[0] = e.getCause();
            } catch (Throwable e) {
                thrown[0] = e;
            }
        });
        page.start();
        page.join();
        AppHost.run(Duration.ofMillis(600));
        if (thrown[0] != null) throw thrown[0];
        return result[0];
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        return null;
    }

    /** The phone reports its battery, as Android does with its sticky broadcast. */
    static void battery(int level, int temperature, int voltage) {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", level).putExtra("scale", 100).putExtra("temperature", temperature)
                .putExtra("voltage", voltage).putExtra("health", 2).putExtra("status", 2).putExtra("technology", "Li-ion"));
        AppHost.step();
    }

    /** The user touches a text: the touch goes to the first view around it that takes clicks. */
    static void touch(String text) {
        View view = AppHost.findText(AppHost.top().getWindow().getDecorView(), text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        AppHost.step();
    }

    /** The user presses back on the top screen. */
    static void back() {
        AppHost.top().onBackPressed();
        AppHost.step();
    }
}
