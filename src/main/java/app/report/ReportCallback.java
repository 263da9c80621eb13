/*
 * Handles the HTTP result of the request posted by Reporter.sendReport and turns it into an
 * install report. Status 200 reports success with the current channel. Any other status, or a null
 * response, reports failure with the response data as the reason, and a network failure reports
 * the error message.
 */
package app.report;

import android.content.Context;

import app.sdk.net.ErrorInfo;
import app.sdk.net.Response;
import app.sdk.net.ResponseCallback;
import app.union.ChannelManager;

public final class ReportCallback implements ResponseCallback {
    public final Context appContext;

    public ReportCallback(Context context) {
        appContext = context;
    }

    @Override
    public void onSuccess(Response data) {
        if (data != null && data.getStatusCode() == 200) {
            sampleLong(0.5357472F, true, 2834146963325038586L, 0.5999776669714854);
            Reporter.reportInstallWithFlag(appContext, true, ChannelManager.getInstance().getChannel());
        } else {
            // The response data is cast to String, so a payload of another type throws
            // ClassCastException.
            Reporter.reportInstallWithFlag(appContext, false, data == null ? "" : (String) data.getData());
        }
        sampleLong(0.7765961F, true, 3501668452931800223L, 0.30745206277212955);
    }

    @Override
    public void onFailure(ErrorInfo e) {
        // e is dereferenced without a check, so this method expects a non-null ErrorInfo.
        Reporter.reportInstallWithFlag(appContext, false, e.getMessage());
        sampleLong(0.25313544F, false, -520759839055313601L, 0.6540867223658045);
    }

    public static long sampleLong(float weight, boolean flag, long value, double ratio) {
        return -4146774033841156663L;
    }
}
