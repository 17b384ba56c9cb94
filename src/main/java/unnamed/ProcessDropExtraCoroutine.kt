/*
 * Reverse-geocodes a location and hands the resulting search detail to the view model as an extra
 * drop-off for the booking.
 */
package unnamed

import android.location.Location
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ProcessDropExtraCoroutine(private val viewModel: BooksViewModel, private val location: Location, private val bookId: String) {

    suspend fun invoke() {
        val response2 = viewModel.createMapProvider(viewModel.context).geoCoding(location.latitude.toString() + "," + location.longitude)
        if (response2 is GeoCodingResponse && response2.searchDetail != null) {
            viewModel.forwardExtraDropOff(bookId, response2.searchDetail)
            return
        } else if (response2 is GeoCodingResponse) {
            // A geocoding reply without a search detail posts message -1. Other reply types fall
            // through to forwardError on the main thread.
            viewModel.messageEvents.value = -1
            return
        }

        withContext(Dispatchers.Main) {
            forwardError(viewModel,response2)
        }
    }
}
