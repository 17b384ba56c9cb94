/*
 * Reads the booking id from the fragment arguments and shows the ticket the view model already
 * holds for it. It also renders any ticket that later arrives on bookEvents. The button sends a
 * completion payload built from the held ticket, then starts the bookings screen. showTicket fills
 * three text views and returns early once the view is gone, so late events are ignored.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.ralvalix.driver.ui.bookings.BooksActivity
import javax.inject.Inject
import org.json.JSONObject

/**
 * Page of a dropped-off booking (status 5/6): shows the fare of its ticket and completes the
 * booking (socket "complete"), then opens the completed-payment screen for it.
 */
class PaymentSheetFragment @Inject constructor() : AppFragment<BookingViewModel>() {

    /**
     * Read on each access; the !! throws when the fragment was created without newInstance, since
     * nothing else sets this argument.
     */
    private val bookId: String get() = requireArguments().getString(ARG_BOOK_ID)!!

    override fun getLayoutId(): Int = R.layout.fragment_payment_sheet

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = viewModel ?: return
        // A ticket not stored yet is fetched and arrives through bookEvents.
        model.getReceipt(bookId)?.let { showTicket(it) }
        model.bookEvents.observe(viewLifecycleOwner, Observer { ticket -> ticket?.let { showTicket(it) } })
        view.findViewById<Button>(R.id.btnCompletePayment).setOnClickListenerDebounced {
            // Without a held ticket a tap does nothing: no completion is sent and no screen opens.
            val ticket = model.getReceipt(bookId) ?: return@setOnClickListenerDebounced
            model.complete(JSONObject()
                .put("bookId", bookId)
                .put("total", ticket.total)
                .put("paymentType", ticket.paymentType)
                .put("currencyISO", ticket.currencyISO))
            // Started straight after complete is called, without checking any result; skipped when
            // the fragment has no activity.
            activity?.let { it.startActivity(BooksActivity.createIntentWithMsg(it, bookId, "", null)) }
        }
    }

    private fun showTicket(ticket: RideBooking) {
        val root = view ?: return
        root.findViewById<TextView>(R.id.tvSheetPassenger).text = ticket.customerName
        root.findViewById<TextView>(R.id.tvSheetTotal).text = NumberFormatter.formatCurrency(ticket.currencyISO, ticket.total)
        root.findViewById<TextView>(R.id.tvSheetPayment).setText(RideBooking.getPaymentLabelRes(ticket.transactionStatus, ticket.canceller))
    }

    companion object {
        private const val ARG_BOOK_ID = "bookId"

        @JvmField
        val companion = this

        /**
         * The id travels in the arguments Bundle, so bookId can still be read after the system
         * recreates the fragment.
         */
        fun newInstance(bookId: String): Fragment = PaymentSheetFragment().apply {
            arguments = Bundle().apply { putString(ARG_BOOK_ID, bookId) }
        }
    }
}
