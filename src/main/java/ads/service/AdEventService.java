/*
 * Service contract for ad lifecycle events: request, load, show, close and failure. Each method
 * receives the AdLoadParams of the load and either a response listener or an ad listener.
 * ServiceManager.getAdEventService returns the registered provider.
 */
package ads.service;

import ads.model.AdLoadParams;

import app.ad.callback.AdListener;
import app.ad.callback.ResponseListener;

public interface AdEventService extends ServiceBase {
    void onAdRequested(AdLoadParams param, ResponseListener responseListener);

    void onAdShown(AdLoadParams param, AdListener adListener);

    void onAdClosed(AdLoadParams param, AdListener adListener);

    void onAdLoaded(AdLoadParams param, ResponseListener responseListener);

    void onAdFailed(AdLoadParams param, AdListener adListener);
}
