package unnamed

import android.content.Context
import android.location.Location
import androidx.lifecycle.viewModelScope
import java.util.UUID

/**
 * Destination search: autocomplete around a location, then the details of the chosen place. A
 * chosen place ends the search with loading = true; map errors go out on messages as text.
 */
class LocationViewModel : AppViewModel() {
    val autocompleteResults = LiveEvent<ArrayList<PlacePrediction>>()
    val messages = LiveEvent<Any>()
    val loading = LiveEvent<Boolean>()
    private var placeDetail: BookingLocation? = null
    // One session token covers the queries and the details request of one search.
    private val sessionToken = UUID.randomUUID().toString()

    fun getPlaceDetail(): BookingLocation? = placeDetail

    fun setPlaceDetail(detail: BookingLocation?) {
        placeDetail = detail
        loading.value = true
    }

    fun searchByLocation(context: Context, location: Location, query: CharSequence) {
        val near = "${location.latitude},${location.longitude}"
        networkBoundResource(viewModelScope, { getConfig(context).autocomplete(query.toString(), sessionToken, near) }, {
            when (it) {
                is AutocompleteResult -> autocompleteResults.value = it.autocompleteList
                is MapError -> messages.value = it.error
            }
        }, null, { messages.value = it.message ?: it.toString() })
    }

    /** The typed description stays the address shown for the place. */
    fun selectPlace(context: Context, placeId: String, description: String) {
        networkBoundResource(viewModelScope, { getConfig(context).placeDetail(placeId, sessionToken) }, {
            val detail = (it as? GeoCodingResponse)?.searchDetail
            when {
                detail != null -> setPlaceDetail(detail.apply { if (address.isNullOrEmpty()) address = description })
                it is MapError -> messages.value = it.error
                else -> messages.value = R.string.msg_search_ios_error
            }
        }, null, { messages.value = it.message ?: it.toString() })
    }
}
