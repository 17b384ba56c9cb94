/*
 * A bottom bar that lays its items out in one row of equal-width cells, with an empty slot in the
 * middle and a floating button centred over it. addItem only collects items; initWithState uses
 * post to queue build, mark and the ready callback. build creates one cell per item and fills
 * icons and badges in item order, so their indices match item positions. currentItem holds the
 * selection that mark sets and onSaveInstanceState stores. Taps, long presses and the centre
 * button read spaceOnClickListener when they happen.
 */
package com.mivitra.lib.ui.bottom_navigate;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import unnamed.IconItem;
import unnamed.ItemListener;
import unnamed.R;

/**
 * Bottom bar with its items split around a round centre button. Items are added before the bar is
 * built; initWithState builds it on the next layout pass and then runs its callback. A tap on an
 * item selects it and reports onItemSelected, a long press onItemLongPressed, and a tap on the
 * centre button onViewClicked.
 */
public final class SpaceNavigationView extends FrameLayout {
    /**
     * Bundle key used both to save and to restore the selected index.
     */
    private static final String CURRENT_ITEM = "spaceCurrentItem";
    private final List<IconItem> items = new ArrayList<>();
    /**
     * Filled only by build, so before it runs showBadgeAtIndex and hideBadgeAtIndex fail their
     * range check and do nothing.
     */
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> badges = new ArrayList<>();
    private FloatingActionButton centreButton;
    private ItemListener spaceOnClickListener;
    private boolean circleMode = true;
    private boolean centreIconColorFilterEnabled = true;
    /**
     * Stays -1 until mark runs; if saved in that state, -1 is restored and mark then tints no icon
     * as active.
     */
    private int currentItem = -1;

    public SpaceNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Items added after the posted build has run get no cell until build runs again.
     */
    public void addItem(IconItem item) {
        items.add(item);
    }

    /**
     * Read only in build, so it must be set before the posted build runs.
     */
    public void setCircleMode(boolean circleMode) {
        this.circleMode = circleMode;
    }

    public void setCentreButtonIconColorFilterEnabled(boolean enabled) {
        centreIconColorFilterEnabled = enabled;
    }

    public ItemListener getSpaceOnClickListener() {
        return spaceOnClickListener;
    }

    public void setSpaceOnClickListener(ItemListener listener) {
        spaceOnClickListener = listener;
    }

    /** Null until the bar is built. */
    public FloatingActionButton getCentreButton() {
        return centreButton;
    }

    /** Builds the bar once the items are in; the selected item of a saved state is restored. */
    public void initWithState(Bundle savedInstanceState, Function0<Unit> onReady) {
        // Without saved state the first item is selected.
        int restored = savedInstanceState != null ? savedInstanceState.getInt(CURRENT_ITEM, 0) : 0;
        // Because the build is queued, getCentreButton still returns null right after this call.
        post(() -> {
            build();
            mark(restored);
            if (onReady != null) onReady.invoke();
        });
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(CURRENT_ITEM, currentItem);
    }

    /** Selects the item at position as a tap would, reporting it to the listener. */
    public void selectItem(int position) {
        // Before build, items can be non-empty while icons is empty, so mark only records
        // currentItem.
        if (position < 0 || position >= items.size()) return;
        mark(position);
        if (spaceOnClickListener != null) {
            spaceOnClickListener.onItemSelected(position, items.get(position).getItemName$qup_android_lib_release());
        }
    }

    public void showBadgeAtIndex(int index, int number, int color) {
        if (index < 0 || index >= badges.size()) return;
        TextView badge = badges.get(index);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(color);
        badge.setBackground(background);
        // For example, 150 shows "99+" and 7 shows "7".
        badge.setText(number > 99 ? "99+" : String.valueOf(number));
        badge.setVisibility(VISIBLE);
    }

    public void hideBadgeAtIndex(int index) {
        if (index < 0 || index >= badges.size()) return;
        badges.get(index).setVisibility(GONE);
    }

    private void build() {
        // Rebuilding from scratch and clearing both lists keeps list indices aligned with the new
        // views.
        removeAllViews();
        icons.clear();
        badges.clear();
        setBackgroundColor(Color.WHITE);
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // half rounds up, so for 5 items the spacer goes before index 3 (three cells left, two
        // right), and for 4 items before index 2.
        int half = (items.size() + 1) / 2;
        for (int i = 0; i < items.size(); i++) {
            if (i == half) row.addView(new View(getContext()), new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            row.addView(itemView(i), new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // With one item the loop never reaches i == half (half is 1), and with none it does not
        // run, so the spacer is added here instead.
        if (items.size() < 2) row.addView(new View(getContext()), new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        centreButton = new FloatingActionButton(getContext());
        centreButton.setSize(FloatingActionButton.SIZE_MINI);
        // In circle mode the button keeps the mini size; otherwise it is set to 40 dp.
        if (!circleMode) centreButton.setCustomSize(dp(40));
        centreButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.textblue)));
        if (!centreIconColorFilterEnabled) centreButton.setImageTintList(null);
        centreButton.setOnClickListener(view -> {
            if (spaceOnClickListener != null) spaceOnClickListener.onViewClicked(view);
        });
        // Added after the row, so it is drawn on top, centred over the spacer slot.
        addView(centreButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private View itemView(int position) {
        FrameLayout cell = new FrameLayout(getContext());
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(items.get(position).getItemIcon$qup_android_lib_release());
        cell.addView(icon, new LayoutParams(dp(24), dp(24), Gravity.CENTER));
        TextView badge = new TextView(getContext());
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setGravity(Gravity.CENTER);
        badge.setVisibility(GONE);
        // The margins shift the centred badge toward the icon's upper right.
        LayoutParams badgeParams = new LayoutParams(dp(18), dp(18), Gravity.CENTER);
        badgeParams.leftMargin = dp(14);
        badgeParams.bottomMargin = dp(14);
        cell.addView(badge, badgeParams);
        // Each cell captures its own position, which matches the order of icons and badges.
        cell.setOnClickListener(view -> selectItem(position));
        cell.setOnLongClickListener(view -> {
            if (spaceOnClickListener != null) {
                spaceOnClickListener.onItemLongPressed(position, items.get(position).getItemName$qup_android_lib_release());
            }
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
        icons.add(icon);
        badges.add(badge);
        return cell;
    }

    /** The selected item is drawn in the accent colour, the others in grey. */
    private void mark(int position) {
        currentItem = position;
        int active = ContextCompat.getColor(getContext(), R.color.textblue);
        for (int i = 0; i < icons.size(); i++) {
            // Every icon gets a filter, so the previous selection turns grey without being tracked
            // separately.
            icons.get(i).setColorFilter(i == position ? active : Color.GRAY);
        }
    }

    private int dp(int value) {
        // For example, 24 dp at density 2.75 gives 66 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
