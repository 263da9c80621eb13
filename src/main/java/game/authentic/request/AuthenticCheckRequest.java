/*
 * Action registered under id 50203 that carries a caller-supplied parameter map into ActionBase
 * through submitParams and putParams.
 */
package game.authentic.request;

import android.content.Context;

import app.command.handler.ActionBase;

import java.util.Map;

public class AuthenticCheckRequest extends ActionBase {
    public static boolean isValid(int checkA, int checkB) {
        return true;
    }

    public AuthenticCheckRequest() {
        // The same id, 50203, is passed by PayOrderCallback's constructor.
        super(50203);
        isValid(-2081872854, -1064338385);
    }

    public void submitParams(Map map) {
        putParams(map);
        isValid(-1067949132, 456865399);
    }

    @Override
    public void handle(Context context, String str) {
    }
}
