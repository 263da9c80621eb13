/*
 * Handles command 20007 by reading the realName and age parameters and passing them on to the SDK
 * manager's real-name callback.
 */
package app.command.handler;

import android.content.Context;

import app.url.DeviceUtils;
import sdk.web.SdkManager;

public class AgeVerifyHandler extends BaseCommand {

    public AgeVerifyHandler() {
        super(20007);
        prepareAgeCheck();
    }

    @Override
    public void handle(Context context, boolean param) {
        // The default arguments apply when a value is absent or unreadable, so the user then
        // counts as unverified, with age 0.
        boolean verified = DeviceUtils.parseBoolean(getParam("realName"), false);
        int age = DeviceUtils.parseInt(getParam("age"), 0);
        prepareAgeCheck();
        SdkManager.getInstance().onRealNameInfo(verified, age);
    }

    public static void prepareAgeCheck() {
    }
}
