/*
 * Listener whose callbacks all default to doing nothing, so implementers override only what they
 * need. onDateSelected and onDateChanged forward to DefaultImpls, whose bodies only reject null
 * reference arguments; onRangeSelected and onReset are empty in the interface itself.
 */
package unnamed;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

public interface DateSelectionListener {
    default void onDateSelected(String weekNumber, String monthNumber, String monthName, String year, Date date) {
        DefaultImpls.onDateSelected(this, weekNumber, monthNumber, monthName, year, date);
    }

    default void onDateChanged(boolean success, int result, Date date) {
        DefaultImpls.onDateChanged(this, success, result, date);
    }

    default void onRangeSelected(int min, int max) {
    }

    default void onReset() {
    }

    /**
     * Static forms of the default bodies; the onRangeSelected and onReset variants here are not
     * called by the interface defaults.
     */
    final class DefaultImpls {
        public static void onDateSelected(DateSelectionListener listener, String weekNumber, String monthNumber, String monthName, String year, Date date) {
            Intrinsics.checkParameterIsNotNull(weekNumber, "weekNumber");
            Intrinsics.checkParameterIsNotNull(monthNumber, "monthNumber");
            Intrinsics.checkParameterIsNotNull(monthName, "monthName");
            Intrinsics.checkParameterIsNotNull(year, "year");
            Intrinsics.checkParameterIsNotNull(date, "date");
        }

        public static void onDateChanged(DateSelectionListener listener, boolean success, int result, Date date) {
            Intrinsics.checkParameterIsNotNull(date, "date");
        }

        public static void onRangeSelected(DateSelectionListener listener, int min, int max) {
        }

        public static void onReset(DateSelectionListener listener) {
        }
    }
}
