package app.command.handler;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Action that the plugin runs as a page jump (login 3/27/39/45, pay 27/39/40): the code goes out as
 * j_type with the request params on the openjump link.
 */
public class JumpAction extends ActionBase {
    public static final String JUMP_URL = "vivounion://union.vivo.com/openjump";

    public final Activity activity;

    public JumpAction(Activity activity, int code, Map params) {
        super(code);
        this.activity = activity;
        putParams(params);
    }

    /**
     * Opens the jump link from the calling activity.
     */
    public boolean launchUrl() {
        HashMap<String, String> map = new HashMap<>(params);
        map.put("j_type", String.valueOf(getType()));
        return UrlLauncher.launchWithParams(activity, JUMP_URL, activity.getPackageName(), map);
    }

    /**
     * Older plugins take the jump the same way, as a link.
     */
    public boolean sendCheck() {
        return launchUrl();
    }
}
