/*
 * Shows earning detail for one EarningSummary. createIntent packs the summary plus a title and an
 * iso string into the launch intent. The activity, using EarningsViewModel and its own layout,
 * inserts the injected EarningDetailFragment into R.id.container unless one was restored.
 */
package com.ralvalix.driver.ui.main.reports.home.earningdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import dagger.Lazy
import java.io.Serializable
import javax.inject.Inject
import unnamed.EarningDetailFragment
import unnamed.EarningSummary
import unnamed.EarningsViewModel
import unnamed.replaceFragment

class EarningActivity : AppActivity<EarningsViewModel>() {

    override val layoutId: Int = R.layout.activity_earning

    override fun getViewModelClass(): Class<EarningsViewModel> = EarningsViewModel::class.java

    @Inject @JvmField var fragmentProvider: Lazy<EarningDetailFragment>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            replaceFragment(this, fragmentProvider?.get() as Fragment, R.id.container)
        }
    }

    companion object {
        fun createIntent(context: Context, reportResponse: EarningSummary, title: String, iso: String): Intent {
            val intent = Intent(context, EarningActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            // Title and iso travel in a nested Bundle, so a reader calls getBundleExtra with
            // bundle and then getString with title. For title Weekly, the extras hold report plus
            // bundle {title: Weekly, iso}.
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("iso", iso)
            intent.putExtra("report", reportResponse as Serializable)
            intent.putExtra("bundle", bundle)
            return intent
        }
    }
}
