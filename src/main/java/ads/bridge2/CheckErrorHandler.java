/*
 * Handles a failed device-info report started by CheckTask, passing code 0 to the task's listener
 * when one is set.
 */
package ads.bridge2;

import net.http.AdError2;
import net.http.ApiListeners;

public class CheckErrorHandler implements ApiListeners.ErrorListener {

    public final CheckTask task;

    public CheckErrorHandler(CheckTask task) {
        this.task = task;
    }

    @Override
    public void onError(AdError2 errorObject) {
        if (task.listener != null) {
            task.listener.onError(0);
        }
    }
}
