/*
 * Hosts the fare detail screen for one ReportFareDetailCurrency, which createIntent stores as a
 * serializable extra; on first creation the activity fills its container with an injected
 * ReportFareDetailFragment, and on recreation it keeps the restored one.
 */
package com.ralvalix.driver.ui.main.reports.report_booking_detail.report_fare_detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import dagger.Lazy
import java.io.Serializable
import javax.inject.Inject
import unnamed.FareDetailViewModel
import unnamed.ReportFareDetailFragment
import unnamed.ReportFareDetailCurrency
import unnamed.replaceFragment

class ReportFareDetailActivity : AppActivity<FareDetailViewModel>() {

    @JvmField
    @Inject
    var reportFareDetailFragment: Lazy<ReportFareDetailFragment>? = null

    override fun getViewModelClass(): Class<FareDetailViewModel> =  FareDetailViewModel::class.java

    override val layoutId: Int = 2131493139

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lazy.get builds the fragment only here, so a recreated activity that already holds a
        // restored fragment never constructs another.
        if (supportFragmentManager.findFragmentById(R.id.containerId) == null) {
            replaceFragment(reportFareDetailFragment?.get() as Fragment, R.id.containerId)
        }
    }


    companion object {

        fun createIntent(context: Context, model: ReportFareDetailCurrency): Intent {
            return Intent(context, ReportFareDetailActivity::class.java).apply {
                // The model must implement Serializable, or this cast throws.
                putExtra("ReportIntent", model as Serializable)
            }
        }
    }
}
