/*
 * Opens the zone filter screen. Callers build the launch intent with createIntent, which carries a
 * FilterIntentModel. The activity, backed by DriverViewModel and its own layout, enables the up
 * button and inserts the injected ZoneFilterFragment into R.id.container once.
 */
package com.ralvalix.driver.ui.main.mytrips.nearby.filter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import dagger.Lazy
import java.io.Serializable
import javax.inject.Inject
import unnamed.DriverViewModel
import unnamed.FilterIntentModel
import unnamed.ZoneFilterFragment
import unnamed.replaceFragment

class MarketFilterActivity : AppActivity<DriverViewModel>() {
    override val layoutId: Int = R.layout.activity_market_filter

    override fun getViewModelClass(): Class<DriverViewModel> =  DriverViewModel::class.java

    @Inject @JvmField var fragmentProvider: Lazy<ZoneFilterFragment>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHomeUpEnabled(true)

        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            replaceFragment(this, fragmentProvider?.get() as Fragment, R.id.container)
        }
    }

    companion object {
        fun createIntent(context: Context, model: FilterIntentModel): Intent {
            val intent = Intent(context, MarketFilterActivity::class.java)
            // The cast selects the Serializable putExtra overload, and readers must fetch the
            // model with the same FilterModel key.
            intent.putExtra("FilterModel", model as Serializable)
            // Assignment replaces any earlier flags. With CLEAR_TOP, if an instance is already in
            // the task, the activities above it are finished.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent
        }
    }
}
