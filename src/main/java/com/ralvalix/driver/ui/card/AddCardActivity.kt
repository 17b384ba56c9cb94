/*
 * Hosts the payment card screen by placing the injected PaymentCardFragment in the container and
 * setting a formatted title. Callers build the launch intent through the companion, which attaches
 * a GatewaySelection.
 */
package com.ralvalix.driver.ui.card

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import dagger.Lazy
import java.io.Serializable
import javax.inject.Inject
import unnamed.AddCardViewModel
import unnamed.EventCodeFormatter
import unnamed.GatewaySelection
import unnamed.PaymentCardFragment
import unnamed.replaceFragment

class AddCardActivity : AppActivity<AddCardViewModel>() {

    override val layoutId = R.layout.activity_add_card
    override fun getViewModelClass() = AddCardViewModel::class.java

    @Inject @JvmField var cardFragment: Lazy<PaymentCardFragment>? = null

    companion object {
        /**
         * Exposes the companion object as a static field, so Java code can reach createIntent
         * through it.
         */
        @JvmField val factory = this
        /**
         * The selection travels as a Serializable extra under "AddCardIntent", and CLEAR_TOP
         * removes any activities above an existing instance in the task.
         */
        fun createIntent(context: Context, model: GatewaySelection): Intent =
            Intent(context, AddCardActivity::class.java).apply {
                putExtra("AddCardIntent", model as Serializable)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Skipped after recreation, when the container already holds the restored fragment.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            replaceFragment(cardFragment?.get() as Fragment, R.id.container)
        }
        setTitle(EventCodeFormatter.format(getString(R.string.payment_cards)))
    }
}
