/*
 * Shows the stored referral code with a QR image and lets the user edit, copy, share or export it
 * as a PNG, all driven by the view model's referralKey. Button clicks call view-model methods, and
 * the results come back through four observed streams handled by applyReferral, shareReferralCode,
 * showCodeResult and showCodeError. The edited and saveRequested flags are shared between these
 * paths. While the key is not marked edited, share and export first ask for confirmation and call
 * updateReferralKey. applyReferral then resumes either the export or the share, depending on
 * saveRequested.
 */
package unnamed

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.ralvalix.driver.ui.referral.history.ReferralHistoryActivity
import kotlinx.android.synthetic.main.fragment_referral_code.*
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject

class ReferralCodeFragment @Inject constructor() : AppFragment<ReferralViewModel>() {

    /**
     * Set by generateQrCode and read by saveQrImage as the base of the exported image, which
     * asserts it is non-null.
     */
    private var qrBitmap: Bitmap? = null
    /**
     * Mirrors referralKey.edited. When true, tvEdit stays hidden, and share and export skip the
     * confirmation dialog and the updateReferralKey call.
     */
    private var edited = false
    // Set when the referral key has to be updated before the QR image can be saved
    private var saveRequested = false

    override fun getLayoutId(): Int =
        R.layout.fragment_referral_code

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // Without a referral key nothing below runs: no text, no QR image, no listeners and no
        // observers.
        if (viewModel!!.referralKey == null) {
            return
        }
        updateDescription()
        edtReferralCode.setText(viewModel!!.referralKey!!.code)
        // The key's nullable edited flag is asserted non-null here and decides whether tvEdit is
        // offered.
        edited = viewModel!!.referralKey!!.edited!!
        if (edited) {
            makeGone(tvEdit)
        } else {
            makeVisible(tvEdit)
        }
        generateQrCode()
        // Every keystroke rechecks whether Save may be enabled.
        edtReferralCode.addTextChangedCallback { updateSaveButton() }
        tvEdit.setOnClickListenerDebounced { enterEditMode() }
        tvCopy.setOnClickListenerDebounced { copyToClipboard() }
        tvShare.setOnClickListenerDebounced { onShareClicked() }
        tvCancel.setOnClickListenerDebounced { exitEditMode() }
        tvSave.setOnClickListenerDebounced {
            val newReferralCode = edtReferralCode.text.toString()
            // Sends the trimmed text. The outcome arrives through editCodeResult or editCodeError.
            viewModel!!.editReferralCode(newReferralCode.trim())
        }
        tvExport.setOnClickListenerDebounced { onSaveClicked() }

        // Observers are bound to this fragment's lifecycle and registered after all listeners are
        // in place.
        viewModel!!.updateKeyResult.observe(this, ::applyReferral)
        viewModel!!.contentShareResult.observe(this, ::shareReferralCode)
        viewModel!!.editCodeResult.observe(this, ::showCodeResult)
        viewModel!!.editCodeError.observe(this, ::showCodeError)
    }

    /**
     * Acts only on a non-null value. exitEditMode resets the field from referralKey before
     * generateQrCode reads it, so the new QR image is built from the stored code and not from
     * leftover input.
     */
    private fun showCodeResult(errorDetail: ErrorDetail?) {
        if (errorDetail == null) {
            return
        }
        showPersistentToastRes(activity!!, R.string.referral_edit_code_successful, false)
        reload()
        edited = true
        exitEditMode()
        generateQrCode()
    }

    private fun showCodeError(errorDetail: ErrorDetail?) {
        if (errorDetail == null) {
            return
        }
        // "CodeAlreadyExists" only shows a message. "CodeUpdatedAlready" also marks the key edited
        // and leaves edit mode, so tvEdit ends up hidden. Any other code gets the generic error.
        when (errorDetail.code) {
            "CodeAlreadyExists" -> showToastRes(activity!!, R.string.referral_error_code_already_exists, false)
            "CodeUpdatedAlready" -> {
                showToastRes(activity!!, R.string.referral_error_code_already_updated, false)
                edited = true
                exitEditMode()
            }
            else -> showToastRes(activity!!, R.string.generic_error, false)
        }
    }

    /**
     * With more than one promo item a fixed multi-currency text is used. Otherwise the first
     * item's iso picks a matching amount, compared case-insensitively, from money when the driver
     * type is "money", or else from settlement.maximum. For example, iso "USD" and a money amount
     * with currencyISO "usd" puts the formatted USD value into the text. If nothing matches, the
     * text is left as it was; if several match, the last one wins.
     */
    private fun updateDescription() {
        val promoItems = viewModel!!.promoItems ?: return
        if (promoItems.size > 1) {
            tvDescription.text = getString(R.string.referral_description_more_currencies)
            return
        }
        val referralData = viewModel!!.referralData ?: return
        val referralDriver = referralData.firstPackage?.driver ?: return
        val isoCode = promoItems[0].iso
        if ("money".equals(referralDriver.type, true)) {
            for (amount in referralDriver.money!!) {
                if (amount.currencyISO.equals(isoCode, true)) {
                    val friendSuccess = NumberFormatter.formatCurrency(isoCode, amount.value)
                    tvDescription.text = getString(R.string.referral_description_single_currency,
                        friendSuccess)
                }
            }
        } else {
            for (amount in referralDriver.settlement!!.maximum!!) {
                if (amount.currencyISO.equals(isoCode, true)) {
                    val friendSuccess = NumberFormatter.formatCurrency(isoCode, amount.value)
                    tvDescription.text = getString(R.string.referral_description_settlement,
                        referralDriver.settlement!!.value, friendSuccess)

                }
            }
        }
    }

    /**
     * Runs after updateReferralKey reports a non-null result. It marks the key edited, hides
     * tvEdit, then resumes the action that triggered the update.
     */
    private fun applyReferral(referralInfo: ReferralInfo?) {
        if (referralInfo == null) {
            return
        }
        edited = true
        makeGone(tvEdit)
        // saveQrImage sets saveRequested to true, and the share confirmation sets it to false.
        // Otherwise the flow falls through to fetching share content for the current text.
        if (saveRequested) {
            saveQrImage()
        } else {
            val newReferralCode = edtReferralCode.text.toString()
            viewModel!!.fetchContentShare(newReferralCode)
        }
    }

    /**
     * Builds a plain-text ACTION_SEND with the subject and body from the response and always
     * routes it through a chooser.
     */
    private fun shareReferralCode(socialMedia: SocialMedia?) {
        if (socialMedia == null) {
            return
        }
        val sharingIntent = Intent()
        sharingIntent.action = Intent.ACTION_SEND
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, socialMedia.socialMedia!!.sendReferralsCodeSubject)
        sharingIntent.putExtra(Intent.EXTRA_TEXT, socialMedia.socialMedia!!.sendReferralsCode)
        sharingIntent.type = "text/plain"
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.choose_application)))
    }

    /**
     * Save is enabled only when the text has at least 8 characters and differs from the stored
     * code ignoring case. For example, "abcd1234" against a stored "ABCD1234" stays disabled, and
     * a 7-character code is disabled.
     */
    private fun updateSaveButton() {
        if (edtReferralCode.text.isNotEmpty() && edtReferralCode.text.length >= 8 &&
            !edtReferralCode.text.toString().equals(viewModel!!.referralKey!!.code, true)
        ) {
            tvSave.isEnabled = true
            tvSave.setTextColor(Color.parseColor("#00ADEF"))
        } else {
            tvSave.isEnabled = false
            tvSave.setTextColor(ContextCompat.getColor(activity!!, R.color.grey))
        }
    }

    /**
     * For an unedited key a dialog shows the code. The edit button enters edit mode, and yes
     * proceeds to the permission check.
     */
    private fun onSaveClicked() {
        if (edited) {
            checkStoragePermission()
        } else {
            val code = edtReferralCode.text.toString()
            activity?.let {
                val mess = getString(R.string.confirm_save_qr_image, code)
                it.showConfirmBothButtons(mess, R.string.btn_edit, R.string.btn_yes, { enterEditMode() }, { checkStoragePermission() })
            }
        }
    }

    private fun checkStoragePermission() {
        // Request code 103 ties this request to the branch in onRequestPermissionsResult.
        val permission = ActivityCompat.checkSelfPermission(context!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (permission == PackageManager.PERMISSION_GRANTED) {
            saveQrImage()
        } else {
            val permission1 = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            requestPermissions(permission1, 103)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Any result other than a granted 103 goes to super. The isEmpty check keeps
        // grantResults[0] from being read when the arrays come back empty.
        if (requestCode != 103 || permissions.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        } else {
            saveQrImage()
        }
    }

    /**
     * Two-phase save. For an unedited key it only sets saveRequested and updates the key, and
     * applyReferral calls back here once edited is true.
     */
    private fun saveQrImage() {
        if (!edited) {
            saveRequested = true
            viewModel!!.updateReferralKey()
        } else {
            // Without referralConfig the method returns without saving or showing a message.
            val referralConfig = viewModel!!.referralConfig ?: return
            val passengerName = viewModel!!.referralStatus!!.firstName + " " + viewModel!!.referralStatus!!.lastName
            val mPath = Environment.getExternalStorageDirectory().toString()
            // A millisecond timestamp name keeps repeated exports from overwriting each other in
            // the external storage root.
            val file = File(mPath, System.currentTimeMillis().toString() + ".png")
            val qrBitmap = qrBitmap!!
            val dropText = getString(R.string.app_name_pax)
            val ref = viewModel!!.referralCode!!
            val email = edtReferralCode.text.toString()
            val newBitmap = createShareImage(activity!!,
                    qrBitmap, dropText, ref,
                    email, passengerName, referralConfig)!!
            // The stream is closed in finally even if compress throws. The file is already created
            // by then.
            val fOut = FileOutputStream(file)
            try {
                newBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)
                fOut.flush()
            } finally {
                fOut.close()
            }
            showPersistentToastRes(activity!!, R.string.referral_saved_qr_successful, false)
        }
    }

    /**
     * An edited key fetches share content at once. Otherwise the confirmation's yes clears
     * saveRequested and updates the key, so applyReferral fetches the share content afterwards.
     */
    private fun onShareClicked() {
        if (edited) {
            val newReferralCode = edtReferralCode.text.toString()
            viewModel!!.fetchContentShare(newReferralCode)
        } else {
            val code = edtReferralCode.text.toString()
            activity?.let {
                val mess = getString(R.string.confirm_share_qr_code, code)
                it.showConfirmBothButtons(mess, R.string.btn_edit, R.string.btn_yes, { enterEditMode() }, {
                    saveRequested = false
                    viewModel!!.updateReferralKey()
                })
            }
        }
    }

    private fun copyToClipboard() {
        val clipboard = context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copies the trimmed text, matching what editReferralCode and generateQrCode use.
        val clip = ClipData.newPlainText("referralCode", edtReferralCode.text.toString().trim())
        clipboard.setPrimaryClip(clip)
        showPersistentToastRes(activity!!, R.string.msg_code_copied, false)
    }

    private fun enterEditMode() {
        // Save's state is computed before it becomes visible, so it matches the current text.
        updateSaveButton()
        makeGone(tvEdit)
        makeGone(tvCopy)
        makeGone(tvShare)
        makeVisible(tvCancel)
        makeVisible(tvSave)
        edtReferralCode.isEnabled = true
        edtReferralCode.requestFocus()
        // Places the cursor at the end of the existing code.
        edtReferralCode.setSelection(edtReferralCode.length())
        showKeyboard(edtReferralCode)
    }

    /**
     * Restores the normal buttons and resets the field to the stored code, discarding any unsaved
     * input.
     */
    private fun exitEditMode() {
        if (edited) {
            makeGone(tvEdit)
        } else {
            makeVisible(tvEdit)
        }
        makeVisible(tvCopy)
        makeVisible(tvShare)
        makeGone(tvCancel)
        makeGone(tvSave)
        edtReferralCode.setText(viewModel!!.referralKey!!.code)
        edtReferralCode.isEnabled = false
        reload()
    }

    private fun generateQrCode() {
        val ref = edtReferralCode.text.toString()
        val code = ref.trim()
        // Empty or whitespace-only text leaves the previous bitmap and image untouched. Level Q
        // error correction is requested for the QR content.
        if (code.isNotEmpty()) {
            qrBitmap = QRCodeHelper.getInstance(context!!)
                .setContent(code)
                .setErrorCorrectionLevel(ErrorCorrectionLevel.Q)
                .bitmap
            imvQRCode.setImageBitmap(qrBitmap)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.referral_menu, menu)
        menu.findItem(R.id.nav_referral_history)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The history item opens ReferralHistoryActivity and consumes the event; other items go to
     * super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.nav_referral_history -> {
                val intent = Intent(context, ReferralHistoryActivity::class.java)
                startActivity(intent)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
