package unnamed

import java.util.Calendar

/**
 * Checks a card expiry typed as "MM/YY": the month must be 01-12 and the month must not have
 * passed yet.
 */
object ExpiryValidator {
    @JvmStatic
    fun isValid(date: String?): Boolean {
        val match = Regex("^(\\d{2})/(\\d{2})$").find(date ?: return false) ?: return false
        val month = match.groupValues[1].toInt()
        if (month !in 1..12) return false
        val year = 2000 + match.groupValues[2].toInt()
        val now = Calendar.getInstance()
        val thisYear = now.get(Calendar.YEAR)
        return year > thisYear || (year == thisYear && month >= now.get(Calendar.MONTH) + 1)
    }
}
