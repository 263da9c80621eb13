// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), written from the calls of this project; not the vendor's code.
package com.bytedance.msdk.api.v2.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;

import java.util.UUID;

/**
 * What the ads of the stand-in mediation share. There is no network: a load for a non-empty ad
 * unit id succeeds, a load for an empty one fails; either is told on the main thread. The ads are
 * served by the Pangle network that the mediation brings along.
 */
public abstract class GMBaseAd {
    protected static final int ERROR_EMPTY_AD_UNIT = 40001;
    protected static final int ERROR_NOT_READY = 40002;

    protected final Context context;
    protected final String adUnitId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String requestId;
    private boolean ready;

    protected GMBaseAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /** Posts a callback to the main thread. */
    protected void post(Runnable callback) {
        mainHandler.post(callback);
    }

    /**
     * Starts a load: for an ad unit id the ad becomes ready and onLoaded runs, otherwise onFailed
     * gets the error; both on the main thread.
     */
    protected void startLoad(final Runnable onLoaded, final ErrorCallback onFailed) {
        post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adUnitId)) {
                    onFailed.onError(new AdError(ERROR_EMPTY_AD_UNIT, "ad unit id is empty"));
                    return;
                }
                requestId = UUID.randomUUID().toString();
                ready = true;
                onLoaded.run();
            }
        });
    }

    /** Takes the ad for a show: it can be shown once. */
    protected boolean takeForShow() {
        boolean wasReady = ready;
        ready = false;
        return wasReady;
    }

    public boolean isReady() {
        return ready;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return requestId == null ? null : new GMAdEcpmInfo("pangle", adUnitId, requestId);
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    public void destroy() {
        ready = false;
    }

    protected interface ErrorCallback {
        void onError(AdError error);
    }
}
