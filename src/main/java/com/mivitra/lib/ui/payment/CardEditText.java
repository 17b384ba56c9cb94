/*
 * Card-number field that detects the card type from the typed digits and reacts to it. It acts as
 * its own TextWatcher, so every edit runs afterTextChanged. That method calls updateCardType to
 * refresh the type and length limit, then redraws the digit-group spans and the type's end
 * drawable, unless the gateway matches the special value it checks. Finally it reports a
 * full-length number through the PositionCallback. setListeners must run before the first text
 * change, because both methods require a non-null gateway.
 */
package com.mivitra.lib.ui.payment;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import kotlin.jvm.internal.Intrinsics;

import unnamed.CardType;
import unnamed.PaddingSpan;
import unnamed.PositionCallback;

public final class CardEditText
        extends AppCompatEditText
        implements TextWatcher {

    public interface OnCardTypeChangedListener {
        void onCardTypeChanged(CardType cardType);
    }

    /**
     * Receives onPosition(0) whenever an edit leaves the text at the current type's maximum
     * length.
     */
    private PositionCallback listener;
    private CardType cardType = CardType.UNKNOWN;
    /**
     * When this matches the literal compared in afterTextChanged (ignoring case), span drawing,
     * the end drawable and type-change callbacks are all skipped.
     */
    private String gateway;
    private OnCardTypeChangedListener cardTypeListener;

    public CardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public final CardType getCardType() {
        return this.cardType;
    }

    public final void setCardType(CardType cardType) {
        Intrinsics.checkParameterIsNotNull(cardType, "<set-?>");
        this.cardType = cardType;
    }

    @Override public void afterTextChanged(Editable editable) {
        Intrinsics.checkParameterIsNotNull(editable, "editable");

        updateCardType();
        // throwNpe raises a NullPointerException, so any text change before setListeners fails
        // here.
        if (gateway == null) {
            Intrinsics.throwNpe();
        }
        if(!"Payfort".equalsIgnoreCase(gateway)) {
            // Old spans are removed first so they don't pile up or stay at gap positions belonging
            // to a previous type.
            PaddingSpan[] spans = editable.getSpans(0, editable.length(), PaddingSpan.class);

            for (PaddingSpan s : spans) {
                editable.removeSpan(s);
            }

            this.addSpaceSpans(editable, this.cardType.getSpaceIndices());
            if (editable.length() == 0) {
                setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, this.cardType.getFrontResource(), 0);
            }
        }
        Editable editable1 = getText();
        // This fires on every edit that leaves the text at exactly the maximum length, not only
        // the first time that length is reached.
        if (editable1 != null && editable1.length() == this.cardType.getMaxCardLength() && listener != null) {
            listener.onPosition(0);
        }


    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.checkParameterIsNotNull(s, "s");
    }

    @Override public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    private void updateCardType() {
        CardType newCardType = CardType.Companion.findByNumber(String.valueOf(getText()));
        // Work happens only when the detected type differs, so typing further digits of the same
        // type leaves the filters untouched.
        if (this.cardType != newCardType) {
            this.cardType = newCardType;
            // setFilters replaces every existing filter with just this limit, capping further
            // input at the new type's maximum card length.
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.cardType.getMaxCardLength())});
            invalidate();
            if (gateway == null) {
                Intrinsics.throwNpe();
            }
            if(!"Payfort".equalsIgnoreCase(gateway)) {
                if (cardTypeListener != null) {
                    cardTypeListener.onCardTypeChanged(this.cardType);
                }
            }
        }
    }

    public final String getCardNumber() {
        Editable text = getText();
        // setSpan adds no characters, so this is the typed text as it stands; null text yields an
        // empty string.
        String cardNumber = text != null ? text.toString() : "";
        return cardNumber;
    }

    private void setup() {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Registering the view itself is what makes its overridden TextWatcher methods run on each
        // edit.
        addTextChangedListener((TextWatcher)this);
        setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0);
    }

    /**
     * All three arguments must be non-null. gateway is stored as given and later compared
     * case-insensitively.
     */
    public final void setListeners(PositionCallback listener,OnCardTypeChangedListener mOnCardTypeChangedListener, String gateway) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        Intrinsics.checkParameterIsNotNull(mOnCardTypeChangedListener, "mOnCardTypeChangedListener");
        Intrinsics.checkParameterIsNotNull(gateway, "gateway");
        this.listener = listener;
        this.gateway = gateway;
        this.cardTypeListener = mOnCardTypeChangedListener;
    }

    /**
     * Indices are 1-based and at least 1. The span covers the character before each gap. With
     * indices {4, 8, 12} and 6 characters, only [3, 4) gets a span.
     */
    private void addSpaceSpans(Editable editable, int[] spaceIndices) {
        int length = editable.length();
        for (int index : spaceIndices) {
            // Indices past the current length are skipped, which keeps setSpan within the text's
            // bounds.
            if (index <= length) {
                PaddingSpan span = new PaddingSpan(0, 1);
                editable.setSpan(span, index - 1, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    public final boolean isValid() {
        boolean valid;
        // CardType.UNION_PAY counts as valid without calling validate. Every other type, including
        // UNKNOWN, delegates to CardType.validate.
        if ((this.cardType) == CardType.UNION_PAY) {
            valid = true;

        } else {
            CardType type = this.cardType;
            String number = String.valueOf(this.getText());
            valid = type.validate(number);
        }
        return valid;
    }
}
