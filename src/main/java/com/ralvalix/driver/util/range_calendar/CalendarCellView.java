package com.ralvalix.driver.util.range_calendar;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.MonthCellDescriptor;
import unnamed.RangeState;

/** One day of the range calendar: a frame the decorators fill, showing the day's selection state. */
public class CalendarCellView extends FrameLayout {
    private TextView dayOfMonthTextView;
    private MonthCellDescriptor cell;

    public CalendarCellView(Context context) {
        super(context);
    }

    public void setDayOfMonthTextView(TextView textView) {
        dayOfMonthTextView = textView;
    }

    public TextView getDayOfMonthTextView() {
        return dayOfMonthTextView;
    }

    public MonthCellDescriptor getCell() {
        return cell;
    }

    /** Shows the day: its number, whether it can be picked, and its place in the selected range. */
    void bind(MonthCellDescriptor cell) {
        this.cell = cell;
        if (dayOfMonthTextView != null) dayOfMonthTextView.setText(cell.isCurrentMonth() ? String.valueOf(cell.getValue()) : "");
        setEnabled(cell.isSelectable());
        setClickable(cell.isSelectable());
        setSelected(cell.isSelected());
        setActivated(cell.getRangeState() == RangeState.MIDDLE);
        int color = cell.isSelected() ? 0xFF2E7D32 : cell.getRangeState() == RangeState.MIDDLE ? 0xFFC8E6C9 : Color.TRANSPARENT;
        setBackgroundColor(cell.isCurrentMonth() ? color : Color.TRANSPARENT);
        if (dayOfMonthTextView != null) {
            dayOfMonthTextView.setTextColor(cell.isSelected() ? Color.WHITE : cell.isSelectable() ? Color.BLACK : Color.LTGRAY);
        }
    }
}
