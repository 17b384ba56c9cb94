/*
 * An EditText for card expiry dates in MM/YY form, capped at five characters. A nested TextWatcher
 * reshapes input as it is typed: a lone first digit of 2 or more becomes a zero-padded month, a
 * slash follows the second character, doubled slashes collapse, and each slash gets a padding
 * span. Reading goes through validDateFields, which strips the slash, splits month from year and
 * widens the year to four digits. When the text reaches five characters the PositionCallback is
 * told position 1, so setFullTextListener must be called first or nothing is notified.
 */
package com.mivitra.lib.ui.payment

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import java.util.Calendar
import java.util.Locale
import unnamed.ExpiryValidator
import unnamed.PaddingSpan
import unnamed.PositionCallback

class MonthYearEditText(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {

    internal lateinit var listener: PositionCallback
    private val maxLength = 5

    private val validDateFields: IntArray?
        get() {
            val result = IntArray(2)
            // For example "12/27" becomes "1227", splits into "12" and "27", and yields month 12
            // with a year widened against the current calendar; a text under three digits leaves
            // an empty year, which fails to parse and gives null.
            val text = this.text.toString().replace("/".toRegex(), "")
            val dateFields = splitMonthYear(text)
            try {
                result[0] = Integer.parseInt(dateFields[0])
                result[1] = toFullYear(Integer.parseInt(dateFields[1]))
                return result
            } catch (e: NumberFormatException) {
                return null
            }

        }

    val expDate: IntArray?
        get() {
            val result = validDateFields
            return result?.takeIf { result.size == 2 }
        }

    val expDateYear: String?
        get() {
            val result = validDateFields
            // The year is already four digits here, so "12/27" is returned as "12/2027" in the
            // 2000s.
            return result?.takeIf { result.size == 2 }?.let { String.format(Locale.US, "%02d/%02d", it[0], it[1]) }
        }

    val isComplete: Boolean
        get() {
            val date = string
            // Both the external validator and the full length must agree, so a valid but partial
            // entry is not complete.
            return ExpiryValidator.isValid(date) && date.length == maxLength
        }

    private val string: String
        get() = if (text == null) "" else text!!.toString()

    init {
        setUp()
    }

    fun setFullTextListener(listener: PositionCallback) {
        this.listener = listener
    }

    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        try {
            // Five characters means a full "MM/YY", the point at which the callback is notified.
            if (text.length == maxLength) {
                listener.onPosition(1)
            }
        } catch (_: Exception) {
        }
    }

    private fun setUp() {
        inputType = InputType.TYPE_CLASS_DATETIME
        // This replaces any filters set from XML; insertions past five characters are cut by the
        // length filter.
        setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength)))
        addTextChangedListener(ExpiryTextWatcher())
    }

    private fun splitMonthYear(text: String): Array<String> {
        return if (text.length >= 2) {
            arrayOf(text.substring(0, 2), text.substring(2))
        } else {
            arrayOf(text, "")
        }
    }

    fun toFullYear(shortYear: Int): Int {
        val cal = Calendar.getInstance()
        return expandYear(shortYear, cal)
    }

    // Expands a two-digit year to four digits, picking the century closest to the calendar's year.
    fun expandYear(shortYear: Int, cal: Calendar): Int {
        var fullYear = shortYear
        val year = cal.get(Calendar.YEAR)
        var prefix = year / 100
        val shortCurrentYear = year % 100

        // Years within twenty of a century edge switch century: in 2098 a short year 5 gives 2105,
        // in 2015 a short year 95 gives 1995, and otherwise 27 in 2024 gives 2027.
        if (shortCurrentYear > 80 && fullYear < 20) {
            prefix++
        } else if (shortCurrentYear < 20 && fullYear > 80) {
            prefix--
        }

        fullYear += prefix * 100
        return fullYear
    }

    internal class ExpiryTextWatcher : TextWatcher {

        private var inserting = false

        override fun beforeTextChanged(
            charSequence: CharSequence,
            startIndex: Int,
            lengthBefore: Int,
            replacementLength: Int
        ) {
        }

        override fun onTextChanged(charSequence: CharSequence, startIndex: Int, lengthBefore: Int, lengthAfter: Int) {
            // Only growth counts as inserting, so deleting characters, such as backspacing over
            // the slash, skips the auto-formatting below.
            inserting = lengthAfter > lengthBefore
        }

        override fun afterTextChanged(editable: Editable) {
            // No month starts with 2 or more, so typing "3" is rewritten to "03".
            if (inserting && editable.length == 1) {
                val first = Character.getNumericValue(editable[0])
                if (first >= 2) {
                    padLeadingZero(editable)
                }
            }
            if (inserting && editable.length == 2 && !containsSlash(editable)) {
                editable.append('/')
            }
            if (inserting) {
                // This handles a slash typed right after the automatic one: "12//" becomes "12/".
                collapseDoubleSlash(editable)
            }
            for (i in 0 until editable.length) {
                // The span check keeps repeated passes from stacking more than one span on the
                // same slash.
                if ('/' == editable[i] && !hasPaddingSpan(i, editable)) {
                    insertPaddingSpan(i, editable)
                }
            }
        }

        private fun containsSlash(editable: Editable): Boolean {
            return editable.toString().contains("/")
        }

        private fun hasPaddingSpan(index: Int, editable: Editable): Boolean {
            val spans = editable.getSpans(index, index + 1, PaddingSpan::class.java)
            return spans.isNotEmpty()
        }

        private fun insertPaddingSpan(index: Int, editable: Editable) {
            // Exclusive bounds stop text typed beside the slash from joining the span.
            editable.setSpan(PaddingSpan(1), index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        private fun padLeadingZero(editable: Editable) {
            val first = editable[0]
            // replace returns the same Editable, so "5" becomes "0" and then "05".
            editable.replace(0, 1, "0").append(first)
        }

        private fun collapseDoubleSlash(editable: Editable) {
            val doubleSlashIdx = editable.toString().indexOf("//")
            if (doubleSlashIdx != -1) {
                editable.replace(doubleSlashIdx, doubleSlashIdx + 2, "/")
            }
        }
    }
}
