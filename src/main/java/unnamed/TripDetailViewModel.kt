/*
 * Passes repository settings to a trip detail screen and runs four requests through
 * networkBoundResource in viewModelScope. Results go out as one-shot events on phones, flightInfo
 * and startTripResult, while cancelling emits nothing. Every request except the phone lookup calls
 * isCustomBackEnabled first and hideLoading on both success and error. Starting a trip also
 * updates the repository's busy and booking state before the result is emitted.
 */
package unnamed

import android.location.Location
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONObject

class TripDetailViewModel @Inject constructor() : AppViewModel() {
    val startTripResult: LiveEvent<ReservationLimit> = LiveEvent<ReservationLimit>()
    val flightInfo: LiveEvent<FlightInfo> = LiveEvent<FlightInfo>()
    val phones: LiveEvent<ArrayList<String>> = LiveEvent<ArrayList<String>>()

    fun is24HourFormat(): Boolean {
        return repository.isTripActive()
    }

    val isPromoApplied: Boolean
        get() = repository.isPromoApplied()

    val language: String?
        get() = repository.getLanguage()

    fun shouldShowTour(): Boolean {
        return repository.checkToolTip()
    }

    fun useJobCancelMessage(): Boolean {
        return repository.useJobCancelMessage()
    }

    fun isFleetPhoneEnabled(): Boolean {
        return repository.isFleetPhoneEnabled()
    }

    val operatorPhone: String?
        get() = repository.getToken()

    fun isPaymentHidden(): Boolean = repository.isBooleanSettingSet()

    val mapProvider: Boolean
        get() = repository.isAlternativeMapEnabled()

    val addressFormat: Int
        get() = repository.getDistanceUnit()

    /**
     * Gives an empty string instead of null when no server URL is stored.
     */
    val imageServerUrl: String
        get() = repository.getServerUrl() ?: ""

    fun isShowFareOnTop(vehicleType: String?): Boolean {
        return repository.isShowFareOnTop(vehicleType)
    }

    fun findBook(bookId: String): Booking? {
        return repository.findBook(bookId)
    }

    fun isCancellable(fleetId: String?): Boolean {
        return repository.isCancellable(fleetId)
    }

    fun isShowFare(vehicleType: String?): Boolean {
        return repository.isEtaBeforeAccept(vehicleType)
    }

    fun hideDestinationForReservation(vehicleType: String?): Boolean {
        return repository.hideDestinationForReservation(vehicleType)
    }

    fun hideDestination(vehicleType: String?): Boolean = repository.hideDestination(vehicleType)

    fun loadFleetPhones(fleetId: String?) {
        // A null fleetId starts no request and emits no event. A failed request emits an empty
        // list, so observers receive a list either way.
        if (fleetId != null) {
            viewModelScope.networkBoundResource(
                {
                    repository.getMaskedPhoneNumbers(fleetId)
                },
                {
                    phones.sendEvent(it)
                },
                error = {
                    phones.sendEvent(ArrayList())
                })
        }
    }

    fun loadFlightInfo(ident: String?, departureTime: Long?, flightId: String?) {
        isCustomBackEnabled()
        // With org.json, putting a null value removes the key, so a null ident or departureTime is
        // simply left out of the query.
        val queries = JSONObject()
        queries.put("ident", ident)
        queries.put("departuretime", departureTime)
        // faFlightID is sent only when non-empty, so null and "" are treated alike.
        if (!flightId.isNullOrEmpty()) {
            queries.put("faFlightID", flightId)
        }
        viewModelScope.networkBoundResource(
            {
                repository.getFlightInfo(queries)
            },
            {
                // An error only hides loading and emits no flightInfo event.
                hideLoading()
                flightInfo.sendEvent(it)
            },
            error = {
                hideLoading()
            })
    }

    fun startTrip(bookId: String, location: Location?) {
        val queries = JSONObject()
        queries.put("bookId", bookId)
        if (location != null) {
            // Coordinates go in longitude-then-latitude order, for example [10.5, 20.25]. The
            // whole geo key is omitted when location is null.
            val geoArray = JSONArray()
            geoArray.put(location.longitude)
            geoArray.put(location.latitude)
            queries.put("geo", geoArray)
        }
        isCustomBackEnabled()
        viewModelScope.networkBoundResource(
            {
                repository.startTrip(queries)
            },
            {
                hideLoading()
                // A successful response does not mean the trip started; handleJobResult checks
                // returnCode.
                handleJobResult(it)
            },
            error = {
                hideLoading()
            })
    }

    private fun handleJobResult(reservationLimit: ReservationLimit) {
        // Only returnCode 1 clears busy and calls startBook with 3. The event below is sent for
        // every code, so observers must check returnCode themselves.
        if (reservationLimit.returnCode == 1) {
            repository.setBusy(false)
            repository.startBook(reservationLimit.bookId, 3)
        }
        startTripResult.sendEvent(reservationLimit)
    }

    fun cancelBooking(bookId: String, pricingType: Int) {
        val queries = JSONObject()
        queries.put("bookId", bookId)
        isCustomBackEnabled()
        viewModelScope.networkBoundResource(
            {
                // pricingType 1 goes to driverCancel and any other value to cancelBooking. The
                // response is discarded and only loading is hidden.
                if (pricingType == 1) repository.driverCancel(queries) else repository.cancelBooking(queries)
            },
            { hideLoading() },
            error = {
                hideLoading()
            })
    }
}
