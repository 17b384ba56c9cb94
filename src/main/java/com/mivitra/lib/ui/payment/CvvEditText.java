/*
 * Security-code field whose allowed length and hint icon follow a card type supplied from outside.
 * Until setCardType is called, the limit is 4 digits. setCardType swaps the length filter to the
 * type's code length and clears the field. As its own TextWatcher, the view reports a complete
 * code through the PositionCallback with onPosition(2). onFocusChanged shows the type's
 * security-code drawable while the field is focused or when alwaysDisplayHint is set.
 */
package com.mivitra.lib.ui.payment;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import unnamed.CardType;
import unnamed.PositionCallback;

public final class CvvEditText
        extends TextInputEditText
        implements TextWatcher {

    /**
     * Empty holder with no members, created once per class.
     */
    public static final CvvEditText.Companion Companion = new CvvEditText.Companion((DefaultConstructorMarker)null);
    /**
     * Must be set, through setFullTextListener or the setter, before a full-length code is typed
     * while a card type is set.
     */
    public PositionCallback listener;
    private CardType cardType;
    private boolean alwaysDisplayHint;

    /**
     * Throws the Kotlin UninitializedPropertyAccessException when no listener has been set,
     * instead of returning null.
     */
    public final PositionCallback getListener$qup_android_lib_release() {
        PositionCallback currentListener = this.listener;
        if (currentListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
        }

        return currentListener;
    }

    public final void setListener$qup_android_lib_release(PositionCallback listener) {
        Intrinsics.checkParameterIsNotNull(listener, "<set-?>");
        this.listener = listener;
    }

    public final boolean isCodeComplete() {
        // With no card type the expected length is 4, so a 4-digit entry counts as complete.
        return String.valueOf(this.getText()).length() == getSecurityCodeLength();
    }

    private final int getSecurityCodeLength() {
        int length;
        if (this.cardType == null) {
            length = 4;
        } else {
            if (this.cardType == null) {
                Intrinsics.throwNpe();
            }

            length = this.cardType.getSecurityCodeLength();
        }

        return length;
    }

    public CvvEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setup();
    }

    public final void setFullTextListener(PositionCallback listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.listener = listener;
    }

    private void setup() {
        this.addTextChangedListener((TextWatcher)this);
        this.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The starting cap of 4 matches the length getSecurityCodeLength uses when no card type is
        // set.
        this.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
    }

    public final void setCardType(CardType cardType) {
        Intrinsics.checkParameterIsNotNull(cardType, "cardType");
        this.cardType = cardType;
        // setFilters replaces every filter. The text is then cleared because a length filter only
        // limits new input, so a longer code left from a previous type would otherwise remain.
        this.setFilters(new InputFilter[]{new InputFilter.LengthFilter(cardType.getSecurityCodeLength())});
        Editable text = this.getText();
        if (text != null) {
            text.clear();
        }

        this.invalidate();
    }

    public final void setAlwaysDisplayHint(boolean alwaysDisplayHint) {
        // This only invalidates the view; the drawable itself is chosen in onFocusChanged, so the
        // flag takes effect on the next focus change.
        this.alwaysDisplayHint = alwaysDisplayHint;
        this.invalidate();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        int drawable;
        // When unfocused and not forced, no drawable is shown. Otherwise the type's security-code
        // resource is used, or 0 (none) when no type is set.
        if (!focused && !this.alwaysDisplayHint) {
            drawable = 0;
        } else {
            int resource;
            if (this.cardType == null) {
                resource = 0;
            } else {
                if (this.cardType == null) {
                    Intrinsics.throwNpe();
                }

                resource = this.cardType.getSecurityCodeResource();
            }

            drawable = resource;
        }

        this.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawable, 0);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        // There is no callback without a card type, even at 4 digits, and none for empty text,
        // such as the clear performed by setCardType.
        if (this.cardType != null && !TextUtils.isEmpty(text)) {
            int length = text.length();
            if (this.cardType == null) {
                Intrinsics.throwNpe();
            }

            if (length == this.cardType.getSecurityCodeLength()) {
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                }

                // This fires each time the length equals the code length, for example right after
                // the third digit on a type with a 3-digit code.
                listener.onPosition(2);
            }
        }

        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    @Override
    public void afterTextChanged(Editable s) {
        Intrinsics.checkParameterIsNotNull(s, "s");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.checkParameterIsNotNull(s, "s");
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
