/*
 * Hosts the date-picking screen with the same ScheduleViewModel type as ScheduleActivity:
 * buildIntent passes the departure map and selected date as extras, and onCreate adds the injected
 * DatePickerFragment to content_frame.
 */
package com.ralvalix.driver.ui.schedule.calendar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import dagger.Lazy
import java.util.Date
import java.util.HashMap
import javax.inject.Inject
import unnamed.DatePickerFragment
import unnamed.ScheduleViewModel
import unnamed.replaceFragment

class CalendarActivity : AppActivity<ScheduleViewModel>() {

    @JvmField
    @Inject
    var fragmentProvider: Lazy<DatePickerFragment>? = null

    override val layoutId = R.layout.activity_calendar

    companion object CalendarIntentBuilder {
        /**
         * HashMap and Date go through the Serializable overload of putExtra, so every nested key
         * and value in departure must also be serializable or writing the extras fails; a null map
         * is stored as null.
         */
        fun buildIntent(context: Context, departure:HashMap<Any, HashMap<Any, Any>>?, selectDate:Date): Intent =
            Intent(context, CalendarActivity::class.java)
                .putExtra("departure", departure)
                .putExtra("selectDate", selectDate)
    }

    override fun getViewModelClass(): Class<ScheduleViewModel> =
        ScheduleViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHomeUpEnabled(true)
        if (supportFragmentManager.findFragmentById(R.id.content_frame) == null) {
            replaceFragment(fragmentProvider?.get() as Fragment, R.id.content_frame)
        }
    }

}
