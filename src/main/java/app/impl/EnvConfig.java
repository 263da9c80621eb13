/*
 * Supplies environment-dependent endpoint strings and opens web pages for AppInfoService. Every
 * endpoint getter calls isBeta, which reads the test-environment flag from the QfqSdkManager
 * config on each call, and returns the test or production string to match. openWebPage uses the
 * activity class set through setWebActivityClass whenever the page config has no target of its
 * own.
 */
package app.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ads.api.AdFacade;
import ads.service.AppInfoService;
import ads.service.AppInfoServiceKt;
import ads.webconfig.WebPageConfig;

import app.ads.TaskUtils;

import com.client.app.sdk.QfqSdkManager;

public class EnvConfig implements AppInfoService {

    /**
     * Fallback target for openWebPage and the value returned by getActivityClass; it stays null
     * until setWebActivityClass is called.
     */
    public Class webActivityClass;

    public final boolean isBeta() {
        return QfqSdkManager.getInstance().getConfigValue().isTestEnv();
    }


    /**
     * Returns a URL base chosen by isBeta rather than an identifier, and so do getSdkVersion,
     * getChannel and getUserId.
     */
    @Override
    public String getAppId() {
        return isBeta() ? "http://beta-webapplication.test.example/api/" : "https://api.prod.example/api/";
    }

    @Override
    public String getSdkVersion() {
        return isBeta() ? "http://beta-withdrawwebservice.test.example/v2/" : "https://main.prod.example/v2/";
    }

    @Override
    public String getChannel() {
        return isBeta() ? "http://main.test.example/" : "https://main.prod.example/";
    }

    @Override
    public String getBaseUrl() {
        return isBeta() ? "http://beta-webservice.test.example/v2/" : "https://main.prod.example/v2/";
    }

    @Override
    public String getUserId() {
        return isBeta() ? "http://web3.test.example/" : "https://web3.prod.example/";
    }

    @Override
    public Class getActivityClass() {
        return webActivityClass;
    }

    @Override
    public void openWebPage(Context context, WebPageConfig webPageConfig) {
        // The missing target is written into the page config itself, so the fallback stays on that
        // object for any later use.
        if (webPageConfig.getTargetClass() == null) {
            tagFor(812897687, -801448424, 0.5187162F);
            webPageConfig.setTargetClass(webActivityClass);
        }
        // This is still null only when no web activity class was set. In that case the page goes
        // to AdFacade.reportPlay, and the cast requires context to be an Activity or it throws
        // ClassCastException.
        if (webPageConfig.getTargetClass() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("ext_webView_from_url", webPageConfig.getUrl());
            computeRatio(false, 656530046, 0.28727674F, -5902560885632859038L);
            bundle.putString("ext_webView_pageconfig", webPageConfig.toString());
            Intent intent = new Intent(context, webPageConfig.getTargetClass());
            intent.putExtras(bundle);
            TaskUtils.startActivity(context, intent);
            checkFlag(0.03165078F, 656196115511887874L);
        } else {
            AdFacade.reportPlay(0, webPageConfig.getUrl(), webPageConfig.toString(), (Activity) context);
        }
    }

    public void setWebActivityClass(Class webActivityClass) {
        this.webActivityClass = webActivityClass;
        computeRatio(true, -1804395036, 0.16454184F, -29824125435670800L);
    }

    public static boolean checkFlag(float value, long seed) {
        return false;
    }

    public static String tagFor(int code, int seed, float value) {
        return "lurps";
    }

    public static double computeRatio(boolean flag, int code, float value, long seed) {
        return 0.6990740983075164;
    }

    @Override
    public String getName() {
        return AppInfoServiceKt.className(this);
    }
}
