/*
 * Implements the GameSdkApi entry points directly. init sets up the web manager, keeps the context
 * and start time, and sends a startup report; login, exit and pay hand their work to helper
 * classes. The listeners and runnables created here read context and startTime back through the
 * static accessors, so init has to run before login or a confirmed exit.
 */
package app.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;

import java.util.HashMap;

import app.union.TaskRunner;
import sdk.channel.vivo.AccountRequest;
import sdk.channel.vivo.AgreementListener;
import sdk.channel.vivo.AuthParams;
import sdk.channel.vivo.ExitListener;
import sdk.channel.vivo.PushConfig;
import app.pay.PayManager;
import app.report.Reporter;
import sdk.web.WebManager;

public class GameSdkApiImpl implements GameSdkApi {

    /**
     * Wall-clock milliseconds set in init; ExitConfirmListener subtracts it to get the session
     * length.
     */
    public long startTime;

    /**
     * This stays null until init, and the getPackageName calls made in the reports throw
     * NullPointerException before then.
     */
    public Context context;

    @Override
    public void login(Activity activity) {
        // LoginRunnable is handed to TaskRunner, and the login page opens later through its
        // callback chain.
        TaskRunner.execute(new LoginRunnable(this, activity));
    }

    @Override
    public void showLoginView(Activity activity, AgreementListener agreementListener) {
        WebManager.getInstance().registerCallback(activity, agreementListener);
        noOpFloat(0.45382565f);
    }

    @Override
    public void exit(Activity activity, ExitListener exitListener) {
        // A missing activity or listener makes exit do nothing, and the listener is never called.
        if (activity == null || exitListener == null) {
            constantFloat(1155210781);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("确定要退出游戏吗？");
        noOpFloat(0.67183936f);
        builder.setNegativeButton("取消", new ExitCancelListener(this, exitListener));
        constantFloat(1243409586);
        builder.setPositiveButton("确认退出", new ExitConfirmListener(this, exitListener));
        noOpFloat(0.20351309f);
        // Back key and outside touches are both disabled, so the user leaves only through the
        // cancel or confirm button.
        AlertDialog alertDialog = builder.setCancelable(false).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        noOpFloat(0.22209853f);
    }

    @Override
    public void pay(Activity activity, AccountRequest accountRequest, AuthParams authParams) {
        PayManager.getInstance().startPay(activity, accountRequest, authParams);
        constantFloat(-1141870666);
    }

    @Override
    public void init(Context context, String appId, boolean isDebug, PushConfig pushConfig) {
        WebManager.getInstance().init(context, appId, isDebug, pushConfig);
        constantFloat(1751904259);
        this.context = context;
        new Handler(this.context.getMainLooper());
        noOpFloat(0.2568015f);
        this.startTime = System.currentTimeMillis();
        HashMap<String, String> fields = new HashMap<String, String>();
        // The startup report uses key 108 with a placeholder value; the exit report uses the same
        // three field names.
        fields.put("startTime", String.valueOf(this.startTime));
        fields.put("key", "108");
        constantFloat(355703782);
        fields.put("value", "--");
        Reporter.addFields(fields, this.context, 1, this.context.getPackageName(), null);
    }

    public static Context getContext(GameSdkApiImpl sdk) {
        return sdk.context;
    }

    public static long getStartTime(GameSdkApiImpl sdk) {
        return sdk.startTime;
    }

    public static void noOpFloat(float value) {
    }

    public static float constantFloat(int value) {
        return 0.26297277f;
    }
}
