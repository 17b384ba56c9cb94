/*
 * Hosts an AppUpdateFragment in R.id.container, with TopupPresenter as its view model class.
 * createIntent carries three extras: an int origin code, a package id and a list of what's-new
 * lines. Unlike the other screens, its intent sets no CLEAR_TOP flag, and the companion exposes no
 * static intentFactory field.
 */
package com.ralvalix.driver.ui.update

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import javax.inject.Inject
import unnamed.AppUpdateFragment
import unnamed.TopupPresenter
import unnamed.replaceFragment

class UpdateActivity : AppActivity<TopupPresenter>() {

    override fun getViewModelClass() = TopupPresenter::class.java

    @Inject
    @JvmField
    var updateFragment: dagger.Lazy<AppUpdateFragment>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {

            replaceFragment(updateFragment?.get() as Fragment, R.id.container)

        }
    }

    override val layoutId: Int get() { return R.layout.activity_update }

    companion object IntentFactory {
        /**
         * packageId and whatIsNew may be null, and putExtra then stores a null under that key.
         * whatIsNew goes in through the Serializable overload of putExtra, because ArrayList
         * matches that type.
         */
        fun createIntent(context: Context,from:Int,packageId:String?, whatIsNew:ArrayList<String>?): Intent =
                Intent(context, UpdateActivity::class.java)
                        .putExtra("FROM",from)
                        .putExtra("packageId",packageId)
                        .putExtra("whatIsNew",whatIsNew)
    }


}
