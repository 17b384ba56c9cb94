/*
 * Builds a scrolling column of month labels and week rows of CalendarCellView for each month
 * touched by the min..max span. It keeps the picked days in selected and redraws every cell from
 * that list through refresh. init must run first: it sets min and max, which select, addMonth and
 * the click handler compare against. It returns a FluentInitializer, and because select clears
 * according to the mode in force, inMode has to come before withSelectedDate(s) for a range to be
 * kept. Taps go through onCellClicked, which tells the listener, while preselection does not.
 */
package com.ralvalix.driver.util.range_calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.CellDecorator;
import unnamed.DayTextDecorator;
import unnamed.MonthCellDescriptor;
import unnamed.MonthDescriptor;
import unnamed.RangeState;

/**
 * Range calendar: the months from the minimum to the maximum date (both inclusive), each a grid of
 * weeks; the days in bounds can be picked, one day or (in RANGE mode) a first and last day.
 */
public class CalendarPickerView extends ScrollView {
    public enum SelectionMode { SINGLE, RANGE }

    public interface OnDateSelectedListener {
        void onDateSelected(Date date);

        void onDateUnselected(Date date);
    }

    private final LinearLayout months;
    private final CellDecorator decorator = new DayTextDecorator();
    /**
     * Holds at most two day-start Dates in ascending order. refresh matches them to cells with
     * equals, so every date put here must be cut to the start of its day, like the cell dates.
     */
    private final List<Date> selected = new ArrayList<>(2);
    private final List<CalendarCellView> cells = new ArrayList<>();
    private SelectionMode mode = SelectionMode.SINGLE;
    private Calendar min, max;
    private OnDateSelectedListener listener;

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        months = new LinearLayout(context);
        months.setOrientation(LinearLayout.VERTICAL);
        addView(months);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    /** Shows the months from minDate to maxDate and clears any selection. */
    public FluentInitializer init(Date minDate, Date maxDate) {
        min = day(minDate);
        max = day(maxDate);
        selected.clear();
        cells.clear();
        months.removeAllViews();
        // Cloned so that min stays the lower bound. Starting on the 1st lets the loop include the
        // month of max. Example: min 15 Jan and max 3 Mar give 1 Jan, 1 Feb and 1 Mar, and 1 Apr
        // ends the loop.
        Calendar month = (Calendar) min.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat title = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
        while (!month.after(max)) {
            addMonth(new MonthDescriptor(month.get(Calendar.MONTH), month.get(Calendar.YEAR), month.getTime(), title.format(month.getTime())));
            month.add(Calendar.MONTH, 1);
        }
        return new FluentInitializer();
    }

    public List<Date> getSelectedDates() {
        return new ArrayList<>(selected);
    }

    public class FluentInitializer {
        public FluentInitializer inMode(SelectionMode selectionMode) {
            mode = selectionMode;
            return this;
        }

        public FluentInitializer withSelectedDate(Date date) {
            selected.clear();
            select(date);
            return this;
        }

        /** Selects the given days (the first and last of a range in RANGE mode), without telling the listener. */
        public FluentInitializer withSelectedDates(Collection<Date> dates) {
            selected.clear();
            for (Date date : dates) select(date);
            return this;
        }

        private void select(Date date) {
            Calendar day = day(date);
            if (day.before(min) || day.after(max)) return;
            // In RANGE mode a third date starts over: the dates a, b, c leave only c selected.
            // Days outside min..max were already skipped silently.
            if (mode == SelectionMode.SINGLE || selected.size() == 2) selected.clear();
            selected.add(day.getTime());
            // Sorting makes the order of the given dates irrelevant, because refresh takes the
            // first entry as the range start.
            Collections.sort(selected);
            refresh();
        }
    }

    private void addMonth(MonthDescriptor descriptor) {
        TextView label = new TextView(getContext());
        label.setText(descriptor.getLabel());
        label.setGravity(Gravity.CENTER);
        months.addView(label);
        Calendar day = Calendar.getInstance();
        day.setTime(descriptor.getDate());
        // Moves back to the first day of the week that holds the 1st. Example: the 1st is a
        // Wednesday (4) and weeks start on Sunday (1), so (4 − 1 + 7) % 7 = 3 days back.
        day.add(Calendar.DAY_OF_MONTH, -((day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7));
        Calendar today = day(new Date());
        // Rows are added until the day after a row falls outside the month, so no empty row
        // trails. A 28-day February that starts on the first weekday gets four rows.
        do {
            LinearLayout week = new LinearLayout(getContext());
            months.addView(week);
            for (int i = 0; i < 7; i++) {
                boolean inMonth = day.get(Calendar.MONTH) == descriptor.getMonth();
                // Padding days of the neighbouring months and days outside min..max are not
                // selectable.
                MonthCellDescriptor cell = new MonthCellDescriptor(day.getTime(), inMonth, inMonth && !day.before(min) && !day.after(max),
                        false, day.equals(today), false, day.get(Calendar.DAY_OF_MONTH), RangeState.NONE);
                CalendarCellView view = new CalendarCellView(getContext());
                // Decorating before bind matters, because bind leaves out the day number when no
                // day text view is set.
                decorator.decorate(view);
                view.setOnClickListener(v -> onCellClicked(((CalendarCellView) v).getCell()));
                week.addView(view, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                view.bind(cell);
                cells.add(view);
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        } while (day.get(Calendar.MONTH) == descriptor.getMonth());
    }

    /**
     * A tap selects the day; in RANGE mode a later day after a single selected one ends the range,
     * any other tap unselects what was selected and starts again from that day.
     */
    private void onCellClicked(MonthCellDescriptor cell) {
        if (!cell.isSelectable()) return;
        Date date = cell.getDate();
        // Example in RANGE mode with 3 Mar selected: tapping 10 Mar gives 3–10 Mar. Tapping 1 Mar
        // or 3 Mar, or any tap once two days are chosen, starts over from the tapped day. In
        // SINGLE mode ends is always false.
        boolean ends = mode == SelectionMode.RANGE && selected.size() == 1 && date.after(selected.get(0));
        if (!ends) {
            // The old days are copied before clearing, so the listener gets onDateUnselected for
            // each with the list already empty, and gets onDateSelected only after refresh.
            List<Date> old = new ArrayList<>(selected);
            selected.clear();
            if (listener != null) for (Date d : old) listener.onDateUnselected(d);
        }
        selected.add(date);
        refresh();
        if (listener != null) listener.onDateSelected(date);
    }

    private void refresh() {
        Date first = selected.isEmpty() ? null : selected.get(0);
        Date last = selected.isEmpty() ? null : selected.get(selected.size() - 1);
        for (CalendarCellView view : cells) {
            MonthCellDescriptor cell = view.getCell();
            Date date = cell.getDate();
            // A day shown as padding in a neighbouring month's grid gets no highlight there, so
            // only its own month's cell shows it.
            boolean isSelected = cell.isCurrentMonth() && selected.contains(date);
            cell.setSelected(isSelected);
            boolean range = selected.size() == 2 && cell.isCurrentMonth();
            // Example with 3 and 10 Mar selected: 3 Mar is FIRST, 10 Mar is LAST, 4–9 Mar are
            // MIDDLE and all others are NONE. With one day selected every cell is NONE.
            cell.setRangeState(!range ? RangeState.NONE : date.equals(first) ? RangeState.FIRST : date.equals(last) ? RangeState.LAST
                    : date.after(first) && date.before(last) ? RangeState.MIDDLE : RangeState.NONE);
            view.bind(cell);
        }
    }

    /** The start of the date's day in the default time zone. */
    private static Calendar day(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        // Clearing the time fields lets before, after and equals compare whole days.
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }
}
