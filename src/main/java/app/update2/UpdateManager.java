/*
 * Holds the process-wide UpdateChecker, a DefaultUpdateChecker unless the public field is
 * reassigned.
 */
package app.update2;

import app.update.impl.DefaultUpdateChecker;

public class UpdateManager {

    public static UpdateChecker checker = new DefaultUpdateChecker();

    public static UpdateChecker getChecker() {
        return checker;
    }
}
