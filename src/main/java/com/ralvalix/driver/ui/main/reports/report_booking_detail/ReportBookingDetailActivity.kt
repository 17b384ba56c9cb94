/*
 * Hosts the report screen for fares in a given currency and fills its container once with an
 * injected ReportFareFilterFragment; createIntent carries the currency string and clears any
 * activities above an existing instance.
 */
package com.ralvalix.driver.ui.main.reports.report_booking_detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import dagger.Lazy
import javax.inject.Inject
import unnamed.ReportFareFilterFragment
import unnamed.ReportViewModel
import unnamed.replaceFragment

class ReportBookingDetailActivity : AppActivity<ReportViewModel>() {

    @JvmField
    @Inject
    var reportBookingDetailFragment: Lazy<ReportFareFilterFragment>? = null

    override fun getViewModelClass(): Class<ReportViewModel> =  ReportViewModel::class.java

    override val layoutId: Int = 2131493130

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (supportFragmentManager.findFragmentById(R.id.containerId) == null) {
            replaceFragment(reportBookingDetailFragment?.get() as Fragment, R.id.containerId)
        }
    }


    companion object {

        fun createIntent(context: Context, currency: String): Intent {
            return Intent(context, ReportBookingDetailActivity::class.java).apply {
                // With CLEAR_TOP, if the back stack is A, then this activity, then B, launching
                // this activity again removes B instead of stacking a second copy of this screen.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra("Currency", currency)
            }
        }
    }
}
