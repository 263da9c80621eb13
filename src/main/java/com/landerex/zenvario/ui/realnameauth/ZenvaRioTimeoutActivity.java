/*
 * Shows a timeout notice whose close and confirm buttons both exit the whole app through
 * ZenvaRioManager. Back is swallowed, so those buttons are the only way out. openTimeOutTips opens
 * the notice, and the static isShowing flag, set in onCreate and cleared in onDestroy, keeps a
 * second copy from opening while one exists.
 */
package com.landerex.zenvario.ui.realnameauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.landerex.zenvario.R;
import app.evnorex.ZenvaRioManager;

import app.client.main.ui.base.BaseActivity;

import vch.qqf.common.utils.QfqFunctionUtil;

/**
 * 用户超时弹窗
 */
public class ZenvaRioTimeoutActivity extends BaseActivity {

    /**
     * True from onCreate until onDestroy of an instance, and read by openTimeOutTips.
     */
    public static boolean isShowing;

    @Override
    public int getLayoutId() {
        return R.layout.pub_anti_addiction_4_activity_anti_addiction_timeout_tips;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_close), this::onCloseClick);
        QfqFunctionUtil.setClickEvent(findViewById(R.id.tv_confirm), this::onConfirmClick);
    }

    @Override
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public boolean isTransitionDisabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        isShowing = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        isShowing = false;
        super.onDestroy();
    }

    /**
     * Consuming KEYCODE_BACK here and leaving onBackPressed empty keeps back from closing the
     * notice.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //禁用返回
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * 在用户点击关闭时关闭页面
     */
    private void onCloseClick() {
        quit();
    }

    private void onConfirmClick() {
        quit();
    }

    public final void quit() {
        // Both buttons end here. The app is exited through ZenvaRioManager, then this page
        // finishes.
        ZenvaRioManager.getInstance().exitApp();
        finish();
    }

    public static void openTimeOutTips(Context context) {
        if (isShowing) {
            return;
        }
        // isShowing is set only once the started page is created, so calls made before then pass
        // the check above; the launch goes through throttle with a fixed key and a 2000 ms
        // interval.
        QfqFunctionUtil.throttle("openZenvaRioTimeOutTipsActivity", () -> {
            Intent intent = new Intent(context, ZenvaRioTimeoutActivity.class);
            // A non-Activity context, such as the application context, needs
            // FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }, 2000L);
    }
}
