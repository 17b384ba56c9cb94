package unnamed

import android.location.Location
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONObject

class TripDetailViewModel @Inject constructor() : AppViewModel() {
    val jobLiveData: LiveEvent<ReservationLimit> = LiveEvent<ReservationLimit>()
    val flightInfoLiveData: LiveEvent<FlightInfo> = LiveEvent<FlightInfo>()
    val phones: LiveEvent<ArrayList<String>> = LiveEvent<ArrayList<String>>()

    fun isTripActive(): Boolean {
        return webService.isTripActive()
    }

    fun isTripPending(): Boolean {
        return webService.isTripPending()
    }

    val tripStatus:String
        get() = webService.tripStatus()

    fun isTripStarted(): Boolean {
        return webService.isTripStarted()
    }

    fun isTripInService(): Boolean {
        return webService.isTripInService()
    }

    fun isTripPaid(): Boolean {
        return webService.isTripPaid()
    }

    val driverPhone: String?
        get() = webService.driverPhone()

    val isTripReady: Boolean
        get() = webService.isTripReady()

    val isTripAssigned: Boolean
        get() = webService.isTripAssigned()

    val tripFare: Int
        get() = webService.tripFare()

    val tripNote: String?
        get() = webService.tripNote()

    fun isFleetValid(fleetId: String?): Boolean {
        return webService.isFleetValid(fleetId)
    }

    fun getTripDetail(bookId: String): Booking? {
        return webService.findBooking(bookId)
    }

    fun isCancellable(fleetId: String?): Boolean {
        return webService.isCancellable(fleetId)
    }

    fun isChargeable(fleetId: String?): Boolean {
        return webService.isChargeable(fleetId)
    }

    fun isSupportedFleet(fleetId: String?): Boolean {
        return webService.isSupportedFleet(fleetId)
    }

    fun getPhone(fleetId: String?) {
        // A null fleet ID makes no request at all.
        if (fleetId != null) {
            viewModelScope.launchRequest(
                {
                    webService.fetchPhones(fleetId)
                },
                {
                    phones.sendEvent(it)
                },
                loading = {
                    phones.sendEvent(ArrayList())
                })
        }
    }

    fun callSocketFlightInfo(ident: String?, departureTime: Long?, flightId: String?) {
        isCustomBackEnabled()
        val queries = JSONObject()
        // org.json drops a key whose value is null, so a null ident or departure time is simply
        // left out of the query.
        queries.put("ident", ident)
        queries.put("departuretime", departureTime)
        // The flight ID is optional and only sent when non-empty.
        if (!flightId.isNullOrEmpty()) {
            queries.put("faFlightID", flightId)
        }
        viewModelScope.launchRequest(
            {
                webService.fetchFlightInfo(queries)
            },
            {
                // Loading is hidden only on success, after being shown in the loading callback.
                hideLoading()
                flightInfoLiveData.sendEvent(it)
            },
            loading = {
                showLoading()
            })
    }

    fun startJob(bookId: String, location: Location?) {
        val queries = JSONObject()
        queries.put("bookId", bookId)
        if (location != null) {
            // Order is longitude first, then latitude, as in GeoJSON coordinates; swapping them
            // sends a different point.
            val geoArray = JSONArray()
            geoArray.put(location.longitude)
            geoArray.put(location.latitude)
            queries.put("geo", geoArray)
        }
        isCustomBackEnabled()
        viewModelScope.launchRequest(
            {
                webService.startJob(queries)
            },
            {
                hideLoading()
                handleJobResult(it)
            },
            loading = {
                showLoading()
            })
    }

    private fun handleJobResult(reservationLimit: ReservationLimit) {
        // Only return code 1 clears the busy flag and sets the booking status to 3; every result,
        // success or not, still reaches observers.
        if (reservationLimit.returnCode == 1) {
            webService.setBusy(false)
            webService.updateBookStatus(reservationLimit.bookId, 3)
        }
        jobLiveData.sendEvent(reservationLimit)
    }

    fun cancel(bookId: String, pricingType: Int) {
        val queries = JSONObject()
        queries.put("bookId", bookId)
        isCustomBackEnabled()
        viewModelScope.launchRequest(
            {
                // Pricing type 1 selects the pricing cancel call; the result is not published to
                // any observer.
                if (pricingType == 1) webService.cancelJobWithPricing(queries) else webService.cancelJob(queries)
            },
            loading = {
                showLoading()
            })
    }
}
