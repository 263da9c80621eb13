/*
 * Supplies the platform setup for a base application class: account settings, splash screen
 * permission texts and the main activity class. When MainActivity.isVivoWithAppId is true,
 * createEnvironment returns an environment whose start waits for MainActivity.currentActivity and
 * then runs the vivo account login, passing its outcome to QfqSdkManager. Calls to getLabel,
 * checkFlag, getDefaultScale and the constant helpers return fixed values that are discarded.
 */
package cn.gm.u3d.application;

import android.os.Handler;
import android.os.Looper;

import app.base2.CommonApplication;

import app.vivo.login.VivoLoginManager;

import cn.gm.u3d.ui.main.MainActivity;
import cn.gm.u3d.ui.splash.CustomSplashActivity;
import cn.gm.u3d.ui.web.MyWebViewActivity;

import com.adsdk.core.splash.SplashConfig;
import com.client.app.sdk.QfqSdkManager;

import sdk.channel.vivo.AgreementListener;

import app.util.AccountInfo;
import app.util.PlatformEnvironment;

/**
 * 应用启动入口
 * */

public class GameApplication extends CommonApplication {
    private void startGame() {
        // The handler is bound to the main looper, so the polling runnable and the login call run
        // on the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());getLabel(1955231385, 0.8811206996947661);
        handler.post(new Runnable() {

            @Override

            public void run() {

                // Polls every 200 ms by reposting this same runnable until the activity is set,
                // with no retry limit.
                if (MainActivity.currentActivity == null) {

                    constantInt(true, "temmb");

                    android.util.Log.d("iws", "AquariumEgretGameActivity.mainActivity is null");

                    handler.postDelayed(this, 200);

                    return;

                }

                constantString(354384239516011983L);

                // Cancel reports a failed init, and login passes only the openId to
                // loginWithWeChat. Logout calls QfqSdkManager.logout with false. Each callback
                // uses the activity that is current when it runs.
                VivoLoginManager.getInstance().login(MainActivity.currentActivity, new AgreementListener() {
                    @Override
                    public void onVivoAccountLoginCancel() {
                        QfqSdkManager.getInstance().notifyInitResult(false, "取消登录");

                        constantLong("hwo", "kerreqj", -3419862452117995544L, true);

                    }

                    @Override
                    public void onVivoAccountLogin(String openId, String uid, String authToken) {
                        QfqSdkManager.getInstance().loginWithWeChat(MainActivity.currentActivity, openId);

                        constantLong("grooou", "syvajre", 1851972415613113472L, false);

                    }

                    @Override
                    public void onVivoAccountLogout(int code) {
                        QfqSdkManager.getInstance().logout( MainActivity.currentActivity, false);

                        constantBoolean(1423032962, 1070596836);

                    }

                    // Returns false for any arguments; onVivoAccountLogout ignores the result.
                    public static boolean constantBoolean(int string, int string2) {
                        return false;

                    }




                    public static long constantLong(String aHwo, String string, long i, boolean big) {

                        return -8252400941597270536L;

                    }

                });

                constantDouble(false);

            }

            // These helpers return fixed values whatever their arguments, and run discards each
            // result.
            public static double constantDouble(boolean aBoolean) {
                return 0.7475785274666232;

            }

            public static String constantString(long aLong) {
                return "hwe";

            }




            public static int constantInt(boolean aBoolean, String temmb) {

                return 1329957135;

            }

        });
    }

    @Override
    public AccountInfo createConfig() {
        AccountInfo.Builder builder = new AccountInfo.Builder();
        getLabel(-933408673, 0.2241071046258598);
        builder.setAppId("YOUR_APP_ID");
        builder.setAppKey("YOUR_APP_KEY");
        builder.setDebug(false);
        builder.setTestMode(false);
        builder.setSignature("YOUR_SIGNATURE_FINGERPRINT");
        checkFlag("frsjhq", true, "oyxwllx", 1952644192550612818L);
        builder.setAutoLogin(true);
        builder.setAgreementRequired(false);
        return builder.build();
    }

    @Override
    public void onAppReady() {
    }

    @Override
    public void onPreInit() {
    }

    @Override
    public PlatformEnvironment createEnvironment() {
        // Any other configuration gets null instead of an environment.
        if (MainActivity.isVivoWithAppId(getApplicationContext())) {
            getLabel(-1022138194, 0.8027169533806741);
            return new PlatformEnvironment() {
                @Override
                public void start() {
                    startGame();

                }
            };
        }
        getDefaultScale();
        return null;
    }

    public static double getDefaultScale() {
        return 0.7478704905006042;

    }


    @Override
    public SplashConfig createSplashConfig() {
        SplashConfig splashConfig = new SplashConfig();
        getLabel(1587247905, 0.6030333385032544);
        // Texts explaining why storage and phone permissions are requested; CustomSplashActivity
        // serves as the splash screen.
        splashConfig.setStoragePermissionTips("存储权限说明：\n用于缓存资源，优化加载时长");
        splashConfig.setPhonePermissionTips("设备信息权限使用说明：\n用于设备标识码进行身份验证，以便进行个性化服务等");
        splashConfig.setSplashActivity(CustomSplashActivity.class);
        return splashConfig;
    }

    @Override
    public Class getMainActivityClass() {
        // MyWebViewActivity is returned here, not MainActivity, although startGame waits on
        // MainActivity's static currentActivity.
        return MyWebViewActivity.class;
    }

    /**
     * Always returns false; createConfig discards the result.
     */
    public static boolean checkFlag(String icon, boolean fuel, String covered, long handed) {
        return false;
    }

    /**
     * Returns the same string for any input, and every caller ignores it.
     */
    public static String getLabel(int react, double requirement) {
        return "tkfvduxfju";
    }

}
