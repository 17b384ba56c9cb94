/*
 * Hosts the password change screen by placing the injected ChangePasswordFragment, which is
 * created lazily on its first get, into the container after the base class has set up the layout
 * and view model.
 */
package com.ralvalix.driver.ui.change_password

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import dagger.Lazy
import javax.inject.Inject
import unnamed.ChangePasswordFragment
import unnamed.ChangePasswordViewModel
import unnamed.replaceFragment

class ChangePasswordActivity : AppActivity<ChangePasswordViewModel>() {

    override val layoutId = R.layout.activity_change_password
    override fun getViewModelClass() = ChangePasswordViewModel::class.java

    @Inject @JvmField var passwordFragment: Lazy<ChangePasswordFragment>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Guarded so that recreation keeps the restored fragment instead of adding a second one.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            replaceFragment(passwordFragment?.get() as Fragment, R.id.container)
        }
    }
}
