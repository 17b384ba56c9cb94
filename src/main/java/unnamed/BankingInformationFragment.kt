/*
 * Shows and edits a driver's payout bank details. The view model supplies saved settings, a set of
 * required-field flags and the saved account. This fragment turns those into field visibility,
 * hints and read-only or editable state, plus a submit menu item that is enabled only while every
 * required field is filled. Saving first uploads any picked document images through processUpload,
 * whose result feeds back into submitBankInfo; when the flags ask for a legal token, an account
 * token is created through the Stripe SDK before updateBankingInfo is called. Mutable state is
 * shared through fields: bankFormConfig drives both layout and validation, the document fields
 * carry Base64 image data or a removal marker between picking and saving, and the unmasked account
 * number and SSN are kept aside while the form shows masked values.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.TextUtils
import android.util.Base64
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.mivitra.lib.ui.EditText
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe
import com.stripe.android.model.Token
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class BankingInformationFragment @Inject constructor() : AppFragment<BankingInfoViewModel>() {

    /**
     * Menu item with id btnToggle. It is shown only for a saved but unverified account when
     * updates are allowed, and tapping it switches the form into edit mode. Like the other two
     * menu fields, it stays null until onCreateOptionsMenu runs, so every use goes through a
     * null-safe call.
     */
    private var editMenuItem: MenuItem? = null
    /**
     * Menu item with id btnSave. Its enabled state is recomputed by updateSubmitStateFromForm, and
     * its visibility follows the account state chosen in updateVerificationStatus and the edit
     * action.
     */
    private var submitMenuItem: MenuItem? = null
    /**
     * Menu item with id btnBlocked. It is hidden when the menu is created and shown only for a
     * verified account whose settings allow updates, where it leads to removing the banking info.
     */
    private var toggleMenuItem: MenuItem? = null
    /**
     * Required-field flags from requiredFieldsResult, null until that response arrives.
     * updateSubmitStateFromForm and applyFieldVisibilityFromConfig return early while it is null;
     * the other readers treat a null config as not asking for the field or flag.
     */
    private var bankFormConfig: BankRequiredFieldsResponse.BankFormFields? = null
    /**
     * Settings read once in onViewCreated. Their allowDrvUpdateBanking value decides whether the
     * save, edit and remove items may appear and whether fields start enabled for a new account.
     */
    private var driverProfile: BankingSetting? = null
    /**
     * True when the view model's primaryValue is among the European country codes. It hides the
     * branch field and swaps the account number hint, and must be set before
     * applyFieldVisibilityFromConfig reads it.
     */
    private var branchNameHidden: Boolean = false

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult and
     * handleDocumentResult. They must differ so each picker's result lands in its own field.
     */
    private val documentRequestCode = 0
    private val addlDocumentRequestCode = 1

    /**
     * Image payload for the verification document. It is empty when nothing was picked, a Base64
     * JPEG after a pick, or "-1" after the user removes the document; any non-empty value routes a
     * save through processUpload.
     */
    private var documentData: String? = ""
    /**
     * Same three states as documentData, for the additional document.
     */
    private var addlDocumentData: String? = ""
    /**
     * Token sent with updateBankingInfo. It is loaded from saved details in populateFields and
     * replaced by the created token id when the form config asks for a legal token.
     */
    private var legalToken: String? = ""
    /**
     * Unmasked SSN from saved details. The field shows a fixed run of asterisks instead, and the
     * edit action writes this value back before the user can change it.
     */
    private var ssn: String = ""
    /**
     * Unmasked account number from saved details, kept while the field shows only its last four
     * characters and restored into the field on edit.
     */
    private var bankNumber: String = ""
    /**
     * Gateway name copied from the view model. It is compared with "MOLPay" ignoring case to
     * choose the NRIC, email and phone visibility and the branch hint.
     */
    private var paymentProvider: String? = ""
    /**
     * File ids returned by the upload step and passed to both the account token request and
     * updateBankingInfo. When a save skips the upload they keep their last value, empty at first.
     */
    private var documentFileId: String? = ""
    private var addlDocumentFileId: String? = ""

    override fun getLayoutId(): Int = R.layout.fragment_banking_information

    /**
     * Wires the view: click handlers for the date and document controls, text callbacks for
     * validation, and observers for five result streams. The observers carry the flow:
     * requiredFieldsResult sets bankFormConfig and the layout, bankingInfoResult sets the account
     * state, uploadResult leads into submitBankInfo, updateResult into handleSubmitResponse, and
     * removeResult closes the activity.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Needed so onCreateOptionsMenu runs and the save, edit and remove items exist.
        setHasOptionsMenu(true)

        val currentView = requireView()
        val title = getString(R.string.banking_information)
        setTitle(title)

        // Settings must be stored before bankingInfoResult is handled, since
        // updateVerificationStatus reads allowDrvUpdateBanking from them.
        driverProfile = viewModel!!.settings
        
        // Set click listeners
        currentView.findViewById<TextInputEditText>(R.id.edtBirthDate).setOnClickListenerDebounced {
            showBirthDatePicker()
        }
        
        currentView.findViewById<TextInputLayout>(R.id.tilBirthDate).setOnClickListenerDebounced {
            showBirthDatePicker()
        }
        
        // The upload icon toggles. It opens the picker when no document is named and clears the
        // chosen document otherwise, while the text field and its layout always open the picker.
        currentView.findViewById<ImageView>(R.id.imvUploadDocument).setOnClickListenerDebounced {
            onDocumentClickHandler()
        }
        
        currentView.findViewById<TextInputEditText>(R.id.edtDocument).setOnClickListenerDebounced {
            launchDocumentPicker()
        }
        
        currentView.findViewById<TextInputLayout>(R.id.tilDocument).setOnClickListenerDebounced {
            launchDocumentPicker()
        }
        
        currentView.findViewById<ImageView>(R.id.imvUploadAddlDocument).setOnClickListenerDebounced {
            onAddlDocumentClickHandler()
        }
        
        currentView.findViewById<TextInputEditText>(R.id.edtAddlDocument).setOnClickListenerDebounced {
            launchAddlDocumentPicker()
        }
        
        currentView.findViewById<TextInputLayout>(R.id.tilAddlDocument).setOnClickListenerDebounced {
            launchAddlDocumentPicker()
        }
        
        // The detail icons show an informational dialog; passing true selects the
        // additional-document message.
        currentView.findViewById<ImageView>(R.id.imvAddlDocumentDetail).setOnClickListenerDebounced {
            showConfirmDialog(true)
        }
        
        currentView.findViewById<ImageView>(R.id.imvDocumentDetail).setOnClickListenerDebounced {
            showConfirmDialog(false)
        }

        val euCountries = LocaleHelper.INSTANCE.getEuropeCountryCodes()
        branchNameHidden = euCountries.contains(viewModel!!.primaryValue)

        // From here on every change in a tracked field re-evaluates the submit item; those
        // callbacks change nothing until bankFormConfig is set.
        bindFieldListeners()

        // Result of loading the saved account; it drives read-only versus editable state and fills
        // the fields.
        viewModel!!.bankingInfoResult.observe(this) { result ->
            updateVerificationStatus(result)
        }

        // Null responses are ignored. A non-null one replaces the config and re-applies
        // visibility, hints and the submit check.
        viewModel!!.requiredFieldsResult.observe(this) { response ->
            response?.let {
                bankFormConfig = it.response
                applyFieldVisibilityFromConfig()
            }
        }

        // Response of updateBankingInfo: either an error message or, on code 200, the success path
        // that finishes the activity.
        viewModel!!.updateResult.observe(this) { response ->
            response?.let {
                handleSubmitResponse(it)
            }
        }

        // Any non-null result of removeBankingInfo closes the screen.
        viewModel!!.removeResult.observe(this) { result ->
            result?.let {
                activity?.finish()
            }
        }

        // Upload finished. The file ids are stored first because submitBankInfo reads them when
        // building the token and the update request.
        viewModel!!.uploadResult.observe(this) { result ->
            result?.let {
                documentFileId = it.documentFileId
                addlDocumentFileId = it.addlDocumentFileId
                submitBankInfo()
            }
        }

        paymentProvider = viewModel!!.gatewayName
        
        // MOLPay shows NRIC, email and phone, and other gateways hide them here.
        // applyFieldVisibilityFromConfig, which runs when the config arrives, can still make each
        // one visible when its required flag is set.
        if ("MOLPay".equals(paymentProvider, ignoreCase = true)) {
            currentView.findViewById<TextInputLayout>(R.id.tilNRIC).makeVisible()
            currentView.findViewById<TextInputLayout>(R.id.tilEmail).makeVisible()
            currentView.findViewById<TextInputLayout>(R.id.tilPhone).makeVisible()
        } else {
            currentView.findViewById<TextInputLayout>(R.id.tilNRIC).makeGone()
            currentView.findViewById<TextInputLayout>(R.id.tilEmail).makeGone()
            currentView.findViewById<TextInputLayout>(R.id.tilPhone).makeGone()
        }
    }

    /**
     * Every tracked text input, including NRIC, phone and email, re-runs the submit check on
     * change. The birth date and document fields get no callback here; the code that sets their
     * text calls updateSubmitStateFromForm itself.
     */
    private fun bindFieldListeners() {
        val currentView = requireView()
        
        currentView.findViewById<EditText>(R.id.edtBankName).addTextChangedCallback { updateSubmitStateFromForm() }
        currentView.findViewById<EditText>(R.id.edtAccName).addTextChangedCallback { updateSubmitStateFromForm() }
        currentView.findViewById<AppCompatAutoCompleteTextView>(R.id.edtBranchName).addTextChangedCallback { updateSubmitStateFromForm() }
        currentView.findViewById<android.widget.EditText>(R.id.edtAccNumber).addTextChangedCallback { updateSubmitStateFromForm() }
        currentView.findViewById<android.widget.EditText>(R.id.edtSSN).addTextChangedCallback { updateSubmitStateFromForm() }
        currentView.findViewById<EditText>(R.id.edtAddress).addTextChangedCallback { updateSubmitStateFromForm() }
        currentView.findViewById<EditText>(R.id.edtZipCode).addTextChangedCallback { updateSubmitStateFromForm() }
        currentView.findViewById<EditText>(R.id.edtState).addTextChangedCallback { updateSubmitStateFromForm() }
        currentView.findViewById<EditText>(R.id.edtCity).addTextChangedCallback { updateSubmitStateFromForm() }
        currentView.findViewById<EditText>(R.id.edtCheckNumber).addTextChangedCallback { updateSubmitStateFromForm() }
        currentView.findViewById<EditText>(R.id.edtNRIC).addTextChangedCallback { updateSubmitStateFromForm() }
        currentView.findViewById<TextInputEditText>(R.id.edtPhone).addTextChangedCallback { updateSubmitStateFromForm() }
        currentView.findViewById<EditText>(R.id.edtEmail).addTextChangedCallback { updateSubmitStateFromForm() }
    }

    @SuppressLint("InflateParams")
    private fun showConfirmDialog(isAddlDoc: Boolean) {
        val dialogView = layoutInflater.inflate(R.layout.dialog_add_tip, null)
        val dialogBuilder = activity!!.createBuilder()
        dialogBuilder.setView(dialogView)
        val dialog = dialogBuilder.create()

        val btOk = dialogView.findViewById<Button>(R.id.btOK)
        val tvMsg = dialogView.findViewById<TextView>(R.id.tvMessage)

        if (isAddlDoc) {
            tvMsg.text = getString(R.string.btn_additional_document)
        } else {
            tvMsg.text = getString(R.string.added_document)
        }
        
        btOk.setOnClickListenerDebounced {
            dialog.dismiss()
        }
        
        dialog.setContentView(dialogView)
        dialog.show()
    }

    /**
     * Opens a chooser for any image content; the result returns to onActivityResult with
     * addlDocumentRequestCode.
     */
    private fun launchAddlDocumentPicker() {
        val chooseFile: Intent
        val intent: Intent?
        chooseFile = Intent().setType("image/*").setAction(Intent.ACTION_GET_CONTENT)
        intent = Intent.createChooser(chooseFile, "Select a file")
        startActivityForResult(intent, addlDocumentRequestCode)
    }

    /**
     * When the field is empty, opens the picker. When it is filled, removes the choice: sets the
     * "-1" marker, clears the name, restores the attach icon, then re-checks submit, which
     * disables it when the additional document is required.
     */
    private fun onAddlDocumentClickHandler() {
        val currentView = requireView()
        val tvAddlDoc = currentView.findViewById<TextInputEditText>(R.id.edtAddlDocument)
        
        if (tvAddlDoc.text.toString().isEmpty()) {
            launchAddlDocumentPicker()
        } else {
            // Non-empty marker, so a later save still calls processUpload with it instead of
            // skipping the upload.
            addlDocumentData = "-1"
            currentView.findViewById<TextInputEditText>(R.id.edtAddlDocument).setText("")
            updateSubmitStateFromForm()
            currentView.findViewById<ImageView>(R.id.imvUploadAddlDocument).setImageResource(R.drawable.ic_button_attach_blue)
        }
    }

    /**
     * Same chooser as the additional-document picker, tagged with documentRequestCode.
     */
    private fun launchDocumentPicker() {
        val chooseFile: Intent
        val intent: Intent?
        chooseFile = Intent().setType("image/*").setAction(Intent.ACTION_GET_CONTENT)
        intent = Intent.createChooser(chooseFile, "Select a file")
        startActivityForResult(intent, documentRequestCode)
    }

    /**
     * Mirror of onAddlDocumentClickHandler for the verification document, writing documentData and
     * the edtDocument field.
     */
    private fun onDocumentClickHandler() {
        val currentView = requireView()
        val tvDoc = currentView.findViewById<TextInputEditText>(R.id.edtDocument)
        
        if (tvDoc.text.toString().isEmpty()) {
            launchDocumentPicker()
        } else {
            documentData = "-1"
            currentView.findViewById<TextInputEditText>(R.id.edtDocument).setText("")
            updateSubmitStateFromForm()
            currentView.findViewById<ImageView>(R.id.imvUploadDocument).setImageResource(R.drawable.ic_button_attach_blue)
        }
    }

    /**
     * Only returnCode 200 counts as success. On error, the text mapped from the code is shown,
     * with the server message appended in parentheses when present; for example, code 400 with
     * message "x" shows the mapped text followed by " (x)". On success, saveBankingInfo is called
     * and a message is shown whose listener returns isBankVerified, the account name and the
     * account number to the caller before finishing.
     */
    private fun handleSubmitResponse(response: BankVerifyWrapper) {
        if (response.returnCode != 200) {
            if (response.response?.message == null) {
                showMessageRes(activity!!, ErrorMessageMapper.getErrorMessageRes(response.returnCode))
            } else {
                val errorMsg = getString(ErrorMessageMapper.getErrorMessageRes(response.returnCode)) +
                        " (" + (response.response?.message ?: null) + ")"
                showMessage(activity!!, errorMsg)
            }
        } else {
            viewModel!!.saveBankingInfo()
            activity?.let {
                showMessageResWithListener(it, R.string.banking_info_submitted) {
                    val returnIntent = Intent()
                    returnIntent.putExtra("isBankVerified", response.response!!.isBankVerified)
                    // These values are read from the fields when the message listener runs, not
                    // when the response arrived.
                    val accountName = requireView().findViewById<EditText>(R.id.edtAccName).text.toString()
                    val accountNumber = requireView().findViewById<android.widget.EditText>(R.id.edtAccNumber).text.toString()
                    returnIntent.putExtra("accName", accountName)
                    returnIntent.putExtra("accNumber", accountNumber)
                    activity?.setResult(Activity.RESULT_OK, returnIntent)
                    activity?.finish()
                }
            }
        }
    }

    /**
     * Applies bankFormConfig to the layout. Each flag that marks a field as required shows it and
     * appends " *" to its hint. Some fields also have a hide flag that removes them when not
     * required, while the rest keep whatever visibility they already have. The method ends with
     * the submit check because the requirements just changed.
     */
    private fun applyFieldVisibilityFromConfig() {
        val config = bankFormConfig ?: return
        val currentView = requireView()

        // Account number / Branch name
        if (branchNameHidden) {
            currentView.findViewById<TextInputLayout>(R.id.tilAccNumber).hint = getString(R.string.bank_account_number) + " *"
            currentView.findViewById<TextInputLayout>(R.id.tilBranchName).makeGone()
        } else {
            currentView.findViewById<TextInputLayout>(R.id.tilAccNumber).hint = getString(R.string.account_number) + " *"
            currentView.findViewById<TextInputLayout>(R.id.tilBranchName).makeVisible()
        }

        if (config.bankNumber) {
            currentView.findViewById<TextInputLayout>(R.id.tilAccNumber).makeVisible()
        }

        // The branch field serves as a bank code or routing number input, and only its hint
        // differs by gateway.
        if (config.routingNumber) {
            if (paymentProvider.equals("MOLPay", ignoreCase = true)) {
                currentView.findViewById<TextInputLayout>(R.id.tilBranchName).hint = getString(R.string.bank_code) + " *"
            } else {
                currentView.findViewById<TextInputLayout>(R.id.tilBranchName).hint = getString(R.string.routing_number_bsb_blz) + " *"
            }
        }

        // DOB
        if (config.birthDay) {
            currentView.findViewById<TextInputLayout>(R.id.tilBirthDate).makeVisible()
            currentView.findViewById<TextInputLayout>(R.id.tilBirthDate).hint = getString(R.string.date_of_birth) + " *"
        }

        // Zip
        if (config.zipCode) {
            currentView.findViewById<TextInputLayout>(R.id.tilZipCode).makeVisible()
            currentView.findViewById<TextInputLayout>(R.id.tilZipCode).hint = getString(R.string.zip_code) + " *"
        }

        // Check number
        if (config.checkNumber) {
            // When required, the check number field is labelled with the IBAN string.
            currentView.findViewById<TextInputLayout>(R.id.tilCheckNumber).makeVisible()
            currentView.findViewById<TextInputLayout>(R.id.tilCheckNumber).hint = getString(R.string.iban) + " *"
        } else if (config.hideCheckNumber) {
            currentView.findViewById<TextInputLayout>(R.id.tilCheckNumber).makeGone()
        }

        // Address
        if (config.address) {
            currentView.findViewById<TextInputLayout>(R.id.tilAddress).makeVisible()
            currentView.findViewById<TextInputLayout>(R.id.tilAddress).hint = getString(R.string.address) + " *"
        }

        // Account name
        if (config.accountName) {
            currentView.findViewById<TextInputLayout>(R.id.tilAccName).makeVisible()
            currentView.findViewById<TextInputLayout>(R.id.tilAccName).hint = getString(R.string.bank_account_name) + " *"
        }

        // City
        if (config.city) {
            currentView.findViewById<TextInputLayout>(R.id.tilCity).makeVisible()
            currentView.findViewById<TextInputLayout>(R.id.tilCity).hint = getString(R.string.city) + " *"
        }

        // Document
        if (config.verificationDocument) {
            currentView.findViewById<TextInputLayout>(R.id.tilDocument).makeVisible()
            currentView.findViewById<ImageView>(R.id.imvUploadDocument).makeVisible()
            currentView.findViewById<ImageView>(R.id.imvDocumentDetail).makeVisible()
            currentView.findViewById<View>(R.id.viewLine2).makeVisible()
            currentView.findViewById<TextInputLayout>(R.id.tilDocument).hint = getString(R.string.verification_document) + " *"
        } else if (config.hideVerificationDocument) {
            currentView.findViewById<TextInputLayout>(R.id.tilDocument).makeGone()
            currentView.findViewById<ImageView>(R.id.imvUploadDocument).makeGone()
            currentView.findViewById<ImageView>(R.id.imvDocumentDetail).makeGone()
            currentView.findViewById<View>(R.id.viewLine2).makeGone()
        }

        // Additional document
        if (config.additionalDocument == true) {
            currentView.findViewById<TextInputLayout>(R.id.tilAddlDocument).makeVisible()
            currentView.findViewById<ImageView>(R.id.imvUploadAddlDocument).makeVisible()
            currentView.findViewById<ImageView>(R.id.imvAddlDocumentDetail).makeVisible()
            currentView.findViewById<View>(R.id.viewLine).makeVisible()
            currentView.findViewById<TextInputLayout>(R.id.tilAddlDocument).hint = getString(R.string.additional_document) + " *"
        } else {
            currentView.findViewById<TextInputLayout>(R.id.tilAddlDocument).makeGone()
            currentView.findViewById<ImageView>(R.id.imvUploadAddlDocument).makeGone()
            currentView.findViewById<ImageView>(R.id.imvAddlDocumentDetail).makeGone()
            currentView.findViewById<View>(R.id.viewLine).makeGone()
        }

        // Bank name
        if (config.bankName) {
            currentView.findViewById<TextInputLayout>(R.id.tilBankName).makeVisible()
            currentView.findViewById<TextInputLayout>(R.id.tilBankName).hint = getString(R.string.bank_name) + " *"
        } else if (config.hideBankName) {
            currentView.findViewById<TextInputLayout>(R.id.tilBankName).makeGone()
        }

        // State
        if (config.state) {
            currentView.findViewById<TextInputLayout>(R.id.tilState).makeVisible()
            currentView.findViewById<TextInputLayout>(R.id.tilState).hint = getString(R.string.state) + " *"
        }

        // SSN
        if (config.ssn) {
            currentView.findViewById<TextInputLayout>(R.id.tilSSN).makeVisible()
            currentView.findViewById<TextInputLayout>(R.id.tilSSN).hint = getString(R.string.ssn) + " *"
        } else if (config.hideSsn) {
            currentView.findViewById<TextInputLayout>(R.id.tilSSN).makeGone()
        }

        // NRIC
        if (config.driverIc) {
            currentView.findViewById<TextInputLayout>(R.id.tilNRIC).makeVisible()
            currentView.findViewById<TextInputLayout>(R.id.tilNRIC).hint = getString(R.string.nric) + " *"
        }

        // Phone
        if (config.phone) {
            currentView.findViewById<TextInputLayout>(R.id.tilPhone).makeVisible()
            currentView.findViewById<TextInputLayout>(R.id.tilPhone).hint = getString(R.string.phone) + " *"
        }

        // Email
        if (config.email) {
            currentView.findViewById<TextInputLayout>(R.id.tilEmail).makeVisible()
            currentView.findViewById<TextInputLayout>(R.id.tilEmail).hint = getString(R.string.email) + " *"
        }

        // Bank branch suggestions
        if (!config.bankInfo.isNullOrEmpty()) {
            val branchAdapter = BankInfoAdapter(context!!)
            branchAdapter.addAll(config.bankInfo!!.map { it.bankName })

            currentView.findViewById<AppCompatAutoCompleteTextView>(R.id.edtBranchName).setAdapter(branchAdapter)
            currentView.findViewById<AppCompatAutoCompleteTextView>(R.id.edtBranchName).setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    currentView.findViewById<AppCompatAutoCompleteTextView>(R.id.edtBranchName).showDropDown()
                }
            }
        }

        updateSubmitStateFromForm()
    }

    /**
     * Prefills a new-account form from the session's email and phone and from the stored profile's
     * address, birth date, city, state, zip and driver id. Only non-empty values are written, so
     * any other field text is left as is. updateVerificationStatus calls this only when no saved
     * bank number exists.
     */
    private fun fillPrefilledFields() {
        val banking = viewModel!!.getProfile()
        val personalRealm = viewModel!!.session

        personalRealm?.let { personal ->
            if (!personal.email.isNullOrEmpty()) {
                requireView().findViewById<EditText>(R.id.edtEmail).setText(personal.email)
            }
            
            if (personal.phoneFormat != null) {
                requireView().findViewById<TextInputEditText>(R.id.edtPhone).setText(personal.phoneFormat!!.full)
            }
        }

        banking?.let { bankingRealm ->
            if (!bankingRealm.bankAddress.isNullOrEmpty()) {
                requireView().findViewById<EditText>(R.id.edtAddress).setText(bankingRealm.bankAddress)
            }
            
            if (!bankingRealm.dateOfBirth.isNullOrEmpty()) {
                requireView().findViewById<TextInputEditText>(R.id.edtBirthDate).setText(bankingRealm.dateOfBirth)
                // Keeps the date control tappable after prefilling, so the picker can still change
                // the value.
                requireView().findViewById<TextInputEditText>(R.id.edtBirthDate).isClickable = true
                requireView().findViewById<TextInputLayout>(R.id.tilBirthDate).isClickable = true
            }
            
            if (!bankingRealm.bankCity.isNullOrEmpty()) {
                requireView().findViewById<EditText>(R.id.edtCity).setText(bankingRealm.bankCity)
            }
            
            if (!bankingRealm.bankState.isNullOrEmpty()) {
                requireView().findViewById<EditText>(R.id.edtState).setText(bankingRealm.bankState)
            }
            
            if (!bankingRealm.bankZip.isNullOrEmpty()) {
                requireView().findViewById<EditText>(R.id.edtZipCode).setText(bankingRealm.bankZip)
            }
            
            if (!bankingRealm.drvId.isNullOrEmpty()) {
                requireView().findViewById<EditText>(R.id.edtNRIC).setText(bankingRealm.drvId)
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun showBirthDatePicker() {
        val bs = createBottomSheetDialog(context!!)
        val sheetView = layoutInflater.inflate(R.layout.fragment_profile_dob, null)
        val dp = sheetView.findViewById<DatePicker>(R.id.dp)
        dp.maxDate = Date().getTime()

        var currentDate = Calendar.getInstance()
        var year = currentDate[Calendar.YEAR]
        var month = currentDate[Calendar.MONTH]
        var day = currentDate[Calendar.DATE]

        val birthDate = requireView().findViewById<TextInputEditText>(R.id.edtBirthDate).text.toString()

        if (!TextUtils.isEmpty(birthDate)) {
            currentDate.setTime(DateUtils.INSTANCE.parseDate(birthDate))
            year = currentDate[Calendar.YEAR]
            month = currentDate[Calendar.MONTH]
            day = currentDate[Calendar.DATE]
        }

        // No-op listener: the chosen values are read from the picker only when Save is tapped.
        dp.init(year, month, day) { _, _, _, _ -> }
        
        val btSave = sheetView.findViewById<Button>(R.id.btSave)
        btSave.setOnClickListenerDebounced {
            currentDate.set(dp.year, dp.month, dp.dayOfMonth)
            val df = SimpleDateFormat("MM/dd/yyyy", Locale.US)
            val dateStr = df.format(currentDate.getTime())
            
            requireView().findViewById<TextInputEditText>(R.id.edtBirthDate).setText(dateStr)
            updateSubmitStateFromForm()
            bs.cancel()
        }
        
        val btCancel = sheetView.findViewById<Button>(R.id.btCancel)
        btCancel.setOnClickListenerDebounced {
            bs.cancel()
        }
        
        bs.setContentView(sheetView)
        bs.setCancelable(false)
        bs.show()
    }

    /**
     * Chooses the form mode from the saved account. With no response, it hides loading and the
     * whole form. With no saved bank number, the form is a new entry, editable and saveable only
     * when allowDrvUpdateBanking is true, and is prefilled from the profile. A saved, verified
     * account is read-only and shows the remove item when updates are allowed. A saved, unverified
     * account is read-only and shows the edit item when updates are allowed. Saved accounts are
     * then shown through populateFields.
     */
    private fun updateVerificationStatus(bank: BankInfoResponse?) {
        if (bank?.response == null) {
            hideLoading()
            requireView().findViewById<ConstraintLayout>(R.id.llParent).makeGone()
            return
        }

        val isVerified = bank.response?.isVerified ?: false
        val bankingResponse = bank.response?.bankInfo
        val bankNumberStr = bankingResponse?.bankNumber

        if (bankingResponse == null || bankNumberStr.isNullOrEmpty()) {
            requireView().findViewById<com.mivitra.lib.ui.TextView>(R.id.tvStatus).makeGone()
            // Menu items may still be null here if the menu has not been created yet; these calls
            // are then skipped.
            editMenuItem?.setVisible(false)
            submitMenuItem?.setVisible(driverProfile?.allowDrvUpdateBanking!!)
            setFieldsEnabled(driverProfile?.allowDrvUpdateBanking!!)
            fillPrefilledFields()
        } else {
            if (isVerified) {
                setFieldsEnabled(false)
                editMenuItem?.setVisible(false)
                submitMenuItem?.setVisible(false)
                requireView().findViewById<com.mivitra.lib.ui.TextView>(R.id.tvStatus).text = getString(R.string.verified)
                requireView().findViewById<com.mivitra.lib.ui.TextView>(R.id.tvStatus).setTextColor(ContextCompat.getColor(activity!!, R.color.venice_blue))
                toggleMenuItem?.setVisible(driverProfile?.allowDrvUpdateBanking ?: false)
            } else {
                setFieldsEnabled(false)
                editMenuItem?.setVisible(driverProfile?.allowDrvUpdateBanking ?: false)
                submitMenuItem?.setVisible(false)
                requireView().findViewById<com.mivitra.lib.ui.TextView>(R.id.tvStatus).text = getString(R.string.not_verified)
                requireView().findViewById<com.mivitra.lib.ui.TextView>(R.id.tvStatus).setTextColor(ContextCompat.getColor(activity!!, R.color.silver_chalice))
            }
            
            requireView().findViewById<com.mivitra.lib.ui.TextView>(R.id.tvStatus).makeVisible()
            populateFields(bankingResponse)
        }

        // Runs last so it overrides the status shown above: the status label appears only when
        // creditGateway is "Stripe" ignoring case.
        if (!"Stripe".equals(viewModel?.creditGateway, ignoreCase = true)) {
            requireView().findViewById<com.mivitra.lib.ui.TextView>(R.id.tvStatus).makeGone()
        }
    }

    /**
     * Switches every input at once. The birth date gets only isClickable, not enabled, and its
     * layout is left untouched. Document icons appear only when enabling and the config has
     * hideVerificationDocument exactly false, so a null config leaves them hidden.
     */
    private fun setFieldsEnabled(enabled: Boolean) {
        val currentView = requireView()
        
        currentView.findViewById<EditText>(R.id.edtBankName).setEnabled(enabled)
        currentView.findViewById<android.widget.EditText>(R.id.edtAccNumber).setEnabled(enabled)
        currentView.findViewById<EditText>(R.id.edtCheckNumber).setEnabled(enabled)
        currentView.findViewById<android.widget.EditText>(R.id.edtSSN).setEnabled(enabled)
        currentView.findViewById<EditText>(R.id.edtState).setEnabled(enabled)
        currentView.findViewById<EditText>(R.id.edtZipCode).setEnabled(enabled)
        currentView.findViewById<EditText>(R.id.edtAddress).setEnabled(enabled)
        currentView.findViewById<EditText>(R.id.edtCity).setEnabled(enabled)
        currentView.findViewById<TextInputEditText>(R.id.edtBirthDate).isClickable = enabled
        currentView.findViewById<TextInputEditText>(R.id.edtDocument).setEnabled(enabled)
        currentView.findViewById<TextInputEditText>(R.id.edtAddlDocument).setEnabled(enabled)
        currentView.findViewById<EditText>(R.id.edtAccName).setEnabled(enabled)
        currentView.findViewById<AppCompatAutoCompleteTextView>(R.id.edtBranchName).setEnabled(enabled)
        currentView.findViewById<EditText>(R.id.edtNRIC).setEnabled(enabled)
        currentView.findViewById<EditText>(R.id.edtEmail).setEnabled(enabled)
        currentView.findViewById<TextInputEditText>(R.id.edtPhone).setEnabled(enabled)

        if (enabled && bankFormConfig?.hideVerificationDocument == false) {
            currentView.findViewById<ImageView>(R.id.imvUploadDocument).makeVisible()
            currentView.findViewById<ImageView>(R.id.imvDocumentDetail).makeVisible()
            currentView.findViewById<View>(R.id.viewLine2).makeVisible()
        } else {
            currentView.findViewById<ImageView>(R.id.imvUploadDocument).makeGone()
            currentView.findViewById<ImageView>(R.id.imvDocumentDetail).makeGone()
            currentView.findViewById<View>(R.id.viewLine2).makeGone()
        }
    }

    /**
     * Copies saved details into the fields and masks sensitive values. The account number shows
     * "*" plus its last four characters and the SSN a fixed run of asterisks, while the real
     * values go into bankNumber and ssn for edit mode. Document paths show only their last
     * segment, and the document icons are hidden in both branches.
     */
    private fun populateFields(details: PayoutDetails?) {
        details?.let { d ->
            legalToken = d.legalToken
            
            if (!d.bankName.isNullOrEmpty()) {
                requireView().findViewById<EditText>(R.id.edtBankName).setText(d.bankName.toString())
            }
            
            if (!d.bankNumber.isNullOrEmpty()) {
                bankNumber = d.bankNumber!!
                // Example: "123456789" has length 9, so characters 5 to 8 give "6789" and the
                // field shows "*6789"; "123" is kept whole and shows "*123".
                val mask = if (d.bankNumber!!.length > 4) {
                    d.bankNumber!!.subSequence(d.bankNumber!!.length - 4, d.bankNumber!!.length)
                } else {
                    bankNumber
                }
                requireView().findViewById<android.widget.EditText>(R.id.edtAccNumber).setText("*$mask")
            }
            
            if (!d.routingNumber.isNullOrEmpty()) {
                if (!bankFormConfig?.bankInfo.isNullOrEmpty()) {
                    // Reverse of the mapping in submitBankInfo: a stored routing number equal to a
                    // bank's bankCode is shown as that bank's name, and no match or a null name
                    // shows the raw number.
                    val bankName = bankFormConfig?.bankInfo?.firstOrNull { it.bankCode == d.routingNumber }?.let {
                        it.bankName ?: d.routingNumber
                    } ?: d.routingNumber
                    requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.edtBranchName).setText(bankName)
                } else {
                    requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.edtBranchName).setText(d.routingNumber.toString())
                }
            }
            
            if (!d.accountName.isNullOrEmpty()) {
                requireView().findViewById<EditText>(R.id.edtAccName).setText(d.accountName.toString())
            }
            
            if (!d.birthDay.isNullOrEmpty()) {
                requireView().findViewById<TextInputEditText>(R.id.edtBirthDate).setText(d.birthDay.toString())
            }
            
            if (!d.address.isNullOrEmpty()) {
                requireView().findViewById<EditText>(R.id.edtAddress).setText(d.address.toString())
            }
            
            if (!d.city.isNullOrEmpty()) {
                requireView().findViewById<EditText>(R.id.edtCity).setText(d.city.toString())
            }
            
            if (!d.zipCode.isNullOrEmpty()) {
                requireView().findViewById<EditText>(R.id.edtZipCode).setText(d.zipCode.toString())
            }
            
            if (!d.state.isNullOrEmpty()) {
                requireView().findViewById<EditText>(R.id.edtState).setText(d.state.toString())
            }
            
            if (!d.ssn.isNullOrEmpty()) {
                requireView().findViewById<android.widget.EditText>(R.id.edtSSN).setText("************")
                ssn = d.ssn!!
            }
            
            if (!d.checkNumber.isNullOrEmpty()) {
                requireView().findViewById<EditText>(R.id.edtCheckNumber).setText(d.checkNumber.toString())
            }
            
            if (!d.verificationDocument.isNullOrEmpty()) {
                // Example: "folder/sub/id.jpg" splits into three parts and shows "id.jpg"; a value
                // without "/" is shown as is.
                val artifact = if (d.verificationDocument!!.contains("/")) {
                    val filenameArray = d.verificationDocument!!.split("/")
                    filenameArray[filenameArray.size - 1]
                } else {
                    d.verificationDocument!!
                }
                requireView().findViewById<TextInputEditText>(R.id.edtDocument).isClickable = true
                requireView().findViewById<TextInputLayout>(R.id.tilDocument).isClickable = true
                requireView().findViewById<TextInputEditText>(R.id.edtDocument).setText(artifact)
                requireView().findViewById<ImageView>(R.id.imvUploadDocument).setImageResource(R.drawable.ic_button_confirm_blue)
                // The icon is set to the confirm image and then hidden; the edit action shows it
                // again when the verification document is not hidden by the config.
                requireView().findViewById<ImageView>(R.id.imvUploadDocument).makeGone()
                requireView().findViewById<ImageView>(R.id.imvDocumentDetail).makeGone()
                requireView().findViewById<View>(R.id.viewLine2).makeGone()
            } else {
                requireView().findViewById<ImageView>(R.id.imvUploadDocument).makeGone()
                requireView().findViewById<ImageView>(R.id.imvDocumentDetail).makeGone()
                requireView().findViewById<View>(R.id.viewLine2).makeGone()
            }
            
            // Same handling as the verification document, applied to the additional-document
            // field, icons and divider.
            if (!d.additionalDocument.isNullOrEmpty()) {
                val artifact = if (d.additionalDocument!!.contains("/")) {
                    val filenameArray = d.additionalDocument!!.split("/")
                    filenameArray[filenameArray.size - 1]
                } else {
                    d.additionalDocument!!
                }
                requireView().findViewById<TextInputLayout>(R.id.tilAddlDocument).isClickable = true
                requireView().findViewById<TextInputEditText>(R.id.edtAddlDocument).isClickable = true
                requireView().findViewById<TextInputEditText>(R.id.edtAddlDocument).setText(artifact)
                requireView().findViewById<ImageView>(R.id.imvUploadAddlDocument).setImageResource(R.drawable.ic_button_confirm_blue)
                requireView().findViewById<ImageView>(R.id.imvUploadAddlDocument).makeGone()
                requireView().findViewById<ImageView>(R.id.imvAddlDocumentDetail).makeGone()
                requireView().findViewById<View>(R.id.viewLine).makeGone()
            } else {
                requireView().findViewById<ImageView>(R.id.imvAddlDocumentDetail).makeGone()
                requireView().findViewById<View>(R.id.viewLine).makeGone()
                requireView().findViewById<ImageView>(R.id.imvUploadAddlDocument).makeGone()
            }
            
            if (!d.driverIc.isNullOrEmpty()) {
                requireView().findViewById<EditText>(R.id.edtNRIC).setText(d.driverIc.toString())
            }
            
            if (!d.phone.isNullOrEmpty()) {
                requireView().findViewById<TextInputEditText>(R.id.edtPhone).setText(d.phone.toString())
            }
            
            if (!d.email.isNullOrEmpty()) {
                requireView().findViewById<EditText>(R.id.edtEmail).setText(d.email.toString())
            }
        }
    }


    /**
     * Enables the submit item only when every check passes, and returns without change until
     * bankFormConfig exists. Each check fails only when its field is empty and the config requires
     * it, so optional empty fields never block. Email differs: a non-empty valid address passes,
     * and an invalid or empty one fails only when email is required. For example, with ssn
     * required and the SSN field empty, ssnOk is false and submit is disabled.
     */
    private fun updateSubmitStateFromForm() {
        val config = bankFormConfig ?: return
        val currentView = requireView()

        val bankNameOk = !(currentView.findViewById<EditText>(R.id.edtBankName).text.isNullOrEmpty() && config.bankName)
        val accountNameOk = !(currentView.findViewById<EditText>(R.id.edtAccName).text.isNullOrEmpty() && config.accountName)
        val ssnOk = !(currentView.findViewById<android.widget.EditText>(R.id.edtSSN).text.isNullOrEmpty() && config.ssn)
        val dobOk = !(currentView.findViewById<TextInputEditText>(R.id.edtBirthDate).text.isNullOrEmpty() && config.birthDay)
        val addressOk = !(currentView.findViewById<EditText>(R.id.edtAddress).text.isNullOrEmpty() && config.address)
        val zipOk = !(currentView.findViewById<EditText>(R.id.edtZipCode).text.isNullOrEmpty() && config.zipCode)
        val cityOk = !(currentView.findViewById<EditText>(R.id.edtCity).text.isNullOrEmpty() && config.city)
        val stateOk = !(currentView.findViewById<EditText>(R.id.edtState).text.isNullOrEmpty() && config.state)
        val docOk = !(currentView.findViewById<TextInputEditText>(R.id.edtDocument).text.isNullOrEmpty() && config.verificationDocument)
        // This check passes when the additional document field has text or the additionalDocument
        // flag is not true.
        val addlDocOk = !(currentView.findViewById<TextInputEditText>(R.id.edtAddlDocument).text.isNullOrEmpty() && config.additionalDocument == true)
        val checkNumberOk = !(currentView.findViewById<EditText>(R.id.edtCheckNumber).text.isNullOrEmpty() && config.checkNumber)
        // Branch validation may also compare the text against the bank list, not just check
        // emptiness.
        val branchOk = validateBranch(config)
        val accountNumberOk = !(currentView.findViewById<android.widget.EditText>(R.id.edtAccNumber).text.isNullOrEmpty() && config.bankNumber)
        val nricOk = !(currentView.findViewById<EditText>(R.id.edtNRIC).text.isNullOrEmpty() && config.driverIc)
        val phoneOk = !(currentView.findViewById<TextInputEditText>(R.id.edtPhone).text.isNullOrEmpty() && config.phone)
        
        val emailText = currentView.findViewById<EditText>(R.id.edtEmail)?.text
        val emailOk = when {
            !emailText.isNullOrEmpty() && EmailValidator.isValid(emailText.toString()) -> true
            config.email -> false
            else -> true
        }

        submitMenuItem?.setEnabled(
                bankNameOk &&
                accountNameOk &&
                ssnOk &&
                dobOk &&
                addressOk &&
                zipOk &&
                cityOk &&
                stateOk &&
                docOk &&
                checkNumberOk &&
                branchOk &&
                accountNumberOk &&
                nricOk &&
                emailOk &&
                phoneOk &&
                addlDocOk
        )
    }

    /**
     * Passes when routing numbers are not required. Otherwise the branch text must be non-empty
     * and, when the config lists banks, equal one of their names ignoring case; without a list,
     * any non-empty text passes. Example: with a listed name "Alpha Bank", the text "alpha bank"
     * passes and "Alpha" fails.
     */
    private fun validateBranch(config: BankRequiredFieldsResponse.BankFormFields): Boolean {
        if (!config.routingNumber) return true

        val branch = requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.edtBranchName).text

        if (branch.isNullOrEmpty()) return false

        if (!config.bankInfo.isNullOrEmpty()) {
            return config.bankInfo!!.any {
                it.bankName.equals(branch.toString(), ignoreCase = true)
            }
        }

        return true
    }

    /**
     * Stores the three items for later state changes; the remove item starts hidden until
     * updateVerificationStatus shows it for a verified account.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_banking_info, menu)
        submitMenuItem = menu.findItem(R.id.btnSave)
        editMenuItem = menu.findItem(R.id.btnToggle)
        toggleMenuItem = menu.findItem(R.id.btnBlocked)
        toggleMenuItem?.setVisible(false)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * btnBlocked asks for confirmation, then removes the banking info, whose result closes the
     * activity. btnToggle switches to edit mode. btnSave uploads first when either document data
     * field is non-empty and otherwise submits directly. The base result is returned for every
     * item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.btnBlocked -> {
                activity?.let { activity ->
                    showConfirmRes(activity, R.string.updateBankAccountAlert) {
                        viewModel!!.removeBankingInfo()
                    }
                }
            }
            R.id.btnToggle -> {
                // Runs the check before the fields are enabled and before the unmasked values are
                // restored below.
                updateSubmitStateFromForm()

                setFieldsEnabled(true)
                editMenuItem?.setVisible(false)
                submitMenuItem?.setVisible(true)
                
                if (bankFormConfig?.hideVerificationDocument == false) {
                    requireView().findViewById<TextInputLayout>(R.id.tilDocument).makeVisible()
                    requireView().findViewById<ImageView>(R.id.imvUploadDocument).makeVisible()
                    requireView().findViewById<ImageView>(R.id.imvDocumentDetail).makeVisible()
                    requireView().findViewById<View>(R.id.viewLine2).makeVisible()
                }
                
                if (bankFormConfig?.additionalDocument == true) {
                    requireView().findViewById<TextInputLayout>(R.id.tilAddlDocument).makeVisible()
                    requireView().findViewById<ImageView>(R.id.imvUploadAddlDocument).makeVisible()
                    requireView().findViewById<ImageView>(R.id.imvAddlDocumentDetail).makeVisible()
                    requireView().findViewById<View>(R.id.viewLine).makeVisible()
                }
                
                // Replaces the masked display with the real account number and SSN, so those are
                // what the user edits and what a save sends.
                requireView().findViewById<android.widget.EditText>(R.id.edtAccNumber).setText(bankNumber)
                requireView().findViewById<android.widget.EditText>(R.id.edtSSN).setText(ssn)
                requireView().findViewById<com.mivitra.lib.ui.TextView>(R.id.tvStatus).makeGone()
            }
            R.id.btnSave -> {
                // Upload path: uploadResult then stores the returned file ids and calls
                // submitBankInfo.
                if (!documentData.isNullOrEmpty() || !addlDocumentData.isNullOrEmpty()) {
                    viewModel!!.processUpload(documentData, addlDocumentData)
                } else {
                    submitBankInfo()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Collects every field and sends it through updateBankingInfo. When the config lists banks,
     * the branch text is swapped for the matching bank's bankCode, falling back to the text
     * itself. When the config's legalToken flag is true, a token is first requested through
     * StripePaymentHelper, and the update is sent only from its success callback with legalToken
     * replaced by the token id; a failure only shows the message.
     */
    private fun submitBankInfo() {
        val currentView = requireView()

        val bankName = currentView.findViewById<EditText>(R.id.edtBankName).text.toString()
        val accName = currentView.findViewById<EditText>(R.id.edtAccName).text.toString()
        
        val branchText = currentView.findViewById<AppCompatAutoCompleteTextView>(R.id.edtBranchName).text.toString()
        val branchName = bankFormConfig?.bankInfo?.firstOrNull {
            it.bankName.equals(branchText, ignoreCase = true)
        }?.let {
            it.bankCode ?: branchText
        } ?: branchText

        val accNumber = currentView.findViewById<android.widget.EditText>(R.id.edtAccNumber).text.toString()
        val accSSN = currentView.findViewById<android.widget.EditText>(R.id.edtSSN).text.toString()
        val dateOfBirth = currentView.findViewById<TextInputEditText>(R.id.edtBirthDate).text.toString()
        val address = currentView.findViewById<EditText>(R.id.edtAddress).text.toString()
        val zipCode = currentView.findViewById<EditText>(R.id.edtZipCode).text.toString()
        val city = currentView.findViewById<EditText>(R.id.edtCity).text.toString()
        val state = currentView.findViewById<EditText>(R.id.edtState).text.toString()
        val checkNumber = currentView.findViewById<EditText>(R.id.edtCheckNumber).text.toString()
        val drvNRIC = currentView.findViewById<EditText>(R.id.edtNRIC).text.toString()
        val phone = currentView.findViewById<TextInputEditText>(R.id.edtPhone).text.toString()
        val email = currentView.findViewById<EditText>(R.id.edtEmail).text.toString()
        // A null config or flag counts as false and takes the direct update path.
        val isToken = bankFormConfig?.legalToken ?: false

        if (isToken) {
            // The first word becomes the first name and the rest the last name. Example: "Ana
            // Maria Lopez" gives "Ana" and, after trim, "Maria Lopez"; a single word gives an
            // empty last name.
            val nameAry = accName.split(" ")
            val firstName = nameAry[0]
            val lastName = accName.removePrefix(firstName)

            // The key from getConfig(false) initialises PaymentConfiguration, and the Stripe
            // client is built from the publishable key read back from it.
            val devicePublishKey = viewModel!!.getConfig(false)
            PaymentConfiguration.init(activity!!, devicePublishKey!!)
            val publishableKey = PaymentConfiguration.getInstance(activity!!).publishableKey
            val stripe = Stripe(activity!!, publishableKey)
            
            StripePaymentHelper.createAccountToken(
                    phone, email, documentFileId, addlDocumentFileId, stripe, zipCode, address,
                    city, state, viewModel!!.primaryValue, firstName, lastName.trim(),
                    DateUtils.INSTANCE.parseDate(dateOfBirth),
                    { s: Token ->
                        legalToken = s.id
                        viewModel!!.updateBankingInfo(
                                bankName,
                                accName,
                                branchName,
                                accNumber,
                                accSSN,
                                documentData!!,
                                dateOfBirth,
                                address,
                                zipCode,
                                city,
                                state,
                                checkNumber,
                                legalToken,
                                drvNRIC,
                                phone,
                                email,
                                documentFileId,
                                addlDocumentFileId
                        )
                    },
                    { message: String ->
                        activity?.let { showMessage(it, message) }
                    }
            )
        } else {
            // No token is needed: the stored legalToken, from saved details or still empty, is
            // sent unchanged.
            viewModel!!.updateBankingInfo(
                    bankName,
                    accName,
                    branchName,
                    accNumber,
                    accSSN,
                    documentData!!,
                    dateOfBirth,
                    address,
                    zipCode,
                    city,
                    state,
                    checkNumber,
                    legalToken,
                    drvNRIC,
                    phone,
                    email,
                    documentFileId,
                    addlDocumentFileId)
        }
    }

    /**
     * Only successful picks are handled; a cancelled chooser leaves the document state unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == documentRequestCode) {
                handleDocumentResult(data, documentRequestCode)
            } else if (requestCode == addlDocumentRequestCode) {
                handleDocumentResult(data, addlDocumentRequestCode)
            }
        }
    }

    /**
     * Turns a picked image into a display name and Base64 data. For content URIs the name comes
     * from the provider's DISPLAY_NAME; otherwise it comes from the URI path with everything up to
     * the first "/" removed, and a missing path ends the method. The bitmap is JPEG-compressed at
     * quality 50 and Base64-encoded with DEFAULT flags, which wrap lines, into the data field for
     * that request code.
     */
    private fun handleDocumentResult(data: Intent?, requestCode: Int) {
        if (data == null) return
        
        var result = ""
        val uri = data.data ?: return
        
        // The scheme comparison is case-sensitive, so only the exact "content" scheme is queried.
        if (uri.scheme.equals("content", ignoreCase = false)) {
            val cursor = requireActivity().contentResolver.query(uri, null, null, null, null)
            cursor?.use {
                if (it.moveToFirst()) {
                    result = it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                }
            }
        }
        
        if (result.isEmpty()) {
            // Example: path "/images/photo.jpg" has its first "/" at index 0, giving
            // "images/photo.jpg"; only the first slash is cut.
            result = uri.path ?: return
            val cut = result.indexOf("/")
            if (cut != -1) {
                result = result.substring(cut + 1)
            }
        }
        
        if (requestCode == documentRequestCode) {
            requireView().findViewById<TextInputEditText>(R.id.edtDocument).setText(result)
            requireView().findViewById<ImageView>(R.id.imvUploadDocument).setImageResource(R.drawable.ic_button_confirm_blue)
            updateSubmitStateFromForm()
        }
        
        if (requestCode == addlDocumentRequestCode) {
            requireView().findViewById<TextInputEditText>(R.id.edtAddlDocument).setText(result)
            requireView().findViewById<ImageView>(R.id.imvUploadAddlDocument).setImageResource(R.drawable.ic_button_confirm_blue)
            updateSubmitStateFromForm()
        }
        
        // If decoding throws IOException, the data field keeps its previous value even though the
        // displayed name has already changed.
        var bm: Bitmap? = null
        try {
            bm = MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, uri)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        if (bm != null) {
            val baos = ByteArrayOutputStream()
            bm.compress(Bitmap.CompressFormat.JPEG, 50, baos)
            val array = baos.toByteArray()

            if (requestCode == documentRequestCode) {
                // Only the data field matching the request code is written; the other document
                // keeps its state.
                documentData = Base64.encodeToString(array, Base64.DEFAULT)
            }
            if (requestCode == addlDocumentRequestCode) {
                addlDocumentData = Base64.encodeToString(array, Base64.DEFAULT)
            }
        }
    }
}
