package com.ralvalix.driver

import android.Manifest
import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.mivitra.lib.library.LifecycleTracker
import com.ralvalix.driver.data.source.QUpService
import com.ralvalix.driver.ui.main.MainActivity
import dagger.android.support.DaggerAppCompatActivity
import unnamed.AppFragment
import unnamed.AppViewModel
import unnamed.EventBus

/**
 * Base of every screen: inflates [layoutId], takes the screen's view model of
 * [getViewModelClass] from [viewModelFactory], keeps the toolbar, and reports a location fix once
 * per screen through [onLocationReady]. The injected fields are written by AppActivityMembersInjector.
 */
abstract class AppActivity<VM : AppViewModel> : DaggerAppCompatActivity() {

    lateinit var lifecycleTracker: LifecycleTracker
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var bus: EventBus

    @JvmField
    var toolbar: Toolbar? = null

    var viewModel: VM? = null
        private set

    abstract val layoutId: Int

    abstract fun getViewModelClass(): Class<VM>

    private var locationReported = false
    private val pendingLocation = ArrayList<(Location?) -> Unit>()
    private var locationAnswered = false
    private val locationListeners = ArrayList<LocationListener>()
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        toolbar = findViewById(R.id.toolbar)
        toolbar?.let { setSupportActionBar(it) }
        viewModel = createViewModel()
        // Set before the screen's own onCreate asks for banners (the main screen asks at once).
        markInFront()
        // A screen gets its bus events (@Subscribe) while it exists, as fragments do.
        bus.register(this)
    }

    /** Home banners go with the main screen; the other target's banners with any screen in front. */
    private fun markInFront() {
        isHomeVisible = this is MainActivity
        isOtherVisible = true
    }

    fun createViewModel(): VM? = ViewModelProvider(this, viewModelFactory).get(getViewModelClass())

    override fun onResume() {
        super.onResume()
        markInFront()
        // Once per screen: after a fix, or at once when location can't be had (no permission,
        // no provider on).
        if (!locationReported) {
            locationReported = true
            findLocation { onLocationReady() }
        }
    }

    override fun onPause() {
        isHomeVisible = false
        isOtherVisible = false
        super.onPause()
    }

    override fun onDestroy() {
        bus.unregister(this)
        stopLocationUpdates()
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /** Called once per screen when a location fix is known (or can't be had). */
    open fun onLocationReady() {
    }

    /**
     * Asks for the location permission when missing, then hands the current fix to [callback]:
     * null when permission is refused or no fix comes.
     */
    fun requestLocation(callback: (Location?) -> Unit) {
        if (!hasLocationPermission()) {
            pendingLocation.add(callback)
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION), REQUEST_LOCATION)
        } else {
            findLocation(callback)
        }
    }

    /**
     * Android answers the prompt while it still covers the screen: the waiting callers get the answer once the screen and its
     * pages are resumed. Empty results are a request cancelled while another prompt was up: its callers wait for the next answer.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_LOCATION && grantResults.isNotEmpty()) locationAnswered = true
    }

    override fun onPostResume() {
        super.onPostResume()
        if (locationAnswered) {
            locationAnswered = false
            val waiting = ArrayList(pendingLocation)
            pendingLocation.clear()
            waiting.forEach { findLocation(it) }
        }
    }

    private fun hasLocationPermission(): Boolean =
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /**
     * Hands the last known fix to [done] when there is one; otherwise waits up to 5 s for a new one
     * from the enabled providers. Without permission or enabled provider, [done] gets null at once.
     */
    @Suppress("MissingPermission")
    private fun findLocation(done: (Location?) -> Unit) {
        val manager = getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        if (manager == null || !hasLocationPermission()) {
            done(null)
            return
        }
        val providers = manager.getProviders(true)
        val last = providers.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        if (last != null || providers.isEmpty()) {
            done(last)
            return
        }
        var finished = false
        lateinit var listener: LocationListener
        val finish = { location: Location? ->
            if (!finished) {
                finished = true
                manager.removeUpdates(listener)
                locationListeners.remove(listener)
                done(location)
            }
        }
        listener = object : LocationListener {
            override fun onLocationChanged(location: Location) = finish(location)
            override fun onProviderEnabled(provider: String) {}
            override fun onProviderDisabled(provider: String) {}
            @Deprecated("Deprecated in Java")
            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
        }
        locationListeners.add(listener)
        providers.forEach { manager.requestLocationUpdates(it, 0L, 0f, listener, Looper.getMainLooper()) }
        handler.postDelayed({ finish(null) }, LOCATION_TIMEOUT)
    }

    private fun stopLocationUpdates() {
        val manager = getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        locationListeners.forEach { manager?.removeUpdates(it) }
        locationListeners.clear()
    }

    /** The toolbar of a fragment's header becomes the screen's toolbar. */
    fun setHeader(header: Header) {
        toolbar = header.toolbar
        toolbar?.let { setSupportActionBar(it) }
    }

    /** Goes back to the screen's own toolbar. */
    fun resetHeader() {
        toolbar = findViewById(R.id.toolbar)
        toolbar?.let { setSupportActionBar(it) }
    }

    fun setSubTitle(title: CharSequence?) {
        supportActionBar?.subtitle = title
    }

    fun setHomeUpEnabled(enabled: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(enabled)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** A shown fragment that handles back itself (isCustomBackEnabled) takes it first. */
    override fun onBackPressed() {
        val handled = supportFragmentManager.fragments.any {
            it is AppFragment<*> && it.isVisible && it.isCustomBackEnabled()
        }
        if (!handled) super.onBackPressed()
    }

    fun showKeyboard(view: View) {
        view.requestFocus()
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard() {
        val view = currentFocus ?: window.decorView
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun cancelNotifications() {
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
    }

    /** Booking notifications are posted with the booking id as tag. */
    fun cancelBookNotification(bookId: String) {
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(bookId, BOOK_NOTIFICATION_ID)
    }

    /** Starts the tracking service unless it already runs. */
    @Suppress("DEPRECATION")
    fun startServiceIfNotRunning() {
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val running = manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == QUpService::class.java.name }
        if (!running) ContextCompat.startForegroundService(this, Intent(this, QUpService::class.java))
    }

    /** Views by id, for screens that cache their lookups. */
    open fun findCachedView(id: Int): View? = findViewById(id)

    /** Index of the shown tab; screens without tabs report 5. */
    open fun getState(): Int = 5

    companion object {
        const val REQUEST_LOCATION = 7301
        const val BOOK_NOTIFICATION_ID = 1
        private const val LOCATION_TIMEOUT = 5000L

        /** Whether the home screen / another screen is in front (banners are shown per target). */
        @JvmStatic
        var isHomeVisible = false

        @JvmStatic
        var isOtherVisible = false

        private var signInActive = false
        private var trackingEnabled = false

        @JvmStatic
        fun setSignInActive(active: Boolean) {
            signInActive = active
        }

        @JvmStatic
        fun isSignInActive() = signInActive

        @JvmStatic
        fun setTrackingEnabled(enabled: Boolean) {
            trackingEnabled = enabled
        }

        @JvmStatic
        fun isTrackingEnabled() = trackingEnabled
    }
}
