/*
 * Handles incoming bookings: it exposes repository flags, declines bookings, reports their receipt
 * and accepts jobs. Declines and receipt reports are fire-and-forget requests on a fresh IO scope.
 * Accepting runs on viewModelScope and routes the reply, by the booking's reservation flag, to one
 * of two handlers. Results reach observers through three LiveEvents: accepted book id, repository
 * status code or error code. A timed-out accept is settled by fetching the book's status.
 */
package unnamed

import android.location.Location
import androidx.lifecycle.viewModelScope
import java.util.concurrent.TimeoutException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.json.JSONArray
import org.json.JSONObject

class DispatchViewModel @Inject constructor() : AppViewModel() {
    
    /**
     * Posted with the book id once a booking is started as the current job, from either accept
     * handler or a status check.
     */
    private val acceptedBookIdState = LiveEvent<String>()
    private val statusCodeState = LiveEvent<Int>()
    /**
     * Carries -1 for transport failures and rejected status checks, or the server's returnCode
     * when an accept reply is not 1.
     */
    private val errorCodeState = LiveEvent<Int>()
    
    fun getAcceptedBookIdState(): LiveEvent<String> = acceptedBookIdState
    fun getStatusCodeState(): LiveEvent<Int> = statusCodeState
    fun getErrorCodeState(): LiveEvent<Int> = errorCodeState
    
    val isOnline: Boolean
        get() = repository.isOnline()
    
    val isReservation: Boolean
        get() = repository.isReservation()
    
    val hasActiveJob: Boolean
        get() = repository.hasActiveJob()
    
    val isTracking: Boolean
        get() = repository.isTracking()
    
    val currentBookId: String?
        get() = repository.getCurrentBookId()
    
    val currency: String?
        get() = repository.getCurrency()
    
    val maxRadius: Int?
        get() = repository.getMaxRadius()
    
    val isAvailable: Boolean
        get() = repository.isAvailable()
    
    fun isBookDeclined(bookId: String?): Boolean {
        return repository.isBookDeclined(bookId)
    }
    
    val canAcceptJob: Boolean
        get() = repository.canAcceptJob()
    
    fun isBookAccepted(bookId: String?): Boolean {
        return repository.isBookAccepted(bookId)
    }
    
    fun getBook(bookId: String): Booking? {
        return repository.findBook(bookId)
    }
    
    fun isBookExpired(bookId: String?): Boolean {
        return repository.isBookExpired(bookId)
    }
    
    fun removeBook(bookId: String) {
        repository.deleteBook(bookId)
    }

    fun declineBook(book: Booking) {
        // A booking without an id throws here, before it is removed or anything is sent.
        val bookId: String = book.bookId!!
        // The booking is deleted locally before the denial is sent, so it stays gone even if the
        // request fails.
        removeBook(bookId)
        val queries = JSONObject()
        queries.put("bookId", bookId)
        queries.put("distanceValue", book.distance)
        queries.put("estimateValue", book.estimate)
        queries.put("totalWithoutPromo", book.totalWithoutPromo)
        queries.put("etaFare", book.fare)

        // This scope is not tied to the view model and no callbacks are given, so the outcome is
        // never observed here.
        CoroutineScope(Dispatchers.IO).networkBoundResource(
                { repository.denyBooking(queries) }
        )
    }

    fun reportReceived(book: Booking, bookFrom: String?, location: Location?) {
        val queries = JSONObject()

        queries.put("bookId", book.bookId)
        queries.put("bookFrom", bookFrom)

        location?.let { loc ->
            val geo = JSONArray()
            // Coordinates go longitude first, e.g. a fix at latitude 52.5, longitude 13.4 yields
            // [13.4, 52.5].
            geo.put(loc.longitude)
            geo.put(loc.latitude)
            queries.put("geo", geo)
            queries.put("accuracy", loc.accuracy)
            queries.put("age", loc.time)
            queries.put("provider", loc.provider)
        }
        
        queries.put("distanceValue", book.distance)
        queries.put("estimateValue", book.estimate)
        queries.put("totalWithoutPromo", book.totalWithoutPromo)
        queries.put("etaFare", book.fare)

        CoroutineScope(Dispatchers.IO).networkBoundResource(
                { repository.markReceived(queries) }
        )
    }

    fun acceptJob(book: Booking, location: Location?, timeRemaining: Int?) {
        val bookId: String = book.bookId!!
        val isReservation = book.isReservation

        isCustomBackEnabled()

        // In "ws" mode the request is sent as JSON, otherwise as a map
        if ("ws" == repository.getAcceptMode()) {
            val geo = JSONArray()
            val `val` = JSONObject().put("bookId", bookId)

            location?.let { loc ->
                geo.put(loc.longitude)
                geo.put(loc.latitude)
                `val`.put("geo", geo)
            }

            `val`.put("timeRemaining", timeRemaining ?: 0)
            // JSONObject.put with a null value removes the key, so null booking amounts are simply
            // absent in this mode.
            `val`.put("distanceValue", book.distance)
            `val`.put("estimateValue", book.estimate)
            `val`.put("totalWithoutPromo", book.totalWithoutPromo)
            `val`.put("etaFare", book.fare)

            viewModelScope.networkBoundResource(
                { repository.acceptJobAsync(`val`, isReservation) },
                { response ->
                    hideLoading()
                    if (isReservation) {
                        handleReservationResult(bookId, response)
                    } else {
                        handleAcceptResult(bookId, response)
                    }
                },
                error = { t ->
                    if (t is TimeoutException) {
                        // A timeout leaves it unknown whether the server took the accept, so the
                        // book's real status decides the outcome.
                        checkStatus(bookId)
                    } else {
                        errorCodeState.post(-1)
                    }
                }
            )
        } else {
            val params = HashMap<String, Any>()
            val geo = ArrayList<Double>()

            location?.let { loc ->
                geo.add(loc.longitude)
                geo.add(loc.latitude)
            }

            params["bookId"] = bookId
            // Unlike the JSON branch, geo is always sent here, as an empty list when there is no
            // location.
            params["geo"] = geo
            params["timeRemaining"] = timeRemaining ?: 0
            params["distanceValue"] = book.distance
            params["estimateValue"] = book.estimate
            // Missing promo total and fare default to 0 here, whereas the JSON branch drops them.
            params["totalWithoutPromo"] = book.totalWithoutPromo ?: 0
            params["etaFare"] = book.fare ?: 0
            
            viewModelScope.networkBoundResource(
                { repository.acceptJob(params, isReservation) },
                { response ->
                    hideLoading()
                    if (isReservation) {
                        handleReservationResult(bookId, response)
                    } else {
                        handleAcceptResult(bookId, response)
                    }
                },
                error = { t ->
                    if (t is TimeoutException) {
                        checkStatus(bookId)
                    } else {
                        errorCodeState.post(-1)
                    }
                }
            )
        }
    }
    
    /**
     * Fetches the book by id alone; any failure of this call drops the local book and posts -1, so
     * an unconfirmed job is not kept.
     */
    private fun checkStatus(bookId: String) {
        val params = HashMap<String, Any>()
        params["bookId"] = bookId

        viewModelScope.networkBoundResource(
            { repository.getBook(params) },
            { response ->
                hideLoading()
                handleStatusResponse(response, bookId)
            },
            error = { t ->
                repository.deleteBook(bookId)
                errorCodeState.post(-1)
            }
        )
    }
    
    /**
     * Success here is returnCode 200 with a non-null book, unlike the accept replies. Status 2
     * saves the book and posts the status code; 0, 1 and 7 to 10 delete it and post -1; any other
     * status counts as accepted only if the book's driver is this user, e.g. status 3 with another
     * driver id deletes it and posts -1.
     */
    private fun handleStatusResponse(result: DetailResponse, bookId: String) {
        val book = result.response
        if (result.returnCode == 200 && book != null) {
            when (book.status) {
                2 -> {
                    repository.saveBook(book)
                    statusCodeState.post(repository.getStatusCode())
                }
                7, 8, 9, 10 -> {
                    repository.deleteBook(bookId)
                    errorCodeState.post(-1)
                }
                0, 1 -> {
                    repository.deleteBook(bookId)
                    errorCodeState.post(-1)
                }
                else -> {
                    if (book.driverUserId != repository.getUserId()) {
                        repository.deleteBook(bookId)
                        errorCodeState.post(-1)
                    } else {
                        repository.saveBook(book)
                        acceptedBookIdState.post(bookId)
                    }
                }
            }
        } else {
            repository.deleteBook(bookId)
            errorCodeState.post(-1)
        }
    }
    
    private fun handleReservationResult(bookId: String, result: PagedRequest) {
        // Only returnCode 1 is success; any other value is forwarded, e.g. 5 removes the book and
        // posts 5 as the error code.
        if (result.returnCode != 1) {
            removeBook(bookId)
            errorCodeState.post(result.returnCode)
        } else {
            // When start is true the reservation becomes the active job like a normal accept; when
            // false the book only gets status 2 and the status code is posted.
            if (result.start) {
                repository.setFree(false)
                repository.startBook(bookId, 3)
                acceptedBookIdState.post(bookId)
            } else {
                repository.setBookStatus(bookId, 2)
                statusCodeState.post(repository.getStatusCode())
            }
        }
    }
    
    /**
     * On returnCode 1 it calls setFree(false), starts the book as a started reservation does and
     * posts its id; other codes are handled as in handleReservationResult.
     */
    private fun handleAcceptResult(bookId: String, result: PagedRequest) {
        if (result.returnCode != 1) {
            removeBook(bookId)
            errorCodeState.post(result.returnCode)
        } else {
            repository.setFree(false)
            repository.startBook(bookId, 3)
            acceptedBookIdState.post(bookId)
        }
    }

}
