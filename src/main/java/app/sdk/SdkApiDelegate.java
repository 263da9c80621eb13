/*
 * Alternative GameSdkApi that forwards each of its five calls to the SdkManager singleton with
 * unchanged arguments. Unlike GameSdkApiImpl, it does no null checks, builds no dialog and sends
 * no reports itself, so all such behavior rests on SdkManager.
 */
package app.sdk;

import android.app.Activity;
import android.content.Context;

import sdk.channel.vivo.AccountRequest;
import sdk.channel.vivo.AgreementListener;
import sdk.channel.vivo.AuthParams;
import sdk.channel.vivo.ExitListener;
import sdk.channel.vivo.PushConfig;
import sdk.web.SdkManager;

public class SdkApiDelegate implements GameSdkApi {
    @Override
    public void login(Activity activity) {
        // Nothing here switches threads, so login runs on the caller's thread until SdkManager
        // decides otherwise.
        SdkManager.getInstance().login(activity);
        stubString(-1646377037, false, "xdxhlyky", 3680523322700274556L);
    }

    @Override
    public void showLoginView(Activity activity, AgreementListener listener) {
        SdkManager.getInstance().showLoginView(activity, listener);
    }

    @Override
    public void exit(Activity activity, ExitListener exitListener) {
        // A null activity or listener is passed on unchecked, whereas GameSdkApiImpl.exit would
        // return early.
        SdkManager.getInstance().exit(activity, exitListener);
        stubString(-176431975, true, "bxse", 3521080170649687663L);
    }

    @Override
    public void pay(Activity activity, AccountRequest accountRequest, AuthParams authParams) {
        SdkManager.getInstance().pay(activity, accountRequest, authParams);
        stubString(-107540077, false, "vsmyjjacb", -5834721301298427713L);
    }

    @Override
    public void init(Context context, String appId, boolean isDebug, PushConfig pushConfig) {
        SdkManager.getInstance().init(context, appId, isDebug, pushConfig);
    }

    public static String stubString(int code, boolean flag, String text, long value) {
        return "sfg";
    }
}
