/*
 * Card-holder name field: this library's EditText, changed only to use plain text input when
 * constructed.
 */
package com.mivitra.lib.ui.payment;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import com.mivitra.lib.ui.EditText;

public final class CardHolderEditText extends EditText {
    public CardHolderEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupInput();
    }

    private void setupInput() {
        setInputType(InputType.TYPE_CLASS_TEXT);
    }
}
