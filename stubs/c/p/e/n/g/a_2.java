// Stand-in for the vivo ad SDK's shrunk classes (c.p.e.*), written from the calls of this project; not the vendor's code.
package c.p.e.n.g;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Rewarded video. b() loads: ready for a position id, the failure a() for an empty one. c() plays
 * a loaded ad: shown, reward verified, closed, in that order. Callbacks come on the main thread.
 * No network.
 */
public class a_2 {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final c.p.e.n.c.a_2 request;
    private final b_2 listener;
    private boolean ready;

    public a_2(Activity activity, c.p.e.n.c.a_2 request, b_2 listener) {
        this.request = request;
        this.listener = listener;
    }

    public void b() {
        handler.post(() -> {
            if (request == null || TextUtils.isEmpty(request.posId)) {
                ready = false;
                listener.a(new c.p.e.n.c.b_2(c.p.e.n.c.b_2.NO_POS_ID, "position id is empty"));
                return;
            }
            ready = true;
            listener.onAdReady();
        });
    }

    /** A loaded ad is played once; playing uses it up. */
    public void c(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        handler.post(() -> {
            listener.onAdShow();
            listener.onRewardVerify();
            listener.onAdClose();
        });
    }

    /** The ad's price; the stand-in's ads carry none. */
    public int a() {
        return 0;
    }
}
