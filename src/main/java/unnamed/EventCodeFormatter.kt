package unnamed

/**
 * Formats a screen title: surrounding blanks are dropped and the first letter is upper-cased.
 */
object EventCodeFormatter {
    @JvmStatic
    fun format(text: String): String = text.trim().replaceFirstChar { it.titlecase() }
}
