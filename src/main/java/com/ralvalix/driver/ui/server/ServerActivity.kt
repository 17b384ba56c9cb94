/*
 * Hosts the server screen in the activity_inner layout and adds the injected ServerFragment to
 * inner_frame; unlike the other screens here, it has no intent builder and does not call
 * setHomeUpEnabled.
 */
package com.ralvalix.driver.ui.server

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import dagger.Lazy
import javax.inject.Inject
import unnamed.ServerFragment
import unnamed.ServerViewModel
import unnamed.replaceFragment

class ServerActivity : AppActivity<ServerViewModel>() {

    @JvmField
    @Inject
    var fragmentProvider: Lazy<ServerFragment>? = null

    override fun getViewModelClass(): Class<ServerViewModel> =
        ServerViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container checked here must be the same inner_frame that replaceFragment targets, or
        // a restored fragment would go undetected.
        if (supportFragmentManager.findFragmentById(R.id.inner_frame) == null) {
            replaceFragment(fragmentProvider?.get() as Fragment, R.id.inner_frame)
        }
    }

    override val layoutId: Int
        get() = R.layout.activity_inner

}
