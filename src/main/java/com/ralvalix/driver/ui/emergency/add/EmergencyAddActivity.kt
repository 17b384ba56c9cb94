/*
 * Hosts the screen for adding an emergency contact, and createIntent passes the EmergencyContact
 * under the "contact" extra key. onCreate fills flFragment with one AddContactFragment from the
 * lazy provider unless one was restored. layoutId returns activity_add_emergency through a getter.
 */
package com.ralvalix.driver.ui.emergency.add

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import javax.inject.Inject
import unnamed.AddContactFragment
import unnamed.EmergencyAddViewModel
import unnamed.EmergencyContact
import unnamed.replaceFragment

class EmergencyAddActivity: AppActivity<EmergencyAddViewModel>() {
    companion object {
        fun createIntent(context: Context, emergencyContact: EmergencyContact) = Intent(context,
            EmergencyAddActivity::class.java).apply {
            // Readers of this intent have to use this same "contact" key.
            putExtra("contact", emergencyContact)
        }
    }

    @JvmField
    @Inject
    var fragmentProvider: dagger.Lazy<AddContactFragment>? = null

    override fun getViewModelClass(): Class<EmergencyAddViewModel> = EmergencyAddViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment restored after recreation is kept, so the container never holds two.
        if (supportFragmentManager.findFragmentById(R.id.flFragment) == null) {
            val fragment = fragmentProvider?.get() as Fragment
            replaceFragment(fragment, R.id.flFragment)
        }
    }

    override val layoutId: Int
        get() = R.layout.activity_add_emergency

}
