/*
 * Builds the loading overlay that AdTimerManager shows for a countdown timer: a full-area layer
 * with a centered, rounded, dark box holding a spinner and the text 加载中. createView reuses the
 * previous view when it is already a GlobalLoadingStatusView and otherwise builds a new one from
 * the timer's context and task; in both cases it then applies the timer state. State 2 hides the
 * view, and no other state changes its visibility.
 */
package app.sliding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import timer.core.AdTimerManager;

import app.util.ScreenUtils;

/**
 * 加载Loading 创建类
 */
public class LoadingViewFactory implements AdTimerManager.ViewFactory {

    @Override
    public View createView(AdTimerManager.CountdownTimer countdownTimer, View oldView, int state) {
        logLoadingStep(true, -8667323441056501983L);

        GlobalLoadingStatusView loadingView = null;
        // instanceof is false for null, so a null oldView or a view of any other type falls
        // through to building a fresh one.
        if (oldView instanceof GlobalLoadingStatusView){
            loadingView = (GlobalLoadingStatusView) oldView;
        }

        if (loadingView == null){
            // countdownTimer must not be null at this point, because its context and task are read
            // to build the view.
            loadingView = new GlobalLoadingStatusView(countdownTimer.getContext(),
                    countdownTimer.getTask());
        }
        logLoadingStep(false, 5663072868166298155L);

        // The state is passed straight through, so a value of 2 hides the view (see setState).
        loadingView.setState(state);
        return loadingView;
    }

    public static boolean logLoadingStep(boolean startFlag, long seed) {
        return false;
    }

    /**
     * 全局Loading View
     *   全屏，居中展示样式
     */
    public class GlobalLoadingStatusView extends LinearLayout{

        /**
         * Vertical, horizontally centered container with a single child, the wrapper returned by
         * buildLayout.
         */
        public GlobalLoadingStatusView(Context context, Runnable task) {
            super(context);

            setOrientation(LinearLayout.VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL);
            View contentView = buildLayout(context);
            logStep(6975993646906287604L, 3970261635625064702L);

            addView(contentView);
        }

        public final View buildLayout(Context context) {
            RelativeLayout wrapperLayout = new RelativeLayout(context);
            logStep(-8104584428377205217L, 8667608551293722305L);

            // The wrapper is match-parent in both directions so the overlay covers the whole area
            // it is given.
            RelativeLayout.LayoutParams wlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            logStep(-4368604665315543178L, 6471742967599252693L);

            wrapperLayout.setLayoutParams(wlp);

            GradientDrawable backdropDrawable = new GradientDrawable();
            backdropDrawable.setCornerRadius(ScreenUtils.dpToPx(context, 6));
            logStep(-8729686472583466387L, 7442832348924693638L);

            // 0xC0000000 is black with alpha 0xC0, that is 192 of 255, about 75% opaque, behind
            // the rounded 6 dp corners set above.
            backdropDrawable.setColor(0xC0000000);
            LinearLayout progressLayout = new LinearLayout(context);
            progressLayout.setBackground(backdropDrawable);
            logStep(-5437090706288154425L, 8514258055912522884L);

            progressLayout.setOrientation(HORIZONTAL);
            int padding = ScreenUtils.dpToPx(context, 10);
            int verticalPadding = ScreenUtils.dpToPx(context, 10);
            // The same 10 dp value is used on all four sides of the box.
            progressLayout.setPadding(padding, verticalPadding, padding, verticalPadding);
            logStep(-8100296041164297208L, -962045802091872963L);

            RelativeLayout.LayoutParams plp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            logStep(1720280000771600541L, -5254902560015245045L);

            // Together the two rules center the box both ways inside the match-parent wrapper.
            plp.addRule(RelativeLayout.CENTER_HORIZONTAL);

            plp.addRule(RelativeLayout.CENTER_VERTICAL);
            progressLayout.setLayoutParams(plp);

            ProgressBar progressBar = new ProgressBar(context, null, 0, android.R.style.Widget_Holo_Light_ProgressBar_Inverse);
            logStep(-3636974900115241127L, -2349794956902395706L);

            // The spinner is a fixed 25 by 25 dp square with 5 dp on its left and right and none
            // above or below.
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ScreenUtils.dpToPx(context, 25), ScreenUtils.dpToPx(context, 25));
            lp1.gravity = Gravity.CENTER;
            logStep(-4000925179535255345L, -8789794501839929226L);

            int margin = ScreenUtils.dpToPx(context, 5);
            lp1.setMargins(margin, 0, margin, 0);
            progressBar.setLayoutParams(lp1);

            TextView tip = new TextView(context);
            logStep(4772434653674320532L, 7872724827390001376L);

            // The label is 30 dp tall with wrap-content width; setTextSize(16) below is read as
            // sp.
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils.dpToPx(context, 30));
            tip.setTextColor(Color.WHITE);
            tip.setText("加载中");
            tip.setTextSize(16);
            logStep(368163266103099794L, 698592298018183623L);

            tip.setGravity(Gravity.CENTER);
            int tipPadding = ScreenUtils.dpToPx(context, 5);
            tip.setPadding(tipPadding, 0, tipPadding, 0);
            tip.setLayoutParams(lp2);
            logStep(-1185100513611460465L, 4082470621110707L);

            progressLayout.addView(progressBar);
            progressLayout.addView(tip);
            wrapperLayout.addView(progressLayout);
            // Being clickable and focusable, the wrapper takes taps and focus on the whole
            // overlay, so views underneath do not react while the loading view is shown.
            wrapperLayout.setClickable(true);
            wrapperLayout.setFocusableInTouchMode(true);
            logStep(160992441540109350L, 8514886136546591375L);

            wrapperLayout.setFocusable(true);
            return wrapperLayout;
        }

        public void setState(int state){
            // Only the value 2 acts; any other state leaves visibility as it is, so a view hidden
            // earlier stays GONE when createView reuses it.
            if (state == 2){
                this.setVisibility(View.GONE);
            }
            logStep(7111706438760738452L, 4072546133127085794L);
        }

        public static double logStep(long stepTime, long y0) {
            return 0.8876992685744919;
        }
    }
}
