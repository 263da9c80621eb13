/*
 * Shows the outcome of a withdraw request from the success and errorMsg extras and, on closing,
 * hands control to the check-in flow. Both buttons call finish, whose override adds that hand-off,
 * while the back key is swallowed so the buttons are the only exit.
 */
package app.reward.newcomer.ui.withdraw;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import app.client.main.ui.base.BaseActivity;
import app.reward.newcomer.R;
import app.checkin.NewcomerManager;

import vch.qqf.common.utils.QfqFunctionUtil;

public class WithdrawResultActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.pub_newcomer_4_dialog_day_withdraw_result;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        // A missing extra reads as false, so the failure text is shown by default.
        boolean success = getIntent().getBooleanExtra("success", false);
        String message = getIntent().getStringExtra("errorMsg");

        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_close), this::onCloseClick);
        QfqFunctionUtil.setClickEvent(findViewById(R.id.btn_positive), this::onConfirmClick);

        if (success) {
            setToolbarTitle(R.id.tv_title,"提现成功");
            // The success text says the money reaches the Alipay account within 1-3 working days.
            setToolbarTitle(R.id.tv_desc,"提款将在1-3个工作日入账您的\n支付宝账号！");
        } else {
            setToolbarTitle(R.id.tv_title,"提现失败");
            // An empty or missing server message falls back to a generic "request error, try again
            // later" text.
            setToolbarTitle(R.id.tv_desc, TextUtils.isEmpty(message) ? "请求异常,请稍后再试" : message);
        }
    }

    private void onCloseClick() {
        finish();
    }

    private void onConfirmClick() {
        finish();
    }

    @Override
    public void finish() {
        // Because the hand-off sits in finish itself, any finish call, not just the two buttons,
        // opens the check-in flow after this screen closes.
        super.finish();
        NewcomerManager.getInstance().openCheckInAfterNewcomer(activityRef.get(),
                NewcomerManager.getInstance().getInfo().newcomer);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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

    @Override
    public boolean isTransitionDisabled() {
        return true;
    }
}
