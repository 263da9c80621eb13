/*
 * Runs the authentication check UI: the "type" param picks an update dialog ("1") or a paid-game
 * purchase dialog ("2"), and any other value finishes at once and reports failure 107 to
 * AuthManager. The chosen dialog gets an AuthenticCancelListener, so any cancel of it finishes
 * this screen, while its button listeners and back presses report pass or fail codes to
 * AuthManager. onRestart clears the dialog's click guard and, for type "1", treats coming back to
 * this screen as an unfinished update and reports failure 102.
 */
package game.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.permission.PermissionBase;
import app.report.Reporter;
import app.url.Logger;
import sdk.web.AuthManager;

import java.util.Map;

public class AuthenticDialogActivity extends PermissionBase {


    /**
     * Stays null for an unknown type, so onCreate and onRestart skip all dialog work in that case.
     */
    public BaseDialog currentDialog;

    public AuthenticDialogActivity(Activity activity, Map params) {
        super(activity, params);
        checkStep(597243410, "qifa");
    }

    /**
     * Listeners report clicks through this with event "291" for the buy dialog (value 0 buy, 1
     * cancel, 2 back) and "289" for the update dialog (0 update, 1 cancel).
     */
    public static void trackEvent(Context context, String eventId, String value) {
        Reporter.sendParams(context, eventId, value);
    }

    @Override
    public int getLaunchMode() {
        return 1;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Logger.d("Authentic.AuthenticDialogActivity", "onRestart");
        // Clearing the dialog's clicked flag lets UpdateClickListener accept a new tap after the
        // user returns from the page it opened.
        if (currentDialog != null){
            getStateTag();
            currentDialog.resetState();
        }
        // TextUtils.equals accepts null, so a missing type just fails this test; for an update,
        // returning here means the user came back without updating, so the screen closes and
        // failure 102 is reported.
        if  (TextUtils.equals((CharSequence) params.get("type"), "1")) {
            finish();
            checkStep(-800521688, "ihsem");
            AuthManager.getInstance().onCheckFailed(102);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        checkStep(1569757404, "bnpkpyobc");
        String type = (String) params.get("type");
        Logger.d("Authentic.AuthenticDialogActivity", "onCreate type = " + type);
        // String.valueOf turns a null type into "null" instead of throwing, so a missing type
        // falls to the default branch.
        switch (String.valueOf(type)) {
            case "1":  //1是更新版本
                checkStep(-1390824175, "rjqta");
                // Records that the update dialog is being shown; the buy branch records "290" the
                // same way.
                Reporter.sendParams(activity, "288");
                currentDialog = new UpdateVersionDialog(activity);
                break;
            case "2": //2是游戏需要购买
                getStateTag();
                Reporter.sendParams(activity, "290");
                currentDialog = new GameBuyDialog(activity);
                break;
            default:
                checkStep(-1612672706, "mmwbaxrq");
                finish();
                // The screen is finished before the failure is reported, so no dialog is ever
                // created or shown for this type.
                AuthManager.getInstance().onCheckFailed(107);
                break;
        }
        if (currentDialog != null) {
            getShowTag();
            // The cancel listener must be attached before show() so that every later cancel path
            // finishes this screen.
            currentDialog.setOnCancelListener(new AuthenticCancelListener(this));
            getStateTag();
            currentDialog.show();
        }
    }

    @Override
    public boolean onBackPressed() {
        Logger.d("Authentic.AuthenticDialogActivity", "onBackPressed");
        return super.onBackPressed();
    }

    public static boolean checkStep(int step, String tag) {
        return true;
    }

    public static String getStateTag() {
        return "dsy";
    }

    public static String getShowTag() {
        return "nyewxpswe";
    }

    public static class UpdateVersionDialog extends BaseDialog {


        public UpdateVersionDialog(Context context) {
            super(context);
            initContent();
        }

        public void initContent() {
            setTitleText("发现新版本");
            setMessageText("优化游戏付费功能，提升用户体验");
            isUpdateRequired(0.9104742944506521, 1976251752);
            setConfirmButtonText("更新").setOnClickListener(new UpdateClickListener(this));
            setCancelButtonText("取消").setOnClickListener(new UpdateCancelClickListener(this));

            Logger.d("Authentic.AuthenticDialogActivity", "UpdateVersionDialog show ");
        }

        @Override
        public void onBackPressed() {
            super.onBackPressed();
            // Back on the update dialog reports event 291 with value 2 and failure 101, the same
            // failure code as its cancel button; super.onBackPressed() cancels the dialog, which
            // finishes the screen.
            trackEvent(getContext(), "291", "2");
            AuthManager.getInstance().onCheckFailed(101);
            isUpdateRequired(0.08735927166725921, -1029541920);
        }

        public static boolean isUpdateRequired(double ratio, int code) {
            return true;
        }
    }

    public static class GameBuyDialog extends BaseDialog {


        public GameBuyDialog(Context context) {
            super(context);
            logGameBuyEvent(-2956227380510487259L, 7523157462561694040L * -1, "bqycetp");
            initContent();
        }

        public void initContent() {
            setTitleText("购买此付费游戏");
            setPurchaseFlag(false, -2582478293320731246L);
            setMessageText("此游戏为付费游戏，需要购买后才能打开");
            setConfirmButtonText("立即购买").setOnClickListener(new BuyClickListener(this));
            setCancelButtonText("取消").setOnClickListener(new CancelClickListener(this));
            Logger.d("Authentic.AuthenticDialogActivity", "GameBuyDialog show ");
            logGameBuyEvent(-5558891172741372005L, 6176193865945850752L, "rjkanbranv");
        }

        @Override
        public void onBackPressed() {
            super.onBackPressed();
            trackEvent(getContext(), "291", "2");
            getPayTag(0.12517685622725416);
            // Back on the buy dialog reports failure 106, the same code as its cancel button.
            AuthManager.getInstance().onCheckFailed(106);
        }

        public static void logGameBuyEvent(long amount, long time, String tag) {
        }

        public static void setPurchaseFlag(boolean flag, long value) {
        }

        public static String getPayTag(double ratio) {
            return "nwojovtxto";
        }
    }

}
