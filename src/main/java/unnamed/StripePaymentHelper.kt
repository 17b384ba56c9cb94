package unnamed

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.stripe.android.Stripe
import com.stripe.android.model.Token
import java.util.Date

/**
 * The app's calls into Stripe: card set-up and payment confirmation (their results come back through
 * onActivityResult and are read with handleSetupResult / handlePaymentResult as (status, text):
 * status 0 = done, text = payment method id; other status = not done, text = message), and the
 * account token for payouts.
 */
object StripePaymentHelper {
    @JvmField
    val instance = this

    /** Puts [fragment] into the container [containerId] of [manager]. */
    fun addFragment(manager: FragmentManager, fragment: Fragment, containerId: Int) {
        manager.beginTransaction().replace(containerId, fragment).commit()
    }

    fun confirmPayment(fragment: Fragment, stripe: Stripe, clientSecret: String) {
        stripe.confirmPayment(fragment, clientSecret)
    }

    fun handlePaymentResult(stripe: Stripe, requestCode: Int, data: Intent?, result: (Pair<Int, String?>) -> Unit): Boolean =
        stripe.onPaymentResult(requestCode, data) { succeeded, text -> result(Pair(if (succeeded) 0 else 1, text)) }

    fun handleSetupResult(stripe: Stripe, requestCode: Int, data: Intent?, result: (Pair<Int, String?>) -> Unit): Boolean =
        stripe.onSetupResult(requestCode, data) { succeeded, text -> result(Pair(if (succeeded) 0 else 1, text)) }

    /** Sets the card up against the set-up intent [clientSecret]; a card that can't be sent reports its message. */
    fun createPaymentMethod(
        fragment: Fragment, stripe: Stripe, cardNumber: String, cvvCode: String, expMonthYear: IntArray,
        cardHolder: String, isZipCodeShown: Boolean, address: String?, postalCode: String?, city: String?,
        state: String?, country: String?, clientSecret: String, onError: (String) -> Unit
    ) {
        try {
            val card = hashMapOf<String, Any>("number" to cardNumber, "cvc" to cvvCode, "exp_month" to expMonthYear[0],
                "exp_year" to expMonthYear[1], "name" to cardHolder)
            if (isZipCodeShown) {
                mapOf("line1" to address, "postal_code" to postalCode, "city" to city, "state" to state, "country" to country)
                    .forEach { (key, value) -> if (value != null) card[key] = value }
            }
            stripe.confirmSetupIntent(fragment, clientSecret, card)
        } catch (e: Exception) {
            onError(e.message ?: e.toString())
        }
    }

    /** Creates the payout account token of an individual from the banking form. */
    fun createAccountToken(
        phone: String, email: String, documentFileId: String?, addlDocumentFileId: String?, stripe: Stripe,
        postalCode: String, address: String, city: String, state: String, country: String, firstName: String,
        lastName: String, dateOfBirth: Date?, onSuccess: (Token) -> Unit, onError: (String) -> Unit
    ) {
        val individual = hashMapOf<String, Any?>("phone" to phone, "email" to email, "first_name" to firstName,
            "last_name" to lastName, "dob" to dateOfBirth, "verification_document" to documentFileId,
            "additional_document" to addlDocumentFileId,
            "address" to mapOf("line1" to address, "postal_code" to postalCode, "city" to city, "state" to state, "country" to country))
        stripe.createAccountToken(hashMapOf<String, Any>("business_type" to "individual", "individual" to individual),
            object : Stripe.TokenCallback {
                override fun onSuccess(token: Token) = onSuccess.invoke(token)
                override fun onError(error: Exception) = onError.invoke(error.message ?: error.toString())
            })
    }
}
