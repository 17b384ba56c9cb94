/*
 * Rejects a whole insertion by returning an empty string when it contains a listed punctuation
 * symbol, a surrogate or an other-symbol character; otherwise the source is returned unchanged.
 */
package com.mivitra.lib.ui;

import android.text.InputFilter;
import android.text.Spanned;

import androidx.annotation.NonNull;

import java.util.regex.Pattern;

/**
 * Rejects input that contains special characters, surrogate characters (emoji) or other symbols.
 */
public final class InputSymbolFilter implements InputFilter {
    private Pattern pattern;

    InputSymbolFilter() {
        pattern = Pattern.compile("[!@#$%&*()_^+=|<>?{}/\"\\[\\]~-]");
    }

    @Override
    public CharSequence filter(@NonNull CharSequence source, int start, int end, @NonNull Spanned dest, int dstart, int dend) {
        // Example: pasting "a-b" finds the hyphen, so nothing from the paste is inserted.
        if (pattern.matcher(source).find())
            return "";
        for (int i = start; i < end; ++i) {
            int type = Character.getType(source.charAt(i));
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) return "";
        }
        return source;
    }
}
