package ads.callback;

import ads.model.CheckinSetting;

/**
 * Receives the check-in settings, or null when the request failed.
 */
public interface CheckinSettingCallback {

    void onResult(CheckinSetting setting);
}
