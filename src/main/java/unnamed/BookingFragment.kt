package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.squareup.otto.Subscribe
import com.ralvalix.driver.ui.bookings.BooksActivity
import com.ralvalix.driver.ui.location.LocationActivity
import com.ralvalix.driver.ui.messages.MessagesActivity
import javax.inject.Inject

/**
 * One booking of the trip pager: passenger, addresses and status, with the step button
 * (arrived -> picked up -> drop off), no-show, cancel, a call and a chat with the passenger, and a
 * new destination where the fleet lets it change.
 */
class BookingFragment @Inject constructor() : AppFragment<BookingViewModel>() {

    private val bookId: String get() = requireArguments().getString(ARG_BOOK_ID)!!
    private val tripId: String? get() = requireArguments().getString(ARG_TRIP_ID)

    override fun getLayoutId(): Int = R.layout.fragment_booking

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = viewModel ?: return
        val book = model.findBook(bookId) ?: return
        view.findViewById<TextView>(R.id.tvPassengerName).text = book.psgName
        view.findViewById<TextView>(R.id.tvPickupAddress).text = book.pickup?.let { AddressKt.addressText(it) }
        view.findViewById<TextView>(R.id.tvDestinationAddress).text = book.destination?.let { AddressKt.addressText(it) }
        showStatus(stepOf(book))

        view.findViewById<Button>(R.id.btnBookAction).setOnClickListenerDebounced {
            val status = model.findBook(bookId)?.let(::stepOf) ?: return@setOnClickListenerDebounced
            requestLocation { location ->
                when {
                    status < Booking.BOOKED -> location?.let { model.callArrived(bookId, it, tripId) }
                    status == Booking.BOOKED -> location?.let { model.callPickup(bookId, it, tripId) }
                    else -> model.onLocation(bookId, location)
                }
            }
        }
        // The first tap starts the no-show countdown; once it runs, the no-show report asks for confirmation.
        view.findViewById<Button>(R.id.btnNoShow).setOnClickListenerDebounced {
            if (model.findBook(bookId)?.isArriving == true) requestLocation(LocationReceiver(this))
            else requestLocation { location -> location?.let { model.noShowCountdown(bookId, tripId, it) } }
        }
        view.findViewById<Button>(R.id.btnCancelBook).setOnClickListenerDebounced {
            showConfirmRes(activity, R.string.cancel_job_confirmation) { model.cancelBooking(bookId, book.pricingType) }
        }
        view.findViewById<Button>(R.id.btnCallPassenger).setOnClickListenerDebounced { model.loadPhone(book.fleetId) }
        // Started for a result, so going back from the chat returns here (ChatFragment.isCustomBackEnabled).
        view.findViewById<Button>(R.id.btnChat).setOnClickListenerDebounced { startActivityForResult(MessagesActivity.createIntent(requireContext(), bookId), 0) }
        // The place picked in the search comes back in onActivityResult.
        view.findViewById<Button>(R.id.btnChangeDestination).setOnClickListenerDebounced {
            startActivityForResult(LocationActivity.createIntent(requireContext(), model.findBook(bookId)?.destination?.address.orEmpty()), REQUEST_DESTINATION)
        }

        // The fleet's masked number when one comes, else the booking's own; dialled from the page in view (the one the pager resumes).
        model.phoneNumbers.observe(viewLifecycleOwner, Observer { numbers ->
            if (!isResumed) return@Observer
            val number = numbers?.firstOrNull()?.takeIf { it.isNotEmpty() } ?: model.findBook(bookId)?.psgPhone ?: return@Observer
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
        })
        // A step of this booking done: the page shows the new status; from drop off on, the host
        // rebuilds its pages (payment sheet, or back to the main screen when nothing is left).
        model.statusEvents.observe(viewLifecycleOwner, Observer { event ->
            if (event == null || event.first != bookId) return@Observer
            if (event.second >= Booking.DROPPED_OFF) {
                activity?.let(::rebuildPages)
            } else {
                showStatus(model.findBook(bookId)?.let(::stepOf) ?: event.second)
            }
        })
        // A refused step's message, on the page in view; a booking released meanwhile closes its page.
        model.messageEvents.observe(viewLifecycleOwner, Observer { message ->
            val host = activity ?: return@Observer
            if (!isResumed) return@Observer
            val text = when (message) {
                is String -> message
                -1 -> getString(R.string.err_location_not_access)
                -2 -> getString(R.string.msg_taken_by_other)
                else -> return@Observer
            }
            showMessageWithListener(host, text) {
                if (model.findBook(bookId) == null) rebuildPages(host)
            }
        })
        model.toastEvents.observe(viewLifecycleOwner, Observer { res -> if (res != null && isResumed) showToastRes(activity, res, true) })
        // The fleet's settings for the booking's vehicle type tell whether its destination may change;
        // asked for and applied by the page in view (the one the pager resumes).
        model.fleetInfoEvents.observe(viewLifecycleOwner, Observer { flags ->
            if (!isResumed) return@Observer
            view.findViewById<Button>(R.id.btnChangeDestination).visibility = if (flags?.isEditDestination == true) View.VISIBLE else View.GONE
        })
        // The new destination the server took, or null when it refused it.
        model.destinationEvents.observe(viewLifecycleOwner, Observer { destination ->
            if (!isResumed) return@Observer
            if (destination != null) view.findViewById<TextView>(R.id.tvDestinationAddress).text = AddressKt.addressText(destination)
            else showToastRes(activity, R.string.change_destination_failed, true)
        })
    }

    override fun onResume() {
        super.onResume()
        val model = viewModel ?: return
        val book = model.findBook(bookId) ?: return
        model.getFleetInfo(book.fleetId.orEmpty(), book.vehicleType.orEmpty(), null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_DESTINATION && resultCode == Activity.RESULT_OK) {
            viewModel?.changeDestination(data?.getSerializableExtra("key_destination") as BookingLocation?, bookId)
        }
    }

    /**
     * The result of the driver's own cancel (RemoteDataSource.postReturnCode), on the page in view, as
     * BookDetailFragment takes it: 1 and 4, the booking is gone and the host rebuilds its pages (the main screen when
     * none is left); 2, the max-reached message; 3, an offer to call the passenger.
     */
    @Subscribe
    fun onBookingEvent(event: ValueHolder) {
        val host = activity ?: return
        if (!isResumed) return
        hideLoading()
        when (event.value) {
            1, 4 -> rebuildPages(host)
            2 -> showMessageRes(host, R.string.txt_max_reached_header)
            3 -> showConfirmBothButtonsRes(host, R.string.confirm_call, R.string.our_cancel_btn_cancel, R.string.continue_title, {}) {
                viewModel?.run { loadPhone(findBook(bookId)?.fleetId) }
            }
        }
    }

    /** The host (singleTop, on top) takes the intent in onNewIntent and builds its pages again from the store: the payment sheet, the bookings left, or the main screen when none is. */
    private fun rebuildPages(host: Activity) {
        host.startActivity(BooksActivity.createIntent(host, bookId))
    }

    /** The step a booking is at: booked but not arrived yet (nor counting down) is still on the way, before BOOKED. */
    private fun stepOf(book: Booking): Int =
        if (book.status == Booking.BOOKED && !book.isArrived && !book.isArriving) Booking.CONFIRM else book.status

    private fun showStatus(status: Int) {
        val root = view ?: return
        root.findViewById<TextView>(R.id.tvBookStatus).text = getString(
            when {
                status < Booking.BOOKED -> R.string.ON_THE_WAY_UPPERCASE_
                status == Booking.BOOKED -> R.string.ARRIVED_UPPERCASE
                else -> R.string.ENGAGED_UPPERCASE
            }
        )
        root.findViewById<Button>(R.id.btnBookAction).text = getString(
            when {
                status < Booking.BOOKED -> R.string.ARRIVED_UPPERCASE
                status == Booking.BOOKED -> R.string.ENGAGED_UPPERCASE
                else -> R.string.DROPPED_OFF_UPPERCASE
            }
        )
        // No-show only applies while waiting at the pickup.
        root.findViewById<Button>(R.id.btnNoShow).visibility = if (status == Booking.BOOKED) View.VISIBLE else View.GONE
    }

    /** Builds the page of one booking; order is the 1-based stop number within the trip. */
    class Factory {
        fun create(bookId: String, tripId: String?, order: Int): Fragment = BookingFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_BOOK_ID, bookId)
                putString(ARG_TRIP_ID, tripId)
                putInt(ARG_ORDER, order)
            }
        }
    }

    companion object {
        private const val ARG_BOOK_ID = "bookId"
        private const val ARG_TRIP_ID = "tripId"
        private const val ARG_ORDER = "order"
        private const val REQUEST_DESTINATION = 1

        @JvmField
        val factory = Factory()

        @JvmStatic
        fun getBookId(fragment: BookingFragment): String = fragment.bookId

        @JvmStatic
        fun getTripId(fragment: BookingFragment): String? = fragment.tripId
    }
}
