package app.sdk;

import android.app.Activity;
import android.content.Context;

import sdk.channel.vivo.AccountRequest;
import sdk.channel.vivo.AgreementListener;
import sdk.channel.vivo.AuthParams;
import sdk.channel.vivo.ExitListener;
import sdk.channel.vivo.PushConfig;

/**
 * The game-SDK calls a game makes, served by the H5 model (GameSdkApiImpl) or the plugin model
 * (SdkApiDelegate); SwitchPolicyManager picks one.
 */
public interface GameSdkApi {
    void init(Context context, String appId, boolean isDebug, PushConfig pushConfig);

    void login(Activity activity);

    void showLoginView(Activity activity, AgreementListener listener);

    void exit(Activity activity, ExitListener exitListener);

    void pay(Activity activity, AccountRequest accountRequest, AuthParams authParams);
}
