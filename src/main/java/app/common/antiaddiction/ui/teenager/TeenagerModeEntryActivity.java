/*
 * Shows the teenager-mode guide screen, which can only be left through its two buttons. The "know"
 * button calls ZenvaRioManager.startListener and closes the screen. The "enter" button opens
 * TeenagerPasswordActivity at step 1 and closes this screen. The back key is consumed both in
 * onKeyDown and in onBackPressed.
 */
package app.common.antiaddiction.ui.teenager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.common.antiaddiction.R;
import app.evnorex.ZenvaRioManager;

import app.client.main.ui.base.BaseActivity;

import vch.qqf.common.utils.QfqFunctionUtil;

/**
 * 青少年模式引导页
 */
public class TeenagerModeEntryActivity extends BaseActivity {

    public TextView enterButton;
    public TextView knowButton;

    @Override
    public int getLayoutId() {
        return R.layout.pub_anti_addiction_4_activity_teenager_mode_entry;
    }

    private void onKnowClicked() {
        ZenvaRioManager.getInstance().startListener();
        finish();
    }

    private void onEnterClicked() {
        // activityRef comes from BaseActivity. Type 1 makes TeenagerPasswordActivity show its
        // first step, where the password is set.
        Intent intent = new Intent(activityRef.get(), TeenagerPasswordActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
        finish();
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        enterButton = findViewById(R.id.tv_enter_teenagers_mode);
        knowButton = findViewById(R.id.tv_know);

        // The views must be looked up first, because the click handlers are bound to the fields
        // that were just assigned.
        QfqFunctionUtil.setClickEvent(knowButton, this::onKnowClicked);
        QfqFunctionUtil.setClickEvent(enterButton, this::onEnterClicked);
    }

    @Override
    public boolean isTransitionDisabled() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the guide cannot be dismissed without choosing
        // one of the buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }
}
