/*
 * Serves trip data from the shared repository to screens and runs network requests for trip
 * detail, trip start, routes and masked phone numbers. Each request goes through
 * networkBoundResource on viewModelScope with a success block, and most also have an error block.
 * Results reach observers only through the LiveEvent fields, while failures go to errorLiveData or
 * lead to showLoading. Successful trip-detail and trip-start responses are written to the
 * repository before they are posted, so later synchronous reads such as findTripDetail and
 * getTripStatus see them.
 */
package unnamed

import android.content.Context

import androidx.lifecycle.viewModelScope


import org.json.JSONObject

import javax.inject.Inject

class ScheduleDetailViewModel @Inject constructor() : AppViewModel() {

    val tripDetailLiveData = LiveEvent<Trip>()
    val startTripLiveData = LiveEvent<StartTripIntercityResult>()
    val errorLiveData = LiveEvent<APIErrorResponse>()
    val routeLiveData = LiveEvent<DirectionsResult>()
    val phoneNumbersLiveData = LiveEvent<ArrayList<String>>()
    val phoneLiveData = LiveEvent<String>()

    fun isTripAvailable(): Boolean = repository.hasTripAvailable()

    fun isAssigned(): Boolean = repository.isAssigned

    fun getDriverName(): String? = repository.getDriverName()

    fun getTripStatus(): Int = repository.getTripStatus()

    fun isTripCancelled(): Boolean = repository.isTripCancelled()

    fun getPhoneNumber(): String = repository.getPhoneNumber()

    fun getStops(id: String): List<Booking> = repository.getBooksByTrip(id)

    fun findTripDetail(id: String): Trip = repository.findTrip(id)

    fun getTripDetail(id: String) {
        // On success the trip id and trip are saved before posting; tripId!! throws if the
        // response has no id.
        networkBoundResource(viewModelScope,{ repository.getTripDetail(id) },{
            repository.saveTripId(it.tripId!!)
            repository.saveTrip(it)
            tripDetailLiveData.post(it)
        }, error = {
            showLoading()
            tripDetailLiveData.clear()
        })
    }

    fun startTrip(tripId: String) {
        val params = JSONObject()
        params.put("tripId", tripId)
        networkBoundResource(viewModelScope, { repository.requestStartTrip(params) },
            {
                // Only a code of 1 counts as success; any other code posts the response's info as
                // an error.
                if (it.code != 1) {
                    errorLiveData.post(it.info)
                } else {
                    repository.updateTripStatus(tripId, 3)
                    repository.updateTripStatus(tripId, Trip.TripStatus.STARTED)
                    startTripLiveData.post(it)
                }
            },
            error = {
                if (it is APIErrorResponse) {
                    errorLiveData.post(it)
                } else {
                    showLoading()
                }
            }
        )
    }

    fun displayRoute(context: Context, start: String, end: Array<String>) {
        // getPolicyVersion reads the selected vehicle type's travelMode.
        networkBoundResource(viewModelScope, { getConfig(context).direction(start, end, alternatives = true, mode = repository.getPolicyVersion() ?: "") },
            {
                // Only a MapError with code 1 also resets config; both error codes call
                // showLoading.
                if (it is DirectionsResult) {
                    routeLiveData.post(it)
                } else if (it is MapError) {
                    if (it.code != 1) {
                        showLoading()
                    } else {
                        config = null
                        showLoading()
                    }
                }
            }
        )
    }

    fun getPhone() {
        // A non-empty cached list is posted again without a network call. A failed request posts
        // an empty list, so observers always get a reply and the next call tries the network
        // again.
        val hashSet = phoneNumbersLiveData.value
        if (!hashSet.isNullOrEmpty()) {
            phoneNumbersLiveData.post(hashSet)
        } else {
            // This scope is cancelled when the view model is cleared.
            val scope = viewModelScope
            networkBoundResource(scope, { repository.getMaskedPhoneNumbers(repository.getUserId()) },
                { list ->
                    phoneNumbersLiveData.post(list)
                },
                error = {
                    val newList = arrayListOf<String>()
                    phoneNumbersLiveData.post(newList)
                }
            )
        }
    }

    /**
     * Posts the given number unchanged, with no repository call.
     */
    fun dispatchPhone(phone: String) {
        phoneLiveData.post(phone)
    }
}
