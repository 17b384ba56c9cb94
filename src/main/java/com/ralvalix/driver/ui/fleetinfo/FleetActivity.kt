/*
 * Hosts the fleet information screen backed by FleetInfoViewModel, inflating activity_fleet and
 * putting one FleetFragment into flFragment.
 */
package com.ralvalix.driver.ui.fleetinfo

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import javax.inject.Inject
import unnamed.FleetFragment
import unnamed.FleetInfoViewModel
import unnamed.replaceFragment

class FleetActivity : AppActivity<FleetInfoViewModel>() {
    @JvmField
    @Inject
    var fragmentProvider: dagger.Lazy<FleetFragment>? = null

    override val layoutId: Int = R.layout.activity_fleet
    override fun getViewModelClass(): Class<FleetInfoViewModel> = FleetInfoViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inserts only on a fresh start; after a configuration change the fragment manager
        // restores the earlier FleetFragment itself.
        if (supportFragmentManager.findFragmentById(R.id.flFragment) == null) {
            // get() builds the fragment on its first call.
            val fragment = fragmentProvider?.get() as Fragment
            replaceFragment(fragment, R.id.flFragment)
        }
    }
}
