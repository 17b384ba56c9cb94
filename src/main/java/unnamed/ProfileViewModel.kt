/*
 * Backs the profile screen by reading driver, vehicle, language and rating data from the shared
 * repository and by running the logout and avatar-upload requests through networkBoundResource on
 * viewModelScope. Each request shows the loading indicator first and hides it in both its success
 * and error callbacks. Outcomes reach the screen through the LiveEvent fields rather than return
 * values.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Inject
import org.json.JSONObject

class ProfileViewModel @Inject constructor(): AppViewModel() {

    /**
     * Fires after logout has been attempted, whether the request succeeded or failed, so the
     * screen leaves the profile either way.
     */
    val logoutEvent = LiveEvent<Any>()
    /**
     * Set to 1 only when an avatar upload returns code 200; cleared on a failed request.
     */
    val avatarUpdateEvent = LiveEvent<Int>()
    val errorEvent = LiveEvent<Int>()

    override fun onAttached(context: Context) {
        super.onAttached(context)
        // Once initialized, attaching hides the progress indicator and fires errorEvent, on which
        // the fragment shows the profile.
        if (initialized) {
            setProgressVisible(false)
            errorEvent.value = 0
        }
    }

    fun isOnline(): Boolean {
        return repository.isOnline()
    }

    fun getDriverEmail(): String {
        return repository.getServerUrl() ?: ""
    }

    fun getVehicleInfo(): UserInfo? {
        return repository.getGpsDriverInfo()
    }

    fun isProfileComplete(): Boolean {
        return repository.isProfileComplete()
    }

    fun getLanguages(): Array<String?> {
        return repository.getLanguages()
    }

    /**
     * Sends an empty JSON body. Both the success and error paths clear the local session, so the
     * user is logged out even when the server call fails.
     */
    fun logout(context: Context) {
        showLoading()

        val queries = JSONObject()

        networkBoundResource(
            viewModelScope,
            fetch = { repository.logout(queries) },
            success = {
                hideLoading()
                repository.clearSession()
                logoutEvent.value = it
            },
            saveCallResult = {
                val driverId = repository.getUserId()
                FirebaseMessaging.getInstance()
                    .unsubscribeFromTopic("${driverId}_inbox_d")
                    .addOnCompleteListener(UnsubscribeCompleteListener)
                    .addOnFailureListener(UnsubscribeFailureListener)

                repository.init(context)
            },
            error = {
                hideLoading()
                repository.clearSession()
                logoutEvent.value = Unit
            }
        )
    }

    /**
     * A non-200 reply hides the loader but neither stores an avatar nor fires avatarUpdateEvent.
     */
    fun updateAvatar(queries: JSONObject) {
        showLoading()

        networkBoundResource(
            viewModelScope,
            fetch = { repository.updateAvatar(queries) },
            success = {
                hideLoading()
                if (it.returnCode == 200) {
                    avatarUpdateEvent.value = 1
                }
            },
            saveCallResult = {
                if (it.returnCode == 200) {
                    val avatar = it.response?.avatar!!
                    repository.setAvatar(avatar)
                }
            },
            error = {
                hideLoading()
                avatarUpdateEvent.clear()
            }
        )
    }

    /**
     * Returns an empty string when there is no operation or it has no rating.
     */
    fun getRatingText(): String {
        val booking = repository.getOperation() ?: return ""
        val rating = booking.rating ?: return ""

        // default to 5.0 when there are no stars or no ratings yet
        var stars = "5.0"
        if (rating.stars > 0 && rating.times > 0) {
            // Average stars per rating, e.g. 14 stars over 3 ratings gives 4.666…, passed with 1
            // as the number of places.
            stars = NumberFormatter.roundToPlaces(
                1.0 * rating.stars / rating.times,
                1
            ).toString()
        }

        return stars
    }
}
