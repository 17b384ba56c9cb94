/*
 * Plain AppCompatEditText with only the XML-inflation constructor; it adds no behaviour of its
 * own.
 */
package com.mivitra.lib.ui.payment;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public final class PortalCodeEditText
        extends AppCompatEditText {
    public PortalCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
