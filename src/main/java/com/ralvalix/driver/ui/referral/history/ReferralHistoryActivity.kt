/*
 * Shows the referral history list. It enables the Up button and places the lazily injected
 * RefereeListFragment into flMain, and skips that step when a fragment is already there after
 * recreation. Its layout comes from a fixed resource id instead of an R constant.
 */
package com.ralvalix.driver.ui.referral.history

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import dagger.Lazy
import javax.inject.Inject
import unnamed.RefereeListFragment
import unnamed.ReferralHistoryViewModel
import unnamed.replaceFragment

class ReferralHistoryActivity : AppActivity<ReferralHistoryViewModel>() {

    @Inject
    @JvmField
    var fragmentProvider: Lazy<RefereeListFragment>? = null

    override fun getViewModelClass(): Class<ReferralHistoryViewModel> =
        ReferralHistoryViewModel::class.java

    // layout resource id
    override val layoutId: Int
        get() = 2131493122

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHomeUpEnabled(true)

        if (supportFragmentManager.findFragmentById(R.id.flMain) == null) {
            // The Lazy provider creates the fragment only now, on a first creation. A null
            // provider makes the cast to Fragment throw.
            replaceFragment(fragmentProvider?.get() as Fragment, R.id.flMain)
        }
    }

}
