/*
 * Sets the teenager-mode password in two passes of the same activity. Mode 1 takes the code and
 * relaunches this class with type 2, carrying it in the "firstPassWord" extra. Mode 2 compares the
 * new input with that extra and, on a match, calls ZenvaRioManager.openTeenagerMode with it. Each
 * step finishes itself after moving on, so only one step is ever on the back stack. The system
 * back key is disabled; the on-screen back button calls startListener and closes.
 */
package app.common.antiaddiction.ui.teenager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import app.common.antiaddiction.R;
import app.evnorex.ZenvaRioManager;
import app.common.antiaddiction.widget.PasswordEditText;

import app.client.main.ui.base.BaseActivity;

import vch.qqf.common.utils.QfqFunctionUtil;

public class TeenagerPasswordActivity extends BaseActivity {

    public TextView titleText;
    public PasswordEditText passwordInput;
    public TextView nextButton;
    /**
     * Set from the "type" extra and defaulting to 1. Values other than 1 or 2 leave the labels
     * unset and make the next button do nothing.
     */
    public int mode = 1;
    /**
     * Only filled in mode 2. If the extra is missing it stays null, and every confirmation then
     * fails.
     */
    public String firstPassword;
    public ImageView backButton;

    private void onBackClicked() {
        ZenvaRioManager.getInstance().startListener();
        finish();
    }

    private void onNextClicked() {
        // An incomplete code is ignored silently. Both steps act only when exactly
        // PasswordEditText.LENGTH characters have been entered.
        if (passwordInput.getEditableText().toString().length() == PasswordEditText.LENGTH) {
            if (mode == 1) {
                // Only a masked placeholder is logged, never the typed code.
                Log.e("TAG", "passWord--->****");
                // the second step asks for the same password again
                Intent intent = new Intent(this, TeenagerPasswordActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("firstPassWord", passwordInput.getEditableText().toString());
                startActivity(intent);
                finish();
            } else if (mode == 2) {
                // On a mismatch the screen stays open so the user can retry. The first password is
                // kept until the user backs out.
                if (!StringUtils.isEmpty(firstPassword) && firstPassword.equals(passwordInput.getEditableText().toString())) {
                    ToastUtils.showShort("青少年模式已开启");
                    // The password that is saved is the first entry, which at this point is known
                    // to equal the second.
                    ZenvaRioManager.getInstance().openTeenagerMode(firstPassword);
                    finish();
                } else {
                    ToastUtils.showShort("与第一次输入的密码不一致");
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
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (getIntent() != null) {
            mode = getIntent().getIntExtra("type", 1);
            firstPassword = getIntent().getStringExtra("firstPassWord");
        }
        // Views must be bound before listeners and labels, because both of those dereference the
        // view fields.
        bindViews();
        bindListeners();
        updateUi();
    }

    public final void updateUi() {
        if (mode == 1) {
            titleText.setText("设置密码");

            nextButton.setText("下一步");
        } else if (mode == 2) {
            titleText.setText("请再次确认密码");

            nextButton.setText("确认");
        }
    }

    public final void bindListeners() {
        QfqFunctionUtil.setClickEvent(backButton, this::onBackClicked);
        QfqFunctionUtil.setClickEvent(nextButton, this::onNextClicked);
        // Unlike TeenagerModeSwitchActivity, the button is recolored in both modes, since the
        // field is always visible here.
        passwordInput.setOnTextFinishListener(new PasswordEditText.OnTextFinishListener() {
            @Override
            public void onFinished(CharSequence text, int length) {
                nextButton.setBackgroundColor(Color.parseColor("#ffa4d8ee"));
            }

            @Override
            public void onUnfinished(CharSequence text, int length) {
                nextButton.setBackgroundColor(Color.parseColor("#ff197ef3"));
            }
        });
    }


    public final void bindViews() {
        backButton = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_title);
        nextButton = findViewById(R.id.tv_next);
        passwordInput = findViewById(R.id.code_edit_text);
    }


    /**
     * Left empty so the system back action cannot skip the flow. onKeyDown also consumes
     * KEYCODE_BACK before this would be reached.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public View getToolbarContainer() {
        // Hands the layout's root view to BaseActivity as its toolbar container.
        return findViewById(R.id.root);
    }
}
