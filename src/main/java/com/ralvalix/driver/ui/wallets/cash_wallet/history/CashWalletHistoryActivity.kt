/*
 * Hosts the cash wallet history screen by placing the injected history fragment into the content
 * container, but only while that container is still empty, so a fragment restored after recreation
 * is kept.
 */
package com.ralvalix.driver.ui.wallets.cash_wallet.history

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import dagger.Lazy
import javax.inject.Inject
import unnamed.CashWalletHistoryFragment
import unnamed.CashWalletHistoryViewModel
import unnamed.replaceFragment

class CashWalletHistoryActivity : AppActivity<CashWalletHistoryViewModel>() {

  override val layoutId: Int get() = R.layout.activity_cash_wallet_balance

  override fun getViewModelClass(): Class<CashWalletHistoryViewModel> =
    CashWalletHistoryViewModel::class.java

  /**
   * The Lazy defers building the fragment until get() is first called in onCreate; onCreate
   * expects it to be set by then.
   */
  @JvmField
  @Inject
  var historyFragmentProvider: Lazy<CashWalletHistoryFragment>? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    if (supportFragmentManager.findFragmentById(R.id.content) == null) {
      replaceFragment(this, historyFragmentProvider?.get() as Fragment, R.id.content)
    }
  }
}
