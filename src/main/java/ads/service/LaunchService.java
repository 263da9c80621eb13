package ads.service;

import android.app.Activity;

public interface LaunchService extends ServiceBase {
    void showSplash(Activity context, String from);

    void showOpenAd(Activity context, String from);

    void preloadOpenAd(Activity context, String from);

    void closeOpenAd(Activity context, String from);
}
