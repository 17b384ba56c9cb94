/*
 * Resolves a drop-off from a raw location. It reverse-geocodes the coordinates and requests
 * directions from the booking's pickup to that address. It then stores the search detail and
 * forwards drop-off tracking with the route distance.
 */
package unnamed

import android.location.Location
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ProcessDropCoroutine(private val viewModel: BooksViewModel, private val location: Location, private val book: Booking, private val bookId: String) {

    suspend fun invoke() {
        var response2 = viewModel.createMapProvider(viewModel.context).geoCoding(location.latitude.toString() + "," + location.longitude)
        if (response2 is GeoCodingResponse && response2.searchDetail != null) {
            val searchDetail = response2.searchDetail
            val destination = mutableListOf<String>()
            val extra = book.extraDestination
            // The geocoded point always comes first, followed by the first extra destination if
            // any exist. For example, a booking with extra stops yields two entries.
            if (extra != null && extra.isNotEmpty()) {
                destination.add(searchDetail.latLngString)
                destination.add(extra[0].latLngString)
            } else {
                destination.add(searchDetail.latLngString)
            }
            val pickUp = book.pickup!!
            response2 = viewModel.createMapProvider(viewModel.context).direction(pickUp.latLngString, destination.toTypedArray(), true, viewModel.repository.getApiKey())
            if (response2 is DirectionsResult) {
                viewModel.repository.saveSearchDetail(bookId, searchDetail)
                forwardDropOffTracking(viewModel,bookId, response2.distance, location, pickUp, searchDetail, book.tripId)
                return
            }
        } else if (response2 is GeoCodingResponse) {
            // A geocoding reply with no search detail posts message event -1 instead of an error.
            viewModel.messageEvents.value = -1
            return
        }

        // Any non-geocoding reply, or a directions reply that is not a DirectionsResult, ends here
        // and goes to forwardError on the main thread.
        withContext(Dispatchers.Main) {
            forwardError(viewModel,response2)
        }
    }
}
