/*
 * Checks a fleet code through the repository, sending repository.country together with the entered
 * code, and posts the Resource result on fleetInfoResult; on failure it only hides the loading
 * indicator.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import javax.inject.Inject

class FleetInfoViewModel @Inject constructor() : BaseViewModel() {
    private val fleetInfoResult = LiveData2<Resource<RegistrationConfig?>>()
    val fleetId: String
        get() = repository.country

    fun getFleetInfo(): LiveData2<Resource<RegistrationConfig?>> {
        return fleetInfoResult
    }

    fun checkFleetInfo(fleetId: String) {
        isCustomBackEnabled()
        networkBoundResource(
            viewModelScope,
            {
                // The qualified this@ reference selects the property, which reads
                // repository.country, not the parameter that shadows it.
                repository.checkFleetCode(
                    this@FleetInfoViewModel.fleetId,
                    fleetId
                )
            },
            { fleetInfoResult.setValue(it) }
        ) {
            hideLoading()
        }
    }
}
