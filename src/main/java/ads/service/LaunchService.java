package ads.service;

import android.app.Activity;

public interface LaunchService extends ServiceBase {
    void loadFeed(Activity context, String from);

    void showOpenAd(Activity context, String from);

    void loadNativeFeed(Activity context, String from);

    void closeOpenAd(Activity context, String from);
}
