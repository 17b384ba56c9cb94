/*
 * Binds a CalendarViewHolder to a date and maps dates to int offsets.
 */
package unnamed;

import java.util.Date;

public interface DayStateProvider {
    void bindDay(CalendarViewHolder view, Date date, int dayOffset, boolean futureDay);
    int getDayOffset(int dayOffset, Date date, boolean selected);
}
