/*
 * Handles a location result for a booking fragment. When a location arrived and the fragment is
 * still attached, it asks for confirmation before reporting a no-show with that location.
 */
package unnamed

import android.location.Location

internal class LocationReceiver(private val fragment: BookingFragment) : (Location?) -> Unit {

    override fun invoke(location: Location?) {
        if (location != null && fragment.isAdded) {
            val activity = fragment.activity ?: return
            showConfirm(activity, fragment.getString(R.string.confirm_no_show)) {
                fragment.viewModel?.onNoShow(BookingFragment.getBookId(fragment), BookingFragment.getTripId(fragment), location)
            }
        }
    }
}
