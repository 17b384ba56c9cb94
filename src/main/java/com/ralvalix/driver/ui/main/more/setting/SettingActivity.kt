/*
 * Hosts the settings screen with SettingViewModel and places the injected SettingFragment into the
 * shared container layout on a first start.
 */
package com.ralvalix.driver.ui.main.more.setting

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import dagger.Lazy
import javax.inject.Inject
import unnamed.SettingFragment
import unnamed.SettingViewModel
import unnamed.replaceFragment

class SettingActivity : AppActivity<SettingViewModel>() {

    override val layoutId: Int = R.layout.activity_fragment_container

    override fun getViewModelClass(): Class<SettingViewModel> = SettingViewModel::class.java

    /**
     * Dagger's Lazy builds the fragment on the first get() and returns the same instance on later
     * calls.
     */
    @Inject @JvmField var fragmentProvider: Lazy<SettingFragment>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) == null) {
            replaceFragment(this, fragmentProvider?.get() as Fragment, R.id.fragmentContainer)
        }
    }
}
