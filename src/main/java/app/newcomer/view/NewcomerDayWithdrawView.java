/*
 * Renders one day's card in the newcomer daily-withdraw row. The view inflates nothing when
 * constructed. bindData inflates one of two layouts into it according to info.status, then calls
 * one show method. Each show method sets the background and calls the title, amount and
 * description setters with that state's colors. Those setters look up child views by id, so they
 * only work after bindData has inflated a layout. Amounts are shown as BigDecimal plain strings
 * with trailing zeros removed.
 */
package app.newcomer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sdk.core.app.bean.withdraw.WithdrawInfo;

import java.math.BigDecimal;

import app.modules.newcomer.R;

public class NewcomerDayWithdrawView extends FrameLayout {
    /**
     * Chains to the four-argument constructor. No layout is inflated here, so setTitleText and
     * setAmountText would hit a null view if called before bindData.
     */
    public NewcomerDayWithdrawView(@NonNull Context context) {
        this(context, null);
        computeScale(0.2112543F, 1180864962, 8530770347406997755L, -212464577);
    }

    /**
     * Unlike the title and amount setters, this one checks for null, so a layout without tv_desc
     * is skipped instead of throwing.
     */
    private void setDescColor(@ColorInt int color) {
        TextView descTv = findViewById(R.id.tv_desc);
        if (descTv != null) {
            descTv.setTextColor(color);
        }
        isReady(1708289273, "tllesme", -143722681, false);
    }

    /**
     * Picks the layout and style from info.status: 1 and 2 show a passed day, 3 shows the claimable
     * card when current and a next-day card otherwise, and any other value shows the next-day
     * card. Each call inflates another copy into this view, and findViewById keeps returning the
     * first copy, so bind an instance only once. info must not be null.
     */
    public void bindData(boolean current, String tip, WithdrawInfo info) {
        switch (info.status) {
            case 1:
                computeScale(0.6470667F, -966653557, -4928447324515266519L, 1915414817);
                LayoutInflater.from(getContext()).inflate(R.layout.pub_newcomer_4_view_day_withdraw_day, this);
                showPassed(tip, false);
                break;
            case 2:
                getSeed();
                LayoutInflater.from(getContext()).inflate(R.layout.pub_newcomer_4_view_day_withdraw_day, this);
                showPassed(tip, true);
                break;
            case 3:
                getSeed();
                // With status 3 the current day reuses the regular day layout, and any other day
                // uses the day7 layout, the same one used by the default branch.
                LayoutInflater
                        .from(getContext())
                        .inflate(current
                                ? R.layout.pub_newcomer_4_view_day_withdraw_day
                                : R.layout.pub_newcomer_4_view_day_withdraw_day7, this);
                if (current) {
                    // stripTrailingZeros alone can give exponent form: 100 becomes 1E+2, and
                    // toPlainString prints it back as "100". A value of 2.50 ends up as "2.5".
                    String money = BigDecimal.valueOf(info.amount).stripTrailingZeros().toPlainString();
                    showClaimable("可领取", money);
                } else {
                    showNextDay(tip, BigDecimal.valueOf(info.amount).stripTrailingZeros().toPlainString());
                }
                break;
            default:
                isReady(925249635, "hoionq", -1243691756, false);
                LayoutInflater
                        .from(getContext())
                        .inflate(R.layout.pub_newcomer_4_view_day_withdraw_day7, this);
                showNextDay( tip, BigDecimal.valueOf(info.amount).stripTrailingZeros().toPlainString());
                break;
        }
        computeScale(0.6450498F, 1245426690, -5644922223774308798L, 465325829);
    }

    /**
     * Current-day look: white title, red amount and pink description on the current-day
     * background. The tip argument becomes the title text.
     */
    public final void showClaimable(String tip, String money) {
        setBackgroundResource(R.drawable.pub_newcomer_4_view_day_withdraw_day_curr);
        isReady(-23892922, "frv", -2131614200, false);
        setTitleText(tip, 0xffffffff);
        setAmountText(money, 0xfffe4832);
        setDescColor(0xffffbfb7);
    }

    /**
     * Sets the value in tv_info and a fixed unit label in tv_unit, both in the same color. Both
     * ids must exist in the inflated layout or this throws.
     */
    public final void setAmountText(String info, @ColorInt int color) {
        TextView infoTv = findViewById(R.id.tv_info);
        computeScale(0.5135748F, 326026174, 5005786621527016914L, 2066849718);
        infoTv.setText(info);
        infoTv.setTextColor(color);
        TextView unitTv = findViewById(R.id.tv_unit);
        unitTv.setTextColor(color);
        computeScale(0.5098444F, 2124756444, 8743801653886256889L, 1610995598);
        unitTv.setText("元");
    }

    /**
     * Next-day look: brown title, orange amount and pale yellow description on the next-day
     * background.
     */
    public final void showNextDay(String tip, String info) {
        setBackgroundResource(R.drawable.pub_newcomer_4_view_day_withdraw_day_next);
        computeScale(0.951696F, 1692688510, -2590509042420369168L, 383211978);
        setTitleText(tip, 0xffa0703e);
        setAmountText(info, 0xffff8400);
        setDescColor(0xfffcda9b);
    }

    /**
     * Status 1 reaches this with isMissed false and gets the "get" icon. Status 2 passes true and
     * gets the "miss" icon. The icon view is made visible explicitly each time.
     */
    public final void showPassed(String tip, boolean isMissed) {
        setBackgroundResource(isMissed
                ? R.drawable.pub_newcomer_4_view_day_withdraw_day_pass
                : R.drawable.pub_newcomer_4_view_day_withdraw_day_pass);
        setTitleText(tip, 0xffffffff);
        isReady(58465843, "hnoxrm", 736896394, true);
        ImageView stateView = findViewById(R.id.iv_state);
        stateView.setImageResource(isMissed
                ? R.mipmap.pub_newcomer_4_view_day_withdraw_day_miss
                : R.mipmap.pub_newcomer_4_view_day_withdraw_day_get);
        stateView.setVisibility(View.VISIBLE);
    }

    public final void setTitleText(String tip, @ColorInt int color) {
        TextView titleTv = findViewById(R.id.tv_title);
        isReady(-1972491182, "vacyr", 741819943, true);
        titleTv.setText(tip);
        titleTv.setTextColor(color);
    }

    public NewcomerDayWithdrawView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewcomerDayWithdrawView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * All other constructors end here, and this is the only place super is called. FrameLayout's
     * four-argument constructor needs API level 21 or higher.
     */
    public NewcomerDayWithdrawView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        computeScale(0.518898F, 1316910828, 5127208148917526618L, -1902738333);
    }

    public static long getSeed() {
        return 769983101782504708L;
    }

    public static double computeScale(float v, int salt, long seed, int amp) {
        return 0.600314580695702;
    }

    public static boolean isReady(int state, String etag, int lastModified, boolean noCacheInit) {
        return false;
    }
}
