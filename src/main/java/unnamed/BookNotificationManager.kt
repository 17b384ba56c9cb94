package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.mivitra.lib.library.LifecycleTracker
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import com.ralvalix.driver.ui.dipatching.DispatchActivity
import com.ralvalix.driver.ui.main.MainActivity
import com.ralvalix.driver.ui.main.more.location.LocationAdviceActivity
import com.ralvalix.driver.ui.messages.MessagesActivity
import com.ralvalix.driver.ui.notification.detail.NotificationDetailActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.Serializable
import java.util.concurrent.TimeUnit

/**
 * Turns booking, chat, queue, wallet and inbox events (push messages and socket events) into bus
 * events for the open screens and into system notifications. A booking's notification is tagged
 * with its id (id AppActivity.BOOK_NOTIFICATION_ID), so a screen can clear it; queue notifications
 * use the tag "direct_tag" with the model's hashCode, as MainActivity cancels them. Screens that
 * must come up at once (a dispatch offer, a forced queue entry) are started directly while the app
 * is in the foreground.
 */
class BookNotificationManager(
    private val context: Context,
    private val bus: EventBus,
    private val lifecycleTracker: LifecycleTracker
) {
    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.monogram), NotificationManager.IMPORTANCE_HIGH)
            )
        }
    }

    fun getContext(): Context = context

    /**
     * A dispatch offer: stored with the time it arrived (the offer screen reads it from the store and
     * counts down from then), then the offer screen opens (or a full-screen notification), with the
     * request sound.
     */
    fun notifyNewBook(book: Booking, dbSource: DriverSessionApi, shouldVibrate: Boolean) {
        book.receivedTime = System.currentTimeMillis()
        dbSource.saveBook(book)
        val intent = DispatchActivity.createIntent(context, book.bookId)
        AlertHelper.playRequestSound(context)
        if (shouldVibrate) AlertHelper.vibrate(context)
        if (lifecycleTracker.isInForeground) {
            context.startActivity(intent)
        } else {
            val text = context.getString(R.string.monogram)
            manager.notify(book.bookId, AppActivity.BOOK_NOTIFICATION_ID,
                builder(text, pending(intent)).setFullScreenIntent(pending(intent), true)
                    .setCategory(NotificationCompat.CATEGORY_CALL).build())
        }
        // The offer's notification and sound end with the offer interval (milliseconds), unless
        // the offer screen takes over first and disposes this timer.
        timerDisposable?.dispose()
        val millis = book.offerInterval?.toLongOrNull() ?: return
        timerDisposable = Observable.timer(millis, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe({
            AlertHelper.stopSound()
            AlertHelper.cancelVibration()
            manager.cancel(book.bookId, AppActivity.BOOK_NOTIFICATION_ID)
        }, {})
    }

    /** A booking changed; the main screen opens on it from the notification. */
    fun notifyBook(book: Booking) = postBook(book, true)

    /** As notifyBook, and the main screen is brought up at once while the app is in the foreground. */
    fun notifyBookAndOpen(book: Booking) {
        postBook(book, true)
        if (lifecycleTracker.isInForeground) context.startActivity(bookIntent(book))
    }

    /** A booking changed without sound or vibration. */
    fun notifyBookQuietly(book: Booking) = postBook(book, false)

    /** A reservation was assigned to the driver. */
    fun notifyTripDetail(book: Booking) = postBook(book, true)

    /** A trip of the driver's intercity schedule was given a booking. */
    fun notifyScheduleDetail(book: Booking) = postBook(book, true)

    /** The booking goes on after a cancel request. */
    fun notifyCallRequest(book: Booking, statusText: String?) = postBook(book, true)

    /** The booking was completed and paid (msg names it); onShift false means the shift ended with it. */
    fun showBookMessage(onShift: Boolean?, book: Booking, msg: String) {
        book.msg = msg
        postBook(book, true)
        if (onShift == false) bus.post(RefreshEvent())
    }

    /** A new marketplace booking: the marketplace list adds it. */
    fun notifyBookUpdate(book: Booking) {
        bus.post(NewTripEvent(book))
        if (!lifecycleTracker.isInForeground) AlertHelper.playNewTripSound(context)
    }

    /** A passenger chat message: the chat screen shows it, the notification opens the chat. */
    fun notifyMessage(bookId: String, text: String?, msg: Message) {
        bus.post(msg)
        manager.notify(bookId, CHAT_NOTIFICATION_ID, builder(text ?: "", pending(MessagesActivity.createIntent(context, bookId)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))).build())
    }

    /** The fleet asks the driver to enter a queue. */
    fun notifyModel(model: EnterQueue) {
        if (lifecycleTracker.isInForeground) {
            context.startActivity(MainActivity.newQueueIntent(context, EnterQueueIntentModel(model, 2)))
        } else {
            direct(model.hashCode(), model.name, MainActivity.newQueueIntent(context, EnterQueueIntentModel(model, 1)))
        }
    }

    /** The driver was put into a queue by the fleet. */
    fun notifyQueueInfo(result: QueueResult, dbSource: DriverSessionApi) =
        openOrNotify(result.hashCode(), MainActivity.newForceQueueIntent(context, result))

    /** The driver was taken out of the queue. */
    fun notifyToast(response: ToastResponse, dbSource: DriverSessionApi) =
        openOrNotify(response.hashCode(), MainActivity.newKickoutIntent(context, response))

    /** Outcome of a credit-wallet top-up. */
    fun notifyCreditWallet(response: ResultResponse, msg: String) {
        bus.post(UpdateEvent("success".equals(response.status, true), response.from))
        direct(response.hashCode(), msg, MainActivity.newIntent(context))
    }

    /** A new inbox message; count is the number of unread ones. */
    fun notifyNotification(item: NotificationItem, msg: String, count: Int) {
        bus.post(IndexHolder(count))
        bus.post(SerializableNotification(item))
        direct(item.hashCode(), item.subject ?: msg,
            NotificationDetailActivity.createIntent(context, item).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Location needs better settings; shown once until the advice screen is opened. */
    fun showLocationAdvice(count: Int) {
        if (locationAdvised) return
        locationAdvised = true
        direct(ADVICE_ID, context.getString(R.string.setting_require),
            Intent(context, LocationAdviceActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** The trips changed: the trip lists reload. */
    fun postEmptyEvent() = bus.post(EmptyPlaceholder())

    private fun bookIntent(book: Booking): Intent =
        MainActivity.newIntent(context).putExtra("event", BookRecord(book) as Serializable)

    private fun postBook(book: Booking, alert: Boolean) {
        bus.post(BookRecord(book))
        val text = book.msg ?: return
        val builder = builder(text, pending(bookIntent(book)))
        if (!alert) builder.setSilent(true)
        manager.notify(book.bookId, AppActivity.BOOK_NOTIFICATION_ID, builder.build())
    }

    private fun openOrNotify(id: Int, intent: Intent) {
        if (lifecycleTracker.isInForeground) context.startActivity(intent)
        else direct(id, context.getString(R.string.monogram), intent)
    }

    private fun direct(id: Int, text: String, intent: Intent) =
        manager.notify(DIRECT_TAG, id, builder(text, pending(intent)).build())

    private fun pending(intent: Intent): PendingIntent = PendingIntent.getActivity(
        context, intent.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    private fun builder(text: String, intent: PendingIntent): NotificationCompat.Builder {
        val title = context.getString(R.string.monogram)
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notify)
            .setContentTitle(title)
            .setContentText(text)
            .setTicker(text)
            .setStyle(NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(text))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setAutoCancel(true)
            .setContentIntent(intent)
    }

    companion object {
        private const val CHANNEL_ID = "8959869"
        private const val DIRECT_TAG = "direct_tag"
        private const val CHAT_NOTIFICATION_ID = 2
        private const val ADVICE_ID = 3

        /** Timer that ends the current dispatch offer's alert; the offer screen disposes it. */
        var timerDisposable: Disposable? = null

        private var locationAdvised = false

        fun setLocationAdvised(advised: Boolean) {
            locationAdvised = advised
        }
    }
}
