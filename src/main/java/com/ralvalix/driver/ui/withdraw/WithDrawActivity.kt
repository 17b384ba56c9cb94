/*
 * Hosts the withdrawal screen by placing the injected transfer-account fragment into the content
 * container, only while that container is empty. Its companion builds the launching intent that
 * carries the wallet balance.
 */
package com.ralvalix.driver.ui.withdraw

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import dagger.Lazy
import java.io.Serializable
import javax.inject.Inject
import unnamed.PasswordReset
import unnamed.TransferAccountFragment
import unnamed.WithdrawViewModel
import unnamed.replaceFragment

class WithDrawActivity : AppActivity<WithdrawViewModel>() {

  private val layoutRes: Int = R.layout.activity_qup_wallet_withdraw_history

  override val layoutId: Int get() = layoutRes

  override fun getViewModelClass(): Class<WithdrawViewModel> = WithdrawViewModel::class.java

  @JvmField
  @Inject
  var withdrawFragmentProvider: Lazy<TransferAccountFragment>? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A restored fragment already in the container is left as is, so recreation does not replace
    // it.
    if (supportFragmentManager.findFragmentById(R.id.content) == null) {
      replaceFragment(this, withdrawFragmentProvider?.get() as Fragment, R.id.content)
    }
  }

  companion object {

    fun newIntent(context: Context, balance: PasswordReset?): Intent {
      return Intent(context, WithDrawActivity::class.java).apply {
        // The balance is stored under the WalletBalanceResponse key and may be null. The cast
        // requires a non-null value to be Serializable at runtime.
        putExtra("WalletBalanceResponse", balance as Serializable?)
        // Clears any activities above an existing instance of this screen in the task rather than
        // stacking another copy.
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
      }
    }
  }
}
