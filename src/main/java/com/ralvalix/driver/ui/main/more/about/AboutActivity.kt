/*
 * Hosts the about screen. The activity uses the shared fragment-container layout, ties itself to
 * AboutViewModel, and on a fresh start puts the injected AboutFragment into that container.
 */
package com.ralvalix.driver.ui.main.more.about

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import dagger.Lazy
import javax.inject.Inject
import unnamed.AboutFragment
import unnamed.AboutViewModel
import unnamed.replaceFragment

class AboutActivity : AppActivity<AboutViewModel>() {

    override val layoutId: Int = R.layout.activity_fragment_container

    override fun getViewModelClass(): Class<AboutViewModel> = AboutViewModel::class.java

    @Inject
    @JvmField
    var fragmentProvider: Lazy<AboutFragment>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager has already restored the fragment, so inserting
        // another here would stack a duplicate.
        if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) == null) {
            replaceFragment(this, fragmentProvider?.get() as Fragment, R.id.fragmentContainer)
        }
    }
}
