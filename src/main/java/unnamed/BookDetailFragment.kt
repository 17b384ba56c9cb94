/*
 * Shows one booking, found by bookId through the view model, as a detail screen with a map, a
 * bottom sheet and actions to start the trip, call, cancel or navigate to the pickup.
 * onViewCreated wires the buttons and LiveData observers and requests the device location, which
 * then initializes the map; onResume fills the views from the booking and asks whether it can be
 * cancelled. onMapReady always calls drawRoute, and showBookDetails calls it once mapReady is set,
 * so the route appears whichever of the two finishes second. Results come back through LiveData
 * and @Subscribe bus handlers, which mostly end in a message or in finishing the activity. The
 * book getter finishes the activity whenever the booking can no longer be found.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ralvalix.driver.ui.bookings.BooksActivity
import com.mivitra.lib.ui.TextView
import com.mivitra.mapprovider.map.QUpMap
import com.squareup.otto.Subscribe

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

import javax.inject.Inject

/**
 * Every booking lookup goes through the book getter with bookId, so bookId must hold the right
 * value before onResume runs.
 */
class BookDetailFragment @Inject constructor() : AppFragment<TripDetailViewModel>() {

    /**
     * Reused across redraws: drawRoute moves this marker with setPosition2 instead of adding a new
     * one.
     */
    private var pickupMarker: MapMarker<Any>? = null
    /**
     * Removed and added again on every drawRoute that has a destination; it is numbered 2 when an
     * extra destination exists.
     */
    private var destinationMarker: MapMarker<Any>? = null
    /**
     * Marker for the first extra destination only, numbered 1.
     */
    private var extraDestinationMarker: MapMarker<Any>? = null
    /**
     * Number that dialDriver uses. showBookDetails sets it from operatorPhone, or handlePhones
     * sets it later once fleet phones load; null or empty leads to the empty-phone toast.
     */
    private var driverPhone: String? = null
    /**
     * Set by onMapReady; showBookDetails redraws the route only once this is true.
     */
    private var mapReady: Boolean = false
    /**
     * Injected, then overwritten from saved state in onViewCreated, so a recreated fragment keeps
     * its booking.
     */
    @JvmField
    @Inject
    var bookId: String = ""
    /**
     * Snapshot of viewModel.isPromoApplied taken in onViewCreated. It decides whether the promo
     * badges show and which total the top fare uses.
     */
    private var promoApplied: Boolean? = false
    override fun getLayoutId(): Int =
        R.layout.fragment_booking_detail

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved state wins over the injected value. The !! relies on onSaveInstanceState always
        // having stored the key.
        savedInstanceState?.let {
            bookId = it.getString("bookId")!!
        }
        setTitle("#$bookId")
        promoApplied = viewModel!!.isPromoApplied
        // Tapping the additional-info row expands the bottom sheet fully.
        val bottomSheetBehavior = BottomSheetBehavior.from(view.findViewById(R.id.cst_slide))
        setOnClickListenerDebounced(view.findViewById<ConstraintLayout>(R.id.ctlAdditionInfo)) { bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED }
        setOnClickListenerDebounced(view.findViewById<AppCompatButton>(R.id.btn_arrived)) { showStartTripDialog() }
        setOnClickListenerDebounced(view.findViewById<TextView>(R.id.btn_call_operator)) { dialDriver() }
        setOnClickListenerDebounced(view.findViewById<TextView>(R.id.btn_cancel)) { confirmCancelBooking() }
        setOnClickListenerDebounced(view.findViewById<FloatingActionButton>(R.id.btn_location)) { drawRoute() }
        setOnClickListenerDebounced(view.findViewById<ImageButton>(R.id.imv_navigation)) { showNavigationDialog() }
        // The location callback also initializes the map; see requestCurrentLocation.
        requestCurrentLocation()
        // Maps start-trip return codes to outcomes. 1 opens the booking list, 2 and 3 show toasts,
        // and 5 and 6 show the earliest-start message, with 6 adding the minutes from the result.
        // Any other code, such as 0 or 4, shows the cancelled toast and closes the screen.
        viewModel!!.startTripResult.observe(this, Observer { value ->
            when (value.returnCode) {
                1 -> openBookList()
                2 -> showBookingError()
                3 -> showBookingWarning()
                5 -> showMinStartReservation(null)
                6 -> showMinStartReservation(value.minStartReservation)
                else -> showBookingCancelled()
            }
        })
        // Answer to loadFlightInfo from the flight-info row. findBook is called directly rather
        // than through the book getter, so a missing booking only skips the dialog and does not
        // finish the activity.
        viewModel!!.flightInfo.observe(this, Observer { flightInfo ->
            val booking = viewModel?.findBook(bookId)
            if (booking != null) {
                FlightDetailsDialog(activity!!, flightInfo, viewModel!!.is24HourFormat(), booking).show()
            }
        })
        // Fleet phones arrive asynchronously after showBookDetails requests them; a null list is
        // ignored.
        viewModel!!.phones.observe(this, Observer { phones ->
            phones?.let { handlePhones(it) }
        })
        // The tour anchors to the sheet's up arrow and appears only when the view model allows it.
        if (viewModel!!.shouldShowTour()) {
            Tour.Builder(context!!)
                    .anchorView(view.findViewById<ImageView>(R.id.imvUp))
                    .text(getString(R.string.txt_message_notify_tour_detail))
                    .contentView(R.layout.view_tour)
                    .gravity(Gravity.BOTTOM)
                    .backgroundColor(Color.parseColor("#5891D8"))
                    .animated(true)
                    .margin(0f)
                    .transparentOverlay(true).build().show()
        }

    }

    /**
     * Stores bookId so onViewCreated can restore it after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("bookId", bookId)
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        // The map is shown here and hidden in onPause, so its visibility follows the fragment's
        // resumed state.
        requireView().findViewById<QUpMap>(R.id.map).show()
        // When the booking is gone, the book getter has already finished the activity and nothing
        // is filled in.
        val booking = book
        if (booking != null) {
            showBookDetails(booking)
            // Cancellability is checked again on each resume.
            viewModel!!.isCancellable(bookId)
        }
    }

    override fun onPause() {
        requireView().findViewById<QUpMap>(R.id.map).hide()
        super.onPause()
    }

    /**
     * Catch Events
     */
    @Subscribe
    fun onBookUpdated(event: BookRecord) {
        // Events for other bookings are ignored. For this booking, update status -2 or -1 shows
        // the server message and closes the screen once the message is acknowledged; other
        // statuses do nothing.
        val book = event.book
        if (bookId == book.bookId) {
            when (book.updateStatus) {
                -2, -1 -> {
                    activity?.let {
                        showMessageWithListener(it, book.msg) {
                           activity?.finish()
                        }
                    }
                }
            }
        }
    }

    /**
     * The loading indicator is hidden for every value. 1 and 4 close the screen at once, 2 shows
     * the maximum-reached message and then closes, and 3 offers to call the operator, with the
     * second button given an empty action. Other values do nothing more.
     */
    @Subscribe
    fun onBookingEvent(event: ValueHolder) {
        hideLoading()
        when (event.value) {
            1, 4 -> {
                activity?.finish()
            }
            2 -> {
                activity?.let {
                    showMessageResWithListener(it, R.string.txt_max_reached_header) {
                        activity?.finish()
                    }
                }
            }
            3 -> {
                activity?.let {
                    showConfirmBothButtonsRes(it, R.string.txt_reach_nothing_title, R.string.txt_call_operator, R.string.txt_start, { dialDriver() }) { }
                }
            }
        }
    }

    /**
     * Events
     */
    @SuppressLint("InflateParams")
    private fun showNavigationDialog() {
        // Does nothing when the booking is missing. Every navigation choice targets the pickup,
        // never the destination.
        book?.let {
            val latLng = it.pickup!!.getLatLng()
            val view = layoutInflater.inflate(R.layout.dialog_app_chooser, null)
            val dialog = createBottomSheetDialog(context!!)
            val google = view.findViewById<Button>(R.id.btn_google)
            val waze = view.findViewById<Button>(R.id.btn_waze)
            val here = view.findViewById<Button>(R.id.btn_here)
            val tencent = view.findViewById<Button>(R.id.btn_tencent)
            val btnCancel = view.findViewById<Button>(R.id.btn_cancel)
            val appLanguage = viewModel!!.language
            // Each helper returns a pair. The first value decides whether its button stays
            // visible, and the second is cast to the Intent launched on click, so casts only run
            // for buttons left visible.
            val googleIntent = createGoogleMapsIntent(context!!, latLng, appLanguage)
            val wazeIntent = createWazeIntent(context!!, latLng)
            val hereMapsIntent = createHereMapsIntent(context!!, latLng)
            val tencentMapIntent = createTencentMapIntent(context!!, latLng, appLanguage)
            if (!googleIntent.first) google.makeGone()
            if (!wazeIntent.first) waze.makeGone()
            if (!hereMapsIntent.first) here.makeGone()
            if (!tencentMapIntent.first) tencent.makeGone()
            // Each choice launches its intent and then cancels the sheet.
            setOnClickListenerDebounced(google) {
                startActivity(googleIntent.second as Intent)
                dialog.cancel()
            }
            setOnClickListenerDebounced(waze) {
                startActivity(wazeIntent.second as Intent)
                dialog.cancel()
            }
            setOnClickListenerDebounced(here) {
                startActivity(hereMapsIntent.second as Intent)
                dialog.cancel()
            }
            setOnClickListenerDebounced(tencent) {
                startActivity(tencentMapIntent.second as Intent)
                dialog.cancel()
            }
            setOnClickListenerDebounced(btnCancel) { dialog.cancel() }
            dialog.setContentView(view)
            dialog.show()
        }
    }

    private fun openBookList() {
        activity?.let {
            // Runs in this order: announce the closed booking on the bus, remove its calendar
            // entry, open the booking list for bookId, then finish this screen. Nothing happens
            // when the fragment is detached.
            bus.post(BookingClosedEvent())
            BookingNotificationHelper.removeCalendarEvent(it, bookId)
            it.startActivity(BooksActivity.createIntent(it, bookId))
            it.finish()
        }
    }

    private fun showBookingError() {
        activity?.let {
            showToastRes(it, R.string.txt_global_error, false)
        }
    }

    private fun showBookingWarning() {
        activity?.let {
            showToastRes(it, R.string.txt_booking_concerned, false)
        }
    }

    private fun showMinStartReservation(minutes: Long?) {
        // Null minutes give the generic message; otherwise a value such as 15 is formatted into
        // the minute template.
        val message: String = if (minutes != null) {
            getString(R.string.txt_can_start_in_minute_format, minutes.toString())
        } else {
            getString(R.string.txt_can_start_in_minute)
        }
        activity?.let {
            showMessage(it, message)
        }
    }

    private fun showBookingCancelled() {
        activity?.let {
            showToastRes(it, R.string.txt_booking_cancelled, false)
        }
        // Finishes even when no toast could be shown.
        activity?.finish()
    }

    private fun dialDriver() {
        try {
            // Needs a non-empty number that is not the text "no phone" in any letter case; for
            // example, "No Phone" fails the check and shows the empty-phone toast.
            if (!driverPhone.isNullOrEmpty() && "no phone" != driverPhone!!.toLowerCase(Locale.US)) {
                val uri = "tel: $driverPhone"
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(uri)))
            } else {
                activity?.let {
                    showToastRes(it, R.string.txt_empty_phone, false)
                }
            }
        } catch (ignored : Throwable) {
            // Any throwable while launching the dialer shows the allow-call toast with the true
            // flag instead of crashing.
            activity?.let {
                showToastRes(it, R.string.txt_please_allow_call, true)
            }
        }

    }

    private fun confirmCancelBooking() {
        val book = book
        if (book != null) {
            // The job wording appears only for a booking with a null pickUpTime, a pricingType
            // other than 1 and useJobCancelMessage true. Every other case uses the pre-booking
            // wording.
            val message = when {
                book.pickUpTime != null -> getString(R.string.cancel_pre_booking_confirmation)
                book.pricingType != 1 -> {
                    if (viewModel!!.useJobCancelMessage()) {
                        getString(R.string.cancel_job_confirmation)
                    } else {
                        getString(R.string.cancel_pre_booking_confirmation)
                    }
                }
                else -> {
                    getString(R.string.cancel_pre_booking_confirmation)
                }
            }
            activity?.let {
                showConfirm(it, message) {
                    // The cancel request is sent only after the user confirms, together with the
                    // booking's pricingType.
                    viewModel!!.cancelBooking(bookId, book.pricingType)
                }
            }
        }
    }

    private fun requestCurrentLocation() {
        requestLocation { location: Location? ->
            var currentPosition: LatLng? = null
            if (location != null) {
                currentPosition = LatLng(location.latitude, location.longitude)
            }
            // The callback can arrive after the fragment is detached, and returning here keeps
            // requireView from throwing. A null location still initializes the map, just with a
            // null start position.
            if (!isAdded) return@requestLocation
            val qUpMap = requireView().findViewById<QUpMap>(R.id.map)
            qUpMap.initialize(childFragmentManager, viewModel!!.mapProvider, currentPosition, object : QUpMap.MapEventListener() {
                override fun onMapReady() {
                    // Marks the map as usable and draws the route, which covers the case where the
                    // booking was shown before the map was ready.
                    mapReady = true
                    drawRoute()
                }

                override fun onCameraMove() {
                    // Any camera move shows the recenter button, and drawRoute hides it again.
                    val btnLocation = view!!.findViewById<FloatingActionButton>(R.id.btn_location)
                    btnLocation.makeVisible()
                }
            })
        }
    }


    private fun drawRoute() {
        // Returns quietly when there is no booking or pickup. The camera first jumps to the
        // pickup, and only a destination more than 200 m away widens it to fit every stop.
        val booking = book ?: return
        val pickup = booking.pickup ?: return
        requireView().findViewById<FloatingActionButton>(R.id.btn_location).makeGone()
        val boundBuilder = LatLngBounds.Builder()
        val pickupLatLng = pickup.getLatLng()
        requireView().findViewById<QUpMap>(R.id.map).moveCamera(pickupLatLng, false)
        // add marker for pickup, destination and extraDestination
        boundBuilder.include(pickupLatLng)
        // The pickup marker is moved when it already exists and created on the first draw.
        pickupMarker?.let { marker ->
            marker.setPosition2(pickupLatLng.latitude, pickupLatLng.longitude)
        } ?: run {
            pickupMarker = addMarker(createMarkerIcon(R.drawable.ic_map_pickup_marker), pickupLatLng)
        }
        booking.destination?.let { des ->
            val destinationLatLng = des.getLatLng()
            boundBuilder.include(destinationLatLng)
            // The old destination marker is always removed before one of the branches below adds
            // the new one.
            destinationMarker?.let { marker ->
                marker.remove2()
            }
            booking.extraDestination?.let { exDes ->
                if (exDes.isNotEmpty()) {
                    // Only the first extra destination is drawn. With one present, markers are
                    // numbered 1 for it and 2 for the final destination.
                    val location = exDes[0]
                    val extraDestinationLatLng = location.getLatLng()
                    boundBuilder.include(extraDestinationLatLng)

                    extraDestinationMarker?.let {
                        it.remove2()
                    }
                    extraDestinationMarker = addMarker(createMarkerIcon(R.drawable.ic_map_destination_number_marker, 1), extraDestinationLatLng)
                    destinationMarker = addMarker(createMarkerIcon(R.drawable.ic_map_destination_number_marker, 2), destinationLatLng)
                } else {
                    destinationMarker = addMarker(createMarkerIcon(R.drawable.ic_map_destination_marker), destinationLatLng)
                }
            } ?: run {
                destinationMarker = addMarker(createMarkerIcon(R.drawable.ic_map_destination_marker), destinationLatLng)
            }
            val distances = FloatArray(1)
            // distanceBetween writes metres into distances[0]. Stops 150 m apart keep the camera
            // on the pickup, while stops 3 km apart fit the bounds of the pickup, the destination
            // and any extra destination.
            Location.distanceBetween(pickupLatLng.latitude, pickupLatLng.longitude, destinationLatLng.latitude, destinationLatLng.longitude, distances)
            if (distances[0] > 200) {
                requireView().findViewById<QUpMap>(R.id.map).moveToBounds(boundBuilder.build())
            }
        }
    }

    private fun createMarkerIcon(iconId: Int, numberOfDestination: Int? = null): Bitmap {
        // A given number is passed along with the icon; the !! requires the drawable to yield a
        // bitmap.
        return context!!.getBitmapFromVectorDrawable(iconId, numberOfDestination)!!
    }

    private fun addMarker(bitmap: Bitmap, position: LatLng): MapMarker<Any> {
        val marker = MapMarker.Builder<Any>()
                .setIcon2(bitmap)
                .setLatitude(position.latitude)
                .setLongitude(position.longitude)
                .build()
        // The handle returned by the map is kept in target, which the marker's later move and
        // remove calls act on.
        marker.target = requireView().findViewById<QUpMap>(R.id.map).addMarker(marker)
        return marker
    }

    private fun showStartTripDialog() {
        val book = book
        if (book != null) {
            // Computes the milliseconds until pickup. A pickup 30 minutes ahead gives 1,800,000
            // ms, so 1,800 seconds go to the duration formatter for the try-reached text; zero or
            // less shows the plain reached confirmation. pickUpTime must be set here, since the !!
            // throws otherwise.
            var reservationTime = DateUtils.INSTANCE.parseDate(book.pickUpTime!!).time
            reservationTime -= Date().time
            val time = if (reservationTime > 0) {
                val seconds = reservationTime / 1000
                getString(R.string.txt_try_reached, DateUtils.INSTANCE.formatDurationHoursMinutes(seconds, 0, context!!))
            } else getString(R.string.txt_reached_confirms)
            activity?.let {
                showConfirm(it, time) {
                    // A fresh location is requested at confirmation time. The trip starts only if
                    // a location is found and the fragment is still attached; otherwise nothing
                    // happens.
                    requestLocation { location ->
                        if (location != null && isAdded) {
                            viewModel!!.startTrip(book.bookId!!, location)
                        }
                    }
                }
            }
        }
    }

    private fun showBookDetails(booking: Booking) {
        val viewModel = viewModel!!
        // With fleet phones enabled, driverPhone is set later by handlePhones; otherwise the
        // operator number is used at once.
        if (viewModel.isFleetPhoneEnabled()) {
            viewModel.loadFleetPhones(booking.fleetId)
        } else {
            driverPhone = viewModel.operatorPhone
        }
        // These views are hidden every time, whatever the booking holds.
        requireView().findViewById<TextView>(R.id.tv_sos).makeGone()
        requireView().findViewById<ImageButton>(R.id.imv_sos).makeGone()
        requireView().findViewById<ConstraintLayout>(R.id.cst_book)?.makeGone()
        requireView().findViewById<TextView>(R.id.btn_call)?.makeGone()
        requireView().findViewById<View>(R.id.viewLine).makeGone()
        requireView().findViewById<TextView>(R.id.btn_message)?.makeGone()
        requireView().findViewById<TextView>(R.id.tvPickUp).makeVisible()
        requireView().findViewById<TextView>(R.id.tvDestination)?.makeVisible()
        requireView().findViewById<ImageButton>(R.id.imv_navigation)?.makeVisible()
        requireView().findViewById<AppCompatButton>(R.id.btn_arrived).setText(R.string.txt_arrived)
        val services = booking.services
        val selectedServices = ArrayList<String>()
        // Only active services are named and joined with a comma and space, so two active services
        // give "A, B"; both labels get the same text.
        if (services != null && services.isNotEmpty()) {
            for (service in services) {
                if (service.active) selectedServices.add(service.name!!)
            }
        }
        if (selectedServices.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.tvAdditionalNew)?.makeVisible()
            requireView().findViewById<TextView>(R.id.tvAdditional)?.makeVisible()
            requireView().findViewById<TextView>(R.id.tvAdditionalNew)?.text = selectedServices.joinToString(", ")
            requireView().findViewById<TextView>(R.id.tvAdditional)?.text = selectedServices.joinToString(", ")
        } else {
            requireView().findViewById<TextView>(R.id.tvAdditionalNew)?.makeGone()
            requireView().findViewById<TextView>(R.id.tvAdditional)?.makeGone()
        }
        // The click opens a dialog that filters the full list to active services itself.
        // currencyISO must be non-null when the label is tapped.
        setOnClickListenerDebounced(requireView().findViewById<TextView>(R.id.tvAdditionalNew)) {
            showServicesDialog(services, booking.currencyISO!!)
        }
        setOnClickListenerDebounced(requireView().findViewById<TextView>(R.id.tvAdditional)) {
            showServicesDialog(services, booking.currencyISO!!)
        }
        // The line is shown only when both counts exist; otherwise the view keeps whatever
        // visibility it already had.
        if (booking.paxNumber != null && booking.luggageNumber != null) {
            requireView().findViewById<TextView>(R.id.tv_pax_luggage_bottom).makeVisible()
            requireView().findViewById<TextView>(R.id.tv_pax_luggage_bottom).text = getString(R.string.txt_job_detail_info_format, booking.paxNumber?.toString(), booking.luggageNumber?.toString())
        }
        requireView().findViewById<android.widget.TextView>(R.id.tv_psg_name).makeGone()
        requireView().findViewById<TextView>(R.id.tv_pax_luggage).makeGone()
        requireView().findViewById<TextView>(R.id.tv_pax_number).makeGone()
        // Bookings without a tripId get the new-style pickup, destination and extra-destination
        // icons.
        if (booking.tripId.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tvPickUp)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_start_point_new, 0, 0, 0)
            requireView().findViewById<TextView>(R.id.tvDestination)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_end_point_new, 0, 0, 0)
            requireView().findViewById<TextView>(R.id.tvExDestination)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_ex_destination_new, 0, 0, 0)
        }
        val pickup = booking.pickup
        val pickUp = requireView().findViewById<TextView>(R.id.tvPickUp)
        pickUp.text = addressText(pickup!!)
        val destination = booking.destination
        val exDestination = booking.extraDestination
        val isPrebook = !booking.pickUpTime.isNullOrEmpty()
        // Whether the destination rows hide depends on the vehicle type, with a separate rule for
        // reservations, meaning a non-empty pickUpTime.
        val isMultipleDrop = if (isPrebook) {
            viewModel.hideDestinationForReservation(booking.vehicleType)
        } else viewModel.hideDestination(booking.vehicleType)
        if (isMultipleDrop) {
            requireView().findViewById<LinearLayout>(R.id.llExDestination).makeGone()
            requireView().findViewById<LinearLayout>(R.id.llDestination).makeGone()
        } else {
            requireView().findViewById<LinearLayout>(R.id.llDestination).makeVisible()
        }
        // With extra destinations, only the first one is shown and the destination icon switches
        // to the multi-stop one.
        if (destination != null) {
            requireView().findViewById<TextView>(R.id.tvDestination).makeVisible()
            val desTxt = requireView().findViewById<TextView>(R.id.tvDestination)
            desTxt.text = addressText(destination)
            if (exDestination != null && exDestination.isNotEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.llExDestination).makeVisible()
                requireView().findViewById<TextView>(R.id.tvDestination)
                        .setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_des_mul_pickup, 0, 0, 0)

                val exDesTxt = requireView().findViewById<TextView>(R.id.tvExDestination)
                exDesTxt.text = addressText(exDestination[0])
            }
        } else {
            requireView().findViewById<TextView>(R.id.tvDestination).makeGone()
        }
        val payment = booking.paymentText
        // paymentText is a string resource id, where 0 means no label. paymentType 1 gets the cash
        // background, and null or any other value gets the promo background.
        if (!viewModel.isPaymentHidden() && payment != 0) {
            if (booking.paymentType == null || booking.paymentType != 1) {
                requireView().findViewById<TextView>(R.id.tvPaymentMethodOnTop).background = activity?.let { getDrawable(it, R.drawable.bg_promo) }
            } else {
                requireView().findViewById<TextView>(R.id.tvPaymentMethodOnTop).background = activity?.let { getDrawable(it, R.drawable.bg_payment_cash) }
            }
            requireView().findViewById<TextView>(R.id.tvPaymentMethodOnTop).setText(payment)
        } else {
            requireView().findViewById<TextView>(R.id.tvPaymentMethodOnTop).makeGone()
        }
        // The promo badge shows only when the booking has a promo value and the promo was not
        // applied.
        if (!booking.promoValue.isNullOrEmpty()) {
            if (!promoApplied!!) {
                val promotionView = requireView().findViewById<TextView>(R.id.tv_promo_on_top)
                promotionView.makeVisible()
            } else {
                requireView().findViewById<TextView>(R.id.tv_promo_on_top).makeGone()
            }
        } else {
            requireView().findViewById<TextView>(R.id.tv_promo_on_top).makeGone()
        }
        val tvNoteNew = requireView().findViewById<TextView>(R.id.tvNoteNew)
        tvNoteNew.text = booking.note
        if (booking.note.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tvNoteNew).makeGone()
        } else {
            requireView().findViewById<TextView>(R.id.tvNoteNew).makeVisible()
            // The showMoreOnEllipsis callback shows the full note in a titled dialog.
            requireView().findViewById<TextView>(R.id.tvNoteNew).showMoreOnEllipsis {
                activity?.let { context ->
                    val title = getString(R.string.note)
                    showTitledMessage(context, title, booking.note!!)
                }
            }
        }
        //driver eta and fare
        val isShowEtaFare = viewModel.isShowFareOnTop(booking.vehicleType)
        val fare = booking.fare ?: 0.0
        // Here a package needs a zero fare, no destination and typeRate exactly 0. A null typeRate
        // does not count, unlike the rule in showBookDetailsInfo.
        val isPackage = fare == 0.0 && booking.destination == null && booking.typeRate != null && booking.typeRate == 0
        if (isShowEtaFare && !isPackage) {
            val fareTxt = requireView().findViewById<TextView>(R.id.tv_eta_fare_on_top)
            // With the promo applied, the top fare shows the total before the promo. For example,
            // fare 8.0 with totalWithoutPromo 10.0 shows 10.0.
            if (promoApplied!!) {
                fareTxt.text = NumberFormatter.formatCurrency(booking.currencyISO, booking.totalWithoutPromo ?: 0.0)
            } else fareTxt.text = NumberFormatter.formatCurrency(booking.currencyISO, fare)
            fareTxt.makeVisible()
        } else {
            requireView().findViewById<TextView>(R.id.tv_eta_fare_on_top).makeGone()
        }
        // Redraws only when the map is ready; before that, onMapReady does the drawing.
        if (mapReady) drawRoute()

        showBookDetailsInfo(booking)
    }

    private fun showBookDetailsInfo(booking: Booking) {
        requireView().findViewById<TextView>(R.id.btn_call_operator)?.makeVisible()
        requireView().findViewById<TextView>(R.id.tv_vehicle_type).text = booking.vehicleType
        val paxName = if (booking.psgName.isNullOrEmpty()) getString(R.string.txt_unnamed_passenger) else booking.psgName
        val paxTxt = requireView().findViewById<TextView>(R.id.tvPaxName)
        paxTxt.text = paxName
        // Rank 1 adds a VIP icon at the start of the name and a warning icon at the end.
        if (booking.rank == 1) {
            requireView().findViewById<TextView>(R.id.tvPaxName).compoundDrawablePadding = 8
            requireView().findViewById<TextView>(R.id.tvPaxName).setCompoundDrawablesRelativeWithIntrinsicBounds(context?.let { getDrawable(it, R.drawable.ic_vip) },  null, context?.let { getDrawable(it, R.drawable.ic_warning_dark) }, null)
        }
        val affiliateRide = requireView().findViewById<ImageView>(R.id.imgAffiliateRide)
        // pricingType 1 shows the affiliate-ride icon; any other value hides it.
        if (booking.pricingType == 1) {
            affiliateRide.makeVisible()
        } else {
            affiliateRide.makeGone()
        }
        val rideSharing = requireView().findViewById<ImageView>(R.id.imgSharingRate)
        if (booking.isDispatchRideSharing) {
            rideSharing.makeVisible()
        } else rideSharing.makeGone()
        // The airline code is used only when hasFlightInfo is true. Type 1 and type 0 pick a
        // flight label, and any other type picks none. Label and code combine as "label - code",
        // either one can show alone, and with neither the row is hidden.
        val airlineCode = if (booking.hasFlightInfo()) booking.airlineAndFlight else null
        val typeFlight: Int = when {
            booking.type == 1 -> R.string.departing_flight
            booking.type == 0 -> R.string.departing_flight_land
            else -> 0
        }
        val tvFlightInfo = requireView().findViewById<TextView>(R.id.tv_flight_info)
        if (typeFlight != 0) {
            if (airlineCode.isNullOrEmpty()) {
                tvFlightInfo.text = getString(typeFlight)
            }
            else {
                tvFlightInfo.text = String.format("%s - %s", getString(typeFlight), airlineCode)
            }
        } else {
            if (airlineCode.isNullOrEmpty()) {
                tvFlightInfo.makeGone()
            } else tvFlightInfo.text = airlineCode
        }
        val departed = booking.ident

        // The trailing arrow appears only when an ident exists, matching the click below, which
        // loads flight info only with an ident. The answer arrives through the flightInfo
        // observer.
        val drawableEnd = if (!departed.isNullOrEmpty()) {
            context?.let { getDrawable(it, R.drawable.ic_next) }
        }
        else null
        val tvFlight = requireView().findViewById<TextView>(R.id.tv_flight_info)
        tvFlight.setCompoundDrawablesRelativeWithIntrinsicBounds(context?.let { getDrawable(it, R.drawable.ic_flight_info) }, null, drawableEnd, null)
        setOnClickListenerDebounced(requireView().findViewById<TextView>(R.id.tv_flight_info)) {
            if (!booking.ident.isNullOrEmpty()) viewModel!!.loadFlightInfo(booking.ident, booking.departureTime, booking.faFlightID)
        }
        val rateType = booking.typeRate
        // typeRate is checked before typeMode, so a typeRate of 2 or 3 wins. With no match, the
        // row is hidden and given empty text.
        val txtRate: String? = when {
            rateType == 2 -> booking.packageRateName
            rateType == 3 -> getString(R.string.txt_all_day)
            booking.typeMode == 1 -> getString(R.string.txt_from_min_rate_format)
            booking.typeMode == 2 -> getString(R.string.txt_set_fixed_rate_btn)
            else -> {
                requireView().findViewById<TextView>(R.id.tv_type_rate).makeGone()
                ""
            }
        }

        requireView().findViewById<TextView>(R.id.tv_type_rate).text = txtRate

        val today = Calendar.getInstance()
        val bookingDay = Calendar.getInstance()
        val pickUpTime = booking.pickUpTime
        if (pickUpTime.isNullOrEmpty()) {
            requireView().findViewById<android.widget.TextView>(R.id.tvTime).text = getString(R.string.txt_asap)
        } else {
            // For the today and tomorrow checks, the pickup time is placed in a Calendar in the
            // device time zone. The shown time, by contrast, is formatted in the pickup location's
            // time zone.
            bookingDay.timeInMillis = DateUtils.INSTANCE.parseDate(pickUpTime).time
            val timeZone = booking.pickup!!.timezone
            val time: String = DateUtils.INSTANCE.formatTimeInZone(DateUtils.INSTANCE.parseDate(pickUpTime), viewModel!!.is24HourFormat(), timeZone)
            // Setting DAY_OF_MONTH past the month end rolls over, so Jan 31 becomes Feb 1,
            // tomorrowDate is 1, and the month becomes February. "Today" matches on day of month,
            // month and year, while "tomorrow" matches on day of month and month.
            val todayDate = today.get(Calendar.DAY_OF_MONTH)
            val isToday = todayDate == bookingDay.get(Calendar.DAY_OF_MONTH) && today.get(Calendar.MONTH) == bookingDay.get(Calendar.MONTH) && today.get(Calendar.YEAR) == bookingDay.get(Calendar.YEAR)
            today.set(Calendar.DAY_OF_MONTH, todayDate + 1)
            val tomorrowDate = today.get(Calendar.DAY_OF_MONTH)
            val tvTime = requireView().findViewById<android.widget.TextView>(R.id.tvTime)
            if (isToday) {
                tvTime.text = getString(R.string.txt_today_time, time)
            } else if (tomorrowDate == bookingDay.get(Calendar.DAY_OF_MONTH) && today.get(Calendar.MONTH) == bookingDay.get(Calendar.MONTH)) {
                tvTime.text = getString(R.string.txt_tomorrow_time, time)
            } else tvTime.text = time
        }
        requireView().findViewById<android.widget.TextView>(R.id.tvNote).text = booking.note
        if (booking.note.isNullOrEmpty()) {
            requireView().findViewById<android.widget.TextView>(R.id.tvNote).makeGone()
        } else {
            requireView().findViewById<android.widget.TextView>(R.id.tvNote).makeVisible()
            requireView().findViewById<android.widget.TextView>(R.id.tvNote).showMoreOnEllipsis(R.drawable.ic_more) {
                activity?.let { context ->
                    val title = getString(R.string.note)
                    showTitledMessage(context, title, booking.note!!)
                }

            }
        }

        // The divider is hidden only when both counts are missing; each count also hides its own
        // view when null.
        if (booking.paxNumber == null && booking.luggageNumber == null) requireView().findViewById<View>(R.id.viewPersonLuggage).makeGone()
        if (booking.paxNumber == null) requireView().findViewById<TextView>(R.id.tvPerson).makeGone() else requireView().findViewById<TextView>(R.id.tvPerson).text = booking.paxNumber.toString()
        if (booking.luggageNumber == null) requireView().findViewById<TextView>(R.id.tvLuggage).makeGone() else requireView().findViewById<TextView>(R.id.tvLuggage).text = booking.luggageNumber.toString()
        //pickup and destination
        val pickupLocation = booking.pickup!!
        val appLanguage = viewModel!!.addressFormat
        // With address details, the short and sub address lines use the view model's
        // addressFormat. Otherwise the raw address fills the main line and the sub line is hidden.
        if (pickupLocation.addressDetails != null) {
            requireView().findViewById<TextView>(R.id.tvPickup).text = pickupLocation.shortAddress(appLanguage)
            requireView().findViewById<TextView>(R.id.tvPickupSub).text = pickupLocation.subAddress(appLanguage)
        } else {
            requireView().findViewById<TextView>(R.id.tvPickupSub).makeGone()
            requireView().findViewById<TextView>(R.id.tvPickup).text = pickupLocation.address
        }

        val destination = booking.destination
        if (destination != null) {
            // Destination rows are filled only when the address text is non-empty. The stop badge
            // reads 2, matching the map numbering, and falls back to the end-point icon with no
            // text when there is no extra destination.
            if (destination.address != null && !destination.address.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.tvDestination).makeVisible()
                requireView().findViewById<TextView>(R.id.imvDes).makeVisible()
                requireView().findViewById<TextView>(R.id.imvDes).background = activity?.let { getDrawable(it, R.drawable.bg_stop) }
                requireView().findViewById<TextView>(R.id.imvDes).text = "2"
                if (destination.addressDetails != null) {
                    requireView().findViewById<TextView>(R.id.tvDestinationInfo).text = destination.shortAddress(appLanguage)
                    val desSub = destination.subAddress(appLanguage)
                    // The sub line is shown only when it is non-empty; when empty it keeps its
                    // previous visibility.
                    if (!desSub.isNullOrEmpty()) {
                        requireView().findViewById<TextView>(R.id.tvDestinationSub).makeVisible()
                        requireView().findViewById<TextView>(R.id.tvDestinationSub).text = desSub
                    }
                } else {
                    requireView().findViewById<TextView>(R.id.tvDestinationSub).makeGone()
                    requireView().findViewById<TextView>(R.id.tvDestinationInfo).text = destination.address
                }
                val exDestination = booking.extraDestination
                if (exDestination != null && exDestination.isNotEmpty()) {
                    requireView().findViewById<TextView>(R.id.tvExDestinationInfo).makeVisible()
                    requireView().findViewById<TextView>(R.id.imvExDes).makeVisible()
                    val exDes = exDestination[0]
                    if (exDes.addressDetails != null) {
                        requireView().findViewById<TextView>(R.id.tvExDestinationInfo).text = exDes.shortAddress(appLanguage)
                        requireView().findViewById<TextView>(R.id.tvExDestinationSub).text = exDes.subAddress(appLanguage)
                    } else {
                        requireView().findViewById<TextView>(R.id.tvExDestinationSub).makeGone()
                        requireView().findViewById<TextView>(R.id.tvExDestinationInfo).text = exDes.address
                    }
                } else {
                    requireView().findViewById<TextView>(R.id.imvDes).background = activity?.let { getDrawable(it, R.drawable.ic_end_point_new) }
                    requireView().findViewById<TextView>(R.id.imvDes).text = ""
                }
            }
        }
        val viewModel = viewModel!!
        // Here the promo state is read live from the view model rather than from the promoApplied
        // snapshot.
        val fare = if (viewModel.isPromoApplied) {
            booking.totalWithoutPromo ?: 0.0
        } else booking.fare ?: 0.0

        val isShowEtaFare = viewModel.isShowFare(booking.vehicleType)
        // with no fare and no destination a missing rate type also counts as a package
        val isPackage = if (fare != 0.0 || booking.destination != null) {
            // For example, fare 12.5 with no destination skips addressText, the null result counts
            // as empty and a null typeRate becomes 0, so the fare row is hidden.
            booking.destination?.let { addressText(it) }.isNullOrEmpty() && (booking.typeRate ?: 0) == 0
        } else true
        if (isShowEtaFare && !isPackage) {
            requireView().findViewById<android.widget.TextView>(R.id.tvFare).text = NumberFormatter.formatCurrency(booking.currencyISO, fare)
            requireView().findViewById<android.widget.TextView>(R.id.tvFare).makeVisible()
        } else {
            requireView().findViewById<android.widget.TextView>(R.id.tvFare).makeGone()
        }
        val payment = booking.paymentText
        if (!viewModel.isPaymentHidden() && payment != 0) {
            requireView().findViewById<android.widget.TextView>(R.id.tvPaymentMethod).setText(payment)
            if (booking.paymentType == null || booking.paymentType != 1) requireView().findViewById<android.widget.TextView>(R.id.tvPaymentMethod).background = activity?.let { getDrawable(it, R.drawable.bg_promo) } else requireView().findViewById<android.widget.TextView>(R.id.tvPaymentMethod).background = activity?.let { getDrawable(it, R.drawable.bg_payment_cash) }
        } else requireView().findViewById<android.widget.TextView>(R.id.tvPaymentMethod).makeGone()
        if (!booking.promoValue.isNullOrEmpty()) {
            if (!promoApplied!!) {
                requireView().findViewById<TextView>(R.id.tvPromo).makeVisible()
            } else {
                requireView().findViewById<TextView>(R.id.tvPromo).makeGone()
            }
        } else {
            requireView().findViewById<TextView>(R.id.tvPromo).makeGone()
        }
        // The whole payment block hides when the fare, payment method and promo views are all
        // gone.
        if (requireView().findViewById<android.widget.TextView>(R.id.tvFare).visibility == View.GONE && requireView().findViewById<android.widget.TextView>(R.id.tvPaymentMethod).visibility == View.GONE && requireView().findViewById<TextView>(R.id.tvPromo).visibility == View.GONE) requireView().findViewById<ConstraintLayout>(R.id.viewPaymentInfo).makeGone()
        if (!booking.psgAvatar.isNullOrEmpty()) {
            // The avatar path is appended to the image server base URL.
            val avatarURL = viewModel.imageServerUrl + booking.psgAvatar
            Glide.with(activity!!).load(avatarURL).asBitmap().into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                    // Glide answers asynchronously, so the fragment view may already be destroyed.
                    // Using view? instead of requireView just skips the update in that case.
                    if (resource == null) return
                    val avatarView = view?.findViewById<CircleImageView>(R.id.imvAvatar) ?: return
                    avatarView.setImageBitmap(resource)
                }
            })
        }
        requireView().findViewById<android.widget.TextView>(R.id.tvBookId).text = "#$bookId"
    }

    @SuppressLint("InflateParams")
    private fun showServicesDialog(services: List<AdditionalService>?, currencyISO: String) {
        // Returns without a dialog for a null or empty list. Inactive services are left out, and
        // the cancel button is hidden, leaving OK as the only button.
        if (services == null || services.isEmpty()) return
        val active = ArrayList<AdditionalService>()
        for (s in services) {
            if (s.active) active.add(s)
        }
        val builder = activity!!.createBuilder()
        val view = layoutInflater.inflate(R.layout.dialog_additional_services, null, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rcvServices)
        val btnOK = view.findViewById<Button>(R.id.btn_ok)
        val btnCancel = view.findViewById<Button>(R.id.btn_cancel)
        btnCancel.makeGone()
        builder.setView(view)
        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            val adapter = AddiServicesAdapter(active, currencyISO, true)
            it.adapter = adapter
        }
        val alertDialog = builder.create()
        setOnClickListenerDebounced(btnOK) {
            alertDialog.dismiss()
        }
        alertDialog.show()
    }


    /**
     * Helper
     */
    private val book: Booking?
        get() {
            // Every read searches the view model again and has a side effect: a missing booking
            // finishes the activity, so callers only need to check for null.
            val b = viewModel?.findBook(bookId)
            if (b == null) activity?.finish()
            return b
        }

    private fun handlePhones(phones: ArrayList<String>) {
        val booking = book
        if (booking != null) {
            // The passenger phone is the default. If the first loaded fleet phone is non-empty,
            // the operator phone replaces it, so the fleet numbers are only tested for emptiness.
            driverPhone = booking.psgPhone
            if (phones.size > 0 && phones[0].isNotEmpty()) {
                driverPhone = viewModel!!.operatorPhone
            }
        }
    }
}
