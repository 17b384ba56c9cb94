/*
 * Hosts the receipt screen: on first creation it places an injected ReceiptFragment into its
 * container, and createIntent gives other screens a way to open it with clear-top behavior.
 */
package com.ralvalix.driver.ui.main.reports.receipt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import dagger.Lazy
import javax.inject.Inject
import unnamed.ReceiptFragment
import unnamed.ReceiptViewModel
import unnamed.replaceFragment

class ReceiptActivity : AppActivity<ReceiptViewModel>() {

    @Inject
    @JvmField
    var receiptFragment: Lazy<ReceiptFragment>? = null

    override fun getViewModelClass(): Class<ReceiptViewModel> = ReceiptViewModel::class.java

    override val layoutId: Int = 2131493113

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After a configuration change the fragment manager restores the earlier fragment, so only
        // an empty container gets a new one, and the Lazy builds the fragment only at that point.
        if (supportFragmentManager.findFragmentById(R.id.containerId) == null) {
            replaceFragment(receiptFragment?.get() as Fragment, R.id.containerId)
        }
    }


    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, ReceiptActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        }
    }
}
