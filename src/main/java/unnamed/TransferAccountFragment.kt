/*
 * Lets the driver withdraw cash-wallet funds either to a bank account or to the credit wallet,
 * using the injected PasswordReset from the hosting activity. onViewCreated wires the screen only
 * when the response carries both a credit wallet and a cash wallet: it shows the bank account,
 * shows or hides the two destination rows, and hooks up the amount field and the confirm button.
 * Picking a destination in the bottom sheet sets transferType, transferMethod and minimumAmount,
 * and updateConfirmButton reads these to decide whether Confirm is enabled. Confirm calls
 * viewModel.withdraw, and the observed pending result either finishes the activity or shows a
 * toast.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.ralvalix.driver.ui.banking_info.BankingInfoActivity
import kotlinx.android.synthetic.main.fragment_transfer_account.*
import javax.inject.Inject

class TransferAccountFragment @Inject constructor() : AppFragment<WithdrawViewModel>() {

    @JvmField
    @Inject
    var walletBalance: PasswordReset? = null
    private var sheetBehavior: BottomSheetBehavior<*>? = null

    private var transferType: Int =
        0// 0: none; 1: bank account; 2: credit wallet
    /**
     * Lower bound for the typed amount, taken from the minimum of the last chosen destination; it
     * stays 0.0 until a destination is chosen.
     */
    private var minimumAmount: Double = 0.0
    private var bankVerified: Boolean = false
    /**
     * Set to "bankAccount" or "creditWallet" by the selectors; passed to viewModel.withdraw and
     * posted in the UpdateEvent on success.
     */
    private var transferMethod: String = ""
    private var currencyCode = ""
    private var creditWallet: FareLimits? = null
    private var walletInfo: WithdrawalSettings? = null
    /**
     * Upper bound for the typed amount; onViewCreated replaces it with the cash wallet's available
     * balance.
     */
    private var availableBalance: Double? = AmountDefaults.defaultBalance()
    /**
     * Formatted minimums, filled by the selectors and used both as amount hints and in the 486 and
     * 487 toasts; each stays empty if its destination was never chosen.
     */
    private var minCredit = ""
    private var minBank = ""

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        setTitle(getString(R.string.transfer_account))
        val walletBalanceResponse: PasswordReset? = walletBalance
        walletBalanceResponse?.let {
            // Nothing below runs unless the response has both a credit wallet and a cash wallet,
            // so otherwise no listeners or result observer are set.
            it.response!!.creditWallet?.let { credit ->
                creditWallet = credit
                it.response!!.cashWallet?.let { wallet ->
                    walletInfo = wallet
                    currencyCode = walletInfo!!.cashWallet?.currencyISO!!
                    availableBalance = walletInfo!!.cashWallet?.availableBalance
                    showBankAccount(it.response!!.bankAccount)
                    if (walletInfo!!.bankTransfer!!.enableWithdrawToBank!!)
                        ctlBanking.makeVisible()
                    else ctlBanking.makeGone()
                    if (walletInfo!!.creditTransfer!!.enableWithdrawToCredit!!)
                        ctlCreditWallet.makeVisible()
                    else ctlCreditWallet.makeGone()

                    setupBottomSheet()

                    // Starts disabled because no destination is chosen yet; every text change
                    // re-evaluates it.
                    btnConfirm.isEnabled = false
                    edtAmount.addTextChangedCallback {
                        updateConfirmButton()
                    }

                    btnConfirm.setOnClickListenerDebounced {
                        // Reads the same text that updateConfirmButton parsed when it enabled the
                        // button.
                        val amount = edtAmount.text.toString().toDouble()
                        viewModel!!.withdraw(amount, currencyCode, transferMethod)
                    }
                    ctlBanking.setOnClickListenerDebounced {
                        chooseTransferMethod()
                    }

                    ctlCreditWallet.setOnClickListenerDebounced {
                        selectCreditWallet()
                    }
                    tvCreditAmount.text = NumberFormatter.formatCurrency(
                        creditWallet!!.creditWallet!!.currencyISO,
                        creditWallet!!.creditWallet!!.value
                    )
                    // Tied to the view lifecycle, so results stop arriving once the view is
                    // destroyed.
                    viewModel!!.getPending().observe(viewLifecycleOwner) { result ->
                        handleTransferResult(result)
                    }

                }
            }
        }
    }

    /**
     * Records bankVerified even when the account is null (then false), because
     * chooseTransferMethod allows bank withdrawal only on that flag. Shows the account name when
     * it is non-empty, and a masked number: "12345678" becomes " *5678", while "123" is shown as
     * is. An empty or missing number hides the number field.
     */
    private fun showBankAccount(bankAccount: PasswordReset.BankAccount?) {
        bankVerified = bankAccount?.isVerified ?: false
        bankAccount?.let {
            var bankName: String? = it.bankNumber
            if (!(it.accountName.isNullOrEmpty()))
                tvBankAcc.text = it.accountName

            tvBankNum.makeVisible()
            if (!bankName.isNullOrEmpty()) {
                if (bankName.length <= 4) {
                    tvBankNum.text = bankName
                } else {
                    // only the last four digits are shown
                    bankName = " *" + bankName.substring(bankName.length - 4, bankName.length)
                    tvBankNum.text = bankName
                }
            } else {
                tvBankNum.makeGone()
            }


        } ?: run {
            tvBankNum.makeGone()
        }
    }

    /**
     * Null results are ignored. Code 200 posts an UpdateEvent carrying transferMethod and finishes
     * the activity. Every other code maps to a toast: 486 and 487 quote the minimum formatted when
     * that destination was chosen, 489 and 490 format maxPerDay from the response, and unlisted
     * codes go through ErrorMessageMapper.
     */
    private fun handleTransferResult(result: HelpCenter?) {
        result?.let {
            when (it.returnCode) {
                200 -> {
                    bus.post(UpdateEvent(true, transferMethod))
                    activity!!.finish()
                }
                485 -> activity!!.showToastRes(R.string.text_max_withdraw_right_now, false)
                484 -> activity!!.showToastRes(R.string.text_withdraw_fail_msg, false)
                486 -> activity!!.showToastText(getString(R.string.error_withdraw_min, minBank), false)
                487 -> activity!!.showToastText(
                    getString(
                        R.string.error_transfer_min,
                        minCredit
                    ),
                    false
                )
                488 -> activity!!.showToastRes(R.string.text_withdraw_text_fail, false)
                489 -> {
                    val max =
                        NumberFormatter.formatCurrency(it.response!!.currencyISO, it.response!!.maxPerDay!!)
                    activity!!.showToastText(getString(R.string.error_withdraw_max_per_day, max), false)
                }
                490 -> {
                    val max =
                        NumberFormatter.formatCurrency(it.response!!.currencyISO, it.response!!.maxPerDay!!)
                    activity!!.showToastText(getString(R.string.error_transfer_max_per_day, max), false)
                }
                else -> activity!!.showToastRes(ErrorMessageMapper.getErrorMessageRes(it.returnCode), false)

            }

        }
    }

    /**
     * The bank can be selected only when bankVerified is true. Otherwise, if the wallet setting
     * lets the driver update banking and no account name is stored, a dialog offers
     * BankingInfoActivity with request 102. In every other case a failure toast is shown.
     */
    private fun chooseTransferMethod() {
        if (bankVerified) {
            transferType = 1
            transferMethod = "bankAccount"
            // Called for its side effect of collapsing the sheet and resetting the title; its
            // return value is ignored.
            isCustomBackEnabled()
            imvToWallet.setImageResource(R.drawable.ic_bank_account)
            tvCreditWallet.text = getString(R.string.text_bank_account)
            // If no minimum is configured, minBank and minimumAmount keep their previous values,
            // which may come from an earlier credit wallet selection.
            walletInfo!!.bankTransfer?.minimum?.let {
                minBank = NumberFormatter.formatCurrency(it.currencyISO, it.value)
                minimumAmount = it.value
            }
            edtAmount.setHint(
                getString(
                    R.string.text_amount,
                    minBank
                )
            )
            // Re-checks the amount already typed against the new minimum.
            updateConfirmButton()
        } else {
            val setting = viewModel!!.getWallet()
            val bankAccount = walletBalance!!.response!!.bankAccount
            if (setting != null && setting.allowDrvUpdateBanking && bankAccount?.accountName.isNullOrEmpty()) {
                activity?.showConfirmButtonsRes(R.string.text_no_bank_account, R.string.text_cancel, R.string.text_setting) {
                    startActivityForResult(
                        Intent(context, BankingInfoActivity::class.java)
                        , 102
                    )
                }
            } else activity?.showToastRes(R.string.text_withdraw_fail_msg, false)
        }
    }

    /**
     * Handles the return from BankingInfoActivity opened with request 102. It builds a bank
     * account from the extras and stores it back into the injected response, which the else branch
     * of chooseTransferMethod reads. It then redisplays the account, which also refreshes
     * bankVerified, and posts an UpdateEvent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 102 && resultCode == Activity.RESULT_OK && data != null) {
            val bankAccount = PasswordReset.BankAccount()
            bankAccount.isVerified = data.getBooleanExtra("isBankVerified", false)
            bankAccount.accountName = data.getStringExtra("accName")
            bankAccount.bankNumber = data.getStringExtra("accNumber")
            walletBalance!!.response!!.bankAccount = bankAccount
            showBankAccount(bankAccount)
            bus.post(UpdateEvent(true))

        }

    }

    /**
     * The credit wallet needs no verification; this repeats the bank branch of
     * chooseTransferMethod using the credit minimum.
     */
    private fun selectCreditWallet() {
        transferType = 2
        transferMethod = "creditWallet"
        isCustomBackEnabled()
        imvToWallet.setImageResource(R.drawable.ic_credit)
        tvCreditWallet.text = getString(R.string.text_credit_wallet)
        walletInfo!!.creditTransfer?.minimum?.let {
            minCredit = NumberFormatter.formatCurrency(it.currencyISO, it.value)
            minimumAmount = it.value
        }
        edtAmount.setHint(
            getString(
                R.string.text_amount,
                minCredit
            )
        )
        updateConfirmButton()
    }

    /**
     * Tapping the destination icon toggles the sheet. On expansion the ticks follow transferType,
     * so after the credit wallet (2) is chosen only its tick shows, and with 0 neither tick shows.
     */
    private fun setupBottomSheet() {
        sheetBehavior = BottomSheetBehavior.from(ctlAccount)
        sheetBehavior?.let { sheet ->
            imvToWallet.setOnClickListenerDebounced {
                if (sheet.state == BottomSheetBehavior.STATE_EXPANDED) {
                    sheetBehavior?.state = STATE_COLLAPSED
                    setTitle(getString(R.string.transfer_account))
                } else {
                    sheet.state = STATE_EXPANDED
                    setTitle(getString(R.string.select_account))
                    when (transferType) {
                        1 -> {
                            imvTickBanking.makeVisible()
                            imvTickCreditWallet.makeGone()
                        }
                        2 -> {
                            imvTickBanking.makeGone()
                            imvTickCreditWallet.makeVisible()
                        }
                        else -> {
                            imvTickBanking.makeGone()
                            imvTickCreditWallet.makeGone()
                        }
                    }

                }
                // reload runs after every toggle, whichever way the sheet moved.
                reload()

            }
            // Whenever the sheet collapses, the title is reset through isCustomBackEnabled; any
            // exception it throws is caught and ignored.
            sheet.addStateChangeCallback { state ->
                if (state == STATE_COLLAPSED) {
                    try {
                        isCustomBackEnabled()
                    } catch (e: Throwable) {

                    }
                }
            }

        }
    }

    /**
     * Enabled only when the text is non-empty and not a lone ".", a destination is chosen, and
     * minimumAmount <= amount <= availableBalance. For example, with a minimum of 10 and a balance
     * of 50, "5" and "60" disable the button, while "10" and "50" enable it.
     */
    private fun updateConfirmButton() {
        val input = edtAmount.text.toString()
        btnConfirm.isEnabled = when {
            input.isEmpty() -> false
            // Checked before parsing, because "." alone does not parse as a Double.
            input == "." -> false
            transferType == 0 -> false
            input.toDouble() < minimumAmount -> false
            input.toDouble() > availableBalance!! -> {
                false
            }
            else -> true
        }
    }

    /**
     * Returns true only when it collapsed an expanded sheet. It resets the title either way, which
     * is why the selectors and the sheet callback also call it.
     */
    override fun isCustomBackEnabled(): Boolean {
        var isCollapsed = false
        sheetBehavior?.let {
            if (it.state == BottomSheetBehavior.STATE_EXPANDED) {
                isCollapsed = true
                it.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
        setTitle(getString(R.string.transfer_account))
        return isCollapsed
    }

    override fun getLayoutId() = R.layout.fragment_transfer_account
}
