/*
 * Hosts the credit wallet screen. It places the injected balance fragment in the content container
 * only when that container is empty. The companion builds the launching intent that carries the
 * fare limits.
 */
package com.ralvalix.driver.ui.wallets.credit_wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import dagger.Lazy
import java.io.Serializable
import javax.inject.Inject
import unnamed.CreditWalletFragment
import unnamed.CreditWalletViewModel
import unnamed.FareLimits
import unnamed.replaceFragment

class CreditWalletActivity : AppActivity<CreditWalletViewModel>() {

  override val layoutId: Int get() = R.layout.activity_qup_cash

  override fun getViewModelClass(): Class<CreditWalletViewModel> =
    CreditWalletViewModel::class.java

  @JvmField
  @Inject
  var balanceFragmentProvider: Lazy<CreditWalletFragment>? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Runs before the empty-container check, so it happens on every creation, recreation included.
    startServiceIfNotRunning()
    if (supportFragmentManager.findFragmentById(R.id.content) == null) {
      replaceFragment(this, balanceFragmentProvider?.get() as Fragment, R.id.content)
    }
  }

  companion object {
    /**
     * Exposes the companion object as a static field, so Java callers can reach newIntent through
     * it.
     */
    @JvmField val intentFactory = this

    fun newIntent(context: Context, limits: FareLimits?): Intent {
      return Intent(context, CreditWalletActivity::class.java).apply {
        putExtra("CreditWalletBalance", limits as Serializable?)
        // With CLEAR_TOP, an instance already in the task has the activities above it finished,
        // instead of a second copy stacking on top.
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
      }
    }
  }
}
