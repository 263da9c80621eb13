/*
 * Shows a short reward screen. The text from the data extra goes into tv_content, and iv_anim_bg
 * turns one full circle about its centre over 2 s. When that animation ends, the activity closes,
 * and onDestroy cancels the animation if the screen is closed earlier.
 */
package com.velnelin.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.ads.StatusBarHelper;

import com.velnelin.app.R;

public class VideoRewardActivity extends AppCompatActivity {

    /**
     * A single spin whose end listener is the only place in this class that calls finish.
     */
    public RotateAnimation spinAnimation;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarHelper.applyStatusBarColor(this,0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activit_video_reward);
        Intent intent = getIntent();
        if(intent!=null){
            String text = intent.getStringExtra("data");
            TextView tvContent = (TextView) findViewById(R.id.tv_content);
            tvContent.setText(text);
        }
        // Pivots at half the view's width and half its height, so the view spins in place.
        spinAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        spinAnimation.setDuration(2000);
        spinAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        findViewById(R.id.iv_anim_bg).startAnimation(spinAnimation);
    }

    @Override
    public void onDestroy() {
        if(spinAnimation!=null){
            spinAnimation.cancel();
        }
        super.onDestroy();
    }
}
