package app.permission;

import android.app.Activity;

import app.union.LoginFake;
import app.cookie.WebActivity;
import app.url.Logger;
import game.dialog.ZenvaRioActivity;
import game.dialog.AuthenticDialogActivity;

import java.util.HashMap;

public class FakeFactory {

    /**
     * Maps the config's fake type to its PermissionBase and passes the params on unchanged. An
     * unknown type is logged and yields null, so callers must handle null.
     */
    public static PermissionBase create(Activity activity, FakeConfig fakeConfig) {
        PermissionBase permissionBase;
        int fakeType = fakeConfig.getFakeType();
        HashMap params = fakeConfig.getParams();
        if (fakeType == 1000) {
            permissionBase = new FakeTypeView(activity, params);
        } else if (fakeType != 26) {
            switch (fakeType) {
                case 1001:
                    permissionBase = new WebActivity(activity, params);
                    break;
                case 1002:
                    permissionBase = new AuthenticDialogActivity(activity, params);
                    break;
                case 1003:
                    permissionBase = new PermissionDialog(activity, params);
                    break;
                case 1004:
                    permissionBase = new ZenvaRioActivity(activity, params);
                    break;
                default:
                    Logger.error("FakeFactory", "non matched fake type! fakeType = " + fakeType);
                    permissionBase = null;
                    break;
            }
        } else {
            permissionBase = new LoginFake(activity, params);
        }
        return permissionBase;
    }
}
