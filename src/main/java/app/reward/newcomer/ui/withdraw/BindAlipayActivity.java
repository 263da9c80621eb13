/*
 * Shows the reward amount passed in by the caller and offers to bind an Alipay account through the
 * auth service, reporting the outcome back as an activity result. The close button returns
 * RESULT_CANCELED and a completed login returns RESULT_OK. The back key is swallowed, so one of
 * these two buttons must end the screen.
 */
package app.reward.newcomer.ui.withdraw;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import ads.service.AuthService2;
import ads.service.ServiceManager;

import java.math.BigDecimal;

import app.client.main.ui.base.BaseActivity;
import app.reward.newcomer.R;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.utils.QfqFunctionUtil;

/**
 * Describe:绑定支付宝界面
 */

public class BindAlipayActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.pub_newcomer_4_dialog_day_withdraw_failure;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        double reward = getIntent().getDoubleExtra("reward", 0.0D);
        // stripTrailingZeros drops the ".0" from the double and toPlainString keeps exponent
        // notation out: 1.0 becomes "1", and 10.0, which stripping turns into 1E+1, prints as
        // "10".
        String s = BigDecimal.valueOf(reward).stripTrailingZeros().toPlainString();
        setToolbarTitle(R.id.tv_info, s);

        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_close), this::onCloseClick);
        QfqFunctionUtil.setClickEvent(findViewById(R.id.btn_positive), this::onBindClick);
        logStat("show");
    }

    private void onCloseClick() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    private void onBindClick() {
        logStat("click");
        AuthService2 authService2 = ServiceManager.getAuthService();
        if (authService2 != null) {
            // This callback is the only path to RESULT_OK; if getAuthService returns null, the tap
            // only logs the click and the screen stays open.
            authService2.login(activityRef.get(), 2, () -> {
                setResult(Activity.RESULT_OK);
                finish();
            });
        }
    }

    public final void logStat(String code) {
        QfqStatistics.create("daywithdraw")
                .params("daywithdraw_bind",code)
                .send();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming back here, with onBackPressed left empty, keeps the screen open until a button
        // sets the caller's result.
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
