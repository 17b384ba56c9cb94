/*
 * Chart marker that, on each highlight, shows the entry's y value formatted as currency in the
 * code fixed at construction, and sits centered above the touched point. Its text view is found
 * once and then cached by id.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.mivitra.lib.ui.TextView;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint({"ViewConstructor"})
public final class BarMarkerView extends MarkerView {

    private HashMap viewCache;
    private final String iso;

    public BarMarkerView(Context context, String iso) {
        super(context, 2131493145);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(iso, "iso");
        this.iso = iso;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        TextView tvValue = (TextView) findViewCached(R.id.tvValue);
        Intrinsics.checkExpressionValueIsNotNull(tvValue, "tvValue");
        // The text is set before super.refreshContent so that the library measures and lays out
        // the marker with the new value.
        tvValue.setText(NumberFormatter.INSTANCE.formatCurrency(iso, e.getY()));
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Moves the marker left by half its width and up by its full height, so a 120×40 marker
        // gets offset (-60, -40).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    public View findViewCached(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(viewId);
        // A null lookup is stored but reads back as null, so it is searched again on the next
        // call.
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }
}
