/*
 * Collects card details in a form and decides which fields are shown and required from a payment
 * method config, which comes from the injected gateway selection or else from the view model's
 * credit entry. It keeps the save menu item enabled only while every required field is complete.
 * Saving builds a JSON request: other gateways post it through addCard, while Stripe first obtains
 * a client secret through clientSecretLiveData, then hands the card to StripePaymentHelper and
 * posts once onActivityResult reports the setup result. Replies arrive through responseLiveData,
 * where a 3ds_url opens ThirdPartyActivity and its result re-enters submitPayment with the
 * returned data. The fields pendingToken, requestBody, stripe and lastEmail carry state between
 * these asynchronous steps.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.ralvalix.driver.ui.third_party.ThirdPartyActivity
import com.mivitra.lib.ui.payment.CardEditText
import com.mivitra.lib.ui.payment.CardHolderEditText
import com.mivitra.lib.ui.payment.CvvEditText
import com.mivitra.lib.ui.payment.MonthYearEditText
import com.mivitra.lib.ui.payment.PortalCodeEditText
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe
import javax.inject.Inject
import org.json.JSONObject

/**
 * Registered in setupCardInputs both as the PositionCallback that moves focus between fields and
 * as the listener that passes detected card types on to the CVV field.
 */
class PaymentCardFragment @Inject constructor() : AppFragment<AddCardViewModel>(), PositionCallback, CardEditText.OnCardTypeChangedListener {

    override fun getLayoutId() = R.layout.fgm_add_card_stripe

    /**
     * When it carries a gateway, that gateway wins over viewModel.credit as the source of config,
     * credentials and zoneId.
     */
    @Inject
    @JvmField
    var settings: GatewaySelection? = null

    /**
     * Null means no flags get set, so zipCodeShown, nameRequired and emailRequired stay false, and
     * submitPayment treats the gateway as "Stripe".
     */
    private var gatewayConfig: PaymentMethod? = null
    /**
     * When true, the address block is visible, and address, city, country and postal code must be
     * non-empty and are added to the request.
     */
    private var zipCodeShown = false
    private var saveMenuItem: MenuItem? = null
    /**
     * Set only in applyGatewayHints, and true only for the single gateway name it compares
     * against, ignoring case.
     */
    private var stateRequired = false
    private var nameRequired = false
    private var emailRequired = false
    /**
     * When this is non-empty and email is required, updateEmailField copies it into the email
     * field and locks that field.
     */
    private var prefilledEmail: String? = ""
    private var gatewayCredentials: PaymentGateway? = null
    private val threeDsRequestCode = 102
    /**
     * The last client secret received. The Stripe path fetches a secret when this is empty, and
     * the save action clears it so that each save fetches a fresh one.
     */
    private var pendingToken: String? = null
    /**
     * Stays empty unless gatewayCredentials exists, and is sent only when the view model reports a
     * saved card.
     */
    private var zoneId = ""
    /**
     * The request from the last Stripe submit, kept so that onActivityResult can add "sca" and
     * "token" to it and post it.
     */
    private var requestBody: JSONObject? = null
    /**
     * Captured at submit time and saved to the view model only on a success that needs no 3DS
     * step.
     */
    private var lastEmail = ""

    /**
     * The flags have to be resolved from the config before the inputs and hints are set up,
     * because applyGatewayHints and updateEmailField read them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        //prefill data
        prefilledEmail = viewModel!!.email

        gatewayCredentials = settings?.gateway
        // If the injected selection has no gateway, the view model's credit entry is used instead,
        // and zoneId stays empty.
        gatewayConfig = if (gatewayCredentials != null) gatewayCredentials!!.gateway
        else viewModel!!.credit
        if (gatewayCredentials != null) zoneId = gatewayCredentials!!.zoneId

        gatewayConfig?.let {
            zipCodeShown = it.isZipCodeShow
            nameRequired = it.requireName
            emailRequired = it.requireEmail
            // For these two gateway names the request is sent immediately on open, before the
            // inputs and hints are wired. These gateways are not Stripe, so it goes straight to
            // addCard with whatever the fields hold at that moment.
            if ("Senangpay".equals(it.gateway, ignoreCase = true) || "eGHL".equals(
                    it.gateway,
                    ignoreCase = true
                )
            ) {
                submitPayment(null)
            }
        }

        // The zip container's visibility follows the same flag that later makes the address fields
        // required.
        if (zipCodeShown) {
            requireView().findViewById<ConstraintLayout>(R.id.clContainZipcode).makeVisible()
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.clContainZipcode).makeGone()
        }

        setupCardInputs()
        setupCountryAdapter()

        // Besides setting hints, this attaches the focus listeners and the text watchers that keep
        // the save item up to date.
        applyGatewayHints(gatewayConfig)

        // Both observers use the view lifecycle as owner, so they stop with the view.
        viewModel!!.responseLiveData.observe(viewLifecycleOwner, Observer {
            handlePaymentResponse(it)
        })
        // LiveData hands its latest value to a new observer. Comparing with pendingToken stops the
        // same secret from starting a second submit when the view is recreated.
        viewModel!!.clientSecretLiveData.observe(viewLifecycleOwner, Observer { secret ->
            if (secret.isNullOrEmpty()) {
                activity?.let {
                    it.showToastRes(R.string.generic_error_message, false)
                }
            } else if (secret != pendingToken) {
                // Stored before resubmitting, so the Stripe branch finds a non-empty secret and
                // continues instead of fetching again.
                pendingToken = secret
                // Continue submit after fetch token success
                submitPayment(null)
            }
        })
    }

    /**
     * Returns early if the fragment has no activity or the response has no return code. Each code
     * other than 200 shows a toast; 470 also reveals the email field and 466 also finishes the
     * activity.
     */
    private fun handlePaymentResponse(response: RawResponse?) {
        val activity = activity ?: return
        val rc = response?.returnCode ?: return
        var isConnectSuccess = false
        when(rc) {
            200 -> {
                // reload() runs for every 200 before the branch on 3DS.
                reload()
                val data = response.response
                // Assumes that a 200 reply always carries a body.
                if (data!!.has("3ds_url")) {
                    // The URL and the optional type go to ThirdPartyActivity. Its RESULT_OK comes
                    // back in onActivityResult under threeDsRequestCode.
                    val new3rdUrl = GCashTopUpResponse.Response().apply {
                        url = data["3ds_url"].asString
                        if (data.has("type"))
                            type = data["type"].asString
                    }
                    startActivityForResult(
                        ThirdPartyActivity.intentFactory.createIntent(
                            context!!,
                            new3rdUrl
                        ), threeDsRequestCode)
                } else {
                    viewModel!!.saveEmail(lastEmail)
                    // The reply body is parsed into a CreditCard with Gson and returned to the
                    // caller as the "cardAdded" extra with RESULT_OK.
                    val card = Gson().fromJson(data.toString(), CreditCard::class.java)
                    val intent = Intent()
                    intent.putExtra("cardAdded", card)
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }
            // Once emailRequired is set, the email is required by refreshSubmitButton on the next
            // text change and is sent by submitPayment.
            470 -> {
                emailRequired = true
                updateEmailField()
            }
            // Ends the screen after the toast below, because 466 also passes the rc != 200 check.
            466 -> isConnectSuccess = true
        }

        // Example: code 470 with message "x" shows a toast of the text mapped for 470 followed by
        // " (x)". A missing or empty message shows only the mapped text.
        if (rc != 200) {
            val data = response.response
            // Show the server message next to the mapped error text when present
            if(data != null && data.has("message") && data["message"].asString.isNotEmpty()) {
                val resId = ErrorMessageMapper.getErrorMessageRes(rc)
                activity.showToastText(String.format("%s (%s)", getString(resId), data["message"].asString), false)
            } else activity.showToastRes(ErrorMessageMapper.getErrorMessageRes(rc), false)
        }

        if(isConnectSuccess) {
            activity.finish()
        }
    }

    /**
     * Fills the country list from LocaleHelper and opens the dropdown on focus, so the list shows
     * without any typing.
     */
    private fun setupCountryAdapter() {
        val adapter = CountryCardAdapter(activity!!)
        adapter.addAll(LocaleHelper.INSTANCE.getCountryNames())
        requireView().findViewById<AutoCompleteTextView>(R.id.autoCountry).setAdapter(adapter)
        requireView().findViewById<AutoCompleteTextView>(R.id.autoCountry).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus)
                requireView().findViewById<AutoCompleteTextView>(R.id.autoCountry).showDropDown()
        }
    }

    /**
     * Every hint gets " *" except the state hint, which gets it only for one gateway.
     */
    private fun applyGatewayHints(gateway: PaymentMethod?) {
        requireView().findViewById<TextInputLayout>(R.id.tilCardHolder).hint = getString(R.string.text_cardholder_name) + " *"
        requireView().findViewById<TextInputLayout>(R.id.tilCardNumber).hint = getString(R.string.text_card_number) + " *"
        requireView().findViewById<TextInputLayout>(R.id.tilExpDate).hint = getString(R.string.text_expiry) + " *"
        requireView().findViewById<TextInputLayout>(R.id.tilCVV).hint = getString(R.string.text_security_code) + " *"
        requireView().findViewById<TextInputLayout>(R.id.tilAddress).hint = getString(R.string.text_address) + " *"
        requireView().findViewById<TextInputLayout>(R.id.tilCity).hint = getString(R.string.text_city) + " *"
        requireView().findViewById<TextInputLayout>(R.id.tilPostalCode).hint = getString(R.string.text_postal_code) + " *"
        requireView().findViewById<TextInputLayout>(R.id.tilCountry).hint = getString(R.string.text_country) + " *"
        requireView().findViewById<TextInputLayout>(R.id.tilEmail).hint = getString(R.string.text_email) + " *"
        // Example: a gateway named "JetPay" gives the starred hint and stateRequired true. A null
        // gateway or any other name gives the plain hint and false.
        requireView().findViewById<PortalCodeEditText>(R.id.edtState).apply {
            if (gateway != null && gateway.gateway.equals("jetpay", ignoreCase = true)) {
                hint = getString(R.string.text_state) + " *"
                stateRequired = true
            } else {
                hint = getString(R.string.text_state)
                stateRequired = false
            }
        }
        updateEmailField()

        // Each text change reruns refreshSubmitButton, so the save item follows the input.
        requireView().findViewById<CardHolderEditText>(R.id.edtCardHolder).apply {
            addTextChangedCallback {
                refreshSubmitButton()
            }
        }

        requireView().findViewById<CardEditText>(R.id.edtCardNumber).apply {
            addTextChangedCallback {
                refreshSubmitButton()
            }
        }
        // The color is set only when focus is lost, by validity. refreshSubmitButton resets it to
        // the primary color once the field is emptied.
        requireView().findViewById<CardEditText>(R.id.edtCardNumber).setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus)
                if (!requireView().findViewById<CardEditText>(R.id.edtCardNumber).isValid()) {
                    requireView().findViewById<CardEditText>(R.id.edtCardNumber).setTextColor(Color.parseColor("#DE6C59"))
                } else {
                    requireView().findViewById<CardEditText>(R.id.edtCardNumber).setTextColor(ContextCompat.getColor(context!!, R.color.textColorPrimary))
                }

        }

        requireView().findViewById<MonthYearEditText>(R.id.edtExpDate).apply {
            addTextChangedCallback {
                refreshSubmitButton()
            }
        }
        // Focus loss marks an incomplete expiry date the same way the card number is marked.
        requireView().findViewById<MonthYearEditText>(R.id.edtExpDate).setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus)
                if (!requireView().findViewById<MonthYearEditText>(R.id.edtExpDate).isComplete) {
                    requireView().findViewById<MonthYearEditText>(R.id.edtExpDate).setTextColor(Color.parseColor("#DE6C59"))
                } else {
                    requireView().findViewById<MonthYearEditText>(R.id.edtExpDate).setTextColor(ContextCompat.getColor(context!!, R.color.textColorPrimary))
                }

        }

        requireView().findViewById<CvvEditText>(R.id.edtCVV).apply {
            addTextChangedCallback {
                refreshSubmitButton()
            }
        }
        // Focus loss marks an incomplete security code the same way.
        requireView().findViewById<CvvEditText>(R.id.edtCVV).setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus)
                if (!requireView().findViewById<CvvEditText>(R.id.edtCVV).isCodeComplete) {
                    requireView().findViewById<CvvEditText>(R.id.edtCVV).setTextColor(Color.parseColor("#DE6C59"))
                } else {
                    requireView().findViewById<CvvEditText>(R.id.edtCVV).setTextColor(ContextCompat.getColor(context!!, R.color.textColorPrimary))
                }

        }

        requireView().findViewById<PortalCodeEditText>(R.id.edtAddress).apply {
            addTextChangedCallback {
                refreshSubmitButton()
            }
        }
        requireView().findViewById<PortalCodeEditText>(R.id.edtCity).apply {
            addTextChangedCallback {
                refreshSubmitButton()
            }
        }
        requireView().findViewById<PortalCodeEditText>(R.id.edtState).apply {
            addTextChangedCallback {
                refreshSubmitButton()
            }
        }
        requireView().findViewById<PortalCodeEditText>(R.id.edtPostalCode).apply {
            addTextChangedCallback {
                refreshSubmitButton()
            }
        }
        requireView().findViewById<AutoCompleteTextView>(R.id.autoCountry).apply {
            addTextChangedCallback {
                refreshSubmitButton()
            }
        }
        requireView().findViewById<PortalCodeEditText>(R.id.edtEmail).apply {
            addTextChangedCallback {
                refreshSubmitButton()
            }
        }
    }

    /**
     * Runs at setup and again when a reply returns 470.
     */
    private fun updateEmailField() {
        requireView().findViewById<PortalCodeEditText>(R.id.edtEmail).apply {
            // The field's input layout is shown and hidden with it: an input layout left around a
            // hidden field shows an empty box and lays itself out again on every frame.
            if (emailRequired) {
                requireView().findViewById<TextInputLayout>(R.id.tilEmail).makeVisible()
                // A null or empty prefill leaves the field empty and editable. A prefilled,
                // disabled field is skipped by onPosition.
                if (prefilledEmail?.isNotEmpty() == true) {
                    setText(prefilledEmail)
                    isEnabled = false
                }
            } else {
                requireView().findViewById<TextInputLayout>(R.id.tilEmail).makeGone()
            }
        }
    }

    /**
     * The card type comes from viewModel.credit's gateway and ignores gatewayConfig. "Stripe" is
     * used only when credit is null; if credit exists, its gateway must be non-null.
     */
    private fun setupCardInputs() {
        val credit = viewModel!!.credit
        val cardType = if (credit != null) credit.gateway else "Stripe"
        requireView().findViewById<CardEditText>(R.id.edtCardNumber).setListeners(
            this,
            this,
            cardType!!
        )
        // Both fields report through onPosition once their text is full, which moves focus on.
        requireView().findViewById<MonthYearEditText>(R.id.edtExpDate).setFullTextListener(this)
        requireView().findViewById<CvvEditText>(R.id.edtCVV).setFullTextListener(this)
    }

    /**
     * The item is looked up here. Until this runs, refreshSubmitButton has no item to update, so
     * it is called at once to set the initial state.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_frg_overview, menu)
        saveMenuItem = menu.findItem(R.id.navigation_save)
        refreshSubmitButton()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.navigation_save -> {
                // Clearing the secret makes the Stripe path fetch a new one. The
                // clientSecretLiveData observer then resumes the submit.
                pendingToken = null
                submitPayment(null)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Marks the activity result as cancelled before the default back handling runs.
     */
    override fun isCustomBackEnabled(): Boolean {
        with(activity!!) {
            val resultIntent = Intent()
            setResult(Activity.RESULT_CANCELED, resultIntent)
        }
        return super.isCustomBackEnabled()
    }


    /**
     * Example: with zipCodeShown false and the address empty, the check is !(true && false), which
     * is true, so the address is ignored. With zipCodeShown true, an empty state still passes
     * unless stateRequired is true.
     */
    private fun refreshSubmitButton() {
        val cardNumberComplete =
            !requireView().findViewById<CardEditText>(R.id.edtCardNumber).text.isNullOrEmpty() && requireView().findViewById<CardEditText>(R.id.edtCardNumber).isValid()
        // Emptying a field resets the color that a failed validation set on focus loss.
        if (requireView().findViewById<CardEditText>(R.id.edtCardNumber).text.isNullOrEmpty()) {
            requireView().findViewById<CardEditText>(R.id.edtCardNumber)
                .setTextColor(ContextCompat.getColor(context!!, R.color.textColorPrimary))
        }
        val cvvNumberComplete =
            !requireView().findViewById<CvvEditText>(R.id.edtCVV).text.isNullOrEmpty() && requireView().findViewById<CvvEditText>(R.id.edtCVV).isCodeComplete
        if (requireView().findViewById<CvvEditText>(R.id.edtCVV).text.isNullOrEmpty()) {
            requireView().findViewById<CvvEditText>(R.id.edtCVV)
                .setTextColor(ContextCompat.getColor(context!!, R.color.textColorPrimary))
        }
        val expDateComplete =
            !requireView().findViewById<MonthYearEditText>(R.id.edtExpDate).text.isNullOrEmpty() && requireView().findViewById<MonthYearEditText>(R.id.edtExpDate).isComplete
        if (requireView().findViewById<MonthYearEditText>(R.id.edtExpDate).text.isNullOrEmpty()) {
            requireView().findViewById<MonthYearEditText>(R.id.edtExpDate)
                .setTextColor(ContextCompat.getColor(context!!, R.color.textColorPrimary))
        }
        val addressChecked =
            !(requireView().findViewById<PortalCodeEditText>(R.id.edtAddress).text.isNullOrEmpty() && zipCodeShown)
        val cityChecked =
            !(requireView().findViewById<PortalCodeEditText>(R.id.edtCity).text.isNullOrEmpty() && zipCodeShown)
        val stateChecked =
            !(requireView().findViewById<PortalCodeEditText>(R.id.edtState).text.isNullOrEmpty() && zipCodeShown && stateRequired)
        val countryChecked =
            !(requireView().findViewById<AutoCompleteTextView>(R.id.autoCountry).text.isNullOrEmpty() && zipCodeShown)
        val postalChecked =
            !(requireView().findViewById<PortalCodeEditText>(R.id.edtPostalCode).text.isNullOrEmpty() && zipCodeShown)
        var emailChecked = true

        // A required email must be non-empty and also pass EmailValidator. If email is not
        // required, the check always passes.
        if (emailRequired) {
            emailChecked = if (requireView().findViewById<PortalCodeEditText>(R.id.edtEmail).text.isNullOrEmpty()) {
                false
            } else {
                EmailValidator.isValid(requireView().findViewById<PortalCodeEditText>(R.id.edtEmail).text.toString())
            }
        }

        saveMenuItem?.apply {
            isEnabled = (
                    (!requireView().findViewById<CardHolderEditText>(
                        R.id.edtCardHolder
                    ).text.isNullOrEmpty() &&
                            cardNumberComplete &&
                            expDateComplete &&
                            cvvNumberComplete &&
                            addressChecked && cityChecked && stateChecked && countryChecked && postalChecked && emailChecked)
                    )
        }
    }

    /**
     * Position 0 moves focus to the expiry date and 1 to the CVV. Any other value moves it to an
     * editable required email field, then to the address if shown, and otherwise leaves focus
     * alone.
     */
    override fun onPosition(position: Int) {
        when (position) {
            0 -> requireView().findViewById<MonthYearEditText>(R.id.edtExpDate).requestFocus()
            1 -> requireView().findViewById<CvvEditText>(R.id.edtCVV).requestFocus()
            else -> {
                if (emailRequired && requireView().findViewById<PortalCodeEditText>(R.id.edtEmail).isEnabled) {
                    requireView().findViewById<PortalCodeEditText>(R.id.edtEmail).requestFocus()
                } else if (zipCodeShown) {
                    requireView().findViewById<PortalCodeEditText>(R.id.edtAddress).requestFocus()
                }
            }
        }
    }

    override fun onCardTypeChanged(cardType: CardType) {
        requireView().findViewById<CvvEditText>(R.id.edtCVV).setCardType(cardType)
    }

    /**
     * data3ds is null on a first attempt and holds the returned data after 3DS. The gateway name
     * is "Stripe" only when gatewayConfig is null, and a config with a null gateway makes the !!
     * throw.
     */
    private fun submitPayment(data3ds: String?) {
        activity?.let { activity ->
            val gatewayType = if (gatewayConfig != null) gatewayConfig!!.gateway!! else "Stripe"

            val cardHolder = requireView().findViewById<CardHolderEditText>(R.id.edtCardHolder).text.toString()
            // expDateYear goes into the JSON, while the separate expDate value is the one handed
            // to Stripe below.
            val expDate = requireView().findViewById<MonthYearEditText>(R.id.edtExpDate).expDateYear
            val cvv = requireView().findViewById<CvvEditText>(R.id.edtCVV).text.toString()
            val address = requireView().findViewById<PortalCodeEditText>(R.id.edtAddress).text.toString()
            val city = requireView().findViewById<PortalCodeEditText>(R.id.edtCity).text.toString()
            val state = requireView().findViewById<PortalCodeEditText>(R.id.edtState).text.toString()
            val postal = requireView().findViewById<PortalCodeEditText>(R.id.edtPostalCode).text.toString()
            val cardNumber = requireView().findViewById<CardEditText>(R.id.edtCardNumber).cardNumber
            val country = requireView().findViewById<AutoCompleteTextView>(R.id.autoCountry).text.toString()
            val email = requireView().findViewById<PortalCodeEditText>(R.id.edtEmail).text.toString()
            // Kept so the success branch of handlePaymentResponse saves exactly the email that was
            // sent.
            lastEmail = email
            val mapSubmit = JSONObject().apply {
                put("rv", "4.6.4404")
                put("cardNumber", cardNumber)
                put("expiredDate", expDate)
                put("cvv", cvv)
                put("cardHolder", cardHolder)
                // org.json's put removes the key when the value is null, so a first attempt
                // carries no "data3ds" key.
                put("data3ds", data3ds)
                if (emailRequired) put("email", email)
                if (nameRequired) put("name", cardHolder)
                if (zipCodeShown) {
                    put("postalCode", postal)
                    put("street", address)
                    put("city", city)
                    put("state", state)
                    put("country", country)
                }
                // zoneId is included only when the view model reports a saved card, even if zoneId
                // is empty.
                if (viewModel!!.hasSavedCard())
                    put("zoneId", zoneId)
            }

            when {
                gatewayType.equals("Stripe", ignoreCase = true) -> {
                    val key =
                        if (gatewayCredentials != null) gatewayCredentials!!.getKey(false)
                        else viewModel!!.getToken(false)

                    // The Stripe key comes from gatewayCredentials, or else from the view model.
                    // With no key, a toast appears and nothing is sent.
                    if (key.isNullOrEmpty()) {
                        activity.showToastRes(R.string.generic_error_message, false)
                        return
                    }

                    // Without a client secret, a fetch is started and this call ends. The
                    // clientSecretLiveData observer then stores the secret and calls back into
                    // this method.
                    if (pendingToken.isNullOrEmpty()) {
                        viewModel!!.fetchClientSecret()
                        return
                    }

                    val expMonthYear = requireView().findViewById<MonthYearEditText>(R.id.edtExpDate).expDate
                    // The configuration is initialized with the key before Stripe reads its
                    // publishableKey. The instance is kept so onActivityResult can pass results to
                    // handleSetupResult.
                    PaymentConfiguration.init(activity, key)
                    stripe = Stripe(activity, PaymentConfiguration.getInstance(activity).publishableKey)
                    // Saved in the same branch that sets stripe, so any time onActivityResult has
                    // a stripe, requestBody was set along with it.
                    requestBody = mapSubmit
                    StripePaymentHelper.createPaymentMethod(
                        fragment = this,
                        stripe = stripe!!,
                        cardNumber = cardNumber,
                        cvvCode = cvv,
                        expMonthYear = expMonthYear!!,
                        cardHolder = cardHolder,
                        isZipCodeShown = zipCodeShown,
                        address = address,
                        postalCode = postal,
                        city = city,
                        state = state,
                        country = country,
                        clientSecret = pendingToken!!
                    ) { message ->
                        activity.showToastText(message, false)
                    }
                }
                else -> viewModel!!.addCard(true, mapSubmit)
            }
        }
    }

    /**
     * Stays null until the Stripe path runs, so before that no result is forwarded to
     * StripePaymentHelper.
     */
    private var stripe: Stripe? = null
    /**
     * Three independent checks run in order on every result, so one result can match more than one
     * of them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        stripe?.let {
            StripePaymentHelper.handleSetupResult(
                stripe = it,
                requestCode = requestCode,
                data = data
            ) { (status, message) ->
                viewModel!!.bus.value = false
                // Status 0 adds "sca" true and a token object whose "mId" is the returned message,
                // then posts the stored request. Any other status shows a non-empty message as a
                // toast.
                if (status == 0) {
                    requestBody!!.put("sca", true)
                    requestBody!!.put("token", JSONObject().put("mId", message))
                    viewModel!!.addCard(true, requestBody!!)
                } else if (!message.isNullOrEmpty()) {
                    activity?.showToastText(message, true)
                }
            }
        }

        // The returned "new3rdUrl" extra is cast to String and passed to submitPayment as data3ds.
        // This rebuilds the request from the current field values.
        if (resultCode == Activity.RESULT_OK && requestCode == threeDsRequestCode) {
            val new3rdUrl = data?.getSerializableExtra("new3rdUrl")
            submitPayment(new3rdUrl as String)
        }

        if (resultCode == Activity.RESULT_CANCELED) {
            // Unlike the check in onViewCreated, this is an exact, case-sensitive name match. On
            // cancel it returns RESULT_CANCELED and closes the activity.
            if (gatewayConfig?.gateway.equals("Senangpay")) {
                activity!!.setResult(Activity.RESULT_CANCELED, Intent())
                activity!!.finish()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
