/*
 * Receives the outcome of an update check as UpdateInfo.
 */
package ads.api;

import app.update.model.UpdateInfo;

public interface UpdateCallback {
    void onResult(UpdateInfo updateInfo);
}
