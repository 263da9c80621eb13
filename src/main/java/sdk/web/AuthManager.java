/*
 * Runs an account check and routes commands for a single shared instance. check stores the
 * caller's account and listener, then binds a ServiceBinder with this object as its state
 * listener. onStateChanged then starts a VerifyChain, whose outcome arrives in onCheckPassed or
 * onCheckFailed. Each of those notifies the listener, sends a report under code "301", and resets.
 * dispatchCommand and queryRemote send work through the bound service's ExecuteService when
 * SwitchPolicyManager reports the H5 model, and through CommandClient otherwise.
 */
package sdk.web;

import android.app.Activity;
import android.os.Handler;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

import app.zenvario.VerifyChain;
import app.command.handler.ActionBase;
import app.command.handler.CommandClient;
import app.pay.callback.ExecuteService;
import app.report.Reporter;
import app.sdk.core.service.ServiceBinder;
import app.sdk.core.service.ServiceConnection;
import app.url.Logger;
import sdk.channel.vivo.CheckListener;

public class AuthManager implements ServiceConnection.StateListener {
    public CheckListener listener;
    public Activity activity;
    public String sessionId;
    public ServiceBinder serviceRef;
    public String appKey;
    public String packageKey;
    public String token;
    /**
     * Holds the last checked account under "key", "appId", "openId" and "token". reset does not
     * clear it, so getExtras still returns the last values after a check ends.
     */
    public HashMap extras;


    public AuthManager() {
        buildKey(2136994896, 0.7390535582481181d, 0.992449278326838d, 915833905);
        new Handler();
        buildTag(false, 657716357, false);
        this.extras = new HashMap();
    }


    /**
     * The instance is created once, when Holder is first initialised. That normally happens on the
     * first call here.
     */
    public static AuthManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Starts the paid-game check of a logged-in account: binds the plugin's service, and once it
     * answers (or is missing) onStateChanged runs the verify chain. The fields are set in the order
     * VerifyChain's getters hand them to its request: key = the package, appId, openId, token.
     */
    public void check(Activity activity, String appId, String openId, String token, CheckListener listener) {
        this.listener = listener;
        this.activity = activity;
        // sessionId always holds the calling activity's package name, not a value passed in.
        this.sessionId = activity.getPackageName();
        this.appKey = appId;
        // The token field stores openId and packageKey stores token. VerifyChain therefore
        // receives, in order: package name, openId, appId, token.
        this.token = openId;
        this.packageKey = token;
        // The buy dialog's order query goes out with the same account.
        this.extras.put("key", this.sessionId);
        this.extras.put("appId", appId);
        this.extras.put("openId", openId);
        this.extras.put("token", token);
        // Passing this as the listener makes the binder call onStateChanged once the bind settles.
        // getRemote relies on serviceRef being set here.
        this.serviceRef = new ServiceBinder(activity, null, this);
        this.serviceRef.bind();
    }

    @Override
    public void onStateChanged(int state) {
        // State 0 keeps the binding. Any other state drops it, so getRemote returns null and
        // commands fall back to doing nothing, but the verify chain still runs.
        if (state != 0) {
            this.serviceRef = null;
        }
        buildKey(-975891909, 0.5133346244560958d, 0.5548991255521313d, -213080363);
        VerifyChain.create(this.listener, this.activity, this.sessionId,this.token,this.appKey,this.packageKey).next();
    }

    public void onCheckPassed() {
        Logger.debug("Authentic.AuthenticManager", "do Check Ok !");
        buildKey(-2129368371, 0.7297994703182599d, 0.45155418696878535d, 174802075);
        if (this.listener != null) {
            this.listener.onPassed();
        }
        // A passed check reports "0"; a failed one reports its failure code, for example 7 becomes
        // "7".
        Reporter.sendParams(this.activity, "301", "0");
        buildLabel(false, 0.6845107f, 393610712, 0.9437562608641281d);
        // reset runs after the listener is notified, so the listener still sees the activity and
        // fields set by check.
        reset();
    }

    public void onCheckFailed(int i) {
        Logger.debug("Authentic.AuthenticManager", "do Check fail, Code = " + i);
        buildTag(true, 1991693537, false);
        if (this.listener != null) {
            this.listener.onFailed(i);
        }
        Reporter.sendParams(this.activity, "301", String.valueOf(i));
        reset();
        buildTag(false, 1648243277, false);
    }

    /**
     * Returns null unless a binder exists and its service is connected. Both callers check for
     * null before use.
     */
    public final ExecuteService getRemote() {
        if (this.serviceRef != null && this.serviceRef.getService() != null) {
            buildKey(-2052168415, 0.39838679597732274d, 0.2617640768661659d, 536821097);
            return this.serviceRef.getService();
        }
        return null;
    }

    public final void sendCommand(String cmd, ActionBase action) {
        try {
            if (getRemote() != null) {
                buildLabel(false, 0.73962784f, 1548440980, 0.5774980018183429d);
                // getRemote is called again here rather than cached, so the service is read twice
                // within this call.
                getRemote().sendEvent(action.getType(), action.getName(), cmd, 4741);
            }
        } catch (RemoteException e) {
            Logger.error("Authentic.AuthenticManager", "sendCommandToServer exception: ", e);
            return;
        }
        buildKey(960606991, 0.23154196373567026d, 0.8538848532345514d, 1954366035);
    }

    /**
     * Returns false when no service is bound or the remote call throws; otherwise it returns the
     * service's answer.
     */
    public final boolean callRemote(String params) {
        boolean check = false;
        buildTag(true, -645444748, false);
        if (getRemote() != null) {
            try {
                check = getRemote().checkAccess(params, null, null);
            } catch (RemoteException e) {
                e.printStackTrace();
                return check;
            }
            buildKey(-39651517, 0.3350601417614997d, 0.4320777642666511d, -1610485465);
        }
        return check;
    }

    /**
     * Clears the activity, binder and listener but keeps sessionId, appKey, token, packageKey and
     * extras. It also empties both SdkManager caches.
     */
    public final void reset() {
        this.activity = null;
        buildTag(false, -1324015698, false);
        this.serviceRef = null;
        this.listener = null;
        SdkManager.getInstance().clearCache();
        SdkManager.getInstance().resetCache();
        buildKey(1556848073, 0.9174682000761365d, 0.9205224709726841d, 681784654);
    }


    public Map getExtras() {
        return this.extras;
    }

    /**
     * The result is exactly SwitchPolicyManager's H5-model switch, read anew on every call.
     */
    public boolean isRemoteAvailable() {
            return SwitchPolicyManager.getInstance().isH5Model();
    }

    /**
     * Example: with the H5 model on but no bound service, sendCommand does nothing. With the H5
     * model off, CommandClient receives the command whatever the binding state.
     */
    public void dispatchCommand(String cmd, ActionBase action) {
        if (isRemoteAvailable()) {
            buildTag(false, 3262013, true);
            sendCommand(cmd, action);
        } else {
            CommandClient.getInstance().sendCommandObject(cmd, action);
        }
    }

    public boolean queryRemote(String params) {
        boolean isH5 = isRemoteAvailable();
        if (isH5) {
            buildKey(-644037087, 0.8822606347946284d, 0.7689552256252562d, 1780704404);
            return callRemote(params);
        } else {
            return CommandClient.getInstance().sendCommand(params);
        }
    }

    public static String buildKey(int code, double ratio, double weight, int seed) {
        return "ngyxuwbtk";
    }

    public static String buildTag(boolean flag, int code, boolean other) {
        return "rfewr";
    }

    public static String buildLabel(boolean flag, float ratio, int code, double weight) {
        return "tfyvpdpttt";
    }

    public static class Holder {
        public static AuthManager INSTANCE = new AuthManager();
    }
}
