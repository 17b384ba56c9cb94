/*
 * Shows the location settings guide in the shared container, backed by LocationSettingsPresenter.
 * A fresh start inserts the fragment once. A new intent to the running activity inserts it again
 * without checking. Every resume clears the location-advised flag in BookNotificationManager.
 */
package com.ralvalix.driver.ui.main.more.location

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import dagger.Lazy
import javax.inject.Inject
import unnamed.BookNotificationManager
import unnamed.LocationSettingsGuideFragment
import unnamed.LocationSettingsPresenter
import unnamed.replaceFragment

class LocationAdviceActivity : AppActivity<LocationSettingsPresenter>() {

    override val layoutId: Int = R.layout.activity_fragment_container

    override fun getViewModelClass(): Class<LocationSettingsPresenter> = LocationSettingsPresenter::class.java

    @Inject
    @JvmField
    var fragmentProvider: Lazy<LocationSettingsGuideFragment>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped after recreation because the fragment manager has already restored the fragment.
        if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) == null) {
            replaceFragment(this, fragmentProvider?.get() as Fragment, R.id.fragmentContainer)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Unlike onCreate, this has no existence check, so each delivered intent puts the fragment
        // in again.
        replaceFragment(this, fragmentProvider?.get() as Fragment, R.id.fragmentContainer)
    }

    override fun onResume() {
        super.onResume()
        BookNotificationManager.setLocationAdvised(false)
    }
}
