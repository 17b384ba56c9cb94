/*
 * Drives a sign-in screen that switches between three panels (phone or username entry, a country
 * picker and an SMS code check), depending on an integer state the view model publishes. The view
 * model's LiveData and an Otto `AppConfig` event feed results into `handleResponseCode`, which
 * turns numeric codes into navigation, dialogs or toasts. User input goes out through
 * `submitRegistration`, which collects phone, username, password, device id and a push token and
 * hands them to `viewModel.submitVerification`. `refreshLoginMode` sets the shared `phoneMode` and
 * `passwordMode` flags, which decide field visibility, Continue-button validity and how input
 * errors are reported.
 */
package unnamed

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Telephony
import android.telephony.SmsMessage
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.firebase.iid.FirebaseInstanceId
import com.ralvalix.driver.ui.main.MainActivity
import com.ralvalix.driver.ui.server.ServerActivity
import com.ralvalix.driver.ui.update.UpdateActivity
import com.mivitra.lib.library.QUpReferrer
import com.mivitra.lib.ui.VerificationCodeEditText
import com.squareup.otto.Subscribe
import kotlinx.android.synthetic.main.fragment_sign_in.*
import java.util.Locale
import java.util.regex.Pattern
import javax.inject.Inject

/**
 * Listens to itself for three things: completed verification codes from
 * `VerificationCodeEditText`, and query and close events from a `SearchView`.
 */
class SignInFragment @Inject constructor() : AppFragment<SignInViewModel>(), VerificationCodeEditText.OnVerificationCodeChangedListener,
    SearchView.OnQueryTextListener, SearchView.OnCloseListener {

    /**
     * Injected and read only once, near the end of `onViewCreated`, to show an initial message or
     * a fleet-info recheck prompt.
     */
    @JvmField
    @Inject
    var signInMessage: SignInMessage? = null
    private var countryAdapter: CountryAdapter? = null
    /**
     * Created in `setupInputWatchers`, and later given the selected country code by
     * `updateSelectedCountry`.
     */
    private var phoneWatcher: PhoneNumberFormattingTextWatcher? = null
    /**
     * Holds the 30-second resend countdown; it is cancelled before a restart in `showVerifyView`
     * and again in `onDestroy`.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * A single receiver instance, registered for incoming SMS each time the verify panel is shown
     * and unregistered in `onDestroy`.
     */
    private val smsReceiver = SmsReceiver()
    override fun getLayoutId(): Int = R.layout.fragment_sign_in
    private var signUpMenuItem: MenuItem? = null
    /**
     * True when `viewModel.userType` is 1, meaning login by username with the phone fields hidden;
     * set only by `refreshLoginMode`.
     */
    private var phoneMode = false
    /**
     * Mirrors `viewModel.isNewUser`; when true the password field is shown and must be non-blank
     * before Continue is enabled.
     */
    private var passwordMode = false
    /**
     * Set only by the forgot-password confirm callback, as country code plus phone, for example
     * "+1" and "5551234567" give "+15551234567"; shown in the return-code-1 message.
     */
    private var phoneNumber = ""

    /**
     * Called by the code field once a full code has been entered; the typed code is submitted as
     * the verification code.
     */
    override fun onInputCompleted(charSequence: CharSequence) {
        submitRegistration(charSequence.toString())
    }

    /**
     * Reports true while the view model is in progress; a null view model counts as false.
     */
    override fun isCustomBackEnabled(): Boolean =
        viewModel?.isInProgress ?: false

    /**
     * Observers are registered before `setupViews`, but LiveData only delivers once the fragment
     * is started, so `phoneWatcher` already exists when `updateSelectedCountry` first runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Asks for the phone-state permission on every view creation if it is not yet granted; the
        // answer is forwarded to the view model.
        requestPhonePermission()

        //  setup menu
        setHasOptionsMenu(true)

        // Setup Ui
        setProgressVisible(false)
        // Sets the mode flags and field visibility before the input watchers exist, so the
        // Continue state is computed once here and again on each later change.
        refreshLoginMode()

        // Server code click
        toolbar!!.setOnLongClickListener {
            // Long-pressing the toolbar opens the server-code dialog; its result is ignored by
            // returning false.
            if ("release".equals("release", ignoreCase = true)) {
                openServerCodeDialog()
            } else {
                startActivity(Intent(activity, ServerActivity::class.java))
            }
            false
        }

        // Setup lv
        countryAdapter = CountryAdapter(requireActivity())
        lvCountry.adapter = countryAdapter
        // Replaces the adapter's whole contents on each emission; a null list would throw at the
        // `!!`.
        viewModel!!.countriesObserver.observe(this, Observer { countries ->
            countryAdapter!!.apply {
                clear()
                addAll(countries!!)
                notifyDataSetChanged()
            }
        })

        // A null country is ignored, so the previous selection and phone filter stay in place.
        viewModel!!.countryObserver.observe(this, Observer { country ->
            if (country != null) {
                updateSelectedCountry(country)
            }
        })

        // State 1 shows the phone panel, 3 the country list and 2 the verify panel; any other
        // value leaves the panels as they are.
        viewModel!!.stateObserver.observe(this, Observer { state ->
            when (state) {
                1 -> showPhoneView()
                3 -> showCountryView()
                2 -> showVerifyView()
            }
        })

        // Only the first element of the saved info is used, as a suggested phone number.
        viewModel!!.savedInfoObserver.observe(this, Observer { info ->
            fillPhoneSuggestion(info!!)
        })

        // Timer codes are routed into the same handler as server responses, but with no
        // `AppConfig`.
        viewModel!!.timerObserver.observe(this, Observer { currentTimerCode ->
            handleResponseCode(currentTimerCode)
        })

        // Return code 1 reports success using `phoneNumber` from the forgot-password flow; -1, 0
        // and every other code map to fixed error messages.
        viewModel!!.resultObserver.observe(this, Observer { result ->
            if (result != null) {
                when (result.returnCode) {
                    -1 -> activity?.let { showMessageRes(it, R.string.register_not_verified) }
                    0 -> activity?.let { showMessageRes(it, R.string.error_server) }
                    1 -> activity?.let { showMessage(it, getString(R.string.register_verify_text, phoneNumber)) }
                    else -> activity?.let { showMessageRes(it, R.string.error_submit_verification_fail) }
                }
            }
        })

        // ERROR shows the retry dialog and LOADING is skipped; in every other case loading is
        // hidden, and the login mode is refreshed only when data is present.
        viewModel!!.fleetInfoObserver.observe(this, Observer {
            when (it?.status) {
                Status.ERROR -> {
                    showErrorDialog()
                    return@Observer
                }
                Status.LOADING -> return@Observer
                else -> {
                }
            }
            hideLoading()
            it?.data?.let { refreshLoginMode() }
        })

        KeyboardInsetHandler(requireActivity(), lvCountry)

        setupViews()
        setupSearchAndCountryList()
        setupVerificationCode()

        // Runs asynchronously; its callback may come after this method returns.
        checkInstallReferrer()
        // The view model is reset to idle only after all observers are attached, so the change is
        // delivered to them.
        viewModel!!.setStateIdle()
        // The code "changeModeLogin" shows a message whose callback rechecks fleet info; otherwise
        // a non-empty `msg` is shown as a plain message.
        signInMessage?.apply {
            if (code == "changeModeLogin") {
                activity?.let {
                    showMessageResWithListener(it, R.string.back_to_qup) {
                        viewModel!!.checkFleetInfo()
                    }
                }
            } else {
                if (!msg.isNullOrEmpty()) {
                    activity?.let { showMessage(it, msg!!) }
                }
            }
        }
    }

    // Check install referrer
    private fun checkInstallReferrer() {
        // Stops if the fragment is already detached; the captured `activity` is used later inside
        // the callback.
        val activity = activity ?: return
        val referrerClient = InstallReferrerClient.newBuilder(activity).build()
        referrerClient.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        val response = referrerClient.installReferrer
                        val referrerUrl = response.installReferrer
                        // A referrer containing "utm_source" is not saved or processed, but the
                        // connection is still closed.
                        if (!referrerUrl.contains("utm_source")) {
                            QUpReferrer.saveReferrer(activity, referrerUrl)
                            Log.e("SignInFragment", "referrer: $referrerUrl")
                            viewModel!!.processReferrer(activity)
                        }
                        // The connection is ended on both the OK and the non-OK paths, so the
                        // client is not left bound.
                        referrerClient.endConnection()
                    }
                    else -> referrerClient.endConnection()
                }
            }

            override fun onInstallReferrerServiceDisconnected() {

            }
        })
    }

    /**
     * Re-reads the terms content and the login flags each time the screen returns, so changes made
     * elsewhere show up.
     */
    override fun onResume() {
        super.onResume()
        updateTermsText()
        refreshLoginMode()
    }

    /**
     * Custom terms are used only when the profile says "customized", compared without regard to
     * case; a null profile falls back to the default terms.
     */
    private fun updateTermsText() {
        val content = viewModel!!.profile
        if (content != null && content.contentFrom.equals("customized", ignoreCase = true)) {
            showCustomTerms(content)
        } else {
            showDefaultTerms()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_sign_up -> {
                openSignUpLink()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Launches an ACTION_VIEW intent for a fixed custom-scheme URI; this also serves as the
     * "create account" action in `showAccountError`.
     */
    private fun openSignUpLink() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("com.example.driver.sign:")))
    }

    /**
     * Keeps a reference to the sign-up item so the panel switches can hide it; it starts visible
     * only when `viewModel.isVerified` is true.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_sign_in, menu)
        signUpMenuItem = menu.findItem(R.id.menu_sign_up)
        signUpMenuItem!!.isVisible = viewModel!!.isVerified
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Falls back to the default terms if either the terms-of-use link or the policy link is empty.
     */
    private fun showCustomTerms(data: TermsContent) {
        if (data.termOfUse.isNotEmpty() && data.policy.isNotEmpty()) {
            tvTerm.text = Html.fromHtml(getString(R.string.register_terms,
                data.termOfUse, data.policy
            ))
            tvTerm.movementMethod = LinkMovementMethod.getInstance()
        } else {
            showDefaultTerms()
        }
    }

    /**
     * Fills the same `register_terms` format string with fixed scheme URIs; `LinkMovementMethod`
     * makes the resulting links clickable.
     */
    private fun showDefaultTerms() {
        val spanned = HtmlCompat.fromHtml(getString(R.string.register_terms,
            "com.example.driver.terms:",
            "com.example.driver.privacy:"
        ), HtmlCompat.FROM_HTML_MODE_COMPACT)
        tvTerm.text = spanned
        tvTerm.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Builds the request list only from permissions not yet granted, so nothing is requested when
     * READ_PHONE_STATE is already held.
     */
    private fun requestPhonePermission() {
        // Check permissions
        val permissionRequestList = mutableListOf<String>()
        val context = requireContext()
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) !=
            PackageManager.PERMISSION_GRANTED) {
            permissionRequestList.add(Manifest.permission.READ_PHONE_STATE)
        }
        if (permissionRequestList.isNotEmpty()) {
            requestPermissions(permissionRequestList.toTypedArray(), REQUEST_PERMISSION_STATE_PHONE)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Every permission result is forwarded to the view model, whatever its request code.
        viewModel!!.onPermissionsResult(requireContext(), permissions, grantResults)
    }

    /**
     * The positive button gets a null listener here; `ServerCodeDialogListener` attaches the real
     * handler after the dialog is shown.
     */
    private fun openServerCodeDialog() {
        val activity = activity ?: return
        val dialogView = layoutInflater.inflate(R.layout.custom_server_dialog, null, false)
        val etServerCode = dialogView.findViewById<View>(R.id.etServerCode) as EditText
        val builder = createBuilder(activity)
        builder.setView(dialogView).setPositiveButton(R.string.yes, null).setNegativeButton(R.string.cancel, null)
        val dialog = builder.create()

        dialog.setOnShowListener(ServerCodeDialogListener(dialog, etServerCode, activity))
        dialog.show()
    }

    /**
     * Otto calls this for posted `AppConfig` events, passing the response so that code 1 can read
     * its revision.
     */
    @Subscribe
    fun onServerResponse(response: AppConfig) {
        handleResponseCode(response.returnCode, response)
    }

    /**
     * Clears the view model state first on every call. Code 1 dereferences `response` and
     * `currentRev` with `!!`, so it needs a full `AppConfig`. A null or unlisted code such as 13
     * shows the retry dialog.
     */
    private fun handleResponseCode(currentTimerCode: Int?, response: AppConfig? = null) {
        viewModel!!.clearState()
        when (currentTimerCode) {
            1 -> {
                val minVersion = "4.6.4404"
                // If `isServerVersionNewer` reports `currentRev` newer than "4.6.4404" and the
                // user is not registered, the update screen opens with request code 1; otherwise
                // login proceeds.
                if (NumberFormatter.isServerVersionNewer(response!!.currentRev!!, minVersion)
                    && !viewModel!!.isRegistered) {
                    launchUpdateActivity(1, response)
                } else {
                    // The referrer is saved before `MainActivity` is opened.
                    QUpReferrer.saveReferrer(requireContext())
                    onLoginSuccess()
                }
            }
            2 -> {
                viewModel!!.setStateVerifying()
            }
            3 -> {
                showNoNetworkError()
            }
            4 -> {
                showAccountError()
            }
            5 -> {
                showServerError()
            }
            6 -> {
                showTimeoutError()
            }
            7 -> {
                launchUpdateActivity(0, response)
            }
            8 -> {
                showSmsLimitError()
            }
            9 -> {
                showPasswordField()
            }
            10 -> {
                response?.msg?.let { showErrorMessage(it) }
            }
            // Codes 11 and 18 share one handler, whose message depends on the current mode flags.
            11, 18 -> {
                showInputRequiredError()
            }
            12 -> {
                showInvalidCodeError()
            }
            14 -> {
                submitVerificationCode()
            }
            16 -> {
                showRetryDialog()
            }
            else -> {
                showErrorDialog()
            }
        }
    }

    /**
     * The retry callback rechecks fleet info instead of resubmitting.
     */
    private fun showRetryDialog() {
        val activity = activity ?: return
        showMessageResWithListener(activity, R.string.util_mapping_retry_msg) {
            viewModel!!.checkFleetInfo()
        }
    }

    /**
     * Analytics failures are swallowed so they cannot block login; the activity is then finished
     * so Back does not return to sign-in.
     */
    private fun onLoginSuccess() {
        try {
            Analytics.getInstance(activity).logEvent("Android - Login")
        } catch (exp: Throwable) {
        }

        val activity = activity ?: return
        val intent = MainActivity.newIntent(activity)
        activity.startActivity(intent)
        activity.finish()
    }

    /**
     * Resubmits whatever is currently in the code field; triggered by response code 14.
     */
    private fun submitVerificationCode() {
        submitRegistration(edtCode.text.toString())
    }

    /**
     * The slide direction depends on which panel was visible before the switch, so the visibility
     * check must run before the visibility changes below.
     */
    private fun showPhoneView() {
        setTitle("")
        goBack2()
        showKeyboard(editPhone)
        setProgressVisible(false)

        // Returning from the country list slides in from the right; any other entry slides in from
        // the bottom.
        if (countryView.visibility == View.VISIBLE) {
            slideInFromRight(phoneView as ConstraintLayout)
        } else {
            context?.let {
                slideInFromBottom(it, phoneView as ConstraintLayout)
            }
        }

        phoneView.makeVisible()
        countryView.makeInvisible()
        verifyView.makeInvisible()

        signUpMenuItem?.isVisible = viewModel!!.isVerified
    }

    /**
     * The sign-up item is hidden while the country list is open, and the keyboard goes to the
     * search field.
     */
    private fun showCountryView() {
        setTitle(getString(R.string.register_select_a_country))
        goBack2()
        slideInFromLeft(countryView as ConstraintLayout)
        showKeyboard(search_src_text)
        setProgressVisible(true)

        phoneView.makeInvisible()
        countryView.makeVisible()
        verifyView.makeInvisible()

        signUpMenuItem?.isVisible = false
    }

    /**
     * Each entry disables the resend button, restarts the 30-second countdown and registers the
     * SMS receiver.
     */
    private fun showVerifyView() {
        setTitle("")
        goBack2()
        showKeyboard(edtCode)
        setProgressVisible(false)
        slideInFromRight(verifyView as ConstraintLayout)

        phoneView.makeInvisible()
        countryView.makeInvisible()
        verifyView.makeVisible()

        signUpMenuItem?.isVisible = false
        // Shows the chosen country code and the raw phone text, for example "+1 5551234567".
        tvPhone.text = String.format(
            Locale.US, "%s %s",
            tvCountry.text.toString(), editPhone.text.toString()
        )

        setVerifyButtonEnabled(false)

        // The old timer is cancelled first so two countdowns do not both write to `tvPickUpTime`.
        countDownTimer?.cancel()
        startCountDown()

        activity!!.registerReceiver(smsReceiver, IntentFilter("android.provider.Telephony.SMS_RECEIVED"))
    }

    /**
     * The try/catch swallows the `IllegalArgumentException` that `unregisterReceiver` throws when
     * the verify panel was never shown.
     */
    override fun onDestroy() {
        try {
            countDownTimer?.cancel()
            activity?.unregisterReceiver(smsReceiver)
        } catch (exp: Throwable) {
        }
        super.onDestroy()
    }

    /**
     * Ticks once a second for 30 seconds; the resend button is enabled only in `onFinish`.
     */
    private fun startCountDown() {
        countDownTimer = object : CountDownTimer(30 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division gives whole seconds left, for example 29,400 ms shows "29".
                val value = millisUntilFinished / 1000
                tvPickUpTime?.text = value.toString()
            }

            override fun onFinish() {
                setVerifyButtonEnabled(true)
                tvPickUpTime.text = "0"
            }
        }
        countDownTimer?.start()
    }

    /**
     * Joins the bodies of all parts of a multipart SMS in order, then looks for the code in the
     * combined text.
     */
    private inner class SmsReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null) {
                val bundle = intent.extras ?: return
                // From KitKat on, the platform helper parses the intent; older versions build
                // messages from the raw "pdus" extra.
                val smss: Array<SmsMessage> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    Telephony.Sms.Intents.getMessagesFromIntent(intent)
                } else {
                    val objects = bundle.get("pdus") as Array<*>
                    Array(objects.size) {
                        SmsMessage.createFromPdu((objects[it]) as ByteArray)
                    }
                }
                var message = ""
                smss.forEach {
                    message += it.displayMessageBody
                }
                fillCodeFromSms(message)
            }
        }
    }

    // The first four-digit number in the message is taken as the verification code
    fun fillCodeFromSms(message: String) {
        // Matches runs of digits with an optional leading minus. For "Ref 12345 code 6789" the
        // match 12345 is skipped because it is five characters long, and 6789 is written into the
        // code field.
        val pattern = Pattern.compile("-?\\d+")
        val matcher = pattern.matcher(message)
        while (matcher.find()) {
            if (matcher.group().length == 4) {
                edtCode.setText(matcher.group())
                break
            }
        }
    }

    /**
     * All four listeners apply one rule: the terms box is checked, the identifier field is not
     * blank, and the password is either not required or not blank.
     */
    private fun setupInputWatchers() {
        editUserName.addTextChangedCallback {
            setContinueEnabled(cbTerm.isChecked && isPhoneInputValid() && isPasswordInputValid())
        }
        phoneWatcher = PhoneNumberFormattingTextWatcher {
            setContinueEnabled(cbTerm.isChecked && isPhoneInputValid() && isPasswordInputValid())
        }
        editPassword.addTextChangedCallback {
            setContinueEnabled(cbTerm.isChecked && isPhoneInputValid() && isPasswordInputValid())
        }
        editPhone.addTextChangedListener(phoneWatcher)
        editPhone.imeOptions = EditorInfo.IME_ACTION_SEND
        editPhone.setImeActionLabel(getString(R.string.ok), EditorInfo.IME_ACTION_SEND)
        cbTerm.setOnCheckedChangeListener { _, isChecked ->
            setContinueEnabled(isChecked && isPhoneInputValid() && isPasswordInputValid())
        }
    }

    /**
     * Checks the username field in `phoneMode` and the phone field otherwise; trimming makes "   "
     * count as empty.
     */
    private fun isPhoneInputValid() = if (phoneMode) {
        editUserName.text!!.trim().isNotEmpty()
    } else {
        editPhone.text!!.trim().isNotEmpty()
    }

    /**
     * Always valid when `passwordMode` is off; otherwise the trimmed password must be non-empty.
     */
    private fun isPasswordInputValid() = passwordMode.not() || editPassword.text!!.trim().isNotEmpty()

    /**
     * Sets the Continue button to disabled so it stays off until a watcher reports valid input.
     */
    private fun setupViews() {
        setupInputWatchers()
        val spanned = HtmlCompat.fromHtml(getString(R.string.register_terms,
            "com.example.driver.terms:",
            "com.example.driver.privacy:"
        ), HtmlCompat.FROM_HTML_MODE_COMPACT)
        tvTerm.text = spanned
        tvTerm.movementMethod = LinkMovementMethod.getInstance()
        // Tapping the flag calls `resendCode`, which only moves the view model to its error state.
        tvFlag.setOnClickListenerDebounced {
            resendCode()
        }
        btnContinue.setOnClickListenerDebounced {
            confirmPhoneNumber()
        }
        setContinueEnabled(false)
        tvForgotPassword.setOnClickListenerDebounced {
            checkPhoneAndContinue()
        }
    }

    /**
     * The close button is shown only while the query is non-empty, and every change re-filters the
     * country list.
     */
    private fun setupSearchAndCountryList() {
        search_src_text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                search_close_btn.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                viewModel!!.filterCountries(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        search_close_btn.setOnClickListenerDebounced {
            search_src_text.setText(null)
        }
        // After a pick, clearing the query fires the watcher with empty text, which resets the
        // filter to the full list and hides the close button.
        lvCountry.setOnItemClickListener { _, _, position, _ ->
            val country = lvCountry.getItemAtPosition(position) as Country
            lvCountry.setSelection(country.mNum)
            viewModel!!.selectCountry(country)
            search_src_text.setText(null)
        }
    }

    /**
     * The resend button submits again with no code, then restarts the countdown and disables
     * itself, which also hides the progress view.
     */
    private fun setupVerificationCode() {
        edtCode.setOnVerificationCodeChangedListener(this)
        btnContinueVerify.setOnClickListenerDebounced {
            submitRegistration(null)
            startCountDown()
            setVerifyButtonEnabled(false)
        }
    }

    private fun resendCode() {
        viewModel!!.setStateError()
    }

    /**
     * In phone mode the number is confirmed first, shown as "(+1)5551234567"; in username mode it
     * is submitted straight away.
     */
    private fun confirmPhoneNumber() {
        if (!phoneMode) {
            val activity = activity ?: return
            val message = String.format(getString(R.string.register_confirm_phone_number),
                "(${tvCountry!!.text.toString()})${editPhone.text.toString()}")
            showConfirmTextButtons(activity,
                message,
                R.string.cancel,
                R.string.yes,
                {
                    submitRegistration(null)
                })
        } else {
            submitRegistration(null)
        }
    }

    /**
     * A null `verificationCode` marks the first submission, which asks for a code; a non-null one
     * submits the code for checking.
     */
    private fun submitRegistration(verificationCode: String?) {
        val activity = activity ?: return
        val context: Context = activity
        var fcmToken: String? = null
        if (DeviceUtils.isPlayServicesAvailable(context)) {
            try {
                val instance = FirebaseInstanceId.getInstance()
                fcmToken = instance.token
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // If Play Services are missing or the token is null or empty, the device id is used as the
        // token, so the `!!` below always holds.
        if (fcmToken.isNullOrEmpty()) {
            fcmToken = DeviceUtils.getUniqueDeviceId(context)
        }
        val phone = editPhone.text.toString()
        val deviceId = DeviceUtils.getUniqueDeviceId(context)
        val password = editPassword.text.toString()
        val username = editUserName.text.toString()
        viewModel!!.submitVerification(
            phone,
            deviceId,
            fcmToken!!,
            verificationCode,
            password,
            username,
            requireContext())
    }

    /**
     * Returns false so the `SearchView` keeps its default handling.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        viewModel!!.filterCountries(newText)
        return false
    }

    /**
     * Returns true to mark submit as handled, so nothing else happens on Enter.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        return true
    }

    /**
     * Applies the country's code and flag, replaces the phone input filter with one for that
     * country and scrolls the list to `country.mNum`.
     */
    private fun updateSelectedCountry(country: Country) {
        tvCountry?.text = country.mCountryCodeStr
        tvFlag?.setBackgroundResource(country.getResId(requireContext()))
        phoneWatcher!!.setCountryCode(country.mCountryCodeStr)
        val filter: InputFilter = PhoneLengthFilter(country)
        editPhone?.filters = arrayOf(filter)
        val text = editPhone.text.toString()
        // Setting the text again runs it through the new filter and watcher, with an empty
        // destination so the US length check passes; the cursor is then moved to the end.
        if (text.isNotEmpty()) {
            editPhone.setText(text)
            editPhone.setSelection(editPhone.text!!.length)
        }
        lvCountry?.setSelection(country.mNum)
    }

    /**
     * Intentionally empty; only completion through `onInputCompleted` is acted on.
     */
    override fun onVerCodeChanged(charSequence: CharSequence, oldStart: Int, before: Int, count: Int) {
    }

    private fun hidePhoneFields() {
        tvFlag.makeInvisible()
        tvCountry.makeInvisible()
        editPhone.makeInvisible()
        viewLineFlag.makeInvisible()
        viewLinePhone.makeInvisible()
    }

    private fun showPhoneFields() {
        tvFlag.makeVisible()
        tvCountry.makeVisible()
        editPhone.makeVisible()
        viewLineFlag.makeVisible()
        viewLinePhone.makeVisible()
    }

    private fun hideUsernameField() {
        editUserName.makeGone()
        viewLineUserName.makeGone()
    }

    private fun showUsernameField() {
        editUserName.makeVisible()
        viewLineUserName.makeVisible()
    }

    private fun hidePasswordField() {
        editPassword.makeGone()
        viewLinePassword.makeGone()
    }

    private fun showPasswordField() {
        editPassword.makeVisible()
        viewLinePassword.makeVisible()
    }

    private fun showForgotPassword() {
        tvForgotPassword.makeVisible()
    }

    private fun hideForgotPassword() {
        tvForgotPassword.makeGone()
    }

    /**
     * `phoneMode` swaps phone fields for the username field, and `passwordMode` shows the password
     * and forgot-password views. The username field is then filled and the Continue state
     * recomputed.
     */
    private fun refreshLoginMode() {
        val userType = viewModel!!.userType
        phoneMode = userType == 1
        passwordMode = viewModel!!.isNewUser
        if (phoneMode) {
            hidePhoneFields()
            showUsernameField()
            tvDescription.text = getString(R.string.sign_in_new_description)
        } else {
            tvDescription.text = getString(R.string.sign_in_description)
            showPhoneFields()
            hideUsernameField()
        }

        if (passwordMode) {
            showPasswordField()
            showForgotPassword()
        } else {
            hidePasswordField()
            hideForgotPassword()
        }
        // Fills the username field from `viewModel.sessionToken`; `setUsernameText` needs it to be
        // non-null.
        setUsernameText(viewModel!!.sessionToken)
        setContinueEnabled(cbTerm.isChecked && isPhoneInputValid() && isPasswordInputValid())
    }

    /**
     * Puts the cursor after the text; a null `username` throws at the `!!`.
     */
    private fun setUsernameText(username: String?) {
        editUserName.setText(username)
        editUserName.setSelection(username!!.length)
    }

    /**
     * Needs at least one element in `info`, or the index access throws.
     */
    private fun fillPhoneSuggestion(info: Array<String>) {
        editPhone.setText(info[0])
        editPhone.setSelection(info[0].length)
    }

    private fun showErrorMessage(error: String) {
        val activity = activity ?: return
        showToastText(activity, error, false)
    }

    private fun showInvalidCodeError() {
        val activity = activity ?: return
        showToastRes(activity, R.string.error_wrong_activation_code, false)
    }

    /**
     * The callback passed with the no/retry buttons resubmits with no code.
     */
    private fun showErrorDialog() {
        val activity = activity ?: return
        val negativeClick: () -> Unit = {
            submitRegistration(null)
        }
        showConfirmButtonsRes(activity, R.string.error_submit_verification_fail,
            R.string.no, R.string.retry, negativeClick
        )
    }

    /**
     * Verified users get a dialog whose create action opens the sign-up link; everyone else gets a
     * toast.
     */
    private fun showAccountError() {
        if (viewModel!!.isVerified) {
            val activity = activity ?: return
            val positiveCallback: () -> Unit = {
                openSignUpLink()
            }
            showConfirmButtonsRes(activity, R.string.account_not_existed,
                R.string.no, R.string.create, positiveCallback)
        } else {
            val activity = activity ?: return
            showToastRes(activity, R.string.account_error, false)
        }
    }

    /**
     * In phone mode a toast is shown. Without password mode, notifications are enabled and the
     * mode is refreshed before a retry message appears. Otherwise a generic invalid-data message
     * is shown.
     */
    private fun showInputRequiredError() {
        if (phoneMode) {
            val activity = activity ?: return
            showToastRes(activity, R.string.data_invalid_phone_login, false)
        } else if (passwordMode.not()) {
            viewModel!!.setNotificationEnabled(true)
            refreshLoginMode()
            val activity = activity ?: return
            showMessageRes(activity, R.string.util_mapping_retry_msg)
        } else {
            val activity = activity ?: return
            showMessageRes(activity, R.string.data_invalid)
        }
    }

    private fun showSmsLimitError() {
        val activity = activity ?: return
        showToastRes(activity, R.string.create_account_limit_device, false)
    }

    private fun showServerError() {
        val activity = activity ?: return
        showToastRes(activity, R.string.error_server, true)
    }

    private fun showTimeoutError() {
        val activity = activity ?: return
        showToastRes(activity, R.string.error_sign_in_time_out, false)
    }

    /**
     * Request code 1 comes from the version check and 0 from response code 7; the current activity
     * is finished afterwards, so the fragment must still be attached.
     */
    private fun launchUpdateActivity(requestCode: Int, response: AppConfig?) {
        val context = requireContext()
        val intentUpdate = UpdateActivity.createIntent(
            context,
            requestCode,
            response?.packageId,
            response?.whatIsNew)
        startActivity(intentUpdate)
        activity!!.finish()
    }

    private fun showNoNetworkError() {
        val activity = activity ?: return
        showToastRes(activity, R.string.txt_no_connectivity, false)
    }

    private fun setContinueEnabled(boolean: Boolean) {
        btnContinue.isEnabled = boolean
    }

    /**
     * One flag drives both the progress view and the resend button, so enabling resend also shows
     * progress.
     */
    private fun setVerifyButtonEnabled(boolean: Boolean) {
        setProgressVisible(boolean)
        btnContinueVerify.isEnabled = boolean
    }

    /**
     * Forgot-password is refused in `phoneMode` or for non-drivers, and needs a non-empty phone
     * field before the confirm dialog appears.
     */
    private fun checkPhoneAndContinue() {
        if (phoneMode || !viewModel!!.isDriver) {
            showMessageRes(activity ?: return, R.string.add_account_invalid_profile_role)
            return
        }
        if (editPhone.text == null || editPhone.text!!.isEmpty()) {
            showMessageRes(activity ?: return, R.string.signup_phone_validate)
            return
        }
        showConfirmRes(activity ?: return, R.string.text_account_not_for_us) {
            val txtCountry = tvCountry.text.trim()
            val txtPhone = editPhone.text!!.trim()
            // Stores the trimmed country code and number for the later success message, while the
            // API call receives the raw phone text.
            phoneNumber = String.format("%s%s", txtCountry, txtPhone)
            viewModel!!.callApiResetPassword(editPhone.text.toString())
        }
    }

    /**
     * Attached as the dialog's show listener because the positive button exists only once the
     * dialog is shown; its click replaces the default dismiss.
     */
    private inner class ServerCodeDialogListener constructor(
        private val dialog: AlertDialog,
        private val editText: EditText,
        private val activity: FragmentActivity
    ) : DialogInterface.OnShowListener {

        override fun onShow(di: DialogInterface) {
            val button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            button.setOnClickListenerDebounced {
                val serverCode = editText.text.toString()
                // Opens `ServerActivity` only when the entered text parses to the fixed value; the
                // dialog is cancelled either way.
                if (serverCode.isNotEmpty() && serverCode.toInt() == 7620) {
                    startActivity(Intent(activity, ServerActivity::class.java))
                }
                di.cancel() //dismiss dialog
            }
        }
    }

    /**
     * Compares `mCountryISO` without regard to case; countries other than the US pass typed input
     * through unchanged.
     */
    private class PhoneLengthFilter constructor(val country: Country) : InputFilter {
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence {
            var result = source
            // US numbers: a single typed character is dropped once more than nine digits are present
            if (country.mCountryISO.equals("US", ignoreCase = true)) {
                // Removes spaces and dashes, so "555 123-4567" is counted as "5551234567".
                val destString = dest.toString().replace(" ", "").replace("-", "")
                var s = 0
                var e = destString.length - 1
                var isStart = false
                // Walks inward from both ends, skipping characters at or below space; this is a
                // manual trim of the digit string.
                while (s <= e) {
                    val char = destString[if (isStart) e else s]
                    val isStop = char <= ' '
                    if (!isStart) {
                        if (!isStop) {
                            isStart = true
                        } else {
                            s++
                        }
                    } else {
                        if (!isStop) {
                            break
                        } else {
                            e--
                        }
                    }
                }
                val realStr = destString.subSequence(s, e + 1).toString()
                // With ten digits already present, a single typed digit (end 1) is replaced by "",
                // which blocks it; pasted text with end above 1 is not limited.
                if (realStr.length > 9 && end == 1)
                    result = ""
            }
            // A non-digit typed anywhere after the first position returns `source`, which accepts
            // it even when the length rule blanked `result`.
            for (i in start until end) {
                val cs = source[i]
                if (dstart > 0 && !Character.isDigit(cs)) {
                    return source
                }
            }
            return result
        }
    }

    companion object {
        /**
         * The request code sent with the phone-state permission request.
         */
        private const val REQUEST_PERMISSION_STATE_PHONE = 1102
    }

    /**
     * Returns false so the `SearchView` performs its default close behaviour.
     */
    override fun onClose(): Boolean {
        return false
    }
}
