/*
 * Shows trip details by hosting a BookDetailFragment in R.id.container, with TripDetailViewModel
 * as the view model class and up navigation enabled. The fragment comes from a dagger.Lazy and is
 * built on the first get() call in onCreate.
 */
package com.ralvalix.driver.ui.trip_detail

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import javax.inject.Inject
import unnamed.BookDetailFragment
import unnamed.TripDetailViewModel
import unnamed.replaceFragment

class TripDetailActivity: AppActivity<TripDetailViewModel>() {

    override val layoutId = R.layout.activity_trip_detail

    override fun getViewModelClass() = TripDetailViewModel::class.java

    @Inject
    @JvmField
    var tripDetailFragment: dagger.Lazy<BookDetailFragment>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHomeUpEnabled(true)
        // A non-null result means the system restored the fragment after recreation. Adding it
        // again would stack a duplicate.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {

            replaceFragment(tripDetailFragment?.get() as Fragment,R.id.container)

        }
    }
}
