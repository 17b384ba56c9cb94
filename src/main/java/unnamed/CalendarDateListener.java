/*
 * Callback that receives the calendar cell view and the date it holds.
 */
package unnamed;

import com.ralvalix.driver.util.range_calendar.CalendarCellView;

import java.util.Date;

public interface CalendarDateListener {
    void onDateSelected(CalendarCellView view, Date date);
}
