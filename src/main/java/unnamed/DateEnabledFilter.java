/*
 * Predicate over an int and a Date, answering true or false for that date.
 */
package unnamed;

import java.util.Date;

public interface DateEnabledFilter {
    boolean isDateEnabled(int paramInt, Date paramDate);
}
