/*
 * Value holder for a calendar date with an optional integer tag, which DayAdapter matches against
 * grid cells by Calendar equality and passes to the icon loader.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;

public class CalendarDay {

    @NonNull
    private Calendar date;

    private int position;

    @Nullable
    private Object tag = null;

    @Nullable
    public Object getTag() {
        return tag;
    }

    private boolean selected;

    public int getPosition() {
        return position;
    }

    @NonNull
    public Calendar getDate() {
        return date;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Keeps date as given; the tagged constructor passes it through CalendarDayUtils.normalize
     * first.
     */
    public CalendarDay(@NonNull Calendar date) {
        this.date = date;
    }

    /**
     * Normalizing matters because lookups compare with Calendar.equals, which needs the exact same
     * instant and calendar settings; the int tag is boxed into an Integer.
     */
    public CalendarDay(@NonNull Calendar date, int tag) {
        CalendarDayUtils.normalize(date);
        this.date = date;
        this.tag = tag;
    }
}
