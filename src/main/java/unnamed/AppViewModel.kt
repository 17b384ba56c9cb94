/*
 * Holds a loading flag and the latest error in LiveEvent streams for the hosting fragment to
 * observe, and builds a map provider from repository values on first request. The fragment drives
 * the flag and the error through the setters here.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject

abstract class AppViewModel : ViewModel() {

    @Inject
    lateinit var repository: DriverApi

    @JvmField
    protected var config: MapProvider? = null
    /**
     * Carries the loading state: true from isCustomBackEnabled, false from hideLoading, or any
     * value from setProgressVisible.
     */
    val bus: MutableLiveData<Boolean?> = LiveEvent()
    /**
     * Carries the latest error: postError sets it and showLoading clears it to null.
     */
    val viewModel: MutableLiveData<Throwable?> = LiveEvent()
    protected var initialized = true

    fun getPendingCount(): Int {
        return repository.getBookCount()
    }

    /**
     * Built once per ViewModel from repository values and then reused until onCleared releases it.
     * A null map key becomes "".
     */
    fun getConfig(context: Context): MapProvider {
        if (config == null) {
            val china = LocationDatabase.getInstance(context).isInChina()
            val resellerId = repository.getServerLocation()
            val profileId = repository.getFleetId()
            val profileId1 = repository.getMapToken()
            val profileId2 = repository.getMapKey()
            val channel = "android_v3_micabdriver"
            config = MapProvider(
                china,
                resellerId,
                profileId,
                profileId1,
                channel,
                profileId2 ?: ""
            )
        }
        return config!!
    }

    open fun onAttached(context: Context) {
    }

    fun isCustomBackEnabled() {
        bus.value = true
    }

    fun hideLoading() {
        bus.value = false
    }

    fun setProgressVisible(visible: Boolean) {
        bus.value = visible
    }

    fun scopeOf(viewModel: ViewModel) = viewModel.viewModelScope

    fun showLoading() {
        viewModel.value = null
    }

    fun getMapToken() {
        val queries = ApiRequests.buildDeviceToken(repository.getDeviceToken())
        // Builds the query from the stored device token and passes viewModelScope as the scope for
        // the map-token request.
        networkBoundResource(viewModelScope) { repository.getTokenMapProvider(queries) }
    }

    fun postError(e: Throwable) {
        viewModel.value = e
    }

    override fun onCleared() {
        super.onCleared();
        initialized = true;
        // Releases the map provider that getConfig built, if one was built.
        config?.release()
    }
}
