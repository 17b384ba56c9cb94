/*
 * Opens the top-up screen. createIntent packs the FareLimits under "MinimumBalance" into the
 * launch intent. onCreate enables the up button and places the lazily injected TopUpFragment into
 * R.id.container only on a fresh start, so a rotation does not leave two copies.
 */
package com.ralvalix.driver.ui.topup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import javax.inject.Inject
import unnamed.FareLimits
import unnamed.TopUpFragment
import unnamed.TopupViewModel
import unnamed.replaceFragment

class TopupActivity : AppActivity<TopupViewModel>() {

    override val layoutId = R.layout.activity_top_up

    override fun getViewModelClass() = TopupViewModel::class.java

    @Inject @JvmField var topupFragment: dagger.Lazy<TopUpFragment>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHomeUpEnabled(true)
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {

            replaceFragment(topupFragment?.get() as Fragment,R.id.container)

        }
    }

    companion object IntentFactory {
        @JvmField val intentFactory = this

        /**
         * FareLimits goes through putExtra, so its type must be Parcelable or Serializable for
         * this to compile. CLEAR_TOP reuses an existing TopupActivity in the task by closing
         * whatever sits above it.
         */
        fun createIntent(context: Context,model: FareLimits): Intent =
                Intent(context, TopupActivity::class.java)
                        .putExtra("MinimumBalance",model)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

    }
}
