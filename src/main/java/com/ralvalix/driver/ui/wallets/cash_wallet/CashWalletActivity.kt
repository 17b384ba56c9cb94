/*
 * Hosts a CashWalletFragment in R.id.container, typed to CashWalletViewModel. createIntent stores
 * an optional PasswordReset balance under "CashWalletBalance" and sets CLEAR_TOP. onCreate then
 * adds the lazily injected fragment only when the container is empty.
 */
package com.ralvalix.driver.ui.wallets.cash_wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import javax.inject.Inject
import unnamed.CashWalletFragment
import unnamed.CashWalletViewModel
import unnamed.PasswordReset
import unnamed.replaceFragment

class CashWalletActivity : AppActivity<CashWalletViewModel>() {
    override fun getViewModelClass() = CashWalletViewModel::class.java

    @Inject
    @JvmField
    var cashWalletFragment: dagger.Lazy<CashWalletFragment>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the earlier fragment into the container, so
        // this check keeps a second instance from being placed over it.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {

            replaceFragment(cashWalletFragment?.get() as Fragment, R.id.container)

        }
    }

    override val layoutId: Int get() = R.layout.activity_cash_wallet

    companion object IntentFactory {
        @JvmField val intentFactory = this

        /**
         * Java callers reach this through the static intentFactory field. The balance may be null,
         * and putExtra needs its type to be Parcelable or Serializable to compile.
         */
        fun createIntent(context: Context,cashWalletBalance: PasswordReset?): Intent =
                Intent(context, CashWalletActivity::class.java)
                        .putExtra("CashWalletBalance",cashWalletBalance)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

    }
}
