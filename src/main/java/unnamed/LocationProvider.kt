package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ralvalix.driver.data.source.QUpService

/**
 * Position source of the tracking service, on the platform LocationManager (GPS and network
 * providers). Each fix is broadcast locally as "com.ralvalix.apps.broadcast" with the Location in
 * "com.ralvalix.apps.location", which QUpService receives. Updates start when it is built.
 */
@SuppressLint("MissingPermission")
class LocationProvider(private val service: QUpService) {
    private val manager = service.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private val listener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            LocalBroadcastManager.getInstance(service.applicationContext).sendBroadcast(
                Intent("com.ralvalix.apps.broadcast").putExtra("com.ralvalix.apps.location", location)
            )
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
        override fun onProviderEnabled(provider: String) {}
        override fun onProviderDisabled(provider: String) {}
    }

    init {
        startLocationUpdates()
    }

    /** The newest last-known fix of the enabled providers, or null when there is none. */
    fun getLocation(callback: (Location?) -> Unit) {
        val location = providers().mapNotNull { runCatching { manager.getLastKnownLocation(it) }.getOrNull() }
            .maxByOrNull { it.time }
        callback(location)
    }

    /** (Re)starts updates every 10 s from each enabled provider; without the permission nothing starts. */
    fun startLocationUpdates() {
        stopLocationUpdates()
        for (provider in providers()) {
            runCatching { manager.requestLocationUpdates(provider, 10000L, 0f, listener, Looper.getMainLooper()) }
        }
    }

    fun stopLocationUpdates() {
        manager.removeUpdates(listener)
    }

    private fun providers(): List<String> =
        listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER).filter {
            runCatching { manager.isProviderEnabled(it) }.getOrDefault(false)
        }
}
