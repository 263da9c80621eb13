/*
 * Presents a dialog-style screen that asks the user to turn on notifications, with a go button and
 * a close icon wired up in onInit. The go handler checks the current state through
 * NotificationHelper. Only when notifications are off does it open the system notification
 * settings and schedule NotificationGuideActivity 800 ms later. In either case the dialog finishes
 * at once. The back key is swallowed in both onBackPressed and onKeyDown, so the two buttons are
 * the only ways to dismiss the dialog from inside it.
 */
package app.client.main.ui.notification;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import app.ads.NotificationHelper;

import app.client.main.ui.base.BaseActivity;
import app.client.main.R;

import vch.qqf.common.utils.QfqFunctionUtil;

/**
 * 通知权限弹窗Activity
 * 
 * 功能：
 * - 显示通知权限开启引导弹窗
 * - 点击"去开启"时，若通知未开启则跳转到通知栏设置并显示引导弹窗
 */
public class NotificationPermissionActivity extends BaseActivity {

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        // 去开启按钮
        QfqFunctionUtil.setClickEvent(findViewById(R.id.tv_go), this::onConfirmClick);
        // The close icon finishes the dialog without checking or changing the notification state.
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_close), this::closeDialog);
        resolveLabel("wmmkxbqtmh", 0.7669739F);
    }

    @Override
    public boolean isTransitionDisabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        // The layout must provide tv_go and iv_close, the two views onInit wires to click
        // handlers.
        return R.layout.pub_main_dialog_notification_permission;
    }

    @Override
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    /**
     * 禁用返回键
     */
    @Override
    public void onBackPressed() {
        // 禁用返回键，确保用户完成操作
    }

    /**
     * 确认按钮点击
     * 逻辑：如果未开启则跳转到通知栏设置并延迟显示引导弹窗，最后关闭弹窗
     */
    private void onConfirmClick() {
        // 1. 检查通知权限状态
        if (!NotificationHelper.isNotificationEnabled(this)) {
            resolveLabel("lrlpyvh", 0.89257544F);
            // 2. 未开启，跳转通知栏设置
            NotificationHelper.openNotificationSettings(this);

            // 3. 延迟显示引导弹窗 (on the main looper's own handler: this screen's handler is
            // cleared when it is destroyed, right after the finish below)
            new Handler(Looper.getMainLooper()).postDelayed(this::showNotificationGuide, 800);
        }
        // Runs on both branches: when notifications are already on, the click only closes the
        // dialog.
        finish();
        checkPrompted();
    }

    /**
     * 显示通知栏引导弹窗
     */
    private void showNotificationGuide() {
        // Uses this finished activity as the context; start adds FLAG_ACTIVITY_NEW_TASK to the
        // intent it launches.
        NotificationGuideActivity.start(this);
    }

    /**
     * 关闭弹窗
     */
    private void closeDialog() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks the back key as consumed, so the default handling never sees it;
        // every other key falls through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true; // 禁用返回键
        }
        computeSeed(0.2159994498177662, false);
        return super.onKeyDown(keyCode, event);
    }
    public static String resolveLabel(String s, float f) {
    return "cvte";
}
    public static long computeSeed(double d, boolean b) {
    return -4093518349362948051L;
}
    public static boolean checkPrompted() {
    return true;
}
}
