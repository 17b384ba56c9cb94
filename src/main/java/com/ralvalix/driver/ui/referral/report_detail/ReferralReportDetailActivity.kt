/*
 * Hosts the referral report detail screen: buildIntent packs the report request into the launching
 * Intent, and onCreate places the injected fragment in content_frame, while getViewModelClass
 * tells AppActivity which view model to use.
 */
package com.ralvalix.driver.ui.referral.report_detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import dagger.Lazy
import javax.inject.Inject
import unnamed.ReferralReportDetailViewModel
import unnamed.ReferralReportFragment
import unnamed.ReservationSearchRequest
import unnamed.replaceFragment

class ReferralReportDetailActivity : AppActivity<ReferralReportDetailViewModel>() {

    @JvmField
    @Inject
    var fragmentProvider: Lazy<ReferralReportFragment>? = null

    // layout resource id
    override val layoutId = 2131493126

    companion object ReferralReportDetailIntentBuilder {

        fun buildIntent(context: Context, intentReferralReport: ReservationSearchRequest): Intent {
            val i = Intent(context, ReferralReportDetailActivity::class.java)
            // With CLEAR_TOP, if an instance already exists in the task, the activities above it
            // are closed instead of a second copy being stacked on top.
            i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            i.putExtra("intentReferralReport", intentReferralReport)
            return i
        }
    }

    override fun getViewModelClass(): Class<ReferralReportDetailViewModel> =
        ReferralReportDetailViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHomeUpEnabled(true)
        // A recreated activity gets its old fragment back from the FragmentManager, so adding only
        // into an empty container keeps the fragment from being doubled.
        if (supportFragmentManager.findFragmentById(R.id.content_frame) == null) {
            replaceFragment(fragmentProvider?.get() as Fragment, R.id.content_frame)
        }
    }
}
