/*
 * Passes server-config reads and saves to the repository and runs the fleet check, posting its
 * result to serverStateLiveData for the fragment to observe.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import javax.inject.Inject

class ServerViewModel @Inject constructor() : BaseViewModel() {

    val serverStateLiveData: LiveData2<Resource<RegistrationConfig?>> = LiveData2()

    fun getServerConfig(): Array<String?> {
        return repository.getServerConfig()
    }

    fun saveServer(server: String,
                   serverName: String, fleetId: String, debugChecked: Int, flag: Boolean?,
                   newServerLocation: String,
                   newServerReport: String,
                   client_id: String,
                   client_secret: String,
                   signUp: String) {
        repository.saveServer(server, serverName, fleetId, debugChecked, flag, newServerLocation, newServerReport, client_id, client_secret, signUp)
    }

    /**
     * Shows loading first. On success it hides loading, notifies the repository and posts the
     * result. On error only handleError runs and nothing is posted, so the fragment's observer is
     * not called.
     */
    fun checkFleetInfo(server: String, fleetId: String) {
        showLoading()
        viewModelScope.networkBoundResource(
            fetch = {
                repository.checkFleetCode(server, fleetId)
            },
            success = {
                hideLoading()
                repository.onFleetInfoChecked()
                serverStateLiveData.post(it)
            },
            error = {
                handleError()
            }
        )
    }
}
