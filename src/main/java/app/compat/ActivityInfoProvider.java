/*
 * Answers ActivityChecker queries through AdFacade: canHandle reports whether the activity is full
 * screen, and getStatus returns its notch height.
 */
package app.compat;

import android.app.Activity;

import app.check.ActivityChecker;
import ads.api.AdFacade;

public class ActivityInfoProvider implements ActivityChecker {

    @Override
    public boolean canHandle(Activity activity) {
        return AdFacade.isFullScreen(activity);
    }

    @Override
    public int getStatus(Activity activity) {
       return AdFacade.getNotchHeight(activity);
    }

}
