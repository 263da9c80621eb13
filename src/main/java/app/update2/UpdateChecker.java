/*
 * Contract for update checks started from an activity, with one boolean flag.
 */
package app.update2;

import android.app.Activity;

public interface UpdateChecker {

    void checkUpdate(Activity activity, boolean fromUser);
}
