/*
 * Shows a timed popup with a title, a tip, a spinning ring and an optional gift icon. The content
 * comes from an AdBriefInfo passed serialized in the intent. The order of calls in onCreate is
 * load, find views, bind, then schedule. A missing model closes the activity at once instead. A
 * scheduled task closes the popup after the configured seconds, and onDestroy stops the rotation
 * and cancels that task. The back key is ignored, so the timer decides when the popup ends.
 */
package app.ad.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ads.core.TaskScheduler;
import app.usercenter.ImageLoader;
import ads.core.AdFactory;
import ads.qfq.util.JsonUtil;

import app.ad.sdk.R;
import app.report.parcel.AdBriefInfo;

/**
 * 视频弹窗_2
 * <p>
 * 显示标题、提示和旋转图标，到时自动关闭
 */
public class VideoDialog2Activity extends AppCompatActivity {

    public TaskScheduler timer;

    public ImageView circleIcon;

    public ImageView giftIcon;

    public TextView titleView;

    public TextView tipView;

    public AdBriefInfo model;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qfq_activity_video_dialog2);
        loadModel();
        if (model != null) {
            findViews();
            bindContent();
            // Zero or negative configured time falls back to 3 seconds; time 4 gives a 4000 ms
            // delay.
            int time = model.adConfig.time > 0 ? model.adConfig.time : 3;
            timer = new TaskScheduler();
            timer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, time * 1000);
        } else {
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stays null when the model was missing, since findViews was skipped.
        if (circleIcon != null) {
            circleIcon.clearAnimation();
        }
        // Cancelling stops a dismiss that would otherwise run after destruction.
        if (timer != null) {
            timer.cancel(null);
            timer = null;
        }
    }

    @Override
    public void onBackPressed() { /* nothing */ }

    public final void bindContent() {

        // text1 fills the title and text2 fills the tip.
        titleView.setText(model.text1);
        tipView.setText(model.text2);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.qfq_360_anim_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        // One linear turn takes 3500 ms and repeats until onDestroy clears the animation.
        animation.setDuration(3500);
        animation.setRepeatCount(Animation.INFINITE);
        circleIcon.startAnimation(animation);

        // The gift icon loads only when a URL is present; loading exceptions are printed and the
        // popup continues.
        if (model.icon != null && !JsonUtil.isBlank(model.icon.iconUrl)) {
            try {
                ImageLoader.loadImage(this, model.icon.iconUrl, giftIcon);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The fade pair is set after finish, so it applies to closing.
     */
    public final void dismiss() {
        finish();
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
    }

    /**
     * A missing or wrong-typed extra leaves model null, and onCreate then closes the activity.
     */
    public final void loadModel() {
        try {
            model = (AdBriefInfo) getIntent().getSerializableExtra("ext_pull_video_dialog_2_model");
        } catch (Exception e) { /* nothing */ }
    }

    public final void findViews() {
        circleIcon = (ImageView) findViewById(R.id.qfq_pull_dialog_circle_iv);
        giftIcon = (ImageView) findViewById(R.id.qfq_pull_dialog_gift_Iv);
        titleView = (TextView) findViewById(R.id.qfq_pull_dialog_title_tv);
        tipView = (TextView) findViewById(R.id.qfq_pull_dialog_tip_tv);
        // The tip becomes INVISIBLE when ads are off, so the layout keeps its space.
        if (AdFactory.isAdEnabled()) {
            tipView.setVisibility(View.VISIBLE);
        } else {
            tipView.setVisibility(View.INVISIBLE);
        }
    }

}
