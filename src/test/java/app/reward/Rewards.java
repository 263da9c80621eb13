package app.reward;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import cn.gm.u3d.AppHost;
import example.backend.BackendState;

/** What the reward tests share: the backend's reward rules and user, and taps on views by id. */
public final class Rewards {

    private Rewards() {
    }

    /**
     * The backend's reward rules (rewards.json), to change before the app asks. The check-in windows
     * run endless animations, so the frames are only drawn as the clock advances.
     */
    public static JSONObject rules() throws Exception {
        ShadowChoreographer.setPaused(true);
        return AppHost.backend.state.data.getJSONObject("rewards");
    }

    /** The rules' setting part (the keys GetCheckinSetting answers with). */
    public static JSONObject setting() throws Exception {
        return rules().getJSONObject("setting");
    }

    /** The device's user on the backend. */
    public static BackendState.User user() {
        return AppHost.backend.state.users.values().iterator().next();
    }

    /** Runs until the top screen is of the given type. */
    public static <T extends Activity> T await(Class<T> type, int seconds) {
        if (!AppHost.runUntil(() -> type.isInstance(AppHost.top()), Duration.ofSeconds(seconds))) {
            throw new AssertionError("no " + type.getSimpleName() + ", top: " + AppHost.top() + " " + AppHost.texts());
        }
        return type.cast(AppHost.top());
    }

    /** Taps the top screen's view with this id once it shows. */
    public static void tap(int id) {
        AppHost.runUntil(() -> AppHost.top().findViewById(id) != null && AppHost.top().findViewById(id).isShown(), Duration.ofSeconds(10));
        View view = AppHost.top().findViewById(id);
        if (view == null || !view.isShown()) throw new AssertionError("no view " + id + " on " + AppHost.top());
        view.performClick();
        AppHost.step();
    }

    /** Taps the list row that shows this text. */
    public static void tapRow(String text) {
        View view = AppHost.findText(AppHost.top().getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no row " + text + " in " + AppHost.texts());
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        view.performClick();
        AppHost.step();
    }
}
