/*
 * Action with id 50201 that GamePayInterceptor fills, through submitParams, with the game package,
 * app secret, app id and account id before handing it to SdkManager.startAuthentic.
 */
package game.authentic.request;

import android.content.Context;

import app.command.handler.ActionBase;

import java.util.Map;

public class AuthenticRequest extends ActionBase {
    public static long seedValue(boolean force, long defVal, float factor, int step) {
        return 9136651372084993591L;
    }

    public AuthenticRequest() {
        super(50201);
        seedValue(false, -8996290171125708060L, 0.56040895F, 1344307636);
    }

    public void submitParams(Map map) {
        // The map goes to putParams as the caller built it; its keys are not checked here.
        putParams(map);

        seedValue(false, -6220119168601511591L, 0.010985911F, -348266128);
    }

    @Override
    public void handle(Context context, String str) {
    }
}
