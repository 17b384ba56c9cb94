/*
 * Shows the notification list. Once AppActivity has set up the layout and the view model, it
 * places the lazily injected NotificationFragment in the container, unless the FragmentManager
 * already restored a fragment there.
 */
package com.ralvalix.driver.ui.notification

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import dagger.Lazy
import javax.inject.Inject
import unnamed.NotificationFragment
import unnamed.NotificationViewModel
import unnamed.replaceFragment

class NotificationActivity : AppActivity<NotificationViewModel>() {

    @Inject
    @JvmField
    var fragmentProvider: Lazy<NotificationFragment>? = null

    override fun getViewModelClass(): Class<NotificationViewModel> =
        NotificationViewModel::class.java

    override val layoutId: Int
        get() = R.layout.activity_notification

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 2131296638: fragment container view id
        if (supportFragmentManager.findFragmentById(2131296638) == null) {
            // Lazy.get creates the fragment only here. Casting to Fragment throws if
            // fragmentProvider is still null, so injection must have run by this point.
            replaceFragment(fragmentProvider?.get() as Fragment, 2131296638)
        }
    }
}
