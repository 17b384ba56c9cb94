/*
 * Formats and rounds numbers for display, resolves currencies and compares dotted version strings.
 * Both currency formatters use Constants.supportLocale with getCurrency as the single resolver.
 * The rounding helpers go through a BigDecimal built from the Double's decimal string.
 */
package unnamed

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency

object NumberFormatter {
    // Java callers reach the object as NumberFormatter.instance.
    @JvmField val instance: NumberFormatter = this

    private val suffixes = arrayListOf("", "K", "L", "M")

    fun formatDecimal(d: Double): String {
        // At most two decimals and no trailing zeros, e.g. 3.456 gives "3.46" and 2.0 gives "2".
        val formatter = DecimalFormat("#.##")
        return formatter.format(d)
    }

    fun formatInteger(i: Int): String {
        val formatter = DecimalFormat("##")
        return formatter.format(i)
    }

    fun formatCurrency(currencyCode: String?, d: Double): String {
        val currency = getCurrency(currencyCode)
        val formatter = NumberFormat.getCurrencyInstance(Constants.supportLocale)
        formatter.currency = currency
        // Fraction digits follow the currency, e.g. two for USD and none for JPY.
        formatter.minimumFractionDigits = currency.defaultFractionDigits
        formatter.maximumFractionDigits = currency.defaultFractionDigits
        return formatter.format(d)
    }

    fun formatCurrencyNoSymbol(iso: String, d: Double): String {
        val currency = getCurrency(iso)
        val formatter = NumberFormat.getCurrencyInstance(Constants.supportLocale)
        formatter.currency = currency
        formatter.minimumFractionDigits = currency.defaultFractionDigits
        formatter.maximumFractionDigits = currency.defaultFractionDigits
        // Only the symbol text is removed, so any spacing the locale puts around it remains.
        return formatter.format(d).replace(currency.symbol, "")
    }

    @Suppress("LocalVariableName")
    fun getCurrency(currencyCode: String?): Currency {
        // Null or empty input falls back to USD. An unknown code falls back to the currency of
        // Constants.supportLocale.
        val _currencyCode = if (currencyCode.isNullOrEmpty()) "USD" else currencyCode
        return try {
            Currency.getInstance(_currencyCode)
        } catch (e: Exception) {
            NumberFormat.getCurrencyInstance(Constants.supportLocale).currency
        }
    }


    fun roundToPlaces(value: Double, places: Int): Double {
        if (places < 0) return 0.0
        // Building from toString keeps the printed digits, so 2.675 rounds to 2.68 at two places
        // rather than following its binary value. Negative places return 0.0.
        var bd = BigDecimal(value.toString())
        bd = bd.setScale(places, RoundingMode.HALF_UP)
        return bd.toDouble()
    }

    fun roundWithMode(value: Double, places: Int, roundingMode: String?): Double {
        var bd = BigDecimal(value.toString())
        // roundUp rounds away from zero and roundDown toward zero, e.g. 1.21 at one place gives
        // 1.3 or 1.2. Any other value, including null, uses HALF_UP.
        @Suppress("LocalVariableName")
        val _roundingMode: RoundingMode =
                when (roundingMode) {
                    "roundUp" -> RoundingMode.UP
                    "roundDown" -> RoundingMode.DOWN
                    else -> RoundingMode.HALF_UP
                }
        bd = bd.setScale(places, _roundingMode)
        return bd.toDouble()
    }

    fun isServerVersionNewer(serverVersion: String, appVersion: String): Boolean {
        val arraySplitServerVersion = serverVersion.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val arraySplitAppVersion = appVersion.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // Walks the server parts only, and a missing or non-numeric app part counts as 0. E.g.
        // "1.2.1" against "1.2" is newer, while "1.2" against "1.2.1" and equal versions return
        // false.
        arraySplitServerVersion.forEachIndexed { index, value ->
            var appPart = 0
            try {
                appPart = arraySplitAppVersion[index].toInt()
            } catch (_: Exception) {
            }
            if (value.toInt() > appPart) {
                return true
            }
            if (value.toInt() < appPart) {
                return false
            }
        }
        return false
    }
}
