/*
 * Hosts the receipt detail screen for one ride booking: the caller packs the RideBooking into an
 * intent with createIntent, and on first creation the activity fills its container with an
 * injected ReceiptDetailsFragment.
 */
package com.ralvalix.driver.ui.main.reports.receipt.receipt_detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import dagger.Lazy
import java.io.Serializable
import javax.inject.Inject
import unnamed.ReceiptDetailViewModel
import unnamed.ReceiptDetailsFragment
import unnamed.RideBooking
import unnamed.replaceFragment

class ReceiptDetailActivity : AppActivity<ReceiptDetailViewModel>() {
    @Inject
    @JvmField
    var receiptDetailFragment: Lazy<ReceiptDetailsFragment>? = null

    override fun getViewModelClass(): Class<ReceiptDetailViewModel> =  ReceiptDetailViewModel::class.java

    override val layoutId: Int = 2131493114

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (supportFragmentManager.findFragmentById(R.id.containerId) == null) {
            replaceFragment(receiptDetailFragment?.get() as Fragment, R.id.containerId)
        }
    }

    companion object {
        fun createIntent(context: Context, model: RideBooking): Intent {
            return Intent(context, ReceiptDetailActivity::class.java).apply {
                // The cast picks the Serializable overload of putExtra and throws
                // ClassCastException if the booking does not implement Serializable; whatever
                // reads the extra must use the same key.
                putExtra("ReceiptIntent", model as Serializable)
            }
        }
    }
}
