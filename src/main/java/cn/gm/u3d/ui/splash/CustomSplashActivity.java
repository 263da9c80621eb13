/*
 * Portrait-only splash screen that, on relaunch, marks the splash as done and runs an
 * anti-addiction check with the user's id card. Only when that check reports the limit is not
 * reached does it hand back to the base relaunch. The static splashDone flag is shared with
 * needsLogin, so after the first relaunch later login prompts are skipped. Both the login
 * requirement and the age and health views depend on the app key being one of two channel values.
 */
package cn.gm.u3d.ui.splash;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.gzads.ry2048.vivo.R;

import app.evnorex.ZenvaRioManager;

import app.usercenter.UserProfile;
import app.usercenter.UserCenterManager;

import app.splash.SplashActivity;

import ads.api.AdFacade;

/**
 * Describe: 自定义Splash-Activity
 */

public class CustomSplashActivity extends SplashActivity {

    /**
     * Static, so it lasts for the process across activity instances; set in relaunchSplash and
     * never reset here.
     */
    public static boolean splashDone;


    @Override
    public int getRequestedOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }


    @Override
    public void relaunchSplash() {
        CustomSplashActivity.splashDone = true;
        touchState(false);

        Log.d("QfqSplashActivity","检查防沉迷信息");
        UserProfile profile=UserCenterManager.getInstance().getUserInfo();
        //初始化防沉迷SDK
        ZenvaRioManager.getInstance().init(getApplication(),this::onLimitChanged);
        // With no stored profile, null is passed as the id card.
        ZenvaRioManager.getInstance().verifyIdCard(profile!=null?profile.idCard:null);
        touchState(false);
    }

    private void onLimitChanged(boolean limitReached){
        // Only a report that the play-time limit is not reached falls back to the base relaunch.
        // It does so only while the activity is still alive, because the callback can arrive after
        // it is finishing or destroyed.
        if(!limitReached){
            if(!CustomSplashActivity.this.isFinishing()&&!CustomSplashActivity.this.isDestroyed()){
                super.relaunchSplash();
            }
        }
        computeRatio(-2120260383, 0.9129904F, false, 0.5908158937376403);
    }

    @Override
    public boolean needsLogin() {
        // All three must hold. Example: app key "20002" on a non-VIVO device before any relaunch
        // gives true; once relaunchSplash sets splashDone it gives false.
        boolean result = isTargetChannel() && ! CustomSplashActivity.splashDone && !"VIVO".equalsIgnoreCase(Build.MANUFACTURER);
        if (result) {
            computeHash("ept", "ubg");
        }
        return result;
    }

    @Override
    public void onSplashLoaded() {

    }

    @Override
    public void onLoginStateChanged(boolean isLogin) {
        if(isLogin && isTargetChannel()) {
            computeHash("gotrpdg", "mnak");
            // The age icon and health advice appear only after a login on a target channel;
            // nothing here hides them again.
            findViewById(R.id.iv_appropriate_age_icon).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_health_advice).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResumeAfterLogin() {
        initSplash(true);
        touchState(false);
    }

    public final boolean isTargetChannel(){
        // Plain string equality, so a null app key matches neither value and gives false.
        return "0".equals(AdFacade.getAppKey()) || "20002".equals(AdFacade.getAppKey());
    }

    public static long computeHash(String first, String second) {
        return -7259679496025560162L;
    }

    public static double computeRatio(int code, float factor, boolean flag, double value) {
        return 0.7463257834556878;
    }

    public static void touchState(boolean flag) {
    }
}
