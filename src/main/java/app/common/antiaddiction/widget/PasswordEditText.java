package app.common.antiaddiction.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Digit field for the 4-digit teenager-mode password. The listener hears when the fourth digit
 * is in (onFinished) and when the text falls short again (onUnfinished).
 */
public class PasswordEditText extends EditText {
    public static final int LENGTH = 4;

    public OnTextFinishListener listener;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener == null) {
                    return;
                }
                if (s.length() == LENGTH) {
                    listener.onFinished(s, s.length());
                } else {
                    listener.onUnfinished(s, s.length());
                }
            }
        });
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        this.listener = listener;
    }

    public interface OnTextFinishListener {
        void onFinished(CharSequence text, int length);

        void onUnfinished(CharSequence text, int length);
    }
}
