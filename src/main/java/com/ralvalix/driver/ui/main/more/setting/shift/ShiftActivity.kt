/*
 * Hosts the shift schedule with ShiftViewModel and the shared container layout. The first time the
 * activity is created, it inserts the Dagger-provided ShiftScheduleFragment into
 * R.id.fragmentContainer.
 */
package com.ralvalix.driver.ui.main.more.setting.shift

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import dagger.Lazy
import javax.inject.Inject
import unnamed.ShiftScheduleFragment
import unnamed.ShiftViewModel
import unnamed.replaceFragment

class ShiftActivity : AppActivity<ShiftViewModel>() {

    override val layoutId: Int = R.layout.activity_fragment_container

    override fun getViewModelClass(): Class<ShiftViewModel> = ShiftViewModel::class.java

    @Inject @JvmField var fragmentProvider: Lazy<ShiftScheduleFragment>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is null only when nothing has been restored, which keeps rotation or process
        // restore from adding a second copy.
        if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) == null) {
            replaceFragment(this, fragmentProvider?.get() as Fragment, R.id.fragmentContainer)
        }
    }
}
