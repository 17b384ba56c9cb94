/*
 * Provides chat operations for a booking and reports their results to the UI through LiveEvent
 * streams. sendMessage builds a request, starts a 30 second timer keyed by the message id, and
 * sends the message. A confirmed reply is posted as sent and cancels its timer, while a timer that
 * fires first sets the message count to 0 and posts an unsent placeholder. loadMessages fetches a
 * booking's history, marks which messages the current user sent and stores them. The upload
 * methods send a multipart file with the booking id and post the returned URLs, made absolute with
 * the server URL.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class MessagesViewModel @Inject constructor() : AppViewModel() {

    companion object {
        private const val TIMEOUT_MS = 30_000L
    }

    val newMessage = LiveEvent<Message>()
    val messages = LiveEvent<List<Message>>()
    val imageUrls = LiveEvent<List<String>>()
    val audioUrls = LiveEvent<List<String>>()

    /**
     * Timers are keyed by message id. An entry is removed when its reply arrives, but a timer that
     * has already fired stays in the map.
     */
    private val pendingTimers = HashMap<String, Disposable>()

    val isReady: Boolean
        get() = repository.isConnected()

    val isOnline: Boolean
        get() = repository.isOnline()

    fun getBook(id: String): Booking = repository.findBook(id)

    fun getMessagesForBook(bookId: String): ArrayList<Message> =
        repository.getMessages(bookId)

    /**
     * Every booking field is force-unwrapped, so a null one throws NullPointerException before any
     * timer is scheduled.
     */
    fun sendMessage(model: Message, book: Booking) {
        val queries = ApiRequests.buildBookMessage(
            book.psgUserId!!,
            book.fleetId!!,
            book.bookId!!,
            book.psgPhone!!,
            model.message,
            model.id,
            book.bookFrom!!
        )

        // The timer starts before the request, so the 30 s window covers the whole round trip.
        scheduleTimeout(model.id)

        viewModelScope.networkBoundResource(
            { repository.chat(queries) },
            {
                repository.setMessageCount(it.id, 1)
                it.bookId = book.bookId!!
                it.status = 1
                it.isSender = true
                newMessage.post(it)
                // The timer is looked up by the reply's id, so it is cancelled only if the server
                // returns the same id as model.id; if it had already fired, the message is still
                // posted as sent.
                pendingTimers.remove(it.id)?.let { timer -> if (!timer.isDisposed) timer.dispose() }
            }
        )
    }

    // Marks the message as unsent when the server has not confirmed it in time
    private fun scheduleTimeout(id: String) {
        // The timer emits once after TIMEOUT_MS and then completes, and the empty error handler
        // swallows any error.
        val timer = Observable.timer(TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    repository.setMessageCount(id, 0)
                    // The placeholder's first argument is the part of the id after the first "-",
                    // so "a-b-c" gives "b"; an id without "-" throws IndexOutOfBoundsException.
                    newMessage.post(
                        Message(
                            id.split("-")[1],
                            id,
                            true,
                            null,
                            null,
                            0
                        )
                    )
                },
                {}
            )
        pendingTimers[id] = timer
    }

    fun saveMessage(model: Message, book: Booking) {
        repository.saveMessage(model, book.bookId!!)
    }

    fun loadMessages(bookId: String) {
        viewModelScope.networkBoundResource(
            { repository.loadMessage(bookId) },
            { messages.call() },
            {
                // The current user's id from the user map decides isSender for each message, and
                // every loaded message gets status 1 before saving.
                val data = repository.getUserMap()["userId"] as String?
                val result = it.map { msg ->
                    msg.status = 1
                    msg.isSender = (data == msg.sender)
                    msg
                }
                repository.saveMessages(result)
            },
            { messages.call() }
        )
    }

    fun uploadFile(file: File, bookId: String) {
        val description = RequestBody.create(
            MediaType.parse("text/plain"),
            bookId
        )

        val requestFile = RequestBody.create(
            MediaType.parse("image/png"),
            file
        )

        // The file goes in the "files" form field under its own name, and the booking id is sent
        // as a separate text/plain part.
        val body = MultipartBody.Part.createFormData("files", file.name, requestFile)

        // hideLoading runs on both the success path and the error path, so the indicator is
        // cleared either way.
        showLoading()

        viewModelScope.networkBoundResource(
            { repository.uploadImageChat(body, description) },
            { result ->
                hideLoading()
                // Relative paths are prefixed with getServerUrl(), so "/u/1.png" becomes the
                // server URL + "/u/1.png", while "http" URLs pass through unchanged.
                imageUrls.post(result.map { if (!it.startsWith("http")) repository.getServerUrl() + it else it })
            },
            error = { hideLoading() }
        )
    }

    /**
     * A null file does nothing and shows no loading indicator. type becomes the MIME subtype, so
     * "m4a" gives "audio/m4a", and the upload uses the same endpoint as images.
     */
    fun uploadAudioFile(file: File?, bookId: String, type: String) {
        file?.let {
            val description = RequestBody.create(
                MediaType.parse("text/plain"),
                bookId
            )

            val requestFile = RequestBody.create(
                MediaType.parse("audio/$type"),
                it
            )

            val body = MultipartBody.Part.createFormData("files", it.name, requestFile)

            showLoading()

            viewModelScope
                .networkBoundResource(
                    { repository.uploadImageChat(body, description) },
                    {
                        hideLoading()
                        audioUrls.post(it.map { url ->
                            if (!url.startsWith("http")) repository.getServerUrl() + url else url
                        })
                    },
                    error = { hideLoading() }
                )
        }
    }
}
