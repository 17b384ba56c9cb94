/*
 * Loads emergency contacts through networkBoundResource in viewModelScope, so the request ends
 * with the view model, and reports through two LiveEvents.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import javax.inject.Inject

class EmergencyViewModel @Inject constructor() : AppViewModel() {

    val contacts = LiveEvent<List<EmergencyContact>>()
    val errors = LiveEvent<Any>()

    fun getPhone() = repository.getPhoneNumber()

    fun loadContacts() {
        networkBoundResource(viewModelScope,
                { repository.getContacts() },
                { response ->
                    // Process & validate
                    when (response.returnCode) {
                        // Only return code 200 publishes the contact list; any other code sends
                        // the whole response to errors, so errors observers may receive either a
                        // response or a thrown error.
                        200 -> contacts.value = response.response
                        else -> errors.value = response
                    }
                },
                error = {
                    errors.value = it
                })
    }


}
