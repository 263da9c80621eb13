package cn.gm.u3d;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Service;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.gm.u3d.application.GameApplication;
import example.backend.BackendServer;

/**
 * The host's part of a start under Robolectric, and no more: the Application the manifest names,
 * with what Android does around it at process start (the backend stand-in started and the setting
 * app.server pointed at it, the manifest's providers created before Application.onCreate), and
 * what the system and the user do while it runs (activities the app starts are created, results
 * handed back, loopers run, services started). Tests reuse it; robolectric.properties names it.
 */
public class AppHost extends GameApplication {

    public static BackendServer backend;
    private static final String BACKEND_STOP = "app.host.backend.stop";
    /** The live activities, bottom first. */
    public static final List<Screen> screens = new ArrayList<>();
    public static boolean verbose;

    /** A live activity and what started it. */
    public static class Screen {
        public final ActivityController<? extends Activity> controller;
        public final Activity caller;
        public final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Activity caller, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.requestCode = requestCode;
        }

        public Activity activity() {
            return controller.get();
        }
    }

    @Override
    public void onCreate() {
        screens.clear();
        seen.clear();
        try {
            // The backend of an earlier start (of this or an earlier sandbox) is stopped first.
            Object earlier = System.getProperties().get(BACKEND_STOP);
            if (earlier instanceof Runnable) ((Runnable) earlier).run();
            backend = new BackendServer().start();
            System.getProperties().put(BACKEND_STOP, (Runnable) backend::stop);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("app.server", backend.url());
        System.setSecurityManager(new ExitGuard());
        createProviders(this);
        super.onCreate();
    }

    /** True once the app has ended its process (System.exit): nothing of it runs after that. */
    public static volatile boolean ended;

    /** The app's System.exit, refused for the JVM: it ends the app's process, not the tests'. */
    public static class ProcessEnded extends SecurityException {
    }

    /** Takes a System.exit that the app's code (this sandbox's classes) makes as the end of the app's process. */
    private static final class ExitGuard extends SecurityManager {
        @Override
        public void checkPermission(java.security.Permission permission) {
        }

        @Override
        public void checkPermission(java.security.Permission permission, Object context) {
        }

        @Override
        public void checkExit(int status) {
            ClassLoader app = AppHost.class.getClassLoader();
            if (StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).walk(frames -> frames.anyMatch(
                    frame -> frame.getDeclaringClass() != ExitGuard.class && frame.getDeclaringClass().getClassLoader() == app))) {
                ended = true;
                throw new ProcessEnded();
            }
        }
    }

    /** Android creates every provider of the manifest when the process starts, before Application.onCreate. */
    static void createProviders(Application app) {
        try {
            ProviderInfo[] providers = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            if (providers == null) return;
            for (ProviderInfo info : providers) {
                @SuppressWarnings("unchecked")
                Class<? extends ContentProvider> type = (Class<? extends ContentProvider>) Class.forName(info.name);
                Robolectric.buildContentProvider(type).create(info);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the launcher activity, as tapping the app's icon does. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(intent, null, -1);
        return top();
    }

    /**
     * The start as a new user makes it: the launcher, consent tapped, the splash and its ad, until
     * the home shell (MainActivity with its tabs) is the top screen; returns it.
     */
    public static Activity startToHome() {
        return startTo(AppHost::isHome);
    }

    /** The same start, until the given screen shows (one the home shell opens on top of itself). */
    public static Activity startTo(BooleanSupplier shown) {
        launch();
        runUntil(() -> findText(top().getWindow().getDecorView(), "同意并继续") != null, Duration.ofSeconds(5));
        tap("同意并继续");
        // A new user signs in with WeChat when the splash offers it (WeChat configured, ads on).
        runUntil(() -> shown.getAsBoolean() || app.wechat.WeChatApp.button() != null, Duration.ofSeconds(30));
        if (app.wechat.WeChatApp.button() != null) app.wechat.WeChatApp.signIn("code-start");
        runUntil(shown, Duration.ofSeconds(30));
        return top();
    }

    /**
     * Before a start: the server offers no launch window (newcomer gift, 7-day withdraw, automatic
     * check-in), for tests of other jobs on a bare home shell.
     */
    public static void withoutLaunchWindows() throws Exception {
        org.json.JSONObject rewards = backend.state.data.getJSONObject("rewards");
        rewards.put("newcomerGift", false);
        rewards.getJSONObject("setting").put("dayWithdrawEnabled", false).put("isautocheckin", false);
    }

    public static Activity top() {
        return screens.isEmpty() ? null : screens.get(screens.size() - 1).activity();
    }

    /** The topmost live activity of the given type, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T find(Class<T> type) {
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (type.isInstance(screens.get(i).activity())) return (T) screens.get(i).activity();
        }
        return null;
    }

    private static void start(Intent intent, Activity caller, int requestCode) {
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Activity below = top();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        screens.add(new Screen(controller, caller, requestCode));
        controller.setup();
        if (below != null && !below.isFinishing() && screens.size() > 1) {
            controllerOf(below).pause();
        }
        print();
    }

    private static ActivityController<? extends Activity> controllerOf(Activity activity) {
        for (Screen screen : screens) {
            if (screen.activity() == activity) return screen.controller;
        }
        return null;
    }

    /**
     * One step of the system: runs what is due on the main looper, creates the activities and
     * services the app started, ends finished activities and hands their results back.
     */
    public static void step() {
        try {
            if (!ended) stepOnce();
        } catch (ProcessEnded e) {
            // the app ended its process
        }
        if (ended && !screens.isEmpty()) {
            screens.clear();
            print();
        }
    }

    private static void stepOnce() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();
        boolean changed = true;
        while (changed) {
            changed = false;
            for (ShadowActivity.IntentForResult next : drainStarted()) {
                resolve(app, next.intent);
                if (next.intent.getComponent() != null) start(next.intent, top(), next.requestCode);
                else outside.add(next.intent);
                changed = true;
            }
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null) {
                startService(app, service);
                changed = true;
            }
            for (int i = screens.size() - 1; i >= 0; i--) {
                Screen screen = screens.get(i);
                if (screen.activity().isFinishing()) {
                    end(screen);
                    changed = true;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        print();
    }

    /** The activities started since the last step, in the order they were started. */
    private static List<ShadowActivity.IntentForResult> drainStarted() {
        Object instrumentation = Shadow.extract(((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        ShadowActivity.IntentForResult next;
        while ((next = ReflectionHelpers.callInstanceMethod(instrumentation, "getNextStartedActivityForResult")) != null) {
            started.add(0, next);
        }
        ReflectionHelpers.callInstanceMethod(instrumentation, "clearNextStartedActivities");
        return started;
    }

    private static void resolve(Application app, Intent intent) {
        if (intent.getComponent() == null && (intent.getPackage() == null || intent.getPackage().equals(app.getPackageName()))) {
            android.content.pm.ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info != null && app.getPackageName().equals(info.activityInfo.packageName)) {
                intent.setClassName(app, info.activityInfo.name);
            }
        }
        if (intent.getComponent() != null && !intent.getComponent().getPackageName().equals(app.getPackageName())) {
            intent.setComponent(null);
        }
    }

    private static void startService(Application app, Intent intent) {
        if (intent.getComponent() == null) return;
        try {
            Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void end(Screen screen) {
        Activity activity = screen.activity();
        boolean wasTop = activity == top();
        screens.remove(screen);
        screen.controller.pause().stop().destroy();
        if (screen.caller != null && screen.requestCode >= 0 && !screen.caller.isDestroyed()) {
            ShadowActivity child = shadowOf(activity);
            shadowOf(screen.caller).receiveResult(activity.getIntent(), child.getResultCode(), child.getResultIntent());
        }
        // What the finishing screen queued (a broadcast, a result's work) runs before the screen
        // below resumes, as on a device.
        shadowOf(Looper.getMainLooper()).idle();
        Activity now = top();
        if (wasTop && now != null && !now.isFinishing()) {
            ActivityController<? extends Activity> controller = controllerOf(now);
            controller.resume();
        }
        print();
    }

    /**
     * Runs the system for the given time of the program's clock, in small steps that give the
     * program's own threads (network, workers) real time to answer.
     */
    public static void run(Duration time) {
        long end = time.toMillis();
        for (long t = 0; t < end && !ended; t += 20) {
            step();
            advance();
            settle();
        }
        step();
    }

    /** The program's clock goes on by one step of 20 ms, running what is due. */
    private static void advance() {
        try {
            if (!ended) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        } catch (ProcessEnded e) {
            // the app ended its process
        }
    }

    /** Runs until the condition holds, at most for the given time of the program's clock. */
    public static boolean runUntil(BooleanSupplier condition, Duration limit) {
        long end = limit.toMillis();
        for (long t = 0; t < end && !ended; t += 20) {
            step();
            if (condition.getAsBoolean()) return true;
            advance();
            settle();
        }
        step();
        return condition.getAsBoolean();
    }

    /**
     * Gives the program's worker threads real time: while one of them runs or the backend is answering
     * (or answered a moment ago, so the next call of a chain can start), the main looper runs but the
     * clock waits.
     */
    private static void settle() {
        pause(1);
        long limit = System.currentTimeMillis() + 3000;
        while ((backend != null && backend.busy(20) || workersBusy()) && System.currentTimeMillis() < limit) {
            step();
            pause(2);
        }
    }

    /** A thread other than this one is running Java code (a native frame on top is a wait: I/O, polling). */
    private static boolean workersBusy() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            StackTraceElement[] stack = entry.getValue();
            if (entry.getKey() != Thread.currentThread() && entry.getKey().getState() == Thread.State.RUNNABLE
                    && stack.length > 0 && !stack[0].isNativeMethod()) {
                return true;
            }
        }
        return false;
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Taps the first shown view whose text is the given one; false when there is none. */
    public static boolean tap(String text) {
        View view = findText(top().getWindow().getDecorView(), text);
        if (view == null) return false;
        view.performClick();
        step();
        return true;
    }

    public static View findText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts the user sees on the top activity. */
    public static List<String> texts() {
        List<String> texts = new ArrayList<>();
        if (top() != null) collect(top().getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> into) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), into);
        }
    }

    private static String lastShown = "";
    /** Each screen the user has seen (top activity and texts), in order, counters aside. */
    public static final List<String> seen = new ArrayList<>();

    /** Records the screen the user sees (the top activity and its texts) when it has changed; verbose prints it. */
    public static void print() {
        Activity top = top();
        String shown = "[screen] " + (top == null ? "(none)" : top.getClass().getName()) + " " + texts();
        if (!shown.replaceAll("[0-9]", "").equals(lastShown.replaceAll("[0-9]", ""))) {
            seen.add(shown);
            if (verbose) System.out.println(shown);
        }
        lastShown = shown;
    }

    static void idleMain() {
        ShadowLooper.idleMainLooper();
    }

    /** The activity intents the app sent to other apps (system settings, the package installer...), in order. */
    public static final List<Intent> outside = new ArrayList<>();

    /** The home shell (MainActivity with its tabs) is the top screen. */
    public static boolean isHome() {
        return top() instanceof cn.gm.u3d.ui.main.MainActivity && !texts().isEmpty();
    }
}
