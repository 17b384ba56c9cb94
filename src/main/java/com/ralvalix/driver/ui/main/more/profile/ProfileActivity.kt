/*
 * Hosts profile editing with ProfileViewModel and the shared fragment-container layout. When the
 * container is empty, it inserts the EditProfileFragment supplied through Dagger's Lazy provider.
 */
package com.ralvalix.driver.ui.main.more.profile

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import dagger.Lazy
import javax.inject.Inject
import unnamed.EditProfileFragment
import unnamed.ProfileViewModel
import unnamed.replaceFragment

class ProfileActivity : AppActivity<ProfileViewModel>() {

    override val layoutId: Int = R.layout.activity_fragment_container

    override fun getViewModelClass(): Class<ProfileViewModel> = ProfileViewModel::class.java

    @Inject @JvmField var fragmentProvider: Lazy<EditProfileFragment>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container is empty only on a fresh start. After recreation the restored fragment is
        // already there.
        if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) == null) {
            replaceFragment(this, fragmentProvider?.get() as Fragment, R.id.fragmentContainer)
        }
    }

}
