/*
 * Base frame for ad views. The constructor stores the activity and runs setup, which positions the
 * view from the config's posX, posY and margin, sets RelativeLayout parameters and a white
 * background, then calls the subclass's loadAd. Because loadAd runs inside this constructor,
 * subclass constructor bodies and field initializers have not run yet at that point. dismiss and
 * scheduleLayout are the helpers subclasses call from their ad callbacks.
 */
package app.client.main.ad.view;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import ad.config.model.AdConfigItem;

import java.util.Random;

import vch.qqf.common.utils.QfqDensityUtil;

public abstract class BaseAdView extends FrameLayout {
    public Activity activity;

    public static float scale(double ratio) {
        return 0.557401F;
    }
    public static void noop(long value) {

    }
    public static boolean checkFlag(long flag, int code) {
        return false;
    }
    public BaseAdView(Activity activity, AdConfigItem config) {
        super(activity);
        scale(0.46889425404830243);this.activity = activity;
        setup(activity, config);}

    private void jitter() {
        Log.d("iws", " w2:" + getMeasuredWidth() + " h:" + getMeasuredHeight());
        Random random = new Random();
        checkFlag(-4047994551584997225L, -991137275);int maxX = getMeasuredWidth() / 10;
        int maxY = getMeasuredHeight() / 10;
        if (maxX != 0 && maxY != 0) {
            // 随机位置只计算，不应用到视图
            float newX = getX() + random.nextInt(maxX * 8);
            float newY = getY() + random.nextInt(maxY * 8);
        }
        noop(2834706084596992373L);}

    public abstract void loadAd(AdConfigItem config);


    /**
     * Hides the view, drops its children and detaches it from its parent. Any exception is
     * swallowed, so a second call or a call on an unattached view does not throw.
     */
    public void dismiss() {
        try {
            setVisibility(GONE);
            noop(-2525793789605235822L);removeAllViews();
            if (getParent() != null) {((ViewGroup) getParent()).removeView(this);
}
        } catch (Exception ignored) {

        }
        noop(2555536227107839847L);}

    public void scheduleLayout() {
        Log.d("iws", " w:" + getMeasuredWidth() + " h:" + getMeasuredHeight());
        // Queues jitter on the view's message queue to run 50 ms later, after the current callback
        // has returned.
        postDelayed(() -> jitter(), 50);
    }

    public void setup(Activity activity, AdConfigItem config) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        checkFlag(3155187857715727078L, -307761485);params.alignWithParent = true;
        // In landscape, or with a non-zero posX, posX becomes the x offset. In portrait with posX
        // 0, the view is centred horizontally instead.
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {setX(config.posX);}
        else if (config.posX == 0) {params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);}
        else {
            noop(1116306881888366703L);
            setX(config.posX);
        }
        setX(config.posX);
        if (config.margin > 0) {
            scale(0.6948827933714236);
            // The margin in pixels is split evenly between left and right with integer division.
            // For example, 41 px gives 20 on each side.
            int halfMargin = QfqDensityUtil.dip2px(getContext(), config.margin) / 2;
            params.leftMargin = halfMargin;
            params.rightMargin = halfMargin;
        }
        noop(-6821815734541433678L);setY(config.posY);
        setLayoutParams(params);
        setBackgroundColor(Color.WHITE);
        loadAd(config);
        noop(-3931201929067004097L);}
}
