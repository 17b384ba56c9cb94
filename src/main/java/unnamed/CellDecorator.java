/*
 * Hook that receives one calendar cell view to change or add to its content.
 */
package unnamed;

import com.ralvalix.driver.util.range_calendar.CalendarCellView;

public interface CellDecorator {
    void decorate(CalendarCellView cellView);
}
