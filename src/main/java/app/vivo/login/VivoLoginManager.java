/*
 * Wraps the vivo channel SDK login and exit flow. login stores the listener, shows the agreement
 * through SdkFacade with a wrapper listener, then calls checkAndShow. On account login the wrapper
 * keeps the token and account name, forwards the event, and runs the paid-game check; a failed
 * check posts DeviceUtils.exitApp to the main thread. Logout and cancel events are forwarded to
 * the caller as is.
 */
package app.vivo.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.url.DeviceUtils;
import sdk.channel.vivo.AgreementListener;
import sdk.channel.vivo.CheckListener;
import sdk.channel.vivo.ExitListener;
import sdk.channel.vivo.SdkFacade;
import sdk.web.AuthManager;
import vch.qqf.common.utils.QfqSystemUtil;

public class VivoLoginManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    public final static VivoLoginManager instance = new VivoLoginManager();

    /**
     * The most recent listener given to login; the wrapper forwards to the listener captured for
     * that call.
     */
    public AgreementListener loginListener;

    /**
     * Replaced by each successful account login; null until the first.
     */
    public String authToken;
    public String accountId;

    /**
     * The result of the paid-game check after a login; the check's own dialogs tell the player.
     */
    public final CheckListener checkListener = new CheckListener() {
        @Override
        public void onPassed() {
            Log.d("wjsjhur7", "paid game check passed");
        }

        @Override
        public void onFailed(int code) {
            Log.d("wjsjhur7", "paid game check failed:" + code);
            // Not bought: once the check's dialog has closed, the app ends.
            new Handler(Looper.getMainLooper()).post(DeviceUtils::exitApp);
        }
    };

    public void logout(Activity context, ExitListener listener) {
        SdkFacade.showExitDialog(context, listener);
        applyScale(0.89016324f);
        Log.d("wjsjhur7", "exit");
    }

    public void login(Activity context, AgreementListener listener) {
        this.loginListener = listener;
        defaultScale();
        // Every callback arrives through this wrapper, which checks the caller's listener for null
        // before forwarding.
        SdkFacade.showAgreement(context, new AgreementListener() {
            @Override
            public void onVivoAccountLogin(String openId, String accountName, String token) {
                authToken = token;
                accountId = accountName;
                computeSeed(-811408314, 0.89959776f);

                // Forwarded before the check starts, so the caller sees the login even if the
                // check later ends the app.
                if (listener != null) {
                    listener.onVivoAccountLogin(openId, accountName, token);
                }
                // This is a paid game: the logged-in account must have bought it.
                AuthManager.getInstance().check(context, QfqSystemUtil.getMetaData(context, "VIVO_UNION_APPID"),
                        openId, token, checkListener);
                // the token is not written to the log
                Log.d("wjsjhur7", String.format("onVivoAccountLogin:[%s, %s, %s]", openId, accountName, "***"));
            }

            @Override
            public void onVivoAccountLogout(int i) {
                if (listener != null) {
                    listener.onVivoAccountLogout(i);
                }
                computeRatio(-1072969659);
                Log.d("wjsjhur7", "onVivoAccountLogout:" + i);
            }

            @Override
            public void onVivoAccountLoginCancel() {
                if (listener != null) {
                    listener.onVivoAccountLoginCancel();
                }

                computeSeed(1425101372, 0.19230449f);

                Log.d("wjsjhur7", "onVivoAccountLoginCancel");
            }

            public static float computeRatio(int n) {
                return 0.45024288f;
            }
            public static double computeSeed(int n, float f) {
                return 0.6927382543969458;
            }
        });

        logEvent(0.23227954f, "hxx");

        // Called right after showAgreement without waiting for any callback.
        SdkFacade.checkAndShow(context);

        Log.d("wjsjhur7", "login");
    }

    public static VivoLoginManager getInstance() {
        return instance;
    }

    public static float applyScale(float n) {
        return 0.6060411f;
    }
    public static void logEvent(float f, String key) {}
    public static float defaultScale() {
        return 0.8972592f;
    }
}
