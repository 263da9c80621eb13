package app.sdk.core.module.widget.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading indicator with an end state: a spinner while loading, then a line that says the load
 * finished or failed. The caller sets the status and asks for the matching view.
 */
public class ProgressState extends FrameLayout {
    public ProgressStatus status = ProgressStatus.Loading;
    public final ProgressBar spinner;
    public final TextView message;

    public ProgressState(Context context) {
        this(context, null);
    }

    public ProgressState(Context context, AttributeSet attrs) {
        super(context, attrs);
        spinner = new ProgressBar(context);
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        message = new TextView(context);
        message.setTextColor(0xffffffff);
        message.setVisibility(GONE);
        addView(message, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public ProgressStatus getStatus() {
        return status;
    }

    public void setStatus(ProgressStatus status) {
        this.status = status;
    }

    public void showLoadSuccess() {
        showMessage("加载完成");
    }

    public void showLoadFail() {
        showMessage("加载失败");
    }

    public final void showMessage(String text) {
        spinner.setVisibility(GONE);
        message.setText(text);
        message.setVisibility(VISIBLE);
    }

    public enum ProgressStatus {
        Loading, LoadSuccess, LoadFail
    }
}
