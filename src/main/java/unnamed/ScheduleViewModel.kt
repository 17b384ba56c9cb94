/*
 * Loads route details and asks the server for a trip offer, and also exposes a few repository
 * values. offer sends a four-key map and saves any returned trip before posting offerResult. API
 * errors post their code to offerError, while other failures only hide the loading indicator.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import javax.inject.Inject

class ScheduleViewModel @Inject constructor() : AppViewModel() {

    val routeDetailResult = LiveEvent<RouteConfig>()
    val offerResult = LiveEvent<ReceiptDetails>()
    val offerError = LiveEvent<String>()

    val vehiclePrice: Double
        get() {
            val type = repository.getVehicle()?.vehicleType
            // The seats of the vehicle type; a missing vehicle passes a null type (0 seats).
            return repository.getFleetCount(type).toDouble()
        }

    val serverTime: Long get() = repository.getLastSyncTime()

    fun hasSession() = repository.isTracking()

    fun getAccessToken() = repository.getDriverName()

    fun loadRouteDetail(model: RouteDetail) {
        viewModelScope.networkBoundResource({
            // Both ids must be non-null. On an error, routeDetailResult is cleared instead of
            // posted.
            repository.getRouteDetail(model.routeId!!, model.routeNumber!!)
        }, { detail ->
            routeDetailResult.post(detail)
        }, error = {
            hideLoading()
            routeDetailResult.clear()
        })
    }

    fun offer(routeId: String, routeNumber: Int, date: String, time: String) {
        val body = hashMapOf<String, Any>(
            "routeId" to routeId,
            "routeNumber" to routeNumber,
            "date" to date,
            "time" to time
        )
        isCustomBackEnabled()
        viewModelScope.networkBoundResource({
            repository.offerTrip(body)
        }, { details ->
            hideLoading()
            // The trip is saved before the post, so observers that read the repository already see
            // it.
            details.trip?.let {
                repository.saveTrip(it)
            }
            offerResult.post(details)
        }, error = {
            hideLoading()
            when (it) {
                is APIErrorResponse -> offerError.post(it.code)
                else -> Unit
            }
        })
    }
}
