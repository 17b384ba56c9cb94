/*
 * Hosts the detail screen for a marketplace Booking: createIntent serializes the booking under the
 * book key, getBook reads it back from that key, and onCreate fills the container with an injected
 * BookingDetailFragment.
 */
package com.ralvalix.driver.ui.marketplace_detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import dagger.Lazy
import java.io.Serializable
import javax.inject.Inject
import unnamed.Booking
import unnamed.BookingDetailFragment
import unnamed.MarketPlaceDetailViewModel
import unnamed.replaceFragment

class MarketPlaceDetailActivity : AppActivity<MarketPlaceDetailViewModel>() {

    @Inject
    @JvmField
    var marketPlaceDetailFragment: Lazy<BookingDetailFragment>? = null

    override val layoutId: Int = 2131493031


    override fun getViewModelClass(): Class<MarketPlaceDetailViewModel> = MarketPlaceDetailViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (supportFragmentManager.findFragmentById(2131296638) == null) {
            replaceFragment(marketPlaceDetailFragment?.get() as Fragment, 2131296638)
        }
    }


    companion object {

        fun getBook(intent: Intent): Booking {
            // Only intents built by createIntent work here: a missing extra yields null, and
            // casting null to the non-null Booking throws.
            return intent.getSerializableExtra("book") as Booking
        }

        fun createIntent(context: Context, book: Booking): Intent {

            // setFlags replaces every flag before addFlags adds CLEAR_TOP, so swapping the two
            // calls would drop NEW_TASK.
            return Intent(context, MarketPlaceDetailActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("book", book as Serializable)
        }
    }

}
