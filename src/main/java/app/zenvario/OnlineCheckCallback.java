/*
 * Receives the reply to the first online request. A failure is logged and only schedules the next
 * poll after pollMinutes, while a success is passed to the manager, which processes it on the main
 * thread.
 */
package app.zenvario;

import app.sdk.net.ErrorInfo;
import app.sdk.net.Response;
import app.sdk.net.ResponseCallback;
import app.url.Logger;

public class OnlineCheckCallback implements ResponseCallback {

    public final ZenvaRioManager manager;

    public OnlineCheckCallback(ZenvaRioManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(ErrorInfo code) {
        Logger.log("ymtg7", "antiOnline requestDatas error :" + code.toString());
        ZenvaRioManager.schedulePollOf(manager);
    }

    @Override
    public void onSuccess(Response object) {
        Logger.log("ymtg7", "antiOnline requestDatas success");
        ZenvaRioManager.handleDataOf(manager, object);
    }
}
