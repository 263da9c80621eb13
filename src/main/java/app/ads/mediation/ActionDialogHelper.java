/*
 * Ties a dialog ad request to a result callback. showDialog clears any earlier request, makes a
 * new random request id and its encoded key, subscribes a listener under that key with
 * CallbackDispatcher, and then asks AdFacade to show the ad. Results that arrive for the current
 * key are turned into close or confirm calls on the listener. release and reset clear the ids, so
 * the next request gets fresh ones and results for old keys are dropped.
 */
package app.ads.mediation;

import android.app.Activity;

import java.util.Random;

import app.ad.api.AdDialog;
import ads.core.CallbackDispatcher;
import ads.api.AdFacade;
import ads.qfq.util.JsonUtil;
import app.ads.SignChecker;

public class ActionDialogHelper implements AdDialog {

    public AdDialogListener listener;
    public String requestId;
    public String encodedId;

    /**
     * 显示广告
     */
    @Override
    public void showDialog(Activity activity, int type, String data, AdDialogListener listener) {
        // release must run first, so that subscribe's getEncodedId builds a new key instead of
        // reusing the previous request's key.
        release();
        // The listener is registered before showAd, and the request id passed there is the one
        // already fixed by subscribe.
        subscribe(listener);
        AdFacade.showAd(type, getRequestId(), activity, data);
    }

    /**
     * 销毁广告
     */
    @Override
    public void dismissDialog() {
        release();
    }

    public final void subscribe(AdDialogListener listener) {
        this.listener = listener;
        final String key = getEncodedId();
        CallbackDispatcher.getInstance().addListener(key, new CallbackDispatcher.ResultListener() {

            @Override
            public void onResult(String data) {
                // The key is captured at subscribe time, so a result for a released or reset
                // request no longer matches encodedId (null or newer) and is ignored.
                if (!key.equals(encodedId)) {
                    return;
                }
                if (!JsonUtil.isBlank(data)) {
                    // The strings "close" and "inherit" both end the dialog; any other non-blank
                    // data is a confirmation carrying that data.
                    if (data.equals("close") || data.equals("inherit")) {
                        if (ActionDialogHelper.this.listener != null) {
                            ActionDialogHelper.this.listener.onDialogClose();
                        }
                    } else {
                        if (ActionDialogHelper.this.listener != null) {
                            ActionDialogHelper.this.listener.onDialogConfirm(requestId, data);
                        }
                    }
                }
            }
        });
    }

    public final void release() {
        // This runs only when a key exists; note that getEncodedId would create one if it were
        // null.
        if (getEncodedId() != null) {
            CallbackDispatcher.getInstance().scheduleRemoval(getEncodedId());
        }
        requestId = null;
        encodedId = null;
        listener = null;
    }



    public final String getRequestId() {
        if (requestId == null) {
            requestId = generateRandomId(10);
        }
        return requestId;
    }

    public String getEncodedId() {
        if (encodedId == null) {
            // The key is derived from the request id, so it is created only after getRequestId has
            // fixed that id.
            encodedId = SignChecker.md5Hex(getRequestId().getBytes());
        }
        return encodedId;
    }


    public String generateRandomId(int length) {
        Random random = new Random();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < length; i++) {
            // nextInt(36) gives 0 to 35, one index per character of the 36-character alphabet; for
            // example, 0 picks 'a' and 35 picks '9'.
            int rand = random.nextInt(36);
            stringBuffer.append("abcdefghijklmnopqrstuvwxyz0123456789".charAt(rand));
        }
        return stringBuffer.toString();
    }

    /**
     * Unlike release, this keeps the listener and schedules no removal; the old subscription is
     * only silenced by the key check in onResult.
     */
    public final void reset() {
        requestId = null;
        encodedId = null;
    }
}
