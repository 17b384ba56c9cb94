/*
 * Sends a password change through the repository and reports it via one LiveEvent: the returned
 * AccessCode on success, a failed event on error.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import org.json.JSONObject

class ChangePasswordViewModel @Inject constructor() : AppViewModel() {
    
    private val changePasswordState = LiveEvent<AccessCode>()
    
    fun getChangePasswordState(): LiveEvent<AccessCode> {
        return changePasswordState
    }
    
    val passwordHint: String?
        get() = repository.getPasswordHint()

    fun changePassword(currentP: String, newP: String) {
        isCustomBackEnabled()
        val queries: JSONObject = ApiRequests.buildChangePasswordParams(currentP, newP)

        viewModelScope.networkBoundResource(
                { repository.changePassword(queries) },
                { accessCode ->
                    hideLoading()
                    // The new password is saved locally only after the server call succeeds, so a
                    // failed change keeps the stored one.
                    repository.setPassword(newP)
                    changePasswordState.post(accessCode)
                },
                error = { t ->
                    changePasswordState.fail()
                }
        )
    }
}
