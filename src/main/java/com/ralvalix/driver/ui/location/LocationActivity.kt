/*
 * Hosts the location screen: createIntent stores the given des string under the "key_de" extra,
 * and onCreate places one LocationFragment from the lazy provider into flFragment unless a
 * restored one is present.
 */
package com.ralvalix.driver.ui.location

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import javax.inject.Inject
import unnamed.LocationFragment
import unnamed.LocationViewModel
import unnamed.replaceFragment

class LocationActivity : AppActivity<LocationViewModel>() {
    companion object {
        fun createIntent(context: Context, des: String) = Intent(context, LocationActivity::class.java).apply {
            // Whatever reads this string later has to use the same "key_de" key.
            putExtra("key_de", des)
        }
    }

    @JvmField
    @Inject
    var fragmentProvider: dagger.Lazy<LocationFragment>? = null

    override fun getViewModelClass(): Class<LocationViewModel> = LocationViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (supportFragmentManager.findFragmentById(R.id.flFragment) == null) {
            val fragment = fragmentProvider?.get() as Fragment
            replaceFragment(fragment, R.id.flFragment)
        }
    }

    /**
     * Computed by a getter on each access rather than held in a backing field.
     */
    override val layoutId: Int
        get() = R.layout.activity_location
}
