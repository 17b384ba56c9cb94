package unnamed

import java.util.Locale

/** App-wide constants. */
object Constants {
    /** Locale for number and currency formatting: the device's when the app supports it, else US English. */
    val supportLocale: Locale
        get() = LocaleHelper.INSTANCE.defaultLocale
}
