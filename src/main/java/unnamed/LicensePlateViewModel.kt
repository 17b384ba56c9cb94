/*
 * Loads the user's vehicles and switches the active one through the repository, publishing each
 * outcome as a one-shot LiveEvent that the fragment observes.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import org.json.JSONObject
import javax.inject.Inject

class LicensePlateViewModel @Inject constructor(

) : AppViewModel() {

    private val platesLiveData = LiveEvent<List<VehicleInfo>>()
    private val vehicleLiveData = LiveEvent<SetVehicleResult>()

    val plates: LiveEvent<List<VehicleInfo>>
        get() = platesLiveData
    val vehicleResult: LiveEvent<SetVehicleResult>
        get() = vehicleLiveData
    val currentVehicle: Vehicle?
        get() = repository.getVehicle()

    /**
     * Posts the fetched list to plates on success and calls fail on it on error; both paths hide
     * the loading indicator first.
     */
    fun getCars() {
        isCustomBackEnabled()
        viewModelScope.networkBoundResource(
            fetch = { repository.getCars(JSONObject()) },
            success = {
                hideLoading()
                plates.post(it)
            },
            error = {
                hideLoading()
                plates.fail()
            }
        )

    }

    fun updatePlate(vehicleId: String?) {
        // A null id sends no request and posts nothing.
        vehicleId?.let {
            isCustomBackEnabled()
            viewModelScope.networkBoundResource(
                fetch = { repository.setVehicle(it) },
                success = {
                    hideLoading()
                    it.vehicle?.let {
                        // Stored so that currentVehicle returns the new vehicle afterwards, before
                        // the result is posted.
                        repository.saveVehicle(it)
                    }
                    vehicleResult.post(it)
                },
                error = {
                    hideLoading()
                    vehicleResult.fail()
                }
            )
        }
    }

}
