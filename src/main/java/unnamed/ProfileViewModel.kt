package unnamed

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Inject
import org.json.JSONObject

class ProfileViewModel @Inject constructor(): AppViewModel() {

    val logoutEvent = LiveEvent<Any>()
    val avatarUpdateEvent = LiveEvent<Int>()
    val errorEvent = LiveEvent<Int>()

    override fun onAttached(context: Context) {
        super.onAttached(context)
        // Once initialized, attaching again hides the progress indicator and drops any pending
        // error so neither is shown a second time.
        if (initialized) {
            setProgressVisible(false)
            errorEvent.clear()
        }
    }

    fun isOnline(): Boolean {
        return repository.isOnline()
    }

    fun getDriverEmail(): String {
        return repository.getDriverEmail()
    }

    fun getVehicleInfo(): UserInfo? {
        return repository.getUserInfo()
    }

    fun isProfileComplete(): Boolean {
        return repository.isProfileComplete()
    }

    fun getLanguages(): Array<String> {
        return repository.getLanguages()
    }

    /**
     * A failed logout still clears the local session and emits logoutEvent, so the user is signed
     * out either way. On success, this driver's inbox topic is unsubscribed (driver id 42 gives
     * "42_inbox_d").
     */
    fun logout(context: Context) {
        clearError()

        val queries = JSONObject()

        networkBoundResource(
            scope = viewModelScope,
            fetchFromNetwork = { repository.logout(queries) },
            onFetchFailed = {
                hideLoading()
                repository.clearSession()
                logoutEvent.value = it
            },
            onFetchSucceed = {
                val driverId = repository.getDriverId()
                FirebaseMessaging.getInstance()
                    .unsubscribeFromTopic("${driverId}_inbox_d")
                    .addOnCompleteListener(UnsubscribeCompleteListener)
                    .addOnFailureListener(UnsubscribeFailureListener)

                repository.onAttached(context)
            },
            onLoading = {
                showLoading()
            }
        )
    }

    fun updateAvatar(queries: JSONObject) {
        clearError()

        networkBoundResource(
            scope = viewModelScope,
            fetchFromNetwork = { repository.updateAvatar(queries) },
            onFetchFailed = {
                hideLoading()
                if (it.returnCode == 200) {
                    avatarUpdateEvent.value = 1
                }
            },
            onFetchSucceed = {
                if (it.returnCode == 200) {
                    val avatar = it.response?.avatar!!
                    repository.setAvatar(avatar)
                }
            },
            onLoading = {
                hideLoading()
                avatarUpdateEvent.clear()
            }
        )
    }

    fun getRatingText(): String {
        // Returns empty text when there is no current booking or it carries no rating.
        val booking = repository.getCurrentBooking() ?: return ""
        val rating = booking.rating ?: return ""

        // default to 5.0 when there are no stars or no ratings yet
        var stars = "5.0"
        // Both counts must be positive, which avoids dividing by zero. The average is rounded to
        // one place: 23 stars over 5 ratings gives "4.6".
        if (rating.stars > 0 && rating.times > 0) {
            stars = NumberFormatter.roundToPlaces(
                1.0 * rating.stars / rating.times,
                1
            ).toString()
        }

        return stars
    }
}
