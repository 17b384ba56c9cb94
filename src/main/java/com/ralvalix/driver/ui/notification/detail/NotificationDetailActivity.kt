/*
 * Shows the detail of one notification. onCreate reads a NotificationItem from the launching
 * Intent into a private field, then adds the injected NotificationDetailFragment to the container
 * unless one was restored. goHome hands that field to other code. The screen uses the same layout
 * as the notification list. The Launcher builds Intents that carry either a whole item or only an
 * id.
 */
package com.ralvalix.driver.ui.notification.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import dagger.Lazy
import javax.inject.Inject
import unnamed.NotificationDetailFragment
import unnamed.NotificationDetailViewModel
import unnamed.NotificationItem
import unnamed.replaceFragment

class NotificationDetailActivity : AppActivity<NotificationDetailViewModel>() {

    @Inject
    @JvmField
    var fragmentProvider: Lazy<NotificationDetailFragment>? = null

    /**
     * This is null until onCreate runs. It stays null when neither extra holds a NotificationItem.
     */
    private var notification: NotificationItem? = null

    fun goHome() = notification

    override fun getViewModelClass(): Class<NotificationDetailViewModel> =
        NotificationDetailViewModel::class.java

    override val layoutId: Int
        get() = R.layout.activity_notification

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // "notification" takes precedence over "new_notification". The as? cast turns a missing
        // extra, or one of another type, into null instead of throwing.
        notification = (intent.getSerializableExtra("notification")
            ?: intent.getSerializableExtra("new_notification")) as? NotificationItem

        // 2131296638: fragment container view id
        if (supportFragmentManager.findFragmentById(2131296638) == null) {
            replaceFragment(fragmentProvider?.get() as Fragment, 2131296638)
        }
    }

    companion object Launcher {

        fun createIntent(context: Context, notification: NotificationItem) =
            Intent(context, NotificationDetailActivity::class.java)
                .putExtra("notification", notification)

        /**
         * Carries only the id under "inboxId", with no NotificationItem extra.
         */
        fun createIntentFromId(context: Context, id: String): Intent =
            Intent(context, NotificationDetailActivity::class.java)
                .putExtra("inboxId", id)
    }
}
