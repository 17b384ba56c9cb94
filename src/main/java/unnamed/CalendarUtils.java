/*
 * Lists the calendar days that lie between two dates, in whichever order the dates are given.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class CalendarUtils {

    public static final ArrayList<Calendar> getDatesBetween(Calendar startDate, Calendar endDate) {
        // Swaps the arguments when endDate comes first, so the range is always walked forward.
        return endDate.before(startDate) ? getDatesInRange(endDate.getTime(), startDate.getTime()) : getDatesInRange(startDate.getTime(), endDate.getTime());
    }

    // Returns the days strictly between both dates.
    private static ArrayList<Calendar> getDatesInRange(Date startDate, Date endDate) {
        ArrayList<Calendar> calendarList = new ArrayList<>();
        Calendar start = Calendar.getInstance();
        start.setTime(startDate);
        Calendar end = Calendar.getInstance();
        end.setTime(endDate);

        // Adding each zone and daylight offset measures local wall-clock time, and toDays
        // truncates; midnight of day 1 to midnight of day 4 gives 3, so the loop adds days 2 and
        // 3.
        long days = TimeUnit.MILLISECONDS.toDays((end.getTimeInMillis() + end.get(Calendar.ZONE_OFFSET) + end.get(Calendar.DST_OFFSET)) - (start.getTimeInMillis() + start.get(Calendar.ZONE_OFFSET) + start.get(Calendar.DST_OFFSET)));
        for (int i = 1; i < days; ++i) {
            // Each entry is a fresh clone of start, shifted by i days after it is added, so
            // entries never share one Calendar.
            Calendar calendar = (Calendar) start.clone();
            calendarList.add(calendar);
            calendar.add(Calendar.DAY_OF_MONTH, i);
        }
        return calendarList;
    }

    private CalendarUtils() {
    }
}
