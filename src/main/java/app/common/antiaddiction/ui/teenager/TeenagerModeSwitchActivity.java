/*
 * Turns teenager mode on or off, depending on the "status" extra (0 for off, 1 for on). When off,
 * the button hands over to TeenagerPasswordActivity at step 1 and this screen closes. When on, a
 * password field is shown. Entering the password stored in MMKV under "TEENAGER_PASSWORD" calls
 * closeTeenagerModel, returns RESULT_OK and finishes. The back button returns RESULT_CANCELED,
 * which lets a caller such as TeenagerModeTipsActivity tell a successful close from an abort.
 */
package app.common.antiaddiction.ui.teenager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mmkv.MMKV;

import app.common.antiaddiction.R;
import app.evnorex.ZenvaRioManager;
import app.common.antiaddiction.widget.PasswordEditText;

import app.client.main.ui.base.BaseActivity;

import vch.qqf.common.utils.QfqFunctionUtil;

public class TeenagerModeSwitchActivity extends BaseActivity {

    public TextView statusText;
    public PasswordEditText passwordInput;
    public TextView actionButton;
    public ImageView backButton;
    /**
     * Defaults to 0 when no extra is given. Any value other than 0 or 1 leaves the labels unset
     * and makes the action button do nothing.
     */
    public int status = 0;

    private void onBackClicked() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    private void onActionClicked() {
        if (status == 0) {
            Intent intent = new Intent(this, TeenagerPasswordActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
            finish();
        } else if (status == 1) {
            // Input shorter than PasswordEditText.LENGTH is ignored silently, with no toast. Only
            // a complete code is checked.
            if (passwordInput.getEditableText().toString().length() == PasswordEditText.LENGTH) {
                String passWord = MMKV.defaultMMKV().decodeString("TEENAGER_PASSWORD");
                // If no password is stored, every attempt counts as wrong, so the mode cannot be
                // closed from here.
                if (!StringUtils.isEmpty(passWord) && passWord.equals(passwordInput.getEditableText().toString())) {
                    ToastUtils.showShort("青少年模式已关闭");
                    ZenvaRioManager.getInstance().closeTeenagerModel();
                    // TeenagerModeTipsActivity waits for exactly this result on request 34 before
                    // it dismisses itself.
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort("密码错误");
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_anti_addiction_4_activity_teenager_common;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        // Lets the layout draw behind the status bar, which matches the transparent color returned
        // by getStatusBarColor.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (getIntent() != null) {
            status = getIntent().getIntExtra("status", 0);
        }
        // The order matters: bindListeners and updateUi both use the view fields, so they would
        // throw a NullPointerException if run before bindViews.
        bindViews();
        bindListeners();
        updateUi();
    }

    public final void updateUi() {
        if (status == 1) {
            actionButton.setText("关闭青少年模式");
            statusText.setText("已开启");
            passwordInput.setVisibility(View.VISIBLE);
            // In the on state the button starts in the color that onUnfinished does not use, until
            // the typed code changes state.
            actionButton.setBackgroundColor(Color.parseColor("#ffa4d8ee"));
        } else if (status == 0) {
            actionButton.setText("开启青少年模式");

            statusText.setText("未开启");
            passwordInput.setVisibility(View.GONE);
            actionButton.setBackgroundColor(Color.parseColor("#ff197ef3"));
        }
    }

    public final void bindListeners() {
        QfqFunctionUtil.setClickEvent(backButton, this::onBackClicked);
        QfqFunctionUtil.setClickEvent(actionButton, this::onActionClicked);
        // The callbacks recolor the button only in the on state, because the field is hidden when
        // status is 0.
        passwordInput.setOnTextFinishListener(new PasswordEditText.OnTextFinishListener() {
            @Override
            public void onFinished(CharSequence text, int length) {
                if (status == 1) {
                    actionButton.setBackgroundColor(Color.parseColor("#ffa4d8ee"));
                }
            }

            @Override
            public void onUnfinished(CharSequence text, int length) {
                if (status == 1) {
                    actionButton.setBackgroundColor(Color.parseColor("#ff197ef3"));
                }
            }
        });
    }

    public final void bindViews() {
        backButton = findViewById(R.id.iv_back);
        statusText = findViewById(R.id.tv_title);
        actionButton = findViewById(R.id.tv_next);
        passwordInput = findViewById(R.id.code_edit_text);
    }

    @Override
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

}
