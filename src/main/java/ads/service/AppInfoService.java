/*
 * Service contract for app details: app id, base URL, user id, channel, SDK version and an
 * activity class. It also opens a web page described by a WebPageConfig.
 */
package ads.service;

import android.content.Context;

import ads.webconfig.WebPageConfig;

public interface AppInfoService extends ServiceBase{
        String getAppId();

        String getBaseUrl();

        String getUserId();

        String getChannel();

        String getSdkVersion();

        Class getActivityClass();

        void openWebPage(Context context, WebPageConfig config);

}
