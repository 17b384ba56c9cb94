// Stand-in for MPAndroidChart (not served here): only the members the app calls, no drawing.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
