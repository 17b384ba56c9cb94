/*
 * Turns booking, trip, ticket, chat and account events into store updates, device calendar
 * entries, alarms and user notifications. Most handlers take the same path: look the booking up by
 * id through DriverSessionApi, do nothing if it is unknown, change or delete it in the store, set
 * updateStatus and msg on the in-memory Booking, then pass that object to a
 * BookNotificationManager method. A calendar event is created and later found again by the same
 * formatted title_calendar string, so scheduleBookReminder and removeCalendarEvent must keep
 * building that title from the same resource and book id. The cancel, reject and ticket handlers
 * also call finishTripIfStarted to move the linked trip on.
 */
package unnamed

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.CalendarContract
import androidx.core.content.ContextCompat
import com.ralvalix.driver.R
import com.ralvalix.driver.data.source.AlarmReceiver
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object BookingNotificationHelper {

    /**
     * Adds the pickup to the device calendar with a reminder when WRITE_CALENDAR is granted. Then,
     * whether or not that permission is granted, it sets an exact wake-up alarm alertMinutes
     * before pickup. It throws if pickUpTime is null, and also if pickup is null when the
     * permission is granted.
     */
    fun scheduleBookReminder(
        context: Context, alertMinutes: Int, book: Booking
    ) {
        val bookDateTime = DateUtils.INSTANCE.parseDate(book.pickUpTime!!)
        // beginTime is the pickup instant in epoch milliseconds. It is used both as the event
        // start and as the base for the alarm time.
        val beginTime = bookDateTime.time
        //save in calendar
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            val cr = context.contentResolver
            val values = ContentValues()
            values.put(CalendarContract.Events.DTSTART, beginTime)
            // The title embeds the book id and is the only key removeCalendarEvent uses to find
            // this event again, so changing the title format breaks removal.
            values.put(CalendarContract.Events.TITLE, context.getString(R.string.title_calendar, book.bookId))
            values.put(CalendarContract.Events.DESCRIPTION, book.note)
            values.put(CalendarContract.Events.EVENT_LOCATION, book.pickup!!.addressText)
            val timeZone = TimeZone.getDefault()
            values.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone.id)

            values.put(CalendarContract.Events.CALENDAR_ID, 1)
            values.put(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
            values.put(CalendarContract.Events.DURATION, "+P0H")
            values.put(CalendarContract.Events.HAS_ALARM, true)
            // If insert returns null, no reminder is attached, but the alarm below is still set.
            val eventUri = cr.insert(CalendarContract.Events.CONTENT_URI, values)

            // get the event ID that is the last element
            // in the Uri
            var eventID: Long = 0
            if (eventUri != null) {
                // The new event's id is the last path segment of the returned Uri; a missing
                // segment gives 0.
                eventID = (eventUri.lastPathSegment?.toLong()?:0L)
                // attach a reminder to the event
                val reminderValues = ContentValues()
                reminderValues.put(CalendarContract.Reminders.EVENT_ID, eventID)
                reminderValues.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
                reminderValues.put(CalendarContract.Reminders.MINUTES, alertMinutes)
                //updating calendar with reminder
                try {
                    // An existing reminder row for this event id is updated first, and a new one
                    // is inserted only when no row changed, so calling again does not add a second
                    // reminder. Any provider exception is swallowed so the alarm below is still
                    // scheduled.
                    val reminderUri = cr.update(CalendarContract.Reminders.CONTENT_URI, reminderValues, "event_id=?", arrayOf(eventID.toString()))
                    if (reminderUri == 0) {
                        cr.insert(CalendarContract.Reminders.CONTENT_URI, reminderValues)
                    }
                }catch (ignore : Throwable){}
            }
        }

        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, AlarmReceiver::class.java)
        // The "reminder" action and the bookId extra mark this broadcast as the pickup reminder
        // for this booking.
        intent.putExtra("bookId",book.bookId)
        intent.action = "reminder"
        // Intent extras are not part of PendingIntent matching: a request code per booking keeps
        // each booking's own alarm.
        val pendingIntent = PendingIntent.getBroadcast(context, book.bookId.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT)
        // The offset is in milliseconds. With alertMinutes 15, the product is 15*60*1000 = 900000,
        // so a 10:00 pickup alarms at 9:45. The Int product is widened to Long by the subtraction
        // from beginTime.
        val bookDateTimeAlert = beginTime - alertMinutes * 60 * 1000
        // there is a different API for 23+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setExactAndAllowWhileIdle can still fire while the device is idle in Doze. Because
            // the same request code and intent are reused with FLAG_UPDATE_CURRENT, rescheduling a
            // booking replaces its earlier alarm instead of adding one.
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, bookDateTimeAlert, pendingIntent)
        } else {
            am.setExact(AlarmManager.RTC_WAKEUP, bookDateTimeAlert, pendingIntent)
        }
    }

    /**
     * Queries events whose title equals the title_calendar text for bookId and deletes only the
     * first match. Without READ_CALENDAR it does nothing.
     */
    fun removeCalendarEvent(context: Context, bookId: String) {
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            // Query calendar event based on book ID
            val eventFields = arrayOf(CalendarContract.Events._ID)
            val eventSelection = CalendarContract.Events.TITLE + "=?"
            val eventSelectionArgs = arrayOf(context.getString(R.string.title_calendar, bookId))
            val cursor = context.contentResolver.query(CalendarContract.Events.CONTENT_URI, eventFields, eventSelection, eventSelectionArgs, null)

            if (cursor != null) {
                // An empty result leaves the calendar untouched, and the cursor is closed in
                // either case.
                if (cursor.moveToFirst()) {
                    val idIndex = cursor.getColumnIndex(CalendarContract.Events._ID)
                    val eventId = cursor.getLong(idIndex)
                    // Remove the event using contentResolver.delete method
                    val eventUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId)
                    context.contentResolver.delete(eventUri, null, null)
                }
                cursor.close()
            }
        }
    }

    /**
     * Entries with a null or empty time are skipped. Each remaining entry gets its own daily
     * repeating alarm.
     */
    fun scheduleLocalNotifications(context: Context, localNotifications: ArrayList<LocalNotification>) {
        for (notification in localNotifications) {
            if (notification.time.isNullOrEmpty()) {
                continue
            }
            scheduleLocalNotification(context, notification)
        }
    }

    /**
     * Builds a "notify" broadcast carrying title, time and body, and registers it to repeat daily
     * at the given clock time. The request code is notification.hashCode(), so notifications with
     * equal hash codes share one PendingIntent.
     */
    private fun scheduleLocalNotification(context: Context, notification: LocalNotification) {
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, AlarmReceiver::class.java)
        intent.putExtra("ALARM_NOTIFY_TITLE", notification.title)
        intent.putExtra("ALARM_NOTIFY_TIME", notification.time)
        intent.putExtra("ALARM_NOTIFY_MSS", notification.body)
        intent.action = "notify"
        val pendingIntent = PendingIntent.getBroadcast(context, notification.hashCode(), intent, 0)
        // time is given as "HH:mm"
        val time = notification.time!!
        // For example, "07:30" gives hour 7 and minute 30. A value without a colon makes the [1]
        // index throw.
        val hour = time.split(":")[0].toInt()
        val minute = time.split(":")[1].toInt()
        // Only hour and minute are replaced on today's date, so seconds and milliseconds keep
        // their current clock values. A time already past today is still passed as the first
        // trigger.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        calendar[Calendar.HOUR_OF_DAY] = hour
        calendar[Calendar.MINUTE] = minute
        // With inexact repeating, the system may shift each daily delivery to batch it with other
        // alarms.
        am.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, AlarmManager.INTERVAL_DAY, pendingIntent)
    }

    fun notifyBookAssigned(
        book: Booking,  dbSource: DriverSessionApi, notification: BookNotificationManager, shouldVibrate : Boolean = false
    ) {
        // Straight pass-through to notifyNewBook; shouldVibrate defaults to false.
        notification.notifyNewBook(book,dbSource,shouldVibrate)
    }

    /**
     * Does nothing when info is null or the booking is not stored. Otherwise it deletes the
     * booking, its calendar event and its trip progress, and it sets shift status 2 only when
     * onShift is explicitly false. It then opens a cancel notification.
     */
    fun notifyBookCanceledInfo(
        response: CancelInfoResponse, dbSource: DriverSessionApi, notification: BookNotificationManager,context: Context
    ) {
        response.info?.let { info ->
            val book = dbSource.findBook(info.bookId)
            if(book!=null){
                // The booking is deleted from the store first, but the in-memory copy is still
                // used below for the trip id, the address and the message.
                dbSource.deleteBook(info.bookId)
                //remove from calendar
                removeCalendarEvent(context,info.bookId)
                if(!book.tripId.isNullOrEmpty()){
                    finishTripIfStarted(dbSource,book.tripId)
                }
                //check driver shift status
                if(info.onShift!=null && !info.onShift){
                    //update shift status
                    dbSource.updateShiftStatus(2)
                }
                // Matching lowercases with Locale.US, so "DMC" selects the dmc text. Any other
                // value, or a null canceller, gets mess_book_canceled. Every template is filled
                // with the book id and the pickup address.
                val cancelMessageTemplate = when (info.canceller?.lowercase(Locale.US)) {
                    "dmc" -> R.string.mess_book_canceled_dmc
                    "cc" -> R.string.mess_book_canceled_cc
                    "mdispatcher" -> R.string.mess_book_canceled_mdispatcher
                    "partner" -> R.string.mess_book_canceled_partner
                    "webbooking" -> R.string.mess_book_canceled_web
                    "corpad" -> R.string.mess_book_canceled_corpad
                    "api" -> R.string.mess_book_canceled_api
                    else -> R.string.mess_book_canceled
                }
                val msgBook: String?
                if (info.canceller!=null) {
                    msgBook =
                        context.getString(cancelMessageTemplate, info.bookId, book.pickup!!.addressText)
                } else {
                    msgBook = context.getString(R.string.mess_book_canceled, info.bookId, book.pickup!!.addressText)
                }
                // These fields are set after deleteBook, on the object handed to
                // notifyBookAndOpen.
                book.updateStatus = -1
                book.msg = msgBook
                notification.notifyBookAndOpen(book)
            }
        }
    }

  /**
   * Unknown bookings are ignored. A known booking is kept, takes its status from the response, has
   * canceled reset to 0, and is persisted through updateBookStatus. It is then shown as a call
   * request with the store's current status text.
   */
  fun handleCancelStatus(
        response: StatusResponse, dbSource: DriverSessionApi, notification: BookNotificationManager,context: Context) {
       val book = dbSource.findBook(response.bookId)
       if (book!=null){
           book.setStatus(response.status)
           book.canceled = 0
           book.updateStatus = 3
           dbSource.updateBookStatus(response.bookId,book.status,book.canceled)
           val msg = context.getString(R.string.mess_book_cancel,response.bookId)
           book.msg = msg
           notification.notifyCallRequest(book,dbSource.getStatusText())
       }
    }

    /**
     * Deletes the booking and its calendar event. A booking with status 0 gets a message without
     * details; any other status gets one naming its id and pickup address.
     */
    fun handleStatusChange(
        response: EmptyResponse, dbSource: DriverSessionApi, notification: BookNotificationManager, context: Context
    ) {
        val book: Booking? = dbSource.findBook(response.bookId)
        if (book!=null){
            dbSource.deleteBook(response.bookId)
            //remove from calendar
            removeCalendarEvent(context,response.bookId)
            val bcText = if(book.status == 0){
                context.getString(R.string.book_cancelled_mess_1)
            } else {
                context.getString(R.string.book_cancelled_mess_2,book.bookId, book.pickup!!.addressText)
            }
            book.updateStatus = -1
            book.msg = bcText
            notification.notifyBook(book)
        }
    }

    fun handleBookAccepted(book: Booking, dbSource: DriverSessionApi, notification: BookNotificationManager,context: Context){
        // A null or "0" book id ends the handler before anything is stored or scheduled.
        val bookId = book.bookId ?: return
        if (bookId =="0") return
        book.isAssignedJob = true
        book.updateStatus = 2
        dbSource.updateBook(book)
        // The booking is stored before scheduleBookReminder runs, which throws if pickUpTime is
        // null. The lead time comes from the stored reminder setting.
        scheduleBookReminder(context,dbSource.getReminderMinutes(),book)

        // The pickup time is formatted in the pickup's own time zone rather than the device's.
        val message: String = context.getString(
            R.string.push_book_detail,
            bookId,
            book.pickup!!.address,
            DateUtils.INSTANCE.formatSlashDateTimeWithZone(book.pickUpTime!!,book.pickup!!.timezone)
        )

        book.msg = message
        notification.notifyTripDetail(book)
    }

    /**
     * Merges partial trip details into the stored booking. A field is overwritten only when the
     * update carries it: non-null, or non-empty for strings. Destination and pickup must also have
     * geo to be taken. Nothing happens when info, the booking or dt is missing.
     */
    fun handleTripUpdate(
        response: DtInfoResponse, dbSource: DriverSessionApi, notification: BookNotificationManager, context: Context){
        response.info?.let { info ->
            val book = dbSource.findBook(info.bookId)
            if(book!=null){
                if(info.dt!=null){
                    val bookDt = info.dt
                    if (bookDt.destination != null && bookDt.destination.geo != null) {
                        book.destination = bookDt.destination
                    }
                    if (bookDt.extraDestination != null) {
                        book.extraDestination = bookDt.extraDestination
                    }
                    if (bookDt.pickup != null && bookDt.pickup.geo != null) {
                        book.pickup = bookDt.pickup
                    }
                    if (!bookDt.vehicleType.isNullOrEmpty()) {
                        book.vehicleType = bookDt.vehicleType
                    }
                    if (!bookDt.note.isNullOrEmpty()) {
                        book.note = bookDt.note
                    }
                    if (!bookDt.vehicleType.isNullOrEmpty()) {
                        book.vehicleType = bookDt.vehicleType
                    }
                    if (!bookDt.pickUpTime.isNullOrEmpty()) {
                        book.pickUpTime = bookDt.pickUpTime
                    }
                    if (!bookDt.flightNumber.isNullOrEmpty()) {
                        book.flightNumber = bookDt.flightNumber
                    }
                    if (!bookDt.airline.isNullOrEmpty()) {
                        book.airline = bookDt.airline
                    }
                    if (bookDt.type != null) {
                        book.type = bookDt.type
                    }
                    if (!bookDt.ident.isNullOrEmpty()) {
                        book.ident = bookDt.ident
                    }
                    if (!bookDt.faFlightID.isNullOrEmpty()) {
                        book.faFlightID = bookDt.faFlightID
                    }
                    if (bookDt.departureTime != null) {
                        book.departureTime = bookDt.departureTime
                    }
                    if (bookDt.arrivalTime != null) {
                        book.arrivalTime = bookDt.arrivalTime
                    }
                    if (bookDt.services != null) {
                        book.services = bookDt.services
                    }
                    if (bookDt.fare != null) {
                        book.fare = bookDt.fare
                    }
                    if (bookDt.typeRate != null) {
                        book.typeRate = bookDt.typeRate
                    }
                    if (bookDt.paymentType != null) {
                        book.paymentType = bookDt.paymentType
                    }
                    if (bookDt.promoValue != null) {
                        book.promoValue = bookDt.promoValue
                    }
                    if (bookDt.paxNumber != null) {
                        book.paxNumber = bookDt.paxNumber
                    }
                    if (bookDt.luggageNumber != null) {
                        book.luggageNumber = bookDt.luggageNumber
                    }
                    if (bookDt.instructions != null) {
                        // Instructions merge field by field into the existing ChatMessage, or into
                        // a new one if the booking has none. Content or images absent from the
                        // update are kept.
                        val tmp = book.instructions ?: ChatMessage()
                        if (bookDt.instructions.content != null) {
                            tmp.content = bookDt.instructions.content
                        }
                        if (bookDt.instructions.images != null) {
                            tmp.images = bookDt.instructions.images
                        }
                        book.instructions = tmp
                    }

                    // The booking is saved before updateStatus and msg are set, and the
                    // notification is shown quietly.
                    dbSource.saveBook(book)
                    book.updateStatus = 1
                    book.msg = context.getString(R.string.mess_book_update,book.bookId)
                    notification.notifyBookQuietly(book)
                }
            }
        }

    }

    /**
     * Follows the same lookup, deletion, calendar cleanup and trip closing as the cancel handler,
     * but has no shift check and uses one fixed message. updateStatus is -2 here, against -1 in
     * the cancel paths.
     */
    fun handleBookRejected(
        response: BookInfoResponse, dbSource: DriverSessionApi, notification: BookNotificationManager, context: Context
    ) {
        response.info?.let { info ->
            val book = dbSource.findBook(info.bookId)
            if(book!=null){
                dbSource.deleteBook(info.bookId)
                //remove from calendar
                removeCalendarEvent(context,info.bookId)
                if(!book.tripId.isNullOrEmpty()){
                    finishTripIfStarted(dbSource,book.tripId)
                }
                book.updateStatus = -2
                book.msg = context.getString(R.string.book_cancel_mess)
                notification.notifyBook(book)
            }
        }
    }

    /**
     * Type 3 selects the trip-info text; any other type gets the destination text. Destination is
     * replaced by the response value even when it is null, while fare and typeRate change only if
     * the estimate carries them.
     */
    fun handleEstimate(type:Int, response: TripDetailsResponse, dbSource: DriverSessionApi, notification: BookNotificationManager, context: Context){
        val book: Booking? = dbSource.findBook(response.bookId)
        if (book!=null){
            val msg = if (type == 3){
                context.getString(R.string.book_tripInfo_estimate)
            } else {
                context.getString(R.string.book_dest_estimate_msg)
            }
            book.updateStatus = 1
            book.msg = msg
            book.destination = response.destination
            val fare:Double? = response.estimate?.fare?.etaFare
            val typeRate:Int? = response.estimate?.fare?.typeRate
            if(fare!=null){
                book.fare = fare
            }
            if(typeRate!=null){
                book.typeRate = typeRate
            }
            dbSource.saveBook(book)
            notification.notifyBookQuietly(book)
        }
    }

    /**
     * Mirrors handleEstimate for the extra destination; here type 1 selects the extra-destination
     * text.
     */
    fun handleExtraDestinationEstimate(type:Int,response: TripDetailsResponse, dbSource: DriverSessionApi, notification: BookNotificationManager, context: Context){
        val book: Booking? = dbSource.findBook(response.bookId)
        if (book!=null){
            val msg = if (type == 1){
                context.getString(R.string.book_extra_dest_estimate)
            } else {
                context.getString(R.string.book_dest_estimate_msg)
            }
            book.updateStatus = 1
            book.msg = msg
            book.extraDestination = response.extraDestination
            val fare:Double? = response.estimate?.fare?.etaFare
            val typeRate:Int? = response.estimate?.fare?.typeRate
            if(fare!=null){
                book.fare = fare
            }
            if(typeRate!=null){
                book.typeRate = typeRate
            }
            dbSource.saveBook(book)
            notification.notifyBookQuietly(book)
        }
    }

    fun handleTicketUpdate(
        response: TicketInfoResponse, dbSource: DriverSessionApi, notification: BookNotificationManager, context: Context
    ) {
        response.info?.let { info ->
            val ticket = info.ticket ?: return@let
            val bookId = ticket.bookId ?: return@let
            val book: Booking? = dbSource.findBook(bookId)
            if(book!=null){
                //save ticket
                dbSource.saveTicket(ticket)
                // After the ticket is saved, the booking gets status 5, and its trip is then moved
                // on through finishTripIfStarted.
                dbSource.setBookStatus(bookId, 5)
                //finish trip
                if(!book.tripId.isNullOrEmpty()){
                    finishTripIfStarted(dbSource,book.tripId)
                }
                //check driver shift status
                if(info.onShift!=null && !info.onShift){
                    //update shift status
                    dbSource.updateShiftStatus(2)
                }
                book.updateStatus = 4
                // A pending ticket gets the pending text. Otherwise, a booking with a trip id gets
                // the past-trip text naming the id and first name, and one without gets the
                // generic ticket text.
                val msg = if(ticket.isPending){
                    context.getString(R.string.mess_pending_ticket, ticket.bookId)
                } else {
                    if(!book.tripId.isNullOrEmpty()){
                        context.getString(R.string.ticket_pastTrip_msg,bookId,book.firstName)
                    }else{
                        context.getString(R.string.ticket_msg)
                    }
                }
                // onShift is passed on as received, which may be null.
                notification.showBookMessage(info.onShift,book,msg)
            }
        }
    }

    fun notifyNewInbox(response: NotificationItem, dbSource: DriverSessionApi, notificationManager: BookNotificationManager, context: Context) {
        // The new_inbox template is filled with the inbox label. The new-inbox flag is set before
        // the count is read and handed to the notification.
        val msg: String = String.format(context.getString(R.string.new_inbox),context.getString(R.string.inbox))
        dbSource.setHasNewInbox(true)
        notificationManager.notifyNotification(response,msg,dbSource.getInboxCount())

    }

    fun notifyResult(response: ResultResponse, notificationManager: BookNotificationManager, context: Context) {
        // A status of "success" in any letter case gives the ok text. Otherwise, results whose
        // from is "cc" get a text mapped from errorCode, and all others get the generic credit
        // error.
        val message = if ("success".equals(response.status, ignoreCase = true)) {
            context.getString(R.string.profile_credit_msg_ok)
        } else {
            if("cc".equals(response.from, ignoreCase = true)){
                context.getString(ErrorMessageMapper.INSTANCE.getErrorMessageRes(response.errorCode, 0))
            }else{
                context.getString(R.string.profile_credit_msg_error)
            }
        }

        // append the error message, if any
        val errorMessage = response.errorMessage
        // For example, message "Failed" with errorMessage "limit" becomes "Failed (limit)". A null
        // or empty errorMessage leaves the message unchanged.
        val finalMsg = if (!errorMessage.isNullOrEmpty()) {
            String.format(Locale.getDefault(), "%s (%s)", message, errorMessage)
        } else {
            message
        }
        notificationManager.notifyCreditWallet(response,finalMsg)
    }

    fun handleEventUpdate(response: FlightStatus, dbSource: DriverSessionApi, notification: BookNotificationManager, context: Context) {
        val booking: Booking? = dbSource.findBook(response.bookId)
        // Unknown event codes fall back to push_event_change, the same as "change". The airline
        // comes from the response, else the booking, else an empty string.
        if(booking !=null){
            val message: String?
            val event_msg: String?
            val template = when(response.eventcode){
                "cancelled" -> R.string.push_event_cancelled
                "arrival" -> R.string.push_event_arrival
                "departure" -> R.string.push_event_departure
                "diverted" -> R.string.push_event_diverted
                "filed" -> R.string.push_event_filed
                "minutes_out" -> R.string.push_event_minutes_out
                "change" ->  R.string.push_event_change
                else -> R.string.push_event_change
            }
            // The detail slot takes long_desc when present, otherwise the raw eventcode; both
            // branches fill the same template arguments.
            if (response.long_desc!=null) {
                event_msg = response.long_desc
                message = context.getString(template,response.airline?:booking.airline?:"",booking.flightNumber,response.bookId,booking.pickup!!.addressText,event_msg)
            } else {
                event_msg = response.eventcode
                message = context.getString(template,response.airline?:booking.airline?:"",booking.flightNumber,response.bookId,booking.pickup!!.addressText,event_msg)
            }
            booking.msg = message
            notification.notifyBookQuietly(booking)
        }
    }

    fun sendResponseNotification(response: EnterQueue, notification: BookNotificationManager) {
       notification.notifyModel(response)
    }

    fun forwardOrderNotification(response: ToastResponse, notification: BookNotificationManager, dbSource: DriverSessionApi) {
        notification.notifyToast(response,dbSource)
    }

    fun forwardTripNotification(response: QueueResult, notification: BookNotificationManager, dbSource: DriverSessionApi) {
        notification.notifyQueueInfo(response,dbSource)
    }

    fun handleChatMessage(
        model: MessageReceive, dbSource: DriverSessionApi, notification: BookNotificationManager, context: Context
    ) {
        // Chat for bookings that are not stored is neither saved nor shown.
        val booking: Booking? = dbSource.findBook(model.bookId)
        // update db if the book exists
        if(booking!=null) {
            // Check media type and show a suitable message for media messages
            val ln = when (model.body.checkPhotoUrl()) {
                // A checkPhotoUrl result of 0 or 1 swaps the preview text for the camera or mic
                // label. The stored Message below still keeps the raw body.
                0 -> context.getString(R.string.mess_camera)
                1 -> context.getString(R.string.mess_mic)
                else -> model.body
            }

            val bid = model.bookId
            val id = model.id
            val msg = Message(
                bid,
                id,
                false,
                model.body,
                Date().time.toString(),
                1
            )
            dbSource.saveMessage(msg,model.bookId)
            notification.notifyMessage(model.bookId, ln, msg)
        }
    }

    fun handleIntercityInfo(model: Any, dbSource: DriverSessionApi, notification: BookNotificationManager, context: Context) {
        // Accepts an InfoResponse, whose info is used, or a Booking. Any other type, or a null
        // info, returns at once.
        val book = when (model) {
            is InfoResponse -> model.info
            is Booking -> model
            else -> null
        } ?: return

        book?.bookId?.let {bookId ->
            val intercityInfo = book.intercityInfo
            if (bookId == "0") return@let
            // Bookings with a null or "0" id are skipped. Others are stored whether or not
            // intercityInfo is present, but a notification follows only when it is present.
            dbSource.updateBook(book)
            if(intercityInfo!=null){
                val routeFromZone = intercityInfo.routeFromZone
                val routeToZone = intercityInfo.routeToZone
                // Pickup time is formatted in the pickup's zone using the stored time-format
                // setting. It throws if pickUpTime or pickup is null.
                val update = DateUtils.INSTANCE.formatMonthDayYearTimeWithZone(book.pickUpTime!!, book.pickup!!.timezone, dbSource.getTimeFormat())
                val msg = context.getString(R.string.mess_schedule_details, book.tripId, routeFromZone, routeToZone, update)
                book.msg = msg
                notification.notifyScheduleDetail(book)
            }
        }
    }

    fun notifyCount(count: Int, notification: BookNotificationManager) {
       // Straight pass-through of the count to showLocationAdvice.
       notification.showLocationAdvice(count)
    }

    fun forwardBookNotification(response: Booking, notification: BookNotificationManager) {
        notification.notifyBookUpdate(response)
    }

    //Note changes
    fun handleNoteChange(response:NoteResponse, dbSource: DriverSessionApi, notification: BookNotificationManager, context: Context) {
        // Unknown bookings are ignored. A null note is stored as an empty string, while the
        // in-memory booking gets null.
        val book: Booking? = dbSource.findBook(response.bookId)
        if(book!=null){
            // update book note text
            dbSource.saveNote(response.bookId,response.note?:"")
            book.note = response.note
            book.updateStatus = 1
            book.msg = context.getString(R.string.mess_note_changed_by_customer)
            notification.notifyBookQuietly(book)
        }
    }

    /**
     * A trip whose status is "canceled" is deleted by id; any other trip is saved whole.
     * postEmptyEvent runs in both cases, and a null trip does nothing.
     */
    fun handleTripStatus(response: TripUpdate, dbSource: DriverSessionApi, notification: BookNotificationManager) {
        response.trip?.let {
            if (it.status == "canceled") {
                dbSource.deleteTrip(it.tripId!!)
            } else {
                dbSource.saveTrip(response.trip!!)
            }
            notification.postEmptyEvent()
        }
    }
    /**
     * A null or empty tripId, or an unknown trip, does nothing. A STARTED trip is set to 3, and
     * then to 4 only if that update reported success and no IN_TRANSIT entries remain for the id.
     * An IN_TRANSIT trip goes straight to 4, and other statuses are left unchanged.
     */
    private fun finishTripIfStarted(dbSource: DriverSessionApi, tripId: String?) {
        if (tripId.isNullOrEmpty()) {
            return
        }
        val trip = dbSource.findTrip(tripId)
        if (trip != null) {
            // a started trip is finished, and closed once nothing is left in transit
            if(trip.tripStatus == Trip.TripStatus.STARTED){
                val done = dbSource.setTripStatus(tripId, 3)
                if (done){
                    val transitTrips = dbSource.getTripsWithStatus(tripId, Trip.TripStatus.IN_TRANSIT)
                    if (transitTrips.isEmpty()){
                        dbSource.setTripStatus(tripId, 4)
                    }
                }

            }else if(trip.tripStatus == Trip.TripStatus.IN_TRANSIT){
                dbSource.setTripStatus(tripId, 4)
            }

        }
    }

}
