/*
 * Hosts the emergency contacts screen, backed by EmergencyViewModel: onCreate puts one
 * EmergencyContactsFragment, created on the first get() of the dagger.Lazy provider, into
 * flFragment of activity_emergency_contacts.
 */
package com.ralvalix.driver.ui.emergency

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import javax.inject.Inject
import unnamed.EmergencyContactsFragment
import unnamed.EmergencyViewModel
import unnamed.replaceFragment

class EmergencyActivity : AppActivity<EmergencyViewModel>() {
    @JvmField
    @Inject
    var fragmentProvider: dagger.Lazy<EmergencyContactsFragment>? = null

    override val layoutId: Int = R.layout.activity_emergency_contacts
    override fun getViewModelClass(): Class<EmergencyViewModel> = EmergencyViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (supportFragmentManager.findFragmentById(R.id.flFragment) == null) {
            // The provider has to be injected before this line, since casting a null result to
            // Fragment throws.
            val fragment = fragmentProvider?.get() as Fragment
            replaceFragment(fragment, R.id.flFragment)
        }
    }
}
