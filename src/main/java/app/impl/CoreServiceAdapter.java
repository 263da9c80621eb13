/*
 * Implements FlagService by delegation: isEnabled reads the turn flag from the ad service held by
 * AdManager, and getFlagValue converts the given dp value through AdFacade.convertDip.
 */
package app.impl;

import ads.api.AdFacade;
import ads.service.FlagService;
import ads.service.FlagServiceKt;

import app.ad.api.AdManager;

public class CoreServiceAdapter implements FlagService {

    @Override
    public boolean isEnabled() {
        // Delegate directly to core SDK/service
        return AdManager.getAdService().isTurnEnabled();
    }

    @Override
    public int getFlagValue(int dpValue) {
        return AdFacade.convertDip(dpValue);
    }

    @Override
    public String getName() {
        return FlagServiceKt.className(this);
    }
}
