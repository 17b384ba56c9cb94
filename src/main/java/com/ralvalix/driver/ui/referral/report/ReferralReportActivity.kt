/*
 * Shows the detail of a referral report with the Up button enabled. It adds the injected
 * ReferralReportDetailFragment to flMain only when no fragment was restored there. Callers start
 * it through Launcher.createIntent, which passes a currency string and clears the activities above
 * an instance already in the task.
 */
package com.ralvalix.driver.ui.referral.report

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import dagger.Lazy
import javax.inject.Inject
import unnamed.ReferralReportDetailFragment
import unnamed.ReferralReportViewModel
import unnamed.replaceFragment

class ReferralReportActivity : AppActivity<ReferralReportViewModel>() {

    @Inject
    @JvmField
    var fragmentProvider: Lazy<ReferralReportDetailFragment>? = null

    override fun getViewModelClass(): Class<ReferralReportViewModel> =
        ReferralReportViewModel::class.java

    // layout resource id
    override val layoutId: Int
        get() = 2131493125

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHomeUpEnabled(true)

        // A first creation finds flMain empty, but a recreated activity finds the restored
        // fragment, so the fragment is added only once.
        if (supportFragmentManager.findFragmentById(R.id.flMain) == null) {
            replaceFragment(fragmentProvider?.get() as Fragment, R.id.flMain)
        }
    }

    companion object Launcher {

        /**
         * setFlags replaces any flags the Intent had instead of adding to them. The extra key is
         * "Currency" with a capital C, so the code that reads it must use that exact spelling.
         */
        fun createIntent(context: Context, currency: String) =
            Intent(context, ReferralReportActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("Currency", currency)
    }
}
