/*
 * Hosts the transaction history screen by placing the injected history fragment into the container
 * view when onCreate runs. Unlike the wallet screens, this one uses R.id.container rather than
 * R.id.content.
 */
package com.ralvalix.driver.ui.wallets.credit_wallet.history

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import dagger.Lazy
import javax.inject.Inject
import unnamed.TransactionHistoryFragment
import unnamed.TransactionHistoryViewModel
import unnamed.replaceFragment

class TransactionHistoryActivity : AppActivity<TransactionHistoryViewModel>() {

  override val layoutId: Int get() = R.layout.activity_transaction_history

  override fun getViewModelClass(): Class<TransactionHistoryViewModel> =
    TransactionHistoryViewModel::class.java

  @JvmField
  @Inject
  var historyFragmentProvider: Lazy<TransactionHistoryFragment>? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Skipping when a fragment is already attached keeps the one restored after recreation instead
    // of replacing it.
    if (supportFragmentManager.findFragmentById(R.id.container) == null) {
      replaceFragment(this, historyFragmentProvider?.get() as Fragment, R.id.container)
    }
  }
}
