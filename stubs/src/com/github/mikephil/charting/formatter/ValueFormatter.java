// Stand-in for MPAndroidChart (not served here): only the members the app calls, no drawing.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
