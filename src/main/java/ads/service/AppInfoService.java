package ads.service;

import android.content.Context;

import ads.webconfig.WebPageConfig;

public interface AppInfoService extends ServiceBase{
        String getApiHost();

        String getBaseUrl();

        String getUserId();

        String getUserHost();

        String getWithdrawHost();

        Class getActivityClass();

        void openWebPage(Context context, WebPageConfig config);

}
