/*
 * Launcher entry screen: it finishes at once when relaunched from the home screen into a running
 * task. Otherwise it registers NetworkReceiver with the inherited bus and places one
 * LaunchFragment into flFragment. onLocationReady asks that fragment to schedule a refresh.
 */
package com.ralvalix.driver.ui.launcher

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import javax.inject.Inject
import unnamed.LaunchFragment
import unnamed.LauncherViewModel
import unnamed.NetworkReceiver
import unnamed.replaceFragment

class LauncherActivity : AppActivity<LauncherViewModel>() {
    @JvmField
    @Inject
    var fragmentProvider: dagger.Lazy<LaunchFragment>? = null

    override val layoutId: Int = com.ralvalix.driver.R.layout.activity_launch
    override fun getViewModelClass(): Class<LauncherViewModel> = LauncherViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!isTaskRoot) { // started again from the home screen while a task already exists
            val intent = intent
            val action = intent.action
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action == Intent.ACTION_MAIN) {
                // finish plus return skip receiver registration and fragment setup for the
                // duplicate launch.
                finish()
                return
            }
        }

        NetworkReceiver.register(this, bus)

        if (supportFragmentManager.findFragmentById(R.id.flFragment) == null) {
            val fragment = fragmentProvider?.get() as Fragment
            replaceFragment(fragment, R.id.flFragment)
        }
    }

    /**
     * Prefers the fragment in the container, which after recreation is the restored one, then the
     * provider's instance; if both are null nothing happens.
     */
    override fun onLocationReady() {
        (supportFragmentManager.findFragmentById(R.id.flFragment) as? LaunchFragment
            ?: fragmentProvider?.get())?.scheduleRefresh()
    }
}
