package com.mivitra.lib.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;

public final class ViewPager extends androidx.viewpager.widget.ViewPager {

    /**
     * When false, the pager neither intercepts nor handles touches, and onMeasure falls back to
     * plain measuring.
     */
    private boolean allowSwipe = true;

    public ViewPager(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
    }

    public final boolean getAllowSwipe() {
        return allowSwipe;
    }

    public final void setAllowSwipe(boolean allowSwipe) {
        this.allowSwipe = allowSwipe;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!allowSwipe) { // if we turned off swiping on this viewPager, just measure as usual
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) { // look at each child
            View childView = getChildAt(i);
            if (childView instanceof ListView) { // only if a child is a ListView.
                ListView child = (ListView)childView;
                // find the listView's adapter:
                ListAdapter adapter = child.getAdapter();
                if (adapter == null) {
                    continue;
                }
                // Uses the child's width from the last layout, or the pager's content width before
                // the first layout, less the list's padding; unbounded only if neither is known.
                int listWidth = (childView.getWidth() > 0 ? childView.getWidth()
                        : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight())
                        - child.getPaddingLeft() - child.getPaddingRight();
                int width = listWidth > 0
                        ? MeasureSpec.makeMeasureSpec(listWidth, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                // calculate the total height of the items by adding the measured heights of each
                int totalHeight = 0;
                View listItem = null;
                for (int j = 0; j < adapter.getCount(); j++) { // check the height of each item
                    // The previous item view is passed back as the convert view, so the adapter
                    // may reuse one view for every item.
                    listItem = adapter.getView(j, listItem, child);
                    listItem.measure(width, MeasureSpec.UNSPECIFIED);
                    totalHeight += listItem.getMeasuredHeight();
                }
                // size the listView to its items plus the dividers between them:
                ViewGroup.LayoutParams params = childView.getLayoutParams();
                // Dividers sit only between items, hence count minus one, floored at 0 for an
                // empty adapter. For example, 3 items of 40 px with 2 px dividers give 124.
                params.height = totalHeight + (child.getDividerHeight() * Math.max(0, adapter.getCount() - 1));
                childView.setLayoutParams(params);
                if (params.height > height) {
                    height = params.height; // the tallest list defines the height.
                }
            }
        }
        // With no ListView child, or only empty ones, height stays 0 and the parent's height spec
        // is used unchanged.
        super.onMeasure(
                widthMeasureSpec,
                height != 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY) : heightMeasureSpec
        );
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull MotionEvent ev) {
        return allowSwipe && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent ev) {
        return allowSwipe && super.onTouchEvent(ev);
    }
}
