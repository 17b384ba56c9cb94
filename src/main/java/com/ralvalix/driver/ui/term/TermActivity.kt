/*
 * Hosts a TermFragment in R.id.container, with TermViewModel as the view model class given to
 * AppActivity. The fragment comes from an injected dagger.Lazy, so it is built only when onCreate
 * first calls get().
 */
package com.ralvalix.driver.ui.term

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import javax.inject.Inject
import unnamed.TermFragment
import unnamed.TermViewModel
import unnamed.replaceFragment

class TermActivity: AppActivity<TermViewModel>() {



    override fun getViewModelClass() = TermViewModel::class.java

    override val layoutId = R.layout.activity_term

    @Inject
    @JvmField
    var termFragment: dagger.Lazy<TermFragment>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped on recreation, because the fragment manager has already restored the earlier
        // fragment into the container.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {

            replaceFragment(termFragment?.get() as Fragment, R.id.container)

        }
    }

}
