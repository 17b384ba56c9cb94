/*
 * Turns two kinds of alarm broadcasts into a high-priority notification. A broadcast with the
 * action "reminder" looks up a booking by id in the injected DriverDataStore and shows its pickup
 * time and address. Any other action reads an "hour:minute" time, a title and a message from
 * extras, and shows them only within a short window after that time and only while the store
 * reports the user as verified. Both paths clear all of the app's notifications before posting, so
 * each post replaces whatever the app was showing.
 */
package com.ralvalix.driver.data.source

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.graphics.Color
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat as Notifications
import com.ralvalix.driver.R
import com.ralvalix.driver.ui.launcher.LauncherActivity
import com.ralvalix.driver.ui.main.MainActivity
import java.io.Serializable
import java.util.Calendar
import javax.inject.Inject
import unnamed.Booking
import unnamed.BookRecord
import unnamed.DateUtils
import unnamed.DriverDataStore
import dagger.android.AndroidInjection
import unnamed.addressText

class AlarmReceiver : BroadcastReceiver(){

    /**
     * Set by AndroidInjection.inject at the start of each onReceive; as a lateinit it throws
     * UninitializedPropertyAccessException if read before that.
     */
    @Inject lateinit var dbSource: DriverDataStore

    override fun onReceive(context: Context?, intent: Intent?) {
        // Both arguments are nullable in this signature; the broadcast is ignored if either is
        // null.
        if (context == null) return
        if (intent == null) return

        AndroidInjection.inject(this, context)

        when (intent.action) {
            "reminder" -> {
                // A missing bookId extra becomes an empty-string lookup, and when findBook returns
                // null no notification is posted.
                val booking = dbSource.findBook(intent.getStringExtra("bookId") ?: "")

                booking?.let { showPickupNotification(it, context) }
            }
            else -> {

                // Without a time extra the broadcast is ignored.
                val mssStr = intent.getStringExtra("ALARM_NOTIFY_TIME") ?: return

                // Expects "hour:minute", for example "7:58"; a value with no colon or with
                // non-numeric parts throws here.
                val hour = mssStr.split(":")[0].toInt()
                // Two minutes are added to form the deadline. Calendar is lenient by default, so
                // "7:58" gives minute 60, which rolls over to 8:00 on the same day.
                val minute = mssStr.split(":")[1].toInt() + 2

                // The deadline falls on today's date at that time, and seconds and milliseconds
                // keep their current values.
                val cal = Calendar.getInstance()
                cal.timeInMillis = System.currentTimeMillis()
                cal.set(Calendar.HOUR_OF_DAY, hour)
                cal.set(Calendar.MINUTE, minute)

                // Skip the alarm once more than two minutes have passed since its time
                if (!dbSource.isVerified() || System.currentTimeMillis() >= cal.timeInMillis) return

                var notifyTitle = intent.getStringExtra("ALARM_NOTIFY_TITLE") ?: ""
                var notifyMss = intent.getStringExtra("ALARM_NOTIFY_MSS") ?: ""

                // An unverified driver is sent to LauncherActivity and a verified one to
                // MainActivity, each with the eventAlarm extra set to true.
                val clazz = if (!dbSource.isDriverVerified()) LauncherActivity::class.java
                else MainActivity::class.java

                val intentTmp = Intent(context, clazz)
                // NEW_TASK is required to start an activity from a receiver context. CLEAR_TOP
                // brings an existing instance forward and removes the activities above it.
                intentTmp.flags = FLAG_ACTIVITY_NEW_TASK
                intentTmp.addFlags(FLAG_ACTIVITY_CLEAR_TOP)
                intentTmp.putExtra("eventAlarm", true)

                // With request code 0 and FLAG_CANCEL_CURRENT, any earlier matching pending intent
                // is cancelled before the new one is created.
                val pendingIntent = PendingIntent.getActivity(context, 0, intentTmp, PendingIntent.FLAG_CANCEL_CURRENT)
                val defaultSoundUri =
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                val channelName = context.getString(R.string.monogram)

                val bigTextStyle = Notifications.BigTextStyle().setBigContentTitle(notifyTitle).bigText(notifyMss)

                // The title and message come from the extras and fall back to empty strings; the
                // monogram string is used only as the ticker.
                val builder =
                    Notifications.Builder(context, "8959869")
                        .setTicker(channelName)
                        .setContentTitle(notifyTitle)
                        .setContentText(notifyMss)
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setSmallIcon(R.drawable.ic_notify)
                        .setDefaults(Notification.DEFAULT_LIGHTS)
                        .setAutoCancel(true)
                        .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
                        .setLights(Color.RED, 3000, 3000)
                        .setSound(defaultSoundUri)
                        .setStyle(bigTextStyle)
                        .setContentIntent(pendingIntent)

                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // cancelAll removes every notification the app has posted, including an earlier
                // pickup reminder, before this one is shown under an empty tag.
                notificationManager.cancelAll()
                notificationManager.notify("", 6720, builder.build())

            }
        }
    }

    /**
     * Requires pickUpTime and pickup to be non-null, otherwise the !! operators throw. The pickup
     * time is formatted in the pickup location's time zone using the stored time format, then
     * placed into the i_s_l string with the booking id and pickup address.
     */
    private fun showPickupNotification(booking: Booking, context: Context) {
        val localTime = DateUtils.INSTANCE.formatMonthDayTimeWithZone(
            booking.pickUpTime!!,
            booking.pickup!!.timezone,
            dbSource.getTimeFormat()
        )

        val notificationBody =
            context.getString(
                R.string.i_s_l,
                booking.bookId,
                localTime,
                addressText(booking.pickup!!)
            )

        val bookRecord = BookRecord(booking)

        val intent = Intent(context, MainActivity::class.java)
        intent.flags = FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(FLAG_ACTIVITY_CLEAR_TOP)
        // The booking is wrapped in a BookRecord and passed as a Serializable extra under "event",
        // so tapping the notification opens MainActivity with it.
        intent.putExtra("event", bookRecord as Serializable)

        // Uses the same request code 0 as the alarm path, so FLAG_CANCEL_CURRENT cancels a
        // matching pending intent created by either path.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT)
        val defaultSoundUri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val channelName = context.getString(R.string.monogram)

        val bigTextStyle = Notifications.BigTextStyle().setBigContentTitle(channelName).bigText(notificationBody)

        val builder =
            Notifications.Builder(context, "8959869")
                .setTicker(notificationBody)
                .setContentTitle(channelName)
                .setContentText(notificationBody)
                .setPriority(Notification.PRIORITY_HIGH)
                .setSmallIcon(R.drawable.ic_notify)
                .setDefaults(Notification.DEFAULT_LIGHTS)
                .setAutoCancel(true)
                .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
                .setLights(Color.RED, 3000, 3000)
                .setSound(defaultSoundUri)
                .setStyle(bigTextStyle)
                .setContentIntent(pendingIntent)

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // As in the alarm path, all of the app's notifications are cleared first; this one uses
        // its own id under the same empty tag.
        notificationManager.cancelAll()
        notificationManager.notify("", 8769, builder.build())
    }
}
