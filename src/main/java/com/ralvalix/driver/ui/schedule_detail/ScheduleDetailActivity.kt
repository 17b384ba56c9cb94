/*
 * Hosts the detail view of one scheduled trip: buildIntent carries only the trip id under the
 * "tripId" key, and onCreate puts the injected ScheduleDetailFragment into content_frame.
 */
package com.ralvalix.driver.ui.schedule_detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import dagger.Lazy
import javax.inject.Inject
import unnamed.ScheduleDetailFragment
import unnamed.ScheduleDetailViewModel
import unnamed.replaceFragment

class ScheduleDetailActivity: AppActivity<ScheduleDetailViewModel>() {

    @JvmField
    @Inject
    var fragmentProvider: Lazy<ScheduleDetailFragment>? = null

    // layout resource id
    override val layoutId = 2131493147

    companion object ScheduleDetailIntentBuilder {
        /**
         * tripId is a non-null String, so Kotlin callers must have an id before they can build the
         * launching Intent.
         */
        fun buildIntent(context: Context, tripId:String): Intent =
            Intent(context, ScheduleDetailActivity::class.java)
                .putExtra("tripId", tripId)
    }

    override fun getViewModelClass(): Class<ScheduleDetailViewModel> =
        ScheduleDetailViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHomeUpEnabled(true)
        if (supportFragmentManager.findFragmentById(R.id.content_frame) == null) {
            // Skipping the add when content_frame is already filled stops a fresh fragment from
            // covering the restored one.
            replaceFragment(fragmentProvider?.get() as Fragment, R.id.content_frame)
        }
    }
}
