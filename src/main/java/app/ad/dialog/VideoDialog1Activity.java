/*
 * Shows a timed reward popup: a coin message, a spinning ring, an optional account total and an
 * optional icon. The content comes from an AdInfoDetail passed serialized in the intent. onCreate
 * first loads the model. If it is missing, the activity closes at once. Otherwise findViews must
 * run before bindContent, because binding writes into the views it finds. A scheduled task then
 * closes the popup after the configured number of seconds. onDestroy stops the rotation and
 * cancels that task. The back key is ignored, so the popup ends only by the timer or by a missing
 * model.
 */
package app.ad.dialog;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ads.core.TaskScheduler;
import app.ad.api.AdManager;
import app.usercenter.ImageLoader;
import ads.core.AdFactory;
import ads.qfq.util.JsonUtil;

import app.ad.sdk.R;
import app.report.parcel.AdInfoDetail;

/**
 * 视频弹窗_1
 * <p>
 * 显示金币信息和旋转图标，到时自动关闭
 */
public class VideoDialog1Activity extends AppCompatActivity {

    public TaskScheduler timer;

    public ImageView coinIcon;

    public ImageView circleIcon;

    public TextView coinView;

    public TextView totalCoinView;

    public TextView videoTipView;

    public AdInfoDetail model;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qfq_activity_video_dialog1);
        loadModel();
        if (model != null) {
            findViews();
            bindContent();
            // A configured time of zero or less falls back to 3 seconds; e.g. time 5 gives a 5000
            // ms delay before dismiss.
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
        // Null when the model was missing, because findViews never ran in that case.
        if (circleIcon != null) {
            circleIcon.clearAnimation();
        }
        // Cancels the pending dismiss so it cannot fire after the activity is destroyed.
        if (timer != null) {
            timer.cancel(null);
            timer = null;
        }
    }

    @Override
    public void onBackPressed() { /* nothing */ }

    public final void bindContent() {

        bindCoinText();

        // A linear interpolator keeps the spin speed even; one turn lasts 3500 ms and repeats
        // until onDestroy clears it.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.qfq_360_anim_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        animation.setDuration(3500);
        animation.setRepeatCount(Animation.INFINITE);
        circleIcon.startAnimation(animation);

        //显示账户金币，无数据时隐藏
        if (model.accountInfo != null) {
            // The account's own description is used first. If it is blank, the coin value from the
            // ad bridge's response is used. The total view is hidden when neither is available.
            if (!JsonUtil.isBlank(model.accountInfo.accountDesc)) {
                // The shown text is a fixed label prefix, a space, then the value.
                totalCoinView.setText("\u6211\u7684\u91d1\u5e01 " + model.accountInfo.accountDesc);
            } else if (AdManager.getAdBridge() != null && AdManager.getAdBridge().getAdResponse() != null) {
                totalCoinView.setText("\u6211\u7684\u91d1\u5e01 " + AdManager.getAdBridge().getAdResponse().getCoin());
            } else {
                totalCoinView.setVisibility(View.GONE);
            }
        } else {
            totalCoinView.setVisibility(View.GONE);
        }

        // The icon is optional; any exception while loading it is printed and the popup still
        // shows.
        if (model.icon != null && !JsonUtil.isBlank(model.icon.iconUrl)) {
            try {
                ImageLoader.loadImage(this, model.icon.iconUrl, coinIcon);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * finish comes before the transition override, so the fade pair applies to closing.
     */
    public final void dismiss() {
        finish();
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
    }

    /**
     * Any failure to read or cast the extra leaves model null, which onCreate treats as a reason
     * to close.
     */
    public final void loadModel() {
        try {
            model = (AdInfoDetail) getIntent().getSerializableExtra("ext_pull_video_dialog_model");
        } catch (Exception e) { /* nothing */ }
    }

    public final void findViews() {
        circleIcon = (ImageView) findViewById(R.id.qfq_pull_dialog_circle_iv);
        coinIcon = (ImageView) findViewById(R.id.qfq_pull_dialog_coin_Iv);
        coinView = (TextView) findViewById(R.id.qfq_pull_dialog_coin_tv);
        totalCoinView = (TextView) findViewById(R.id.qfq_pull_dialog_total_coin_tv);
        videoTipView = (TextView) findViewById(R.id.qfq_pull_dialog_video_tip_tv);
        // When ads are disabled the tip is INVISIBLE rather than GONE, so it still takes its place
        // in the layout.
        if (AdFactory.isAdEnabled()) {
            videoTipView.setVisibility(View.VISIBLE);
        } else {
            videoTipView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Joins prefix, number and unit, then enlarges each digit to 1.4 times the view's text size.
     * For example, prefix "+", number 120 and unit "coins" give "+120coins", and indexes 1 to 3
     * are enlarged.
     */
    public final void bindCoinText() {
        String coinStr = model.textInfo.preDesc + model.textInfo.number + model.textInfo.unit;
        //设置数字大号
        SpannableStringBuilder style = new SpannableStringBuilder(coinStr);
        for (int i = 0; i < coinStr.length(); i++) {
            char ch = coinStr.charAt(i);
            if (ch <= '9' && ch >= '0') {
                style.setSpan(new AbsoluteSizeSpan((int) (coinView.getTextSize() * 1.4f)), i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        //设置前缀字号
        if (!JsonUtil.isBlank(model.textInfo.preDesc)) {
            style.setSpan(new AbsoluteSizeSpan((int) (coinView.getTextSize() * 0.8f)), 0, model.textInfo.preDesc.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        coinView.setText(style);
    }

}
