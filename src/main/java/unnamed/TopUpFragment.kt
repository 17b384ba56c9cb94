/*
 * Runs a wallet top-up screen: the user enters an amount, picks a stored card or a wallet gateway
 * from a bottom sheet, and confirms. onViewCreated wires the listeners and view-model observers,
 * then requests the wallet balance, the card list and the preset amounts. showCards builds the
 * shared cards list and picks the selection. updateSelectedCard and updateAmountValidation
 * together decide whether confirm is enabled. Confirm sends either a wallet request map or a card
 * JSON, and the observers react to the result, possibly opening a Stripe confirmation or a
 * third-party page whose results come back through onActivityResult.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ralvalix.driver.ui.card.AddCardActivity
import com.ralvalix.driver.ui.third_party.ThirdPartyActivity
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe
import java.util.Locale
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_top_up.*
import org.json.JSONArray
import org.json.JSONObject

/**
 * Injected fragment that is also the click and long-click listener for the payment list, so the
 * PlateTouchListener created in setupCardList calls back into onItemClick and onItemLongClick.
 */
class TopUpFragment @Inject constructor
    () : AppFragment<TopupViewModel>(), PlateTouchListener.OnItemClickListener {

    // Limits supplied by injection; onViewCreated copies them into wallet and, when they are
    // usable, skips the balance request.
    @Inject
    @JvmField
    var injectedWallet: FareLimits? = null
    // Bottom sheet behavior stored by setupBottomSheet; isCustomBackEnabled reads it to collapse
    // the sheet, so it stays null until the first card list result.
    private var paymentSheetBehavior: BottomSheetBehavior<*>? = null
    // Last card list configuration; openAddCard reads its payment, stripe and zoneId, and the 113
    // branch of handleAddCardResult reads its stripe settings.
    private var paymentConfig: PaymentConfig? = null
    // Method used by the next confirm; entries with type 6 are the wallet gateways built in
    // showCards and are sent through the wallet request instead of the card JSON.
    private var selectedCard: CreditCard? = null
    // Set by openAddCard from the configuration; submitSelectedCards sends its gateway name with
    // every deleted card and falls back to "Stripe" while it is null.
    private var selectedGateway: PaymentMethod? = null
    private var cardAdapter: CardListAdapter? = null
    private var deleteMenuItem: MenuItem? = null
    // True while long-press multi-select is active; onItemClick then toggles selection instead of
    // choosing a payment method.
    private var selectionMode = false
    // One of the conditions for enabling confirm; updateSelectedCard sets it and clearSelectedCard
    // resets it.
    private var cardSelected: Boolean = false
    // Limits and current balance; updateAmountValidation, buildPaymentJson and buildRequestMap
    // dereference it with !!, so it must be set before text is typed or confirm is pressed.
    private var wallet: FareLimits? = null

    override fun getLayoutId(): Int = R.layout.fragment_top_up

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes onCreateOptionsMenu run, which creates deleteMenuItem; isCustomBackEnabled
        // dereferences that item with !!.
        setHasOptionsMenu(true)

        // Confirm starts disabled until updateAmountValidation finds a valid amount and a selected
        // method.
        setConfirmEnabled(false)

        tvAddNewCard.setOnClickListenerDebounced {
            // With no cards yet, resets the sheet and the multi-select state before the add-card
            // screen opens.
            if (cards.size == 0) {
                isCustomBackEnabled()
            }
            openAddCard()
        }

        // Wallet entries go through topupGCash with empty 3DS data and answer on the gcash result;
        // all other cards go through topUp and answer on the top-up result.
        btnConfirm.setOnClickListenerDebounced {
            if (null != selectedCard && 6 == selectedCard!!.type) {
                viewModel!!.topupGCash(buildRequestMap(""))
            } else {
                viewModel!!.topUp(buildPaymentJson())
            }
        }

        // All three fields run the same validation, so the confirm state follows every keystroke
        // in any of them.
        edtAmount.addTextChangedCallback {
            updateAmountValidation()
        }

        edtPhone.addTextChangedCallback {
            updateAmountValidation()
        }
        edtEmail.addTextChangedCallback{
            updateAmountValidation()
        }

        // The card list result both fills the list and keeps the configuration for openAddCard and
        // the Stripe confirmation.
        viewModel!!.getCardListResult().observe(this) { config: PaymentConfig? ->
            showCards(config)
            paymentConfig = config
        }
        viewModel!!.getTopUpResult().observe(this) { status ->
            handleAddCardResult(status)
        }
        viewModel!!.getDeleteCardResult().observe(this) { result ->
            handleDeleteResult(result)
        }
        // The balance result supplies the hint and replaces wallet; a null result leaves both
        // unchanged.
        viewModel!!.getWalletBalanceResult().observe(this) { walletBalance ->
            if (walletBalance != null) {
                applyCreditWallet(walletBalance.response!!.creditWallet!!)
                wallet = walletBalance.response!!.creditWallet!!
            }
        }
        // Wallet top-up result: 200 with a non-empty URL opens a third-party page under
        // ThreeDsRequestCode, and onActivityResult resends the request with the URL it returns;
        // 200 without a URL posts a success event and closes the screen.
        viewModel!!.getGcashResult().observe(this) { result ->
            result?.let {
                when (it.returnCode) {
                    200 -> {
                        if (it.response != null
                                && it.response!!.url?.isNotEmpty() == true) {
                            startActivityForResult(
                                    ThirdPartyActivity.intentFactory.createIntent(
                                            context!!,
                                            it.response!!
                                    ), ThreeDsRequestCode)

                        } else {
                            bus.post(UpdateEvent(true, "topup"))
                            activity!!.finish()
                        }
                    }

                    // The screen closes with a failure event carrying the transaction id only when
                    // the id is present; otherwise nothing is shown.
                    518 -> {
                        if (it.response != null && !it.response!!.transactionId.isNullOrEmpty()) {
                            bus.post(UpdateEvent(false, it.response!!.transactionId!!))
                            activity!!.finish()
                        }
                    }

                    525 -> {
                        activity?.showMessageRes(R.string.msg_not_allow_pay_with_card_during_event)
                    }

                    else -> {
                        // Other codes show the mapped message, with the server message appended in
                        // parentheses when there is one, for example "Mapped text (declined)".
                        if (it.response?.message == null) {
                            activity!!
                                    .showToastRes(ErrorMessageMapper.getErrorMessageRes(it.returnCode), true)
                        } else {
                            val err = (getString(ErrorMessageMapper.getErrorMessageRes(it.returnCode))
                                    + " (" + it.response?.message + ")")
                            activity!!.showToastText(err, true)
                        }
                    }
                }
            }
        }
        // Fills the row of preset amount buttons when the default values arrive.
        viewModel!!.getDriverAppResult().observe(this, DefaultValuesObserver())

        // Injected limits are applied directly when present and their hashCode is non-zero;
        // otherwise the balance is requested and applied by the balance observer.
        wallet = injectedWallet
        if (null != wallet && wallet.hashCode() != 0) {
            applyCreditWallet(wallet!!)
        } else {
            viewModel!!.getWalletBalance()
        }
        // The initial selectedCardId comes from the view model's access token; showCards keeps a
        // card whose id matches it and otherwise picks the first one.
        selectedCardId = viewModel!!.getAccessToken()
        // currencyIso is only filled by applyCreditWallet, so the request may go out with an empty
        // currency when the balance is still being fetched.
        viewModel!!.getListCard(currencyIso!!)
        viewModel!!.getValueDefault()
    }

    // Sets currencyIso and the amount hint from the limits but does not assign wallet, so callers
    // set that themselves. Example: a minimum of 10 and a maximum of 500 give "Amount (10 - 500)"
    // with both formatted as currency; a missing or zero maximum gives "Amount (minimum: 10)".
    private fun applyCreditWallet(fareLimits: FareLimits) {
        currencyIso = fareLimits.creditWallet!!.currencyISO
        val formattedMin = NumberFormatter.formatCurrency(fareLimits.minimum!!.currencyISO,
                fareLimits.minimum!!.value)
        if (fareLimits.maximum != null && fareLimits.maximum!!.value > 0) {
            val formattedMax = NumberFormatter.formatCurrency(fareLimits.maximum!!.currencyISO,
                    fareLimits.maximum!!.value)
            tilAmount.hint = String.format("%s (%s - %s)", getString(R.string.tittle_amount),
                    formattedMin, formattedMax)
        } else {
            tilAmount.hint = String.format("%s (%s: %s)", getString(R.string.tittle_amount),
                    getString(R.string.minimum).toLowerCase(Locale.US), formattedMin)
        }
    }

    // Copied from the configuration in openAddCard and sent as zoneId by buildPaymentJson.
    private var zoneId: String? = ""
    private var currencyIso: String? = ""

    // On failure it shows a toast and keeps multi-select, so the user can try again. On success it
    // removes every selected card from cards, clears the shown selection when the current card was
    // among them, and reloads and forgets selectedCardId when the remembered card was deleted;
    // then it leaves multi-select.
    private fun handleDeleteResult(result: ReturnStatus?) {
        if (result == null) return
        if (result.returnCode != 200) {
            activity?.showToastRes(R.string.msg_there_was_an_error_which_prevented_from_removing, true)
            return
        }
        for (card in selectedCards) {
            if (selectedCard!!._id.equals(card._id)) {
                clearSelectedCard()
            }
            if (card._id.equals(selectedCardId)) {
                viewModel!!.reload()
                selectedCardId = ""
            }
            cards.remove(card)
        }
        // The cast holds because selectedCards is never reassigned after its ArrayList
        // initializer.
        cardAdapter!!.removeCards(selectedCards as ArrayList<CreditCard>)
        deleteMenuItem?.isVisible = false
        selectionMode = false
        cardAdapter!!.notifyDataSetChanged()
    }

    // Request code for the third-party page opened from the wallet result; onActivityResult uses
    // it to resend the wallet request with the returned URL.
    private val ThreeDsRequestCode = 102
    // Handles the card top-up result from topUp.
    private fun handleAddCardResult(result: TopUpResponse?) {
        if (result == null) return
        when (result.returnCode) {
            // On 113 the payment is confirmed on the device: the publishable key comes from the
            // stored configuration, an empty key aborts with an error toast, and the Stripe
            // instance is kept in stripe so onActivityResult can pass the returned data to
            // StripePaymentHelper.
            113 -> {
                val paymentGateway = PaymentGateway()
                paymentGateway.stripe = paymentConfig?.stripe
                val stripeKey = paymentGateway.getKey(false)
                if (stripeKey.isNullOrEmpty()) {
                    activity!!.showToastRes(R.string.msg_there_was_an_error, false)
                    return
                }
                PaymentConfiguration.init(context!!, stripeKey)
                stripe = Stripe(context!!, PaymentConfiguration.getInstance(context!!).publishableKey)
                StripePaymentHelper.confirmPayment(this, stripe!!, result.clientSecret!!)
            }

            200 -> {
                bus.post(UpdateEvent(true, "topup"))
                activity!!.finish()
            }

            476 -> activity?.showMessageRes(R.string.msg_failed_tokenization_with)
            525 -> activity?.showMessageRes(R.string.msg_not_allow_pay_with_card_during_event)
            else -> {
                // When the mapped message is empty nothing is shown, even if the server sent a
                // message.
                var errorMessage = getString(ErrorMessageMapper.getErrorMessageRes(result.returnCode))
                if (errorMessage.isNotEmpty()) {
                    if (!TextUtils.isEmpty(result.message)) {
                        errorMessage = String.format(Locale.getDefault(), "%s (%s)", errorMessage, result.message)
                    }
                    activity?.showMessage(errorMessage)
                }
            }
        }
    }

    // Ignores null configurations, so the list and the selection keep their previous state.
    private fun showCards(config: PaymentConfig?) {
        if (config == null) return
        // Stored cards from the configuration replace cards only while the view model's credit
        // wallet is active; otherwise add-card is hidden and cards keeps its previous contents.
        if (viewModel!!.getCreditWallet() != null) {
            val wallet = viewModel!!.getCreditWallet()!!
            if (wallet.isActive()) {
                makeVisible(tvAddNewCard)
                cards = (config.data as MutableList<CreditCard>).toMutableList()
            } else {
                makeGone(tvAddNewCard)
            }
        } else {
            makeGone(tvAddNewCard)
        }
        // Removes the wallet entries added by an earlier result so repeated results do not
        // duplicate them.
        cards.removeAll { 6 == it.type }
        val listPayment = viewModel!!.getCards()
        if (listPayment != null) {
            // Each wallet payment with a matching gateway becomes a type 6 entry; its cardType
            // picks the icon in getCardIconRes and, for "MOLPay", turns on the phone and email
            // fields in updateSelectedCard.
            for (payment in listPayment) {
                if (payment.type!!.equals("Wallet", true)
                        && payment.gateway.equals("GCash")) {
                    val card = CreditCard()
                    card.type = 6
                    card.gateway = "GCash"
                    card._id = "GCash"
                    card.cardHolder = "GCash"
                    card.cardMask = "GCash"
                    card.cardType = "GCash"
                    cards.add(card)
                } else if (payment.type!!.equals("Wallet", true)
                        && payment.gateway.equals("MOLPay")) {
                    val card = CreditCard()
                    card.type = 6
                    card.gateway = "Razer Pay"
                    card._id = "MOLPay"
                    card.cardHolder = "Razer Pay"
                    card.cardMask = "Razer Pay"
                    card.cardType = "MOLPay"
                    cards.add(card)
                }
            }
        }
        setupBottomSheet()
        // Example: with cards [A, B] and selectedCardId "B", B is selected; with an unknown or
        // empty id, A is selected. selectedCardId is then synced to the chosen card.
        if (!cards.isEmpty()) {
            if (selectedCardId.isNullOrEmpty()) {
                selectedCard = cards[0]
            } else {
                // Keep the previously selected card, fall back to the first one
                selectedCard = cards[0]
                for (card in cards) {
                    if (card._id.equals(selectedCardId)) {
                        selectedCard = card
                        break
                    }
                }
            }
            selectedCardId = selectedCard!!._id
            updateSelectedCard()
        }
    }

    // Rebuilds the adapter with the current selection; the previous touch listener is removed
    // first so a tap is not delivered twice.
    private fun setupCardList() {
        if (!cards.isNullOrEmpty()) {
            cardAdapter = CardListAdapter(cards, selectedCardId!!)
            lvPaymentMethods.layoutManager = LinearLayoutManager(lvPaymentMethods.context)
            lvPaymentMethods.adapter = cardAdapter
            cardTouchListener?.let { lvPaymentMethods.removeOnItemTouchListener(it) }
            cardTouchListener = PlateTouchListener(lvPaymentMethods.context, this, lvPaymentMethods)
            lvPaymentMethods.addOnItemTouchListener(cardTouchListener!!)

        }
    }

    // Taps that do not land on an item report NO_POSITION and are ignored.
    override fun onItemClick(view: View, position: Int) {
        if (position == RecyclerView.NO_POSITION) return
        if (selectionMode) {
            toggleCardSelection(position)
        } else {
            selectCard(position)
        }
    }

    // A long press starts multi-select with a fresh selection and shows delete; wallet entries
    // (type 6) cannot be selected for deletion.
    override fun onItemLongClick(view: View?, position: Int) {
        if (position == RecyclerView.NO_POSITION) return
        if (6 == cards[position].type) return
        deleteMenuItem?.isVisible = true
        if (!selectionMode) {
            selectedCards.clear()
            selectionMode = true
        }
        toggleCardSelection(position)
    }


    // Marks a method as chosen, revalidates, and refreshes the discount or extra-charge text, the
    // mask, the icon and the phone and email fields.
    private fun updateSelectedCard() {
        cardSelected = true
        updateAmountValidation()
        val cardMask = selectedCard?.cardMask!!
        val paymentMethod = viewModel!!.getWallet()
        // For wallet entries the view model's wallet settings decide the note: "discount" and
        // "extra" show the amount with the gateway name, and any other type hides it.
        if (null != selectedCard && 6 == selectedCard!!.type && paymentMethod != null) {
            val wallet = selectedCard?.gateway
            val gainDiscount = paymentMethod.chargeExtraAmount.toString()
            when (paymentMethod.chargeExtraType) {
                "discount" -> {
                    makeVisible(tvDiscountExtra)
                    tvDiscountExtra.text = getString(R.string.str_get_p_discount_when_you_pay_with_x, gainDiscount, wallet)
                }
                "extra" -> {
                    makeVisible(tvDiscountExtra)
                    tvDiscountExtra.text = getString(R.string.str_x_charges_p_extra_when_you_pay_with_cash, wallet, gainDiscount)
                }
                else -> {
                    makeGone(tvDiscountExtra)
                }
            }
        } else {
            makeGone(tvDiscountExtra)
        }
        // Because && binds tighter than ||, wallet entries and masks of four characters or fewer
        // are shown whole; longer masks keep only the last four, for example "4242424242424242"
        // shows as "*4242".
        if (null != selectedCard
                && 6 == selectedCard!!.type || cardMask.length <= 4) {
            tvCardMask.text = cardMask
        } else {
            tvCardMask.text = String.format(Locale.US, "*%s",
                    cardMask.substring(cardMask.length - 4, cardMask.length))
        }
        imvCardType.setImageDrawable(ContextCompat.getDrawable(activity!!, getCardIconRes(selectedCard?.cardType)))
        // The "MOLPay" entry requires phone and email, prefilled from the payment settings;
        // setting the text runs the field callbacks and revalidates.
        if (selectedCard?.cardType.equals("MOLPay")) {
            phoneEmailRequired = true
            makeVisible(tilPhone)
            makeVisible(tilEmail)
            val driverAppEntry = viewModel!!.getPaymentSettings()
            edtPhone.hint = getString(R.string.phone_number) + " *"
            edtEmail.hint = getString(R.string.str_email_box) + " *"
            edtPhone.setText(driverAppEntry?.phoneFormat?.full ?: "")
            edtEmail.setText(driverAppEntry?.email ?: "")
        } else {
            phoneEmailRequired = false
            makeGone(tilPhone)
            makeGone(tilEmail)
        }
    }

    // Resets the shown card and disables confirm through cardSelected, but leaves selectedCard
    // unchanged.
    private fun clearSelectedCard() {
        cardSelected = false
        updateAmountValidation()
        tvCardMask.text = getString(R.string.hint_enter_credit_card)
        imvCardType.setImageDrawable(ContextCompat.getDrawable(activity!!, R.drawable.ic_card_default))
    }

    // Matching ignores case; null and unknown types fall back to the visa icon.
    private fun getCardIconRes(type: String?): Int {
        if (type == null) return R.drawable.ic_payment_visa
        return when (type.toLowerCase(Locale.US)) {
            "visa" -> R.drawable.ic_payment_visa
            "mastercard", "master" -> R.drawable.ic_payment_master
            "american express", "americanexpress", "amex" -> R.drawable.ic_payment_amex
            "discover" -> R.drawable.ic_payment_discover
            "diners club" -> R.drawable.ic_payment_diners
            "jcb" -> R.drawable.ic_payment_jcb
            "verve" -> R.drawable.ic_payment_verve
            "gcash" -> R.drawable.ic_payment_gcash
            "molpay" -> R.drawable.ic_payment_razerpay
            else -> R.drawable.ic_payment_visa
        }
    }

    @SuppressLint("ResourceType")
    private fun updateAmountValidation() {
        val amountStr = edtAmount.getText().toString()
        val invalidEmail = edtEmail.getText().isNullOrEmpty()
                || !EmailValidator.isValid(edtEmail.getText().toString())
        if (amountStr.isNotEmpty() && amountStr != ".") {
            val value = amountStr.toDouble()
            val minimum = wallet!!.minimum!!.value
            val maximum = if (wallet!!.maximum != null && wallet!!.maximum!!.value > 0) wallet!!.maximum!!.value
            else Double.MAX_VALUE
            setConfirmEnabled(
                    value >= minimum && value <= maximum
                            && cardSelected
                            && !(edtPhone.text.isNullOrEmpty() && phoneEmailRequired)
                            && !(invalidEmail && phoneEmailRequired))

            // Colors and the hint style follow the range alone, so an in-range amount stays black
            // even while confirm is disabled for a missing phone or email.
            if (value >= minimum && value <= maximum) {
                tilAmount.setHintTextAppearance(R.style.HintAppearance)
                edtAmount.setTextColor(ContextCompat.getColor(context!!, R.color.colorBlackV2))
            } else {
                edtAmount.setTextColor(ContextCompat.getColor(context!!, R.color.colorRedV2))
                tilAmount.setHintTextAppearance(R.style.HintAppearance1)

            }
        } else {
            setConfirmEnabled(false)
        }
        // The email styling is set independently of the amount branch, so it also updates while
        // the amount is empty.
        if (!(invalidEmail && phoneEmailRequired)) {
            edtEmail.setTextColor(ContextCompat.getColor(context!!, R.color.colorBlackV2))
            tilEmail.setHintTextAppearance(R.style.HintAppearance)
        } else {
            edtEmail.setTextColor(ContextCompat.getColor(context!!, R.color.colorRedV2))
            tilEmail.setHintTextAppearance(R.style.HintAppearance1)
        }
    }

    // Set by updateSelectedCard only for the "MOLPay" entry; it makes phone and a valid email part
    // of validation.
    private var phoneEmailRequired = false
    private fun setConfirmEnabled(enabled: Boolean) {
        btnConfirm.isEnabled = enabled
    }

    // Runs on each card list result. Tapping the card icon opens add-card when there are no cards;
    // otherwise it toggles the sheet and its title, keeps selectedCardId if one is set, and
    // rebuilds the list before reloading.
    private fun setupBottomSheet() {
        val behavior = BottomSheetBehavior.from(cdlPaymentMethod)
        paymentSheetBehavior = behavior
        imvCardType.setOnClickListenerDebounced {
            if (cards.isNullOrEmpty()) {
                openAddCard()
            } else {
                if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    setTitle(getString(R.string.top_up))
                } else {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    setTitle(getString(R.string.select_payment_method))
                }
                if (selectedCardId.isNullOrEmpty()) {
                    selectedCardId = selectedCard?._id
                }
                setupCardList()
            }
            reload()
        }
        // On collapse it resets the title and the multi-select through isCustomBackEnabled;
        // exceptions are swallowed, for example when deleteMenuItem is still null before the menu
        // exists.
        behavior.addStateChangeCallback { newState ->
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                try {
                    isCustomBackEnabled()
                } catch (ignored: Throwable) {
                }
            }
        }
    }

    // Shows the tapped method, records its id in the view model, then collapses the sheet and
    // resets the title.
    private fun selectCard(position: Int) {
        selectedCard = cards[position]
        updateSelectedCard()
        selectedCardId = selectedCard!!._id
        viewModel!!.setSelectedCard(selectedCardId!!)
        isCustomBackEnabled()
    }

    // Removing the last selected card leaves multi-select and hides delete.
    private fun toggleCardSelection(position: Int) {
        val card = cards[position]
        if (selectedCards.contains(card)) {
            selectedCards.remove(card)
        } else {
            selectedCards.add(card)
        }
        (lvPaymentMethods.adapter as CardListAdapter).setSelectedCards(selectedCards)
        deleteMenuItem?.isVisible = selectedCards.size > 0
        selectionMode = selectedCards.size > 0
    }

    // Builds one JSON object per selected card with its local and cross tokens, all with the same
    // gateway name; nothing is sent when the selection is empty.
    private fun submitSelectedCards() {
        if (selectedCards.size == 0) return
        val data = JSONArray()

        val gateway = if (null != selectedGateway) {
            selectedGateway!!.gateway
        } else {
            "Stripe"
        }
        for (card in selectedCards) {
            val o = JSONObject()
            o.put("gateway", gateway)
            o.put("localToken", card.localToken)
            o.put("crossToken", card.crossToken)
            data.put(o)
        }
        viewModel!!.deleteCard(data)
    }

    // The shared list shown in the sheet; showCards, the wallet entries, deletion and added cards
    // all modify it in place.
    private var cards: MutableList<CreditCard> = ArrayList()
    // Cards marked in multi-select; cleared by isCustomBackEnabled and by a long press that starts
    // a new selection.
    private var selectedCards: MutableList<CreditCard> = ArrayList()
    private var cardTouchListener: PlateTouchListener? = null
    // Id of the remembered method; showCards uses it to restore the selection and setupCardList
    // passes it to the adapter.
    private var selectedCardId: String? = ""
    // Created in the 113 branch; while it is non-null, every activity result is also offered to
    // StripePaymentHelper.
    private var stripe: Stripe? = null
    private val AddCardRequestCode = 101
    // Opens the add-card screen with gateway type 1. Without a configuration the gateway is passed
    // as null; a configuration without a payment method shows an error and opens nothing.
    private fun openAddCard() {
        val gatewaySelection = GatewaySelection()
        var gateway: PaymentGateway? = null
        gatewaySelection.type = 1
        if (paymentConfig != null) {
            gateway = PaymentGateway()
            selectedGateway = paymentConfig!!.payment
            if (null == selectedGateway) {
                activity?.showToastRes(R.string.msg_there_was_an_error, true)
                return
            }
            gateway.gateway = selectedGateway
            gateway.stripe = paymentConfig!!.stripe
            gateway.zoneId = paymentConfig!!.zoneId
            zoneId = paymentConfig!!.zoneId
        }
        gatewaySelection.gateway = gateway
        startActivityForResult(AddCardActivity.factory.createIntent(activity!!, gatewaySelection), AddCardRequestCode)
    }

    // The amount is sent as typed text, together with the current balance, the currency, zoneId
    // and the selected card's local token.
    private fun buildPaymentJson(): JSONObject {
        val o = JSONObject()
        o.put("amount", edtAmount.getText().toString())
        o.put("currentAmount", wallet!!.creditWallet!!.value)
        o.put("currencyISO", wallet!!.creditWallet!!.currencyISO)
        o.put("zoneId", zoneId)
        o.put("localToken", selectedCard!!.localToken)
        return o
    }

    // data3ds is empty on the first wallet request and holds the URL returned by the third-party
    // page when onActivityResult resends it.
    private fun buildRequestMap(data3ds: String): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        map["data3ds"] = data3ds
        map["osType"] = "Android " + Build.VERSION.RELEASE
        map["appVersion"] = "4.6.4404"
        map["amount"] = edtAmount.getText().toString()
        map["currentAmount"] = wallet!!.creditWallet!!.value
        map["currencyISO"] = wallet!!.creditWallet!!.currencyISO!!
        map["email"] = edtEmail.getText().toString()
        map["phone"] = edtPhone.getText().toString()
        return map
    }

    // Stripe results are checked first: a first value of 0 posts an update event and closes the
    // screen, and any other value shows the returned message if there is one. The screen's own
    // request codes are then handled only on RESULT_OK.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        stripe?.let {
            StripePaymentHelper.handlePaymentResult(
                    it
                    , requestCode
                    , data
            ) { resultPair ->
                if (resultPair.first == 0) {
                    bus.post(UpdateEvent(false))
                    activity!!.finish()
                } else {
                    if (!resultPair.second.isNullOrEmpty()) {
                        activity?.showToastText(resultPair.second!!, true)
                    }
                }
            }
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == AddCardRequestCode) {

                // The first card added becomes the selection at once; later cards are prepended
                // and the list is rebuilt without changing the selection.
                if (cards.size == 0) {
                    selectedCard = data?.getSerializableExtra("cardAdded") as CreditCard
                    cards.add(0, selectedCard!!)
                    updateSelectedCard()
                } else {
                    val card = data?.getSerializableExtra("cardAdded") as CreditCard
                    cards.add(0, card)
                    setupCardList()
                }
            } else if (requestCode == ThreeDsRequestCode) {
                val new3rdUrl = data?.getSerializableExtra("new3rdUrl") as String
                viewModel!!.topupGCash(buildRequestMap(new3rdUrl))
            }
        }
    }

    // Delete stays hidden until a long press selects a card.
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_payment_list, menu)
        deleteMenuItem = menu.findItem(R.id.delete)
        deleteMenuItem!!.isVisible = false
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.delete) {
            submitSelectedCards()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    // Returns true only when the sheet was expanded and had to be collapsed; it always resets the
    // title, hides delete and clears the multi-select.
    override fun isCustomBackEnabled(): Boolean
        {
            var isCollapsed = false
            if (paymentSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                isCollapsed = true
                paymentSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }
            setTitle(getString(R.string.top_up))
            deleteMenuItem!!.isVisible = false
            selectedCards.clear()
            selectionMode = false
            return isCollapsed
        }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Adds one button per entry, labelled with its first value cut to an integer, for example 50.9
    // becomes "50". Tapping a button copies the label into the amount and puts the cursor at the
    // end; an entry whose value is zero or less hides the whole row.
    private inner class DefaultValuesObserver : Observer<ArrayList<DriverAppList.DriverAppEntry>> {
        internal fun showDefaultValues(driverAppEntries: ArrayList<DriverAppList.DriverAppEntry>?) {
            if (null != driverAppEntries && driverAppEntries.size > 0) {
                for (driverAppEntry in driverAppEntries) {
                    makeVisible(llDefaultValue)
                    val layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    // setMarginEnd takes pixels, so the gap is 20 pixels on every screen density.
                    layoutParams.setMarginEnd(20)
                    val tvDefaultValue = layoutInflater.inflate(R.layout.button_default_value, null, false) as Button
                    tvDefaultValue.layoutParams = layoutParams

                    val value = driverAppEntry.values!![0].value.toInt()
                    if (value > 0) {
                        tvDefaultValue.text = value.toString()
                        llDefaultValue.addView(tvDefaultValue)
                        tvDefaultValue.setOnClickListenerDebounced { view1 ->
                            edtAmount.setText((view1 as android.widget.TextView).text.toString())
                            edtAmount.setSelection(view1.text.length)
                        }
                    } else {
                        makeGone(llDefaultValue)
                    }
                }
            }
        }

        override fun onChanged(orderEntries: ArrayList<DriverAppList.DriverAppEntry>?) {
            showDefaultValues(orderEntries)
        }
    }
}
