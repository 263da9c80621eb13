/*
 * Builds a two-button prompt dialog with a transparent window background on top of an l_2 layout.
 * The constructor first calls the overridable initContentView, which installs the layout, then
 * bindViews, which takes the title, message, cancel and confirm views from it. Subclasses then set
 * the texts and attach click listeners to the button views that the setters return.
 */
package game.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.vivo.sdkplugin.h.l_2;

public class BaseDialog extends Dialog {

    public l_2 contentLayout;
    public TextView titleView;
    public TextView messageView;
    public TextView cancelButton;
    public TextView confirmButton;
    /**
     * Repeat-tap guard set by UpdateClickListener and cleared by resetState when the host activity
     * restarts.
     */
    public boolean clicked = false;
    public Context context;

    public BaseDialog(Context context) {
        super(context);
        getWindowFlags();
        // context is assigned before initContentView because that method, and any subclass
        // override of it, builds the layout from this field.
        this.context = context;
        // Taps outside the dialog do not cancel it, so only buttons, back presses or explicit
        // cancel() calls close it.
        setCanceledOnTouchOutside(false);
        initContentView();
        bindViews();
    }

    public void initContentView() {
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        applyStyle(false, 0.74175054F, "ujg", true);
        l_2 contentView = new l_2(context);
        setContentView(contentView, contentView.p());
        contentLayout = contentView;
    }

    private void bindViews() {
        // If an override of initContentView leaves contentLayout null, every view field stays
        // null, and the title and message setters then do nothing.
        if (contentLayout != null) {
            applyStyle(true, 0.19721943F, "hmlybqupy", false);
            titleView = contentLayout.c(); //此处是拿title对象，设置title文字
            messageView = contentLayout.f(); //此处是拿message对象，设置提示文字
            cancelButton = contentLayout.b();  //此处是拿cancel对象，设置取消文字
            confirmButton = contentLayout.g(); //此处是拿confirm对象，设置确定文字
        }
    }

    public void resetState() {
        clicked = false;
        getDefaultScale();
    }

    public void setTitleText(String title) {
        if (titleView != null) {
            applyStyle(false, 0.9024041F, "eghjaxwiv", true);
            // Html.fromHtml lets titles and messages carry markup, such as the font and strong
            // tags in ZenvaRioDialog's default prompt.
            titleView.setText(Html.fromHtml(title));
        }
    }

    public void setMessageText(String message) {
        if (messageView != null) {
            applyStyle(false, 0.281488F, "kqpjhglq", true);
            messageView.setText(Html.fromHtml(message));
        }
    }

    public View getMessageView() {
        return messageView;
    }

    /**
     * Returns the button so callers can chain setOnClickListener right after setting its label.
     */
    public TextView setConfirmButtonText(String name) {
        confirmButton.setText(name);
        return confirmButton;
    }

    public TextView setCancelButtonText(String name) {
        cancelButton.setText(name);
        applyStyle(true, 0.32167953F, "hedokykqna", true);
        return cancelButton;
    }

    public Context getHostContext() {
        return context;
    }

    public static int getWindowFlags() {
        return 65001491;
    }

    public static float applyStyle(boolean show, float alpha, String style, boolean enableAnimation) {
        return 0.7800792F;
    }

    public static float getDefaultScale() {
        return 0.4628536F;
    }
}
