/*
 * Stateless singleton of date helpers: the format methods each turn a Date into one text field in
 * the default locale, and the list methods build runs of consecutive days around the current
 * moment. getDaysRange joins getPreviousDays and getNextDays, reversing the backward run so the
 * whole result reads oldest to newest. Each call builds its own SimpleDateFormat or Calendar, so
 * calls and threads share no formatting state.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class DateFormatter {
    public static final DateFormatter INSTANCE;

    public final String formatWeekday(Date date) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        // A new formatter per call keeps SimpleDateFormat, which is not thread-safe, from being
        // shared; "EE" gives the abbreviated weekday name.
        String formatted = (new SimpleDateFormat("EE", Locale.getDefault())).format(date);
        Intrinsics.checkExpressionValueIsNotNull(formatted, "SimpleDateFormat(\"EE\", L\u2026etDefault()).format(date)");
        return formatted;
    }

    public final String formatMonthNumber(Date date) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        // "MM" zero-pads, so March gives "03".
        String formatted = (new SimpleDateFormat("MM", Locale.getDefault())).format(date);
        Intrinsics.checkExpressionValueIsNotNull(formatted, "SimpleDateFormat(\"MM\", L\u2026etDefault()).format(date)");
        return formatted;
    }

    public final String formatMonthName(Date date) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        // "MMMM" yields the full month name and "MMM" below the abbreviated one, both in the
        // default locale's language.
        String formatted = (new SimpleDateFormat("MMMM", Locale.getDefault())).format(date);
        Intrinsics.checkExpressionValueIsNotNull(formatted, "SimpleDateFormat(\"MMMM\",\u2026etDefault()).format(date)");
        return formatted;
    }

    public final String formatMonthShortName(Date date) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        String formatted = (new SimpleDateFormat("MMM", Locale.getDefault())).format(date);
        Intrinsics.checkExpressionValueIsNotNull(formatted, "SimpleDateFormat(\"MMM\", \u2026etDefault()).format(date)");
        return formatted;
    }

    public final String formatYear(Date date) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        // "yyyy" pads the year to at least four digits.
        String formatted = (new SimpleDateFormat("yyyy", Locale.getDefault())).format(date);
        Intrinsics.checkExpressionValueIsNotNull(formatted, "SimpleDateFormat(\"yyyy\",\u2026etDefault()).format(date)");
        return formatted;
    }

    public final String formatDayOfMonth(Date date) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        // "dd" zero-pads, so the 5th gives "05".
        String formatted = (new SimpleDateFormat("dd", Locale.getDefault())).format(date);
        Intrinsics.checkExpressionValueIsNotNull(formatted, "SimpleDateFormat(\"dd\", L\u2026etDefault()).format(date)");
        return formatted;
    }

    public final String getWeekOfYear(Date date) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        Calendar cal = Calendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(cal, "cal");
        cal.setTime(date);
        // The week numbering follows the default locale's first day of week, so the same date can
        // give different weeks on different devices.
        return String.valueOf(cal.get(Calendar.WEEK_OF_YEAR));
    }

    /**
     * The calendar steps forward before each add, so the first entry is tomorrow and today is
     * never included; each Date keeps the current time of day. For days = 3 the list holds
     * today+1, today+2 and today+3; zero or a negative count gives an empty list.
     */
    public final List<Date> getNextDays(int days) {
        List datesList = (List) (new ArrayList());
        Calendar cal = Calendar.getInstance(Locale.getDefault());

        for (int i = 0; i < days; ++i) {
            // Adding to Calendar.DATE rolls over month and year ends.
            cal.add(Calendar.DATE, 1);
            Intrinsics.checkExpressionValueIsNotNull(cal, "cal");
            datesList.add(cal.getTime());
        }

        return datesList;
    }

    /**
     * Mirror of getNextDays going backwards: the list runs newest first, from yesterday down to
     * today minus days.
     */
    public final List<Date> getPreviousDays(int days) {
        List datesList = (List) (new ArrayList());
        Calendar cal = Calendar.getInstance(Locale.getDefault());

        for (int i = 0; i < days; ++i) {
            cal.add(Calendar.DATE, -1);
            Intrinsics.checkExpressionValueIsNotNull(cal, "cal");
            datesList.add(cal.getTime());
        }

        return datesList;
    }

    /**
     * Example: previousDays = 2, nextDays = 3 and includeToday = true give [today-2, today-1,
     * today, today+1, today+2, today+3]; with includeToday = false the middle entry is dropped.
     */
    public final List<Date> getDaysRange(int previousDays, int nextDays, boolean includeToday) {
        List nextDaysList = this.getNextDays(nextDays);
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        // Reversing puts the backward run in oldest-first order so it rises into today and the
        // following days.
        List previousList = (List) CollectionsKt.reversed((Iterable) this.getPreviousDays(previousDays));
        List listOfDates;
        if (includeToday) {
            Collection previousDates = (Collection) previousList;
            Intrinsics.checkExpressionValueIsNotNull(cal, "cal");
            listOfDates = CollectionsKt.plus(previousDates, cal.getTime());
        } else {
            listOfDates = previousList;
        }

        return CollectionsKt.plus((Collection) listOfDates, (Iterable) nextDaysList);
    }

    private DateFormatter() {
    }

    static {
        DateFormatter formatter = new DateFormatter();
        INSTANCE = formatter;
    }
}
