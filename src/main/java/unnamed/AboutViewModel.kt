package unnamed

import android.content.Context
import androidx.lifecycle.viewModelScope

/**
 * About screen: the stored support contact is shown at once, then the fleet's about content is
 * fetched, stored and shown.
 */
class AboutViewModel : AppViewModel() {
    val driverLiveData = LiveEvent<FleetInfo.About.AboutContact>()
    val responseLiveData = LiveEvent<FleetInfo.About>()

    fun getFleetId(): String? = repository.getServerUrl()

    override fun onAttached(context: Context) {
        super.onAttached(context)
        driverLiveData.value = repository.getReferral()?.driver
        val queries = hashMapOf<String, Any>("fleetId" to repository.getFleetId())
        networkBoundResource(viewModelScope, { repository.getAboutSetting(queries) }, { result ->
            result.response?.let {
                repository.saveAbout(it)
                driverLiveData.value = it.driver
            }
        })
    }
}
