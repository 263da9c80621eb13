/*
 * Shows a blocking prompt while teenager mode applies. The user can either exit the app or close
 * the mode by verifying the password in TeenagerModeSwitchActivity on request 34; a RESULT_OK
 * reply dismisses the prompt. The static isShowing flag is set in onCreate and cleared in
 * onDestroy. openTips checks it and also throttles launches, so repeated calls do not stack copies
 * of the prompt. The back key is swallowed.
 */
package app.common.antiaddiction.ui.teenager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.tencent.mmkv.MMKV;

import app.common.antiaddiction.R;
import app.evnorex.ZenvaRioManager;

import app.client.main.ui.base.BaseActivity;

import vch.qqf.common.utils.QfqFunctionUtil;

/**
 * @describe 青少年模式开启提示
 */
public class TeenagerModeTipsActivity extends BaseActivity {

    public TextView confirmButton;
    public TextView closeButton;
    /**
     * Static, so it is shared by every caller of openTips in the process and reflects whether any
     * instance currently exists.
     */
    public static boolean isShowing;

    private void onConfirmClicked() {
        // The screen finishes before ZenvaRioManager.exitApp is asked to leave the app.
        finish();

        ZenvaRioManager.getInstance().exitApp();
    }

    private void openPasswordCheck() {
        // With no stored password the underlined link does nothing, so exiting stays the only way
        // out.
        if (!StringUtils.isEmpty(MMKV.defaultMMKV().decodeString("TEENAGER_PASSWORD"))) {

            Intent intent = new Intent(activityRef.get(), TeenagerModeSwitchActivity.class);
            intent.putExtra("status", 1);
            intent.putExtra("timeOut", 1);
            startActivityForResult(intent, 34);
        }
    }

    /**
     * Accepts any Context, for example an application context, and returns at once while a prompt
     * is already alive.
     */
    public static void openTips(Context context) {
        if (isShowing) {
            return;
        }
        // The launch goes through QfqFunctionUtil.throttle under a fixed key with 2000 ms, so
        // calls arriving close together between the flag check and onCreate do not each open a
        // screen.
        QfqFunctionUtil.throttle("openTeenagerModeTipsActivity", () -> {
            Intent intent = new Intent(context, TeenagerModeTipsActivity.class);
            if (!(context instanceof Activity)) {
                // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a context
                // that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }, 2000L);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_anti_addiction_4_activity_teenager_mode_tips;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        Log.d("namefinish","onCreateView");
        confirmButton = findViewById(R.id.tv_confirm);
        closeButton = findViewById(R.id.tv_close_teenager_mode);

        closeButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        QfqFunctionUtil.setClickEvent(confirmButton, this::onConfirmClicked);
        QfqFunctionUtil.setClickEvent(closeButton, this::openPasswordCheck);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome, such as RESULT_CANCELED from the switch screen's back button, keeps
        // the prompt open.
        if (34 == requestCode && resultCode == Activity.RESULT_OK) {
            //密码验证成功，关闭青少年模式
            Log.d("namefinish","finish");
            finish();
        }
    }


    @Override
    public boolean isTransitionDisabled() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // the back key is swallowed so the tip cannot be dismissed
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The flag is raised when creation starts and lowered only in onDestroy, which covers the
        // whole lifetime of the instance.
        isShowing = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public void onDestroy() {
        isShowing = false;
        super.onDestroy();
    }
}
