/*
 * Adds a themed day-of-month TextView to a calendar cell and hands it to the cell through
 * setDayOfMonthTextView.
 */
package unnamed;

import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvalix.driver.util.range_calendar.CalendarCellView;

public class DayTextDecorator implements CellDecorator {

    @Override
    public void decorate(CalendarCellView view) {
        // themed with the day-of-month text style
        TextView dayOfMonthTextView = new TextView(new ContextThemeWrapper(view.getContext(), 2131755223));
        // The text view takes its drawable state from the cell, so state-based colors follow the
        // cell's states.
        dayOfMonthTextView.setDuplicateParentStateEnabled(true);

        // The view spans the full width and is 100 pixels high, since layout params are in pixels,
        // centered vertically in the cell.
        view.addView(dayOfMonthTextView,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        100, Gravity.CENTER_VERTICAL));

        view.setDayOfMonthTextView(dayOfMonthTextView);
    }
}
