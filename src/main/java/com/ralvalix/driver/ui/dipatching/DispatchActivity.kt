/*
 * Shows the dispatch offer screen over the lock screen. It keeps the display on, wakes it and asks
 * to dismiss the keyguard, using activity-level calls from Android 8.1 on and window flags before
 * that. It then removes a notification tagged "direct_tag", posts a settings notification when
 * launched with is_from_notification, and places the injected OfferFragment in the container.
 * createIntent lets any context start it with a booking id.
 */
package com.ralvalix.driver.ui.dipatching

import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.WindowManager
import androidx.core.app.NotificationCompat
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import dagger.Lazy
import javax.inject.Inject
import unnamed.DispatchViewModel
import unnamed.OfferFragment
import unnamed.replaceFragment

class DispatchActivity : AppActivity<DispatchViewModel>() {

    override val layoutId = R.layout.activity_dispatch
    override fun getViewModelClass() = DispatchViewModel::class.java

    @Inject @JvmField var dispatchFragment: Lazy<OfferFragment>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        startServiceIfNotRunning()

        // Keeps the display on for as long as this window is visible.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )

        // From API 27, the activity-level setShowWhenLocked and setTurnScreenOn calls take the
        // place of the window flags used in the else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)

            (getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager)
                .apply {
                    // Dismissal is requested only while the keyguard is locked, and the callback
                    // ignores the result.
                    when (isKeyguardLocked) {
                        true -> requestDismissKeyguard(this@DispatchActivity, DismissCallback())
                        else -> {}
                    }
                }

        } else {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
            window.addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
            window.addFlags(
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        }

        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancel(
            "direct_tag", "rqJob".hashCode()
        )

        // When launched with is_from_notification, the settings notification is posted; the
        // fragment below is added in either case.
        if(intent.getBooleanExtra("is_from_notification",false)) {
            goHome()
        }

        // The container is empty only on first creation; after recreation the restored
        // OfferFragment stays.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            replaceFragment(dispatchFragment?.get() as Fragment, R.id.container)
        }
    }

    // Posts a notification that opens this app's system settings page
    private fun goHome() {
        // The package: URI selects this app's own details page.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.parse("package:$packageName")
        intent.data = uri
        val title = getString(R.string.setting_require)
        // FLAG_IMMUTABLE exists only from API 23, so earlier versions pass FLAG_CANCEL_CURRENT
        // alone.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0))
        val defaultSoundUri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val channelName = getString(R.string.monogram)

        val bigTextStyle = NotificationCompat.BigTextStyle().setBigContentTitle(channelName).bigText(title)

        // setOngoing stops the notification from being swiped away, while setAutoCancel removes it
        // once it is tapped.
        val builder =
            NotificationCompat.Builder(this, "8959869")
                .setTicker(title)
                .setContentTitle(channelName)
                .setContentText(title)
                .setPriority(Notification.PRIORITY_HIGH)
                .setSmallIcon(R.drawable.ic_notify)
                .setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_LIGHTS)
                .setAutoCancel(true)
                .setOngoing(true)
                .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
                .setLights(Color.RED, 3000, 3000)
                .setSound(defaultSoundUri)
                .setStyle(bigTextStyle)
                .setContentIntent(pendingIntent)

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Posted under the same tag as the notification cancelled in onCreate, but with the hash
        // of a different string as its id; both tag and id must match to cancel it later.
        notificationManager.notify("direct_tag", "setting_require".hashCode(), builder.build())
    }

    companion object {
        /**
         * NEW_TASK lets callers that are not activities, such as receivers or services, start it.
         * The booking id may be null and is stored under "bookId".
         */
        fun createIntent(context: Context, bookId: String?): Intent =
            Intent(context, DispatchActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("bookId", bookId)
    }
}
