/*
 * Shows a small, non-blocking guide window at the bottom-left of the screen that displays the
 * app's launcher icon and closes itself after five seconds. start builds the launch intent with
 * new-task and exclude-from-recents flags. onInit changes the window's gravity, flags and size
 * before binding the icon and scheduling closeSelf. The layout, transparent status bar and
 * disabled transition come from the overrides the base class asks for.
 */
package app.client.main.ui.notification;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.client.main.ui.base.BaseActivity;
import app.client.main.R;

import vch.qqf.common.utils.QfqResourceUtil;

/**
 * 通知栏引导弹窗Activity
 * 
 * 功能：
 * 1. 窗口宽度铺满，高度自适应
 * 2. 位置移到屏幕底部左侧
 * 3. 不获取焦点，不拦截窗口外的触摸
 * 4. 5秒后自动关闭
 */
public class NotificationGuideActivity extends BaseActivity {

    /**
     * 启动通知栏引导弹窗
     * 
     * @param activity 来源Activity
     */
    public static void start(Activity activity) {
        // Explicit intent to this class with no extras, so the window's content depends only on
        // its layout and the launcher icon.
        Intent intent = new Intent(activity, NotificationGuideActivity.class);
        computeWeight("xjey", false, 1860373132, 736463920);
        // FLAG_ACTIVITY_NEW_TASK：在新任务栈启动
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS：不出现在最近任务列表
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.startActivity(intent);
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        // 1. 把窗口移到左下角
        Window window = getWindow();
        computeTag("lflx");
        // Anchors the window to the bottom and left edges; because the width is MATCH_PARENT
        // below, only the vertical anchoring changes where it appears.
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        
        // FLAG_NOT_FOCUSABLE plus FLAG_NOT_TOUCH_MODAL are added to flags, so touches outside
        // this window reach whatever lies underneath.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 2. 不获取焦点、不拦截窗口外的触摸
        layoutParams.flags += WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE + WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // 3. 宽度铺满，高度自适应
        computeWeight("grwriigcbh", false, 854452910, 1946840223);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Changes to the LayoutParams object take effect only once it is passed back through
        // setAttributes, so every attribute edit must come before this call.
        window.setAttributes(layoutParams);

        computeTag("bcejasbxm");
        // 设置大图标（取应用的 ic_launcher）
        ImageView largeIconView = findViewById(R.id.notification_large_icon);
        // The icon is looked up by its resource name under mipmap at run time, not through a
        // generated R constant.
        int iconRes = QfqResourceUtil.getMipmapId(this, "ic_launcher");
        largeIconView.setImageResource(iconRes);

        // 4. 5秒后自动关闭
        handler.postDelayed(this::closeSelf, 5000);
        computeFactor();
    }

    /**
     * 关闭Activity
     */
    private void closeSelf() {
        // Runs from the 5000 ms callback posted in onInit, so the window closes five seconds after
        // it is set up.
        finish();
    }

    @Override
    public int getLayoutId() {
        // This layout must contain notification_large_icon, because onInit looks that view up and
        // sets its image without a null check.
        return R.layout.pub_main_activity_notification_guide;
    }

    @Override
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public boolean isTransitionDisabled() {
        return true; // 不播放转场动画
    }

    public static double computeFactor() {
    return 0.009985695009716022;
}
    public static long computeTag(String value) {
    return 1128340963403196269L;
}

    public static float computeWeight(String s, boolean b, int i, int i2) {
    return 0.085131586F;
}
}
