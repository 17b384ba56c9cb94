/*
 * Shows the receipt screen for a ride whose payment has just completed. It reads a CompleteModel
 * (booking id plus message) from saved state or arguments, loads the booking through the view
 * model, archives it and marks it paid, then fills the summary and the fee-breakdown bottom sheet.
 * Loading events from the view model open a call dialog listing the contacts collected from
 * contactsEvents, and calls and SOS taps send the current location first. The Done button, back
 * without an expanded sheet and a missing booking all end in navigateToMain, which starts
 * MainActivity with a cash flag and finishes the host activity.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ralvalix.driver.Header
import com.ralvalix.driver.ui.main.MainActivity
import com.mivitra.lib.ui.TextView
import de.hdodenhof.circleimageview.CircleImageView
import java.io.Serializable
import java.util.Locale
import javax.inject.Inject

/**
 * The constructor is injectable, but only newInstance supplies the CompleteModel argument; without
 * it the arguments!! read in onViewCreated throws.
 */
class PaymentCompletedDoneFragment @Inject constructor() : AppFragment<BookingViewModel>() {
    /**
     * Stays null when getReceipt returns nothing, in which case onViewCreated navigates away at
     * once, so the later !! reads rely on it being set.
     */
    private var booking: RideBooking? = null
    /**
     * Assigned only after the missing-booking early return, which is why isCustomBackEnabled
     * checks isInitialized first.
     */
    private lateinit var behavior: BottomSheetBehavior<*>
    private lateinit var completeModel: CompleteModel

    private var recyclerView: RecyclerView? = null
    /**
     * Filled on each contactsEvents emission. The adapter receives this same list instance, so a
     * dialog built later lists the latest contacts.
     */
    private val passengers = mutableListOf<EmergencyContact>()
    /**
     * Holds the most recently built call dialog; dialPhone and the dialog buttons close it through
     * this field.
     */
    private var dialog: AlertDialog? = null
    /**
     * Recomputed by hasPhoneNumber each time the call dialog is built.
     */
    private var phoneNumber: String? = ""

    override fun getLayoutId(): Int =
        R.layout.payment_completed

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved state is read before arguments so a recreated fragment keeps its model; a missing
        // key makes the cast throw.
        completeModel = if (savedInstanceState != null)
            savedInstanceState.getSerializable(KEY_ARG) as CompleteModel
        else
            arguments!!.getSerializable(KEY_ARG) as CompleteModel

        val bookId = completeModel.bookId
        val msg = completeModel.msg
        // A null viewModel also leaves booking null and takes the navigate-away path.
        booking = viewModel?.getReceipt(bookId)
        booking ?: run {
            navigateToMain()
            return
        }

        val rootView = requireView()

        val tvFullNamePsg = rootView.findViewById<TextView>(R.id.tvFullNamePsg)
        // The passenger name is hidden while more than one booking is active.
        if (viewModel!!.getActiveBookings().size > 1)
            tvFullNamePsg!!.makeGone()

        // Runs each time the view is created, including after recreation from saved state.
        viewModel!!.archiveBook(bookId)
        viewModel!!.markPaid(bookId)

        // An empty first number falls back to the second one
        phoneNumber = viewModel?.getTimezone()
        // A null first value skips the fallback, so phoneNumber stays null.
        if (phoneNumber?.isEmpty() == true) {
            phoneNumber = viewModel?.getRegion()
        }

        // The total and its toggle icon appear only when cash is disabled and pricingType is not
        // 1. For example, cash disabled with pricingType 2 shows them, while pricingType 1 hides
        // them either way.
        val isCashEnabled = viewModel!!.isCashEnabled() || booking!!.pricingType == 1
        val tvTotal = rootView.findViewById<TextView>(R.id.tvTotal)
        val imgTotal = rootView.findViewById<ImageView>(R.id.imgTotal)
        if (!isCashEnabled) {
            tvTotal.makeVisible()
            imgTotal.makeVisible()
        } else {
            tvTotal.makeGone()
            imgTotal.makeGone()
        }

        bindBookingSummary()
        bindFeeBreakdown()

        rootView.findViewById<TextView>(R.id.tvDone).setOnClickListenerDebounced {
            navigateToMain()
        }

        // BottomSheetBehavior.from throws unless cdlTotalFee is a CoordinatorLayout child with a
        // bottom sheet behavior.
        behavior = BottomSheetBehavior.from<View>(rootView.findViewById(R.id.cdlTotalFee))
        rootView.findViewById<ImageView>(R.id.imgTotal).setOnClickListenerDebounced {
            // Any state other than expanded, such as collapsed or settling, is turned into
            // expanded.
            val state =
                if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_EXPANDED
            behavior.state = state
        }

        // Draws the fee sheet above its sibling views.
        rootView.findViewById<View>(R.id.cdlTotalFee).bringToFront()

        // At most one notice is shown, in this order: short-trip label, partial payment, pending
        // payment, then the passed message as a toast.
        if (booking!!.shortTripChanged) {
            rootView.findViewById<TextView>(R.id.tvShortTrip).makeVisible()
        } else {
            if ("partial" == booking!!.paymentStatus) {
                activity?.let {
                    // Formats the amount actually charged and the full total in the booking's
                    // currency.
                    showMessage(
                        it,
                        getString(R.string.main_partial_payment_explanation,
                            NumberFormatter.instance.formatCurrency(booking!!.currencyISO, booking!!.totalCharged),
                            NumberFormatter.instance.formatCurrency(booking!!.currencyISO, booking!!.total))
                    )
                }
            } else {
                if (booking!!.isPending) {
                    activity?.let {
                        showMessage(
                            it,
                            getString(R.string.msg_pending_payment, booking!!.bookId)
                        )
                    }
                } else {
                    if (msg.isNotEmpty()) {
                        activity?.let { showPersistentToastText(it, msg, true) }
                    }
                }
            }
        }

        // Each emission builds and shows a new call dialog; the emitted value is ignored.
        viewModel?.loadingEvents?.observe(this) {
            showCallDialog()
        }

        viewModel!!.contactsEvents.observe(this) {
            passengers.clear()
            // A value that is not a list leaves passengers empty after the clear.
            val list = it as? List<EmergencyContact>
            if (list != null) {
                passengers.addAll(list)
            }
        }

        // Requested after the observer is registered so the result reaches contactsEvents'
        // observer.
        viewModel!!.loadContacts()

        updateSosVisibility()
        rootView.findViewById<ImageView>(R.id.imgSOS)?.setOnClickListenerDebounced {
            sendCurrentLocation()
        }
    }

    /**
     * Saves the model under the same key that onViewCreated reads first.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable(KEY_ARG, completeModel)
        super.onSaveInstanceState(outState)
    }

    @SuppressLint("InflateParams")
    private fun showCallDialog() {
        // No dialog is built when the fragment has no activity.
        val activity = this.activity ?: return
        val builder = activity.createBuilder()
        val layout = this.layoutInflater.inflate(R.layout.dialog_call_passenger, null)
        val btnCall = layout.findViewById<Button>(R.id.btn_call)
        val dismisser = layout.findViewById<Button>(R.id.btn_cancel)
        // hasPhoneNumber also refreshes phoneNumber, which the label and click handler below then
        // read.
        val allowProceed = hasPhoneNumber()

        recyclerView = layout.findViewById(R.id.recycler)
        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            // A tapped contact sends the booking location and dials that contact's full number; a
            // contact with a null phone throws here.
            val adapter  = EmergencyCallAdapter(passengers) {
                sendLocationForBooking()
                dialPhone(it.phone!!.full)
            }

            it.adapter = adapter
        }

        // With a number, phoneNumber is non-empty, so the label reads CALL_FLEET. Without one, the
        // label shows the not-available text and the button only cancels.
        if (allowProceed) {
            btnCall.text = if (phoneNumber.isNullOrEmpty()) getString(R.string.TIMEZONE_NOT_AVAILABLE_MSG) else getString(R.string.CALL_FLEET)
        } else {
            btnCall.text = getString(R.string.TIMEZONE_NOT_AVAILABLE_MSG)
        }

        builder.setView(layout)
        // Not cancelable, so only the two buttons or a dial can close it.
        builder.setCancelable(false)
        dialog = builder.create()

        btnCall.setOnClickListenerDebounced {
            sendLocationForBooking()
            // The location is sent whether the button dials or only cancels.
            if (allowProceed) dialPhone(phoneNumber) else dialog?.cancel()
        }

        dismisser.setOnClickListenerDebounced {
            dialog?.cancel()
        }

        dialog?.show()
    }

    private fun updateSosVisibility() {
        // A null viewModel counts as tracking disabled and hides the SOS icon.
        val isEnabled = viewModel?.isTrackingEnabled() ?: false
        val imgSOS = requireView().findViewById<ImageView>(R.id.imgSOS)
        if (isEnabled) {
            imgSOS.makeVisible()
        } else {
            imgSOS.makeGone()
        }
    }

    /**
     * Refreshes phoneNumber as a side effect, with the same empty-to-second-value fallback used in
     * onViewCreated.
     */
    private fun hasPhoneNumber(): Boolean {
        phoneNumber = viewModel?.getTimezone()
        if (phoneNumber?.isEmpty() == true) {
            phoneNumber = viewModel?.getRegion()
        }

        return phoneNumber.isNullOrEmpty().not()
    }

    private fun sendCurrentLocation() {
        requestLocation { location ->
            location ?: return@requestLocation
            // The callback can arrive after the fragment is detached, so the send is skipped then;
            // a null location is dropped before this check.
            if (isAdded) {
                viewModel?.sendSosLocation(location.latitude, location.longitude)
            }
        }
    }

    private fun sendLocationForBooking() {
        requestLocation { location ->
            location ?: return@requestLocation

            if (isAdded) {
                // Unlike the SOS send, this one carries the booking id from completeModel.
                viewModel?.sendDriverGeo(location.latitude, location.longitude, completeModel.bookId)
            }
        }
    }
    
    private fun dialPhone(phoneNumber: String?) {
        // Dismissed before the checks so the dialog closes even when there is nothing to dial.
        dialog?.dismiss()
        phoneNumber ?: return
        if (phoneNumber.isEmpty()) return

        // Puts the number into a tel URI for the dialer. Any failure to start it, such as no app
        // handling ACTION_DIAL, shows a toast instead of crashing.
        runCatching {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel: $phoneNumber")))
        }.onFailure {
            activity?.let { showToastRes(it, R.string.cannot_open_dial, true) }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindBookingSummary() {
        val localBooking = booking ?: return

        requireView().findViewById<TextView>(R.id.tvBookId).text = "#" + localBooking.bookId
        requireView().findViewById<TextView>(R.id.tvTotal).text =
            NumberFormatter.instance.formatCurrency(localBooking.currencyISO, localBooking.total)
        requireView().findViewById<TextView>(R.id.tvFullNamePsg).text =
            if (localBooking.customerName.isNullOrEmpty())
                getString(R.string.txt_empty)
            else
                localBooking.customerName

        val passengerAvatar = localBooking.passengerAvatar
        // The default avatar path is skipped, leaving the layout's own image.
        if (passengerAvatar.isNullOrEmpty() || "images/avatar/avatarDefault.png" == passengerAvatar) return

        context?.let {
            // The URL is getDriverId() concatenated with the avatar path, loaded as a bitmap
            // through Glide's SimpleTarget.
            Glide.with(it)
                .load(viewModel!!.getDriverId() + passengerAvatar)
                .asBitmap()
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(bitmap: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                        bitmap ?: return
                        // The view may be gone when the load finishes, in which case the bitmap is
                        // dropped.
                        val imgAvatar = this@PaymentCompletedDoneFragment.view?.findViewById<CircleImageView>(R.id.imgAvatar) ?: return
                        imgAvatar.setImageBitmap(bitmap)
                    }
                })
        }
    }

    override fun isCustomBackEnabled(): Boolean {
        // While the sheet is expanded, back only collapses it and returns true. Otherwise it
        // navigates home and returns false.
        if (::behavior.isInitialized && behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            return true
        }
        navigateToMain()
        return false
    }

    private fun navigateToMain() {
        val activity = activity ?: return
        // Without a booking, the cash flag passed to MainActivity is false.
        val isCash = "cash" == booking?.transactionStatus?.lowercase(Locale.US)

        // The event is posted before MainActivity starts and this activity finishes.
        bus.post(NavigateHomeEvent())
        activity.startActivity(MainActivity.FACTORY.newIntent(activity, isCash))
        activity.finish()
    }

    private fun bindFeeBreakdown() {
        val localBooking = booking ?: return

        val main = requireView()
        val header = main.findViewById<Header>(R.id.header)
        setHeader(header)
        // For example, booking id 123 gives the title "#123".
        setTitle("#${localBooking.bookId}")

        main.findViewById<ImageView>(R.id.imgSubTotal).makeGone()

        val currencyIso = localBooking.currencyISO
        main.findViewById<TextView>(R.id.tvSubTotal).text =
            NumberFormatter.instance.formatCurrency(currencyIso, localBooking.subTotal)
        main.findViewById<TextView>(R.id.tvAirPortFee).text =
            NumberFormatter.instance.formatCurrency(currencyIso, localBooking.airportSurcharge)

        main.findViewById<TextView>(R.id.tvMeetDriver).text =
            NumberFormatter.instance.formatCurrency(currencyIso, localBooking.meetDriverFee)
        main.findViewById<TextView>(R.id.tvTollFee).text =
            NumberFormatter.instance.formatCurrency(currencyIso, localBooking.tollFee)

        // Only the label changes to the supplies fee; the value shown is still tollFee.
        if (localBooking.carTypeService?.contains("superHelper") == true) {
            main.findViewById<TextView>(R.id.label_toll_fee).text = getString(R.string.supplies_fee)
        }

        main.findViewById<TextView>(R.id.tvTechFee).text =
            NumberFormatter.instance.formatCurrency(currencyIso, localBooking.techFee)
        main.findViewById<TextView>(R.id.tvBookingFee).text =
            NumberFormatter.instance.formatCurrency(currencyIso, localBooking.bookingFee)

        // When tax is inactive, the value, its label and its v_tax view are all hidden.
        if (localBooking.taxActive) {
            main.findViewById<TextView>(R.id.tvTax).text =
                NumberFormatter.instance.formatCurrency(currencyIso, localBooking.tax)
        } else {
            main.findViewById<TextView>(R.id.tvTax).makeGone()
            main.findViewById<TextView>(R.id.label_tax).makeGone()
            main.findViewById<View>(R.id.v_tax).makeGone()
        }

        if (localBooking.tipActive) {
            main.findViewById<TextView>(R.id.tvTip).text =
                NumberFormatter.instance.formatCurrency(currencyIso, localBooking.tip)
        } else {
            main.findViewById<TextView>(R.id.tvTip).makeGone()
            main.findViewById<TextView>(R.id.label_tip).makeGone()
            main.findViewById<View>(R.id.v_tip).makeGone()
        }

        // Only the value 1 shows the minimum-fare label; any other value hides it.
        if (localBooking.isMinimum == 1) {
            main.findViewById<TextView>(R.id.label_minimum).makeVisible()
        } else {
            main.findViewById<TextView>(R.id.label_minimum).makeGone()
        }

        main.findViewById<TextView>(R.id.tvPromo).text =
            NumberFormatter.instance.formatCurrency(currencyIso, localBooking.promoAmount)

        main.findViewById<TextView>(R.id.tvTollFee).isEnabled = false
        main.findViewById<TextView>(R.id.tvTax).isEnabled = false
        main.findViewById<TextView>(R.id.tvSubTotal).isEnabled = false
        main.findViewById<TextView>(R.id.tvTip).isEnabled = false

        main.findViewById<TextView>(R.id.tvPaymentMethod).text = getString(getPaymentStatusTextRes())
    }

    private fun getPaymentStatusTextRes(): Int {
        // Lowercased with Locale.US, so "PaxWallet" maps to pax_wallet. A null or unlisted status
        // falls to cash.
        return when (booking?.transactionStatus?.lowercase(Locale.US)) {
            "qrcode" -> R.string.nfc
            "credit" -> R.string.credit_card
            "creditcardexternal" -> R.string.creditCardExternal
            "prepaid" -> R.string.prepaid
            "paxwallet" -> R.string.pax_wallet
            "fleetcard" -> R.string.fleet_card
            "corporatecard" -> R.string.corporate
            "directbilling" -> R.string.direct_billing
            "mdispatchercard" -> R.string.mdispatcher_card
            "applepay" -> R.string.applepay
            "tngewallet" -> R.string.tngewallet
            else -> R.string.cash
        }
    }

    companion object {
        /**
         * One key serves both the fragment arguments and the saved instance state.
         */
        private const val KEY_ARG = "completeModel"

        fun newInstance(completeModel: CompleteModel): PaymentCompletedDoneFragment {
            val instance = PaymentCompletedDoneFragment()
            instance.arguments = Bundle().apply {
                putSerializable(KEY_ARG, completeModel)
            }
            return instance
        }
    }

    /**
     * Serializable so it can travel in the arguments and saved-state Bundles.
     */
    class CompleteModel(val bookId: String, val msg: String): Serializable
}
