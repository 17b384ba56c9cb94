/*
 * Hosts the schedule screen: buildIntent attaches the route under the "routeModel" key, and
 * onCreate adds the injected OfferScheduleFragment to content_frame only once.
 */
package com.ralvalix.driver.ui.schedule

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import dagger.Lazy
import javax.inject.Inject
import unnamed.OfferScheduleFragment
import unnamed.RouteDetail
import unnamed.ScheduleViewModel
import unnamed.replaceFragment

class ScheduleActivity :AppActivity<ScheduleViewModel>() {

    @JvmField
    @Inject
    var fragmentProvider: Lazy<OfferScheduleFragment>? = null

    // layout resource id
    override val layoutId = 2131493146

    companion object ScheduleIntentBuilder {
        /**
         * The route may be null; the extra is then stored as null and a reader gets null back, so
         * the reader must cope with a missing route.
         */
        fun buildIntent(context: Context, instruction: RouteDetail?): Intent =
            Intent(context, ScheduleActivity::class.java)
                .putExtra("routeModel", instruction)
    }

    override fun getViewModelClass(): Class<ScheduleViewModel> =
        ScheduleViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHomeUpEnabled(true)
        // Dagger's Lazy builds the fragment only on its first get(), and this check skips that
        // call when a restored fragment already fills the container.
        if (supportFragmentManager.findFragmentById(R.id.content_frame) == null) {
            replaceFragment(fragmentProvider?.get() as Fragment, R.id.content_frame)
        }
    }
}
