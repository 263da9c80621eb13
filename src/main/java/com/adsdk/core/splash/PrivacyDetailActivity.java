/*
 * Portrait-locked splash subclass that leaves its load and login-change callbacks empty and reruns
 * initSplash(true) when resumed after login.
 */
package com.adsdk.core.splash;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.splash.SplashActivity;

public class PrivacyDetailActivity extends SplashActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSplashLoaded() {
    }

    @Override
    public void onResumeAfterLogin() {
        initSplash(true);
    }

    @Override
    public void onLoginStateChanged(boolean isLoggedIn) {

    }

    @Override
    public int getRequestedOrientation() {
        // Always reports portrait, whatever orientation is actually set.
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }
}
