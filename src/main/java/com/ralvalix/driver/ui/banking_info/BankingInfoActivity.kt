/*
 * Hosts the banking information screen: once the base class has set up the layout and
 * BankingInfoViewModel, the lazily injected fragment is placed in the container.
 */
package com.ralvalix.driver.ui.banking_info

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import dagger.Lazy
import javax.inject.Inject
import unnamed.BankingInfoViewModel
import unnamed.BankingInformationFragment
import unnamed.replaceFragment

class BankingInfoActivity : AppActivity<BankingInfoViewModel>() {

    @Inject @JvmField var bankingFragment: Lazy<BankingInformationFragment>? = null

    override fun getViewModelClass() = BankingInfoViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment is added only when the container is empty, so after recreation the restored
        // fragment is kept instead of being stacked with a new one.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            replaceFragment(bankingFragment?.get() as Fragment, R.id.container)
        }
    }

    override val layoutId = R.layout.activity_banking_info
}
