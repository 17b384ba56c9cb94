package unnamed

import android.util.Patterns

/** E-mail address check used by the e-mail dialogs and payment forms. */
object EmailValidator {
    @JvmField
    val instance = this

    fun isValid(email: String?): Boolean = !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
