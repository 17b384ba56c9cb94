/*
 * Shows a ThirdPartyFragment for a GCash top-up response handed over by the launching code.
 * Callers build the launch intent with createIntent, which stores the response under the
 * "TopUpGCashResponse" extra. onCreate turns on up navigation and puts the lazily injected
 * fragment into R.id.container once, leaving any restored fragment in place.
 */
package com.ralvalix.driver.ui.third_party

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import javax.inject.Inject
import unnamed.GCashTopUpResponse
import unnamed.ThirdPartyFragment
import unnamed.ThirdPartyViewModel
import unnamed.replaceFragment

class ThirdPartyActivity: AppActivity<ThirdPartyViewModel>() {

    override val layoutId = R.layout.activity_third_party

    override fun getViewModelClass() = ThirdPartyViewModel::class.java

    @Inject @JvmField var thirdPartyFragment: dagger.Lazy<ThirdPartyFragment>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHomeUpEnabled(true)
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {

            replaceFragment(thirdPartyFragment?.get() as Fragment,R.id.container)

        }
    }

    companion object IntentFactory {
        /**
         * Exposes the companion object as a static field, so Java callers can write
         * ThirdPartyActivity.intentFactory.createIntent(...).
         */
        @JvmField val intentFactory = this

        /**
         * FLAG_ACTIVITY_CLEAR_TOP reuses a ThirdPartyActivity already in the task and closes the
         * activities above it instead of stacking a new copy. The key "TopUpGCashResponse" must
         * match the one used to read the response back.
         */
        fun createIntent(context: Context, url3rd: GCashTopUpResponse.Response): Intent =
                Intent(context, ThirdPartyActivity::class.java)
                        .putExtra("TopUpGCashResponse",url3rd)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

    }
}
