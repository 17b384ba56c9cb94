package unnamed

import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.maps.model.LatLng
import com.mivitra.mapprovider.map.QUpMap
import com.ralvalix.driver.ui.bookings.BooksActivity
import javax.inject.Inject

/**
 * Main tab 1: the map around the driver with the passenger heat map, the queue the driver is in
 * (join from the queues nearby, leave) and street hailing at the current position.
 */
class QueueMapFragment : AppFragment<DriverViewModel>() {
    // What MainActivity was started with (a queue offer, a forced queue result, a kick-out); handled
    // once the view is ready, as MainActivity.onNewIntent handles later ones.
    @JvmField @Inject var notification: EnterQueueIntentModel? = null
    @JvmField @Inject var queueResult: QueueResult? = null
    @JvmField @Inject var toastEvent: ToastResponse? = null
    private var mapStarted = false
    private var lastLocation: Location? = null

    override fun getLayoutId(): Int = R.layout.fragment_queue_map

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = viewModel ?: return
        model.queueListEvent.observe(viewLifecycleOwner) { chooseQueue(it ?: ArrayList()) }
        model.queueEvent.observe(viewLifecycleOwner) { it?.let { result -> handleQueueResponse(result) } }
        model.rideEvent.observe(viewLifecycleOwner) { showQueueStatus(null) }
        model.nameEvent.observe(viewLifecycleOwner) { showQueueStatus(it) }
        model.messageEvent.observe(viewLifecycleOwner) { message ->
            when (message) {
                is Int -> activity?.showToastRes(message, true)
                is String -> activity?.showToastText(message, true)
                // A hailed trip is the driver's active trip from now on: it opens on the booking screen.
                is Booking -> startActivity(BooksActivity.createIntent(requireContext(), message.bookId!!))
            }
        }
        model.balanceEvent.observe(viewLifecycleOwner) { info ->
            // A deposit below the zone's minimum: the driver is told that minimum, in the zone's currency.
            val minimum = info?.driverDeposit?.minimumByCurrencies?.firstOrNull { it.currencyISO == info.zoneCurrencyISO }?.value ?: 0.0
            if (info?.code == false) activity?.showToastText(getString(R.string.deposit_below_minimum, NumberFormatter.formatCurrency(info.zoneCurrencyISO, minimum)), true)
        }
        model.paxLocationEvent.observe(viewLifecycleOwner) { area ->
            val points = area?.coordinates?.mapNotNull { point -> point.geo?.let { LatLng(it[1], it[0]) } }
            if (!points.isNullOrEmpty()) map()?.fitLatLngs(points, area.radius ?: 0)
        }
        view.findViewById<Button>(R.id.btnQueue).setOnClickListenerDebounced { toggleQueue() }
        view.findViewById<Button>(R.id.btnHail).setOnClickListenerDebounced { hail() }
        showQueueStatus(null)
        notification?.let { if (it.action == 1) joinQueue(it.model.queueId) else if (it.action == 2) onQueueJoinRequested(it.model) }
        queueResult?.let { handleQueueResponse(it) }
        toastEvent?.let { onToastEvent(it) }
        notification = null
        queueResult = null
        toastEvent = null
    }

    /** Centres the map on the driver (starting it on first use) and refreshes queue position and balance. */
    fun requestInitialLocation() {
        requestLocation { location ->
            if (location == null || !isAdded) return@requestLocation
            lastLocation = location
            val latLng = LatLng(location.latitude, location.longitude)
            val map = map() ?: return@requestLocation
            if (!mapStarted) {
                mapStarted = true
                map.initialize(childFragmentManager, viewModel?.repository?.isAlternativeMapEnabled() == true, latLng, object : QUpMap.MapEventListener() {
                    override fun onMapReady() {
                        map.setMyLocationEnabled(true)
                        map.moveCamera(latLng, false)
                        map.setOnCameraIdleListener {
                            viewModel?.getPaxLocation(map.getVisibleRegion(), map.getZoomLevel() ?: 0f, false)
                        }
                    }
                })
            } else {
                map.moveCamera(latLng, true)
            }
            val model = viewModel ?: return@requestLocation
            if (model.isCheckedIn()) model.getPosition(location)
            if (model.isOnline()) model.checkBalance(latLng)
        }
    }

    fun joinQueue(queueId: String) {
        requestLocation { location -> if (location != null && isAdded) viewModel?.joinQueue(queueId, location) }
    }

    /** A queue offered by a notification: joined as is. */
    fun onQueueJoinRequested(model: EnterQueue) {
        joinQueue(model.queueId)
    }

    fun handleQueueResponse(result: QueueResult) {
        if (result.returnCode == 1) showQueueStatus(result.position)
        else activity?.showToastRes(R.string.queue_join_failed, true)
    }

    /** The server took the driver out of the queue. */
    fun onToastEvent(toast: ToastResponse) {
        viewModel?.run { repository.setJoinedQueue(false); setDistance(0) } // the check-in ends as leaveQueue ends it
        if (toast.isShowToast) activity?.showToastRes(R.string.queue_removed, true)
        showQueueStatus(null)
    }

    private fun toggleQueue() {
        val model = viewModel ?: return
        if (model.isCheckedIn()) model.leaveQueue()
        else requestLocation { location -> if (location != null && isAdded) viewModel?.getListQueue(location) }
    }

    private fun chooseQueue(queues: List<Queue>) {
        val host = activity ?: return
        if (queues.isEmpty()) {
            host.showToastRes(R.string.queue_none, true)
            return
        }
        AlertDialog.Builder(host)
            .setTitle(R.string.queue_select)
            .setItems(queues.map { it.name }.toTypedArray()) { _, which -> joinQueue(queues[which]._id) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun hail() {
        val location = lastLocation
        val host = activity
        if (location != null && host != null) viewModel?.getAddressToCarHailing(host, location)
        else requestInitialLocation()
    }

    /** Shows the queue position (a text such as "3/10") while checked in, else "not in a queue". */
    private fun showQueueStatus(position: String?) {
        val root = view ?: return
        val checkedIn = viewModel?.isCheckedIn() == true
        root.findViewById<TextView>(R.id.tvQueueStatus).text =
            if (checkedIn) getString(R.string.queue_position, position ?: "-") else getString(R.string.queue_not_joined)
        root.findViewById<Button>(R.id.btnQueue).setText(if (checkedIn) R.string.queue_leave else R.string.queue_join)
    }

    private fun map(): QUpMap? = view?.findViewById(R.id.map)
}
