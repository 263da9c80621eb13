/*
 * Static entry points that forward exit, initialization, login and agreement requests to the
 * SwitchPolicyManager singleton. Three of them go through its current model provider.
 */
package sdk.channel.vivo;

import android.app.Activity;
import android.content.Context;

import sdk.web.SwitchPolicyManager;

public class SdkFacade {
  public static void showExitDialog(final Activity activity, final ExitListener exitListener) {
    SwitchPolicyManager.getInstance().getModelProvider().exit(activity, exitListener);
  }

  public static void initChannel(
          Context context, String appId, boolean isDebug, PushConfig push) {
    SwitchPolicyManager.getInstance().initSdk(context, appId, isDebug, push);
  }

  /**
   * There is no callback, so a throttled call is dropped without telling the caller.
   */
  public static void checkAndShow(Activity activity) {
    if (SwitchPolicyManager.getInstance().isThrottled()) {
      return;
    }
    SwitchPolicyManager.getInstance().getModelProvider().login(activity);
  }

  public static void showAgreement(Activity activity, AgreementListener listener) {
    SwitchPolicyManager.getInstance().getModelProvider().showLoginView(activity, listener);
  }
}
