/*
 * Startup view model that checks the stored fleet code, logs in a stored driver and loads remote
 * config through the repository. Results reach the screen through two LiveEvents: status carries
 * integer codes (-2, -1, 3) and loginResult carries the fleet-check resource.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.viewModelScope
import javax.inject.Inject

class LauncherViewModel @Inject constructor() : AppViewModel() {
    val status: LiveEvent<Int> = LiveEvent<Int>()
    val loginResult: LiveEvent<Resource<RegistrationConfig?>> = LiveEvent<Resource<RegistrationConfig?>>()

    val fleetId: String
        get() {
            return repository.getCountry()
        }

    val isFleetSelected: Boolean
        get() {
            return repository.isFleetSelected()
        }

    // Set when the driver chose not to update now (the app-update screen's "No thanks").
    fun isUpdateDismissed(): Boolean = repository.isSoundEnabled()

    /**
     * Reads the stored fleet id and runs the fleet check with it. An empty id only sets status to
     * -2.
     */
    fun applyStoredFleet() {
        setFleet(repository.getFleetId())
    }

    private fun setFleet(newFleetId: String) {
        if (newFleetId.isEmpty()) {
            status.value = -2 // Notify invalid fleet key
            return
        }

        // The check sends the fleetId property value and the new id. The second lambda forwards
        // the result to loginResult, and the last one sets status to -1.
        networkBoundResource(
                viewModelScope,
                { repository.checkFleetCode(fleetId, newFleetId) },
                { registrationConfig -> loginResult.value = registrationConfig },
                null,
                { status.setValue(-1) })
    }

    /**
     * Status 3 is posted both when no driver info is stored and when it belongs to another fleet,
     * so the caller gets the same code in either case.
     */
    fun loginWithFleet(context: Context) {
        val userInfo = repository.getGpsDriverInfo()
        if (userInfo == null) {
            status.setValue(3)
            return
        }

        // Check if user is from different fleet
        if (userInfo.fleetId != repository.getFleetId()) {
            // Clear stored user info
            repository.init(context)
            status.setValue(3)
            return
        }

        // The flag is true only when the stored radius equals 1.
        val params = userInfo.getUserLogin(repository.getRadius() == 1, context)
        params.put("verifyCode", "1")

        repository.login(params, object : AppConfig.Callback {
        })
    }

    fun loadConfig() {
        // The fleet id is read once before the request. A loaded config sets the Logger level.
        val fleetId = repository.getFleetId()
        networkBoundResource(
                viewModelScope,
                { repository.loadConfig(fleetId) },
                null,
                { appConfig -> Logger.configure(appConfig.level, false) },
                null)
    }
}
