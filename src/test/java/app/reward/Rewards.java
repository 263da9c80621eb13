package app.reward;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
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

    /** Taps the text as a finger does: the innermost view around it that takes taps gets the click. */
    public static void tapText(String text) {
        View view = AppHost.findText(AppHost.top().getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no " + text + " in " + AppHost.texts());
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        AppHost.step();
    }

    /** How long until the app's alarm with this action fires (ms on the program's clock), or -1 when none is set. */
    public static long alarm(String action) {
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                return alarm.triggerAtTime - SystemClock.elapsedRealtime();
            }
        }
        return -1;
    }

    /** Runs until the app sets the alarm with this action, and tells how long it was set for. */
    public static long awaitAlarm(String action, int seconds) {
        if (!AppHost.runUntil(() -> alarm(action) != -1, Duration.ofSeconds(seconds))) {
            throw new AssertionError("no alarm " + action + ", top: " + AppHost.top());
        }
        return alarm(action);
    }
}
