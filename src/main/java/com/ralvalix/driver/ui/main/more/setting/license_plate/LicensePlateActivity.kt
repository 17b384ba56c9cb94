/*
 * Hosts the license plate screen with LicensePlateViewModel. It uses the margin variant of the
 * container layout, whose slot is R.id.container rather than fragmentContainer.
 */
package com.ralvalix.driver.ui.main.more.setting.license_plate

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import dagger.Lazy
import javax.inject.Inject
import unnamed.LicensePlateFragment
import unnamed.LicensePlateViewModel
import unnamed.replaceFragment

class LicensePlateActivity : AppActivity<LicensePlateViewModel>() {

    override val layoutId: Int = R.layout.activity_fragment_container_margin

    override fun getViewModelClass(): Class<LicensePlateViewModel> = LicensePlateViewModel::class.java

    @Inject
    @JvmField
    var fragmentProvider: Lazy<LicensePlateFragment>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before the existence check, so the title is applied on every creation. That
        // includes recreation, when no fragment is inserted.
        this.setTitle(R.string.warna_plat_nomor)
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            replaceFragment(this, fragmentProvider?.get() as Fragment, R.id.container)
        }
    }
}
