/*
 * Backs a booking detail screen: it accepts a booking, looks up flight information and fetches a
 * driving route, and posts each result to its own LiveEvent. Most properties are getters over
 * repository, so every read reflects its current state. Each request runs through
 * networkBoundResource on viewModelScope, and each of its handlers, success or failure, calls
 * hideLoading.
 */
package unnamed

import android.content.Context
import android.location.Location
import androidx.lifecycle.viewModelScope
import org.json.JSONObject
import javax.inject.Inject

class MarketPlaceDetailViewModel @Inject constructor() : AppViewModel() {
    val flightInfo = LiveEvent<FlightInfo>()
    val direction = LiveEvent<DirectionsResult>()
    val acceptResult = LiveEvent<PagedRequest>()

    val passengerCount: Int
        get() = repository.passengerCount

    val canReserve: Boolean
        get() = repository.reportsEnabled

    val currencyCode: String
        get() = repository.currencyCode

    val canCancel: Boolean
        get() = repository.isCancelEnabled

    val canTrackFlight: Boolean
        get() = repository.trackingEnabled

    val seatCount: Int
        get() = repository.seatCount

    val isLoggedIn: Boolean
        get() = repository.isLoggedIn

    /**
     * A null class is looked up as the empty string and is not turned into false directly.
     */
    fun canBookFor(cls: String?): Boolean {
        return repository.hasVehicleType(cls ?: "")
    }

    fun acceptBook(book: Booking, location: Location) {
        isCustomBackEnabled()
        val queries = HashMap<String, Any>()
        queries["bookId"] = book.bookId!!
        // geo puts longitude first, then latitude; for example, a fix at latitude 40.7 and
        // longitude -74.0 sends [-74.0, 40.7]. bookId above is forced non-null.
        queries["geo"] = listOf(location.longitude, location.latitude)
        networkBoundResource(viewModelScope, { repository.acceptBooking(queries) }, { response ->
            hideLoading()
            // The status and seat changes and saving the booking all wait for a 200.
            if (response.returnCode == 200) {
                // A reservation becomes status 2 without starting the trip; any other booking
                // calls takeSeats(1), starts the trip and becomes status 3.
                if (book.isReservation) {
                    book.isStartTrip = false
                    book.status = 2
                } else {
                    repository.takeSeats(1)
                    book.isStartTrip = true
                    book.status = 3
                }
                repository.saveBook(book)
            }
            // The response is posted whatever its return code, so observers must check it; a
            // failed request posts nothing.
            acceptResult.post(response)
        }) { hideLoading() }
    }

    fun callSocketFlightInfo(ident: String?, departureTime: Long?, flightId: String?) {
        isCustomBackEnabled()
        val json = JSONObject()
        json.put("ident", ident)
        json.put("departuretime", departureTime)
        // faFlightID is added only when non-empty; with org.json, putting a null ident or
        // departure time leaves that key out.
        if (!flightId.isNullOrEmpty()) {
            json.put("faFlightID", flightId)
        }
        networkBoundResource(viewModelScope, { repository.getFlightInfo(json) }, { response ->
            hideLoading()
            flightInfo.post(response)
        }) { hideLoading() }
    }

    fun loadDirection(context: Context, startPoint: String, endPoint: String) {
        networkBoundResource(viewModelScope, { getConfig(context).directionSimple(startPoint, endPoint, true, "driving") },
                { response ->
                    hideLoading()
                    // A response of any other type is dropped, though the loading state has
                    // already been cleared.
                    if (response is DirectionsResult) {
                        direction.post(response)
                    }
                }) { hideLoading() }
    }
}
