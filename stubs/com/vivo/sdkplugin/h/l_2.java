/*
 * Stand-in for a dialog view of the vivo game-service plugin (com.vivo.sdkplugin), which no
 * registry serves. Built in code: a title, a message and one or two buttons. Only the members the
 * app calls are here, under the names it uses.
 */
package com.vivo.sdkplugin.h;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The dialog's content: title c(), message f(), cancel b() (none with one button), confirm g(). */
public class l_2 extends LinearLayout {

    /** The button layouts. */
    public enum a_2 {
        TYPE_ONE_BUTTON, TYPE_TWO_BUTTON
    }

    private final TextView title;
    private final TextView message;
    private final TextView cancel;
    private final TextView confirm;

    /** A dialog with cancel and confirm. */
    public l_2(Context context) {
        this(context, a_2.TYPE_TWO_BUTTON);
    }

    public l_2(Context context, a_2 type) {
        super(context);
        setOrientation(VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(12));
        setBackground(background);
        int pad = dp(20);
        setPadding(pad, pad, pad, dp(12));

        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        addView(title, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        message = new TextView(context);
        message.setTextColor(Color.DKGRAY);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LayoutParams messageParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = dp(12);
        messageParams.bottomMargin = dp(16);
        addView(message, messageParams);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(HORIZONTAL);
        addView(buttons, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
        if (type == a_2.TYPE_ONE_BUTTON) {
            cancel = null;
        } else {
            cancel = button(context, Color.GRAY);
            buttons.addView(cancel, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        confirm = button(context, Color.parseColor("#F2AD1E"));
        buttons.addView(confirm, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    /** The layout the dialog window gives this view. */
    public ViewGroup.LayoutParams p() {
        return new ViewGroup.LayoutParams(dp(300), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public TextView c() {
        return title;
    }

    public TextView f() {
        return message;
    }

    public TextView b() {
        return cancel;
    }

    public TextView g() {
        return confirm;
    }

    private TextView button(Context context, int color) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return button;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
