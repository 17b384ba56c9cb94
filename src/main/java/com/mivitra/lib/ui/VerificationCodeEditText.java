/*
 * A numeric edit field capped at CODE_LENGTH characters that forwards every text change to one
 * listener and also reports the text as complete when a change leaves it at that length. The
 * constructor installs the input type, the length filter and a TextWatcher in which only
 * onTextChanged acts. That method reads the listener field on each change, so a listener set after
 * construction still takes effect.
 */
package com.mivitra.lib.ui;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

/** Verification-code field (sign-in SMS code): digits only, reports each change and the completed code. */
public class VerificationCodeEditText extends AppCompatEditText {
    public static final int CODE_LENGTH = 4;

    public interface OnVerificationCodeChangedListener {
        void onVerCodeChanged(CharSequence s, int start, int before, int count);

        void onInputCompleted(CharSequence s);
    }

    private OnVerificationCodeChangedListener listener;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter drops input past four characters, so the text cannot grow beyond CODE_LENGTH
        // and the completion check below can test for equality.
        setFilters(new InputFilter[] {new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Changes made while no listener is set are not reported later.
                if (listener == null) return;
                listener.onVerCodeChanged(s, start, before, count);
                // This fires after any change that leaves four characters, so typing over a digit
                // of a full code reports the code again.
                if (s.length() == CODE_LENGTH) listener.onInputCompleted(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener) {
        this.listener = listener;
    }
}
