/*
 * Hosts the settlement report for a currency: createIntent carries the currency under the Currency
 * key with clear-top behavior, and onCreate adds an injected ReportSettlementFragment only when
 * the container is still empty.
 */
package com.ralvalix.driver.ui.main.reports.settlement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import dagger.Lazy
import javax.inject.Inject
import unnamed.ReportSettlementFragment
import unnamed.SettlementViewModel
import unnamed.replaceFragment

class ReportSettlementActivity : AppActivity<SettlementViewModel>() {

    @Inject
    @JvmField
    var reportSettlementFragment: Lazy<ReportSettlementFragment>? = null

    override fun getViewModelClass(): Class<SettlementViewModel> =  SettlementViewModel::class.java

    override val layoutId: Int = 2131493143

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null result means a fresh start; after rotation or process restore the manager has
        // already reattached the old fragment, and replacing it would drop that fragment's state.
        if (supportFragmentManager.findFragmentById(R.id.containerId) == null) {
            replaceFragment(reportSettlementFragment?.get() as Fragment, R.id.containerId)
        }
    }


    companion object {

        fun createIntent(context: Context, currency: String): Intent {
            return Intent(context, ReportSettlementActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra("Currency", currency)
            }
        }

    }
}
