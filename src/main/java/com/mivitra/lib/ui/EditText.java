/*
 * Builds a text field that watches its own text, appends a symbol-rejecting filter unless the
 * input type is exactly plain e-mail text, and applies compat drawable and background attributes
 * from XML. Both steps run once in the constructor, so later input type changes neither add nor
 * remove the filter.
 */
package com.mivitra.lib.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import java.util.Arrays;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import unnamed.R;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * An EditText that filters out symbols and emoji, except for e-mail address input.
 */
public class EditText extends AppCompatEditText implements TextWatcher {

    private final InputSymbolFilter filter = new InputSymbolFilter();

    public EditText(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
        setupInput();
        applyDrawables(context, attrs);
    }

    private void setupInput() {
        addTextChangedListener(this);
        // The comparison is exact, so an e-mail type combined with any other flag, such as
        // no-suggestions, still gets the filter.
        if (getInputType() != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)) {
            // setFilters replaces the whole filter array, so the existing filters are kept and
            // this one is appended.
            InputFilter[] current = getFilters();
            // Example: with one existing length filter, the new array holds it at index 0 and this
            // filter at index 1.
            InputFilter[] filters = Arrays.copyOf(current, current.length + 1);
            filters[current.length] = filter;
            setFilters(filters);
        }
    }

    @SuppressLint("CustomViewStyleable")
    private void applyDrawables(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.TextView);
            Drawable start, end, bottom, top, background = null;
            // From API 21 the TypedArray resolves the drawables itself; below it only the resource
            // ids are read, and the drawables are loaded through AppCompatResources.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                start = t.getDrawable(R.styleable.TextView_drawableStartCompat);
                end = t.getDrawable(R.styleable.TextView_drawableEndCompat);
                bottom = t.getDrawable(R.styleable.TextView_drawableBottomCompat);
                top = t.getDrawable(R.styleable.TextView_drawableTopCompat);
                background = t.getDrawable(R.styleable.TextView_backgroundCompat);
            } else {
                // 0xFFFFFFFF is the default returned when an attribute is absent, and the checks
                // below turn that value into a null drawable.
                int startId = t.getResourceId(R.styleable.TextView_drawableStartCompat, 0xFFFFFFFF);
                int endId = t.getResourceId(R.styleable.TextView_drawableEndCompat, 0xFFFFFFFF);
                int bottomId = t.getResourceId(R.styleable.TextView_drawableBottomCompat, 0xFFFFFFFF);
                int topId = t.getResourceId(R.styleable.TextView_drawableTopCompat, 0xFFFFFFFF);
                int backgroundId = t.getResourceId(R.styleable.TextView_backgroundCompat, 0xFFFFFFFF);
                start = (startId != 0xFFFFFFFF) ? AppCompatResources.getDrawable(context, startId) : null;
                end = (endId != 0xFFFFFFFF) ? AppCompatResources.getDrawable(context, endId) : null;
                bottom = (bottomId != 0xFFFFFFFF) ? AppCompatResources.getDrawable(context, bottomId) : null;
                top = (topId != 0xFFFFFFFF) ? AppCompatResources.getDrawable(context, topId) : null;
                background = (backgroundId != 0xFFFFFFFF) ? AppCompatResources.getDrawable(context, backgroundId) : null;
            }
            // All four slots are set together, so a slot without a compat attribute gets no
            // drawable; start and end follow the layout direction.
            setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
            if (background != null) setBackground(background);
            // After recycling, the TypedArray must not be read.
            t.recycle();
        }
    }

    @Override
    public void beforeTextChanged(@NonNull CharSequence s, int start, int count, int after) {
    }

    /**
     * This method is both the TextView change hook and the watcher callback, so it runs on each of
     * those paths and forwards each call to the superclass.
     */
    @Override
    public void onTextChanged(@NonNull CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    @Override
    public void afterTextChanged(@NonNull Editable s) {
    }
}
