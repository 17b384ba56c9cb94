/*
 * Shows the referral code screen. After the base setup with ReferralViewModel, it enables the Up
 * button and adds the injected ReferralCodeFragment to flMain once. A fragment that the
 * FragmentManager restored is left in place.
 */
package com.ralvalix.driver.ui.referral

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import dagger.Lazy
import javax.inject.Inject
import unnamed.ReferralCodeFragment
import unnamed.ReferralViewModel
import unnamed.replaceFragment

class ReferralActivity : AppActivity<ReferralViewModel>() {

    @Inject
    @JvmField
    var fragmentProvider: Lazy<ReferralCodeFragment>? = null

    override fun getViewModelClass(): Class<ReferralViewModel> =
        ReferralViewModel::class.java

    // layout resource id
    override val layoutId: Int
        get() = 2131493119

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHomeUpEnabled(true)

        // On recreation flMain already holds the restored fragment, so adding another would put a
        // duplicate on top of it.
        if (supportFragmentManager.findFragmentById(R.id.flMain) == null) {
            replaceFragment(fragmentProvider?.get() as Fragment, R.id.flMain)
        }
    }

}
