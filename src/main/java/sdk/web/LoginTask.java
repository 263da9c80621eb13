/*
 * Handles one login request on whatever thread runs it. If SdkManager reports a pending state, it
 * sets state -1 and may show a debug toast. It then asks the verifier to start, records the
 * callback under the request key, builds one JumpAction, and sends it through CommandClient before
 * reporting. The choice of action depends on the request and the installed plugin's version. If
 * not pending, it sets state 1 and stores the activity, request and callback on the manager before
 * launching an activity, leaving the login for later.
 */
package sdk.web;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import app.command.handler.JumpAction;
import app.sdk.core.service.ServiceBinder;
import app.sdk.core.service.ServiceConnection;
import app.url.DeviceUtils;
import app.command.handler.CommandClient;
import app.report.Reporter;
import app.union.UrlConfig;
import sdk.channel.vivo.AccountRequest;
import sdk.channel.vivo.AuthParams;

import java.util.Map;

public class LoginTask implements Runnable {
    public final SdkManager manager;

    public final AccountRequest request;

    public final Activity activity;

    public final AuthParams callback;

    public LoginTask(SdkManager manager, AccountRequest request, Activity activity, AuthParams callback) {
        this.manager = manager;
        this.request = request;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean pending = SdkManager.isPending(this.manager);
        // Default connection mode, used when SdkManager's request mode is -1.
        int mode = 1;
        if (pending) {
            checkBlocked("ifbmcuuw", 1059087821, "pupqfmyjko");
            SdkManager.setState(this.manager, -1);
            if (SdkManager.isDebugEnabled(this.manager)) {
                // Shown only when debug is enabled on the manager, as a long toast decoded from
                // the URL-encoded text.
                Toast.makeText(SdkManager.getContext(this.manager), UrlConfig.decodeUrl("vivosdk+debug%e5%bc%80%e5%85%b3%e5%b7%b2%e6%89%93%e5%bc%80%ef%bc%8c%e8%af%b7%e5%9c%a8release%e7%89%88%e6%9c%ac%e5%85%b3%e9%97%ad%ef%bc%88initSdk%e6%96%b9%e6%b3%95%e4%b8%ad%e7%9a%84debug%e5%8f%82%e6%95%b0%e8%ae%be%e7%bd%ae%e4%b8%bafalse%ef%bc%89"), 1).show();
            }
            computeWeight(true, "ogx", 0.15692484f, 0.6214101630906919d);
            // Only requests needing a check consult canStart. A refusal returns with the state
            // already set to -1 and nothing sent.
            if (this.request.needsCheck() && !SdkManager.getVerifier(this.manager).canStart(this.activity)) {
                return;
            }
            computeScale(1117050326, true);
            // Everything below runs only if the verifier accepted the request. Otherwise no action
            // is sent and no callback is stored.
            if (SdkManager.getVerifier(this.manager).startVerify(this.activity, this.request, this.callback, SdkManager.getRequestMode(this.manager))) {
                SdkManager.clearSession(this.manager);
                // The callback is stored under the request key, so a later request with the same
                // key replaces it.
                SdkManager.getPendingMap(this.manager).put(this.request.getKey(), this.callback);
                JumpAction action = null;
                checkBlocked("htgnccerms", -238541400, "oynmpbx");
                // Version of the installed vivo plugin; older ones need the connection mode set here
                int packageVersion = DeviceUtils.getPackageVersion(SdkManager.getContext(this.manager), "com.vivo.sdkplugin");
                // A jump request always takes action code 45, whatever the version or credentials.
                if (this.request.useJump()) {
                    action = new JumpAction(this.activity, 45, SdkManager.buildParams(this.manager, this.request));
                } else if (TextUtils.isEmpty(this.request.getToken()) && TextUtils.isEmpty(this.request.getOpenId())) {
                    checkBlocked("lbxfabur", 1565651466, "nieuqv");
                    // Below version 1500, the action (code 27) is built only when the connection
                    // is a ServiceBinder, after its mode is set to 0.
                    if (packageVersion < 1500) {
                        this.request.clearCache();
                        ServiceConnection connection = SdkManager.getServiceBinder(this.manager).getConnection();
                        if (connection instanceof ServiceBinder) {
                            checkBlocked("javqauo", -1400415274, "kpowqp");
                            ((ServiceBinder) connection).setMode(0);
                            action = new JumpAction(this.activity, 27, this.request.getParams());
                        }
                        checkBlocked("vppcxi", -35999821, "qjevsqvxc");
                    } else {
                        // Version 1500 or later uses code 39 with the request's own params.
                        action = new JumpAction(this.activity, 39, this.request.getParams());
                    }
                } else {
                    // With a token or openId and a version below 1500, the binder mode is taken
                    // from the request mode. Example: version 1400 and request mode -1 give mode
                    // 1; request mode 2 gives mode 2. Newer versions leave the mode alone.
                    if (packageVersion < 1500) {
                        computeWeight(true, "asjiui", 0.6890983f, 0.43722242166181335d);
                        if (SdkManager.getRequestMode(this.manager) != -1) {
                            mode = SdkManager.getRequestMode(this.manager);
                        }
                        ServiceConnection connection = SdkManager.getServiceBinder(this.manager).getConnection();
                        if (connection instanceof ServiceBinder) {
                            ((ServiceBinder) connection).setMode(mode);
                        }
                    }
                    checkBlocked("qkkrrswfl", 287744161, "eludeo");
                    Map params = SdkManager.buildParams(this.manager, this.request);
                    // Both older and newer versions end up here with code 3 and the manager-built
                    // params.
                    action = new JumpAction(this.activity, 3, params);
                }
                // The request is finished on the manager before the action is sent.
                SdkManager.finishRequest(this.manager, this.request);
                computeScale(1515608773, false);
                CommandClient.getInstance().sendCommandObject(this.activity.getPackageName(), action);
                Reporter.sendReport(this.activity, this.request);
            }
        } else {
            // Not pending: the activity, request and callback stay on the manager until the
            // launched activity picks them up.
            SdkManager.setState(this.manager, 1);
            checkBlocked("chomvqt", -1915852994, "qmf");
            SdkManager.setActivity(this.manager, this.activity);
            SdkManager.storeRequest(this.manager, this.request);
            SdkManager.setCallback(this.manager, this.callback);
            SdkManager.launchActivity(this.manager, this.activity);
        }
    }

    public static float computeScale(int scale, boolean flag) {
        return 0.42197222f;
    }

    public static boolean checkBlocked(String tag, int code, String key) {
        return false;
    }

    public static double computeWeight(boolean flag, String tag, float ratio, double weight) {
        return 0.06018311584614644d;
    }
}
