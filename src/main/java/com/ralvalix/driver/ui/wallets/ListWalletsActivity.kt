/*
 * Lists wallets by hosting a WalletsFragment in R.id.container, typed to ListWalletsViewModel. A
 * caller builds the launch intent through createIntent, passing a balance response of type
 * PasswordReset that lands under the "WalletBalanceResponse" extra. onCreate adds the lazily
 * injected fragment only when the container holds none.
 */
package com.ralvalix.driver.ui.wallets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import javax.inject.Inject
import unnamed.ListWalletsViewModel
import unnamed.PasswordReset
import unnamed.WalletsFragment
import unnamed.replaceFragment

class ListWalletsActivity : AppActivity<ListWalletsViewModel>() {

    override fun getViewModelClass() = ListWalletsViewModel::class.java

    @Inject
    @JvmField
    var listWalletsFragment: dagger.Lazy<WalletsFragment>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {

            replaceFragment(listWalletsFragment?.get() as Fragment, R.id.container)

        }
    }

    override val layoutId: Int get() = R.layout.activity_wallets

    companion object IntentFactory {
        @JvmField val intentFactory = this

        /**
         * A null walletBalanceResponse is still written under the key, so the reader must cope
         * with a missing value. CLEAR_TOP brings back an existing ListWalletsActivity and finishes
         * the screens above it.
         */
        fun createIntent(context: Context,walletBalanceResponse: PasswordReset?): Intent =
            Intent(context, ListWalletsActivity::class.java)
                .putExtra("WalletBalanceResponse",walletBalanceResponse)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

    }
}
