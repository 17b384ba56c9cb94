/*
 * Hosts the sign-in screen: buildIntent carries an optional sign-in message under "msg" and sets
 * CLEAR_TOP, and onCreate turns on the sign-in and tracking flags before adding the injected
 * SignInFragment to content_frame.
 */
package com.ralvalix.driver.ui.signin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import dagger.Lazy
import javax.inject.Inject
import unnamed.SignInFragment
import unnamed.SignInMessage
import unnamed.SignInViewModel
import unnamed.replaceFragment

class SignInActivity : AppActivity<SignInViewModel>() {

    @JvmField
    @Inject
    var fragmentProvider: Lazy<SignInFragment>? = null

    // layout resource id
    override val layoutId = 2131493163

    companion object SignInIntentBuilder {
        fun buildIntent(context: Context, signInMessage: SignInMessage?): Intent =
            Intent(context, SignInActivity::class.java).apply {
                putExtra("msg", signInMessage)
                // Assigning flags replaces any flags already on the Intent rather than adding to
                // them.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
    }

    override fun getViewModelClass(): Class<SignInViewModel> =
        SignInViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // shared flags held in AppActivity's companion
        setSignInActive(true)
        // Both flags are set on every onCreate, including recreation, while the fragment below is
        // added only once.
        setTrackingEnabled(true)
        if (supportFragmentManager.findFragmentById(R.id.content_frame) == null) {
            replaceFragment(fragmentProvider?.get() as Fragment, R.id.content_frame)
        }
    }
}
