// Stand-in for the vivo ad SDK's shrunk classes (c.p.e.*), written from the calls of this project; not the vendor's code.
package c.p.e.n.h;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

/**
 * Splash ad. c() loads and shows: for a position id it hands over a plain view (b), reports it
 * shown and, after the display time, timed over; a tap on the view reports a click. An empty
 * position id gives the failure a(). Callbacks come on the main thread. No network.
 */
public class a_2 {
    /** How long the stand-in's splash stays on screen. */
    static final long DISPLAY_MILLIS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final b_2 listener;
    private final c.p.e.n.c.a_2 request;

    public a_2(Activity activity, b_2 listener, c.p.e.n.c.a_2 request) {
        this.activity = activity;
        this.listener = listener;
        this.request = request;
    }

    public void c() {
        if (request == null || TextUtils.isEmpty(request.posId) || activity == null) {
            handler.post(() -> listener.a(new c.p.e.n.c.b_2(c.p.e.n.c.b_2.NO_POS_ID, "position id is empty")));
            return;
        }
        final View view = new View(activity);
        view.setBackgroundColor(Color.LTGRAY);
        view.setOnClickListener(v -> listener.onAdClick());
        handler.post(() -> {
            listener.b(view);
            listener.onAdShow();
        });
        handler.postDelayed(listener::onAdTimeOver, DISPLAY_MILLIS);
    }

    /** The ad's price; the stand-in's ads carry none. */
    public int b() {
        return 0;
    }
}
