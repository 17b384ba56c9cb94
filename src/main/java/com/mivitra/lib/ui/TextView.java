/*
 * Builds a text view that reads compat drawable and background attributes from its XML and applies
 * them, using the same steps as the EditText in this package.
 */
package com.mivitra.lib.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import unnamed.R;
import androidx.appcompat.content.res.AppCompatResources;

public class TextView extends AppCompatTextView {
    public TextView(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
        applyDrawables(context, attrs);
    }

    private void applyDrawables(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.TextView);
            Drawable start, end, bottom, top, background = null;
            // From API 21 the TypedArray resolves the drawables directly; below it only the
            // resource ids are read, and the drawables are loaded through AppCompatResources.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                start = t.getDrawable(R.styleable.TextView_drawableStartCompat);
                end = t.getDrawable(R.styleable.TextView_drawableEndCompat);
                bottom = t.getDrawable(R.styleable.TextView_drawableBottomCompat);
                top = t.getDrawable(R.styleable.TextView_drawableTopCompat);
                background = t.getDrawable(R.styleable.TextView_backgroundCompat);
            } else {
                // The default -1 marks an absent attribute; as an int it equals 0xFFFFFFFF, the
                // value the checks below compare against, so absent attributes become null.
                int startId = t.getResourceId(R.styleable.TextView_drawableStartCompat, -1);
                int endId = t.getResourceId(R.styleable.TextView_drawableEndCompat, -1);
                int bottomId = t.getResourceId(R.styleable.TextView_drawableBottomCompat, -1);
                int topId = t.getResourceId(R.styleable.TextView_drawableTopCompat, -1);
                int backgroundId = t.getResourceId(R.styleable.TextView_backgroundCompat, -1);
                start = (startId != 0xFFFFFFFF) ? AppCompatResources.getDrawable(context, startId) : null;
                end = (endId != 0xFFFFFFFF) ? AppCompatResources.getDrawable(context, endId) : null;
                bottom = (bottomId != 0xFFFFFFFF) ? AppCompatResources.getDrawable(context, bottomId) : null;
                top = (topId != 0xFFFFFFFF) ? AppCompatResources.getDrawable(context, topId) : null;
                background = (backgroundId != 0xFFFFFFFF) ? AppCompatResources.getDrawable(context, backgroundId) : null;
            }
            // All four slots are set in one call, so a slot without a compat attribute ends up
            // with no drawable.
            setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
            // The background is replaced only when the compat attribute is present, so otherwise
            // any background set by the superclass stays.
            if (background != null) setBackground(background);
            // After recycling, the TypedArray must not be read.
            t.recycle();
        }
    }
}
