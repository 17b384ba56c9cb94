/*
 * Date filter that accepts every day, whatever its position or date.
 */
package unnamed

import java.util.Date

class AllDatesSelectable : DateEnabledFilter {

    override fun isDateEnabled(dayNumber: Int, date: Date): Boolean {
        return true
    }
}
