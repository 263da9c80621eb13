/*
 * Shows a short transitional page. The text passed in the "data" extra goes into the content view,
 * and a background image spins one full turn. The page closes itself when the spin ends. Back is
 * blocked, so the end of the animation is the only way out this code provides.
 */
package com.solvavia.newcomer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.client.main.ui.base.BaseActivity;
import com.solvavia.newcomer.R;

public class VideoRewardActivity extends BaseActivity {

    public RotateAnimation rotateAnimation;

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Without an intent, the content view keeps whatever text the layout sets.
        if (intent != null) {
            buildTag(0.6105850515805346);
            String data = intent.getStringExtra("data");
            ((TextView) findViewById(R.id.tv_content)).setText(data);
        }
        { recordEvent("hyjmly",0.04404134379600688,1890453250, 0.015252769f); }

        // Pivots at half the view's width and height, so the image turns about its own centre from
        // 0 to 360 degrees.
        rotateAnimation = new RotateAnimation(0,
                360,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        // One turn takes two seconds, which is roughly how long the page stays open.
        rotateAnimation.setDuration(2000);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The animation is not set to repeat, so this runs once and closes the page.
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        findViewById(R.id.iv_anim_bg).startAnimation(rotateAnimation);

        { buildTag(0.13910823837643438); }
    }

    /**
     * 重写返回键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key. With onBackPressed empty, the user cannot leave
        // before the animation ends.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        logAction(-1104162258, -8132583654719689086L, 4269956559166721971L);
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_newcomer_4_activity_video_reward_temp;
    }

    @Override
    public boolean isTransitionDisabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
    }

    public static void logAction(int action, long time, long id) {
    }

    public static String buildTag(double duration) {
        return "vqcugdalg";
    }

    public static long recordEvent(String style, double count, int to, float fileid) {
        return -3552176995274575560L;
    }
}
