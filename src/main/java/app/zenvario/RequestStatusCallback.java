/*
 * Handles each periodic status reply like the online check but without logging: failure retries
 * after the poll delay, success goes to the manager.
 */
package app.zenvario;

import app.sdk.net.ErrorInfo;
import app.sdk.net.Response;
import app.sdk.net.ResponseCallback;

public class RequestStatusCallback implements ResponseCallback {

    public final ZenvaRioManager manager;

    public RequestStatusCallback(ZenvaRioManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(ErrorInfo code) {
        ZenvaRioManager.schedulePollOf(manager);
    }

    @Override
    public void onSuccess(Response object) {
        ZenvaRioManager.handleDataOf(manager, object);
    }
}
