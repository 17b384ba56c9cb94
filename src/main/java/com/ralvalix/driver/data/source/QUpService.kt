/*
 * Runs as a foreground service that gathers device locations, filters out mock fixes and fixes no
 * better than the last accepted one, and sends them to the driver API. onStartCommand starts three
 * Rx timers: a 10-second location poll, a self-rescheduling track upload every 20 to 29 minutes,
 * and a one-minute provider check that handleLocation restarts on each accepted broadcast fix.
 * Locations arrive by two paths: polled ones through requestLocation and broadcast ones through
 * locationReceiver, and only the broadcast path updates lastLocation, bookings and the local
 * database. Wifi and wake locks are held only while no client is bound.
 */
package com.ralvalix.driver.data.source

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.location.Location
import android.net.wifi.WifiManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ralvalix.driver.R
import com.mivitra.mapprovider.utils.LocationUtils
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.random.Random
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.ApiResult
import unnamed.BookNotificationManager
import unnamed.BookingNotificationHelper
import unnamed.ChinaBoundary
import unnamed.DeviceInfo
import unnamed.DriverApi
import unnamed.EventBus
import dagger.android.AndroidInjection
import unnamed.LocationDatabase
import unnamed.LocationProvider
import unnamed.Logger
import unnamed.networkBoundResource
import unnamed.sendOnlineTrack
import unnamed.submitLocationBatch
import unnamed.updateDriverLocation

class QUpService : Service() {
    @Inject
    lateinit var repository: DriverApi
    @Inject
    lateinit var bus: EventBus
    @Inject
    lateinit var notification: BookNotificationManager
    /**
     * Guards injection so the injected fields are set once per instance.
     */
    private var initialized = false
    /**
     * Set only by onTaskRemoved; makes onDestroy end the whole process instead of calling
     * super.onDestroy.
     */
    private var taskRemoved = false
    /**
     * Null until the first accepted location, so that first check always writes the state;
     * afterwards it is written only when it flips.
     */
    private var lastGeofenceState: Boolean? = null

    private lateinit var locationProvider: LocationProvider
    /**
     * Written only by handleLocation; addLocationListener hands it back when a new fix is not
     * better than it.
     */
    private var lastLocation: Location? = null

    /**
     * Holds only the provider-check subscription; cleared in onDestroy.
     */
    private val subscriptions = CompositeDisposable()
    /**
     * Disposed before each restart, in onDestroy, and by sendLocation whenever the driver is
     * offline, which stops polling until the next onStartCommand.
     */
    private var locationSubscription: Disposable? = null
    private var providerCheckSubscription: Disposable? = null
    private var trackTimerSubscription: Disposable? = null

    /**
     * Non-null only between acquireLocks and releaseLocks.
     */
    private var wifiLock: WifiManager.WifiLock? = null
    private var wakeLock: PowerManager.WakeLock? = null

    /**
     * Handed out by onBind so clients in the same process can call this service's public methods
     * directly.
     */
    inner class LocalBinder : Binder() {
        val service: QUpService
            get() = this@QUpService
    }

    /**
     * Keeps repeated onStartCommand calls from calling startForeground again; cleared by
     * stopForegroundMode.
     */
    private var foregroundStarted = false
    override fun onCreate() {
        super.onCreate()
        if (!initialized) {
            AndroidInjection.inject(this)
            initialized = true
        }
        // On Android O and later the channel must exist before startForegroundMode posts its
        // notification under the same channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                CreateBookingNotificationChannel,
                "Notification",
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationChannel.description = "Driver notification"
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationChannel.enableLights(true)
            notificationChannel.setShowBadge(true)
            val manager = getSystemService(NotificationManager::class.java)
            manager!!.createNotificationChannel(notificationChannel)
        }
        // Must follow injection because bus is lateinit and set by AndroidInjection.
        bus.register(this)
        registerLocalReceiver(locationReceiver, IntentFilter("com.ralvalix.apps.broadcast"))
        // Created here because onDestroy and addLocationListener use this lateinit field
        // unconditionally.
        locationProvider = LocationProvider(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        if (!foregroundStarted) {
            startForegroundMode()
        }
        // A sticky restart delivers a null intent, which counts as false, so no login is sent
        // then.
        val startByUser = intent?.getBooleanExtra("startByUser", false) ?: false
        // With no driver info nothing is scheduled, yet the service still stays sticky.
        repository.getGpsDriverInfo()?.let { user ->
            if (startByUser) {
                val userLogin = user.getUserLogin(repository.getRadius() == 1, this)
                userLogin.put("verifyCode", "1")
                repository.login(userLogin, null)
            }
            flushPendingTrips()
            // Disposing the old poll keeps repeated start commands from stacking several pollers.
            locationSubscription?.apply {
                if (isDisposed.not()) {
                    dispose()
                }
            }
            // First tick after 10 ms, then one every 10,000 ms; each tick runs requestLocation on
            // an io thread.
            locationSubscription = Observable.interval(10, 10000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe({ requestLocation() }, LocationTimerErrorHandler)
            // Also sends a track right away, since scheduleTrackTimer uploads on every call.
            scheduleTrackTimer()
            scheduleProviderCheck()
        }
        return START_STICKY
    }

    /**
     * Forms a chain: each one-shot timer tick calls this method again, which replaces the timer
     * and uploads once more. Random.nextLong(20, 30) excludes 30, so gaps are 20 to 29 minutes.
     */
    private fun scheduleTrackTimer() {
        trackTimerSubscription?.apply {
            if (isDisposed.not()) {
                dispose()
            }
        }
        trackTimerSubscription = Observable.timer(Random.nextLong(20, 30), TimeUnit.MINUTES)
            .subscribeOn(Schedulers.io())
            .subscribe({
                scheduleTrackTimer()
            }, TrackTimerErrorHandler)
        sendTrack()
    }

    /**
     * Allows only one upload in flight; set just before the request and cleared by the callbacks
     * given to networkBoundResource.
     */
    private var trackSending = false
    /**
     * Turns the saved online track, a map from epoch-millisecond keys to distances, into one JSON
     * entry per key. Example: a key mapped to 2.5 yields {"datetime": key formatted, "distance":
     * {"available": 2.5, "otw": 0.0, "pob": 0.0, "waiting": 0.0, "dropOff": 0.0}}.
     */
    private fun sendTrack() {
        if (trackSending) return
        val track = repository.getLastTrackingLocation()
        val onlineTrack = track.onlineTrack
        // Nothing to send, and trackSending stays false, so the next call tries again.
        if (onlineTrack.isNullOrEmpty()) {
            return
        }
        val trackArray = JsonArray()
        val times = onlineTrack.keys
        // Formats in the device's default time zone; Locale.US keeps digits ASCII.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        times.forEach { time ->
            val distance = onlineTrack[time] ?: 0.0
            val distanceObject = JsonObject().apply {
                addProperty("available", distance)
                addProperty("otw", 0.0)
                addProperty("pob", 0.0)
                addProperty("waiting", 0.0)
                addProperty("dropOff", 0.0)
            }
            val infoObject = JsonObject().apply {
                addProperty("datetime", sdf.format(Date(time)))
                add("distance", distanceObject)
            }
            trackArray.add(infoObject)
        }
        val body = JsonObject().apply { add("data", trackArray) }

        trackSending = true
        networkBoundResource(
            CoroutineScope(Dispatchers.IO),
            { repository.sendOnlineTrack(body) },
            {
                trackSending = false
                logGpsTrack(track.tripLocations)
            },
            { repository.saveElements(onlineTrack) },
            { trackSending = false }
        )
    }

    /**
     * Writes one log record holding the current time and every trip location as "lat,lng| Age t|
     * Accuracy a| Provider p| Altitude h; ". A null or empty list still logs, with an empty gps
     * field, and any exception is printed rather than thrown.
     */
    private fun logGpsTrack(tripLocations: List<Location>?) {
        try {
            val gpsTracking = StringBuilder()
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
            val currentDateTime = sdf.format(Date())
            val logDebug = "GPS Tracking : $currentDateTime"
            if (tripLocations != null && tripLocations.isNotEmpty()) {
                for (location in tripLocations) {
                    gpsTracking.append(location.latitude)
                    gpsTracking.append(",")
                    gpsTracking.append(location.longitude)
                    gpsTracking.append("| Age ")
                    gpsTracking.append(location.time)
                    gpsTracking.append("| Accuracy ")
                    gpsTracking.append(location.accuracy)
                    gpsTracking.append("| Provider ")
                    gpsTracking.append(location.provider)
                    gpsTracking.append("| Altitude ")
                    gpsTracking.append(location.altitude)
                    gpsTracking.append("; ")
                }
            }
            val objectLogger = JSONObject()
            try {
                objectLogger.put("reversion", 71510)
                objectLogger.put("ws", logDebug)
                objectLogger.put("gps", gpsTracking)
            } catch (ex: JSONException) {
                ex.printStackTrace()
            }
            Logger.log("QUpService", "f1", objectLogger)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Releases the locks while a client is bound; onUnbind takes them again.
     */
    override fun onBind(intent: Intent): IBinder? {
        releaseLocks()
        return binder
    }

    override fun onUnbind(intent: Intent): Boolean {
        super.onUnbind(intent)
        acquireLocks()
        // Returning false means onRebind is not called for later binds.
        return false
    }

    private fun startForegroundMode() {
        // Uses a fixed notification id.
        startForeground(12345678, buildNotification())
        foregroundStarted = true
    }

    /**
     * Marks the task as removed so onDestroy exits the process, then drops locks, removes the
     * notification and stops.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        taskRemoved = true
        releaseLocks()
        stopForegroundMode()
        stopSelf()
    }

    private fun stopForegroundMode() {
        // Both branches remove the notification; the int overload exists only from N.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_REMOVE)
        } else {
            stopForeground(true)
        }
        foregroundStarted = false
    }

    /**
     * Tears down socket, location updates, bus, receiver, all three timers and locks before the
     * process may exit.
     */
    override fun onDestroy() {
        repository.disconnectSocket()
        // make sure stopped location service
        locationProvider.stopLocationUpdates()
        bus.unregister(this)
        subscriptions.clear()
        locationSubscription?.dispose()
        trackTimerSubscription?.dispose()
        releaseLocks()
        unregisterLocalReceiver(locationReceiver)
        if (taskRemoved) {
            // remove old process
            System.runFinalization()
            // Ends the process here, so super.onDestroy is not reached in this branch.
            exitProcess(0)
        } else {
            super.onDestroy()
        }
    }

    private fun buildNotification(): Notification {
        // Title and text are the same string, formatted with the app name.
        val bodyText = getString(R.string.notification_content, getString(R.string.app_name))
        return NotificationCompat.Builder(this, CreateBookingNotificationChannel)
            .setContentTitle(bodyText)
            .setOngoing(true)
            .setColor(Color.WHITE)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentText(bodyText)
            .setContentIntent(PendingIntent.getActivity(this, 0, Intent(), 0))
            .setWhen(System.currentTimeMillis())
            .build()
    }

    private fun registerLocalReceiver(receiver: BroadcastReceiver, filter: IntentFilter) {
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(receiver, filter)
    }

    private fun unregisterLocalReceiver(receiver: BroadcastReceiver) {
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(receiver)
    }

    /**
     * A broadcast with no location extra passes null, which handleLocation drops.
     */
    private val locationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val location = intent.getParcelableExtra<Location>("com.ralvalix.apps.location")
            handleLocation(location)
        }
    }

    /**
     * Requests one fix and picks the result: null when there is no fix or it is a mock fix while
     * mock locations are disallowed (getAllowMockLocation() == 0, which also posts
     * ApiResult("location", -1)), lastLocation when the fix is not better, else the fix.
     */
    fun addLocationListener(callback: (Location?) -> Unit) {
        locationProvider.getLocation { location ->
            when {
                location == null -> callback(null)
                (location.isFromMockProvider && repository.getAllowMockLocation() == 0) -> {
                    callback(null)
                    bus.post(ApiResult("location", -1))
                }
                !LocationUtils.isBetterLocation(location, lastLocation) -> callback(lastLocation)
                else -> callback(location)
            }
        }
    }

    /**
     * Also resets the one-minute provider check so it first fires a minute from now.
     */
    fun restartLocationUpdates() {
        locationProvider.startLocationUpdates()
        scheduleProviderCheck()
    }

    /**
     * Uploads a track only when the repository reports pending trips.
     */
    private fun flushPendingTrips() {
        if (repository.hasPendingTrips().not()) {
            return
        }
        sendTrack()
    }

    /**
     * Polled path: publishes and sends a good fix but never updates lastLocation, bookings or the
     * database, and sends no booking ids.
     */
    private fun requestLocation() {
        addLocationListener { location ->
            if (location != null) {
                publishLocation(location)
                sendLocation(location)
            }
        }
    }

    /**
     * Broadcast path: drops null, mock (when disallowed) and not-better fixes, then publishes,
     * records per booking, sends, and stores the location.
     */
    private fun handleLocation(location: Location?) {
        if (location == null) {
            return
        }
        if (location.isFromMockProvider && repository.getAllowMockLocation() == 0) {
            bus.post(ApiResult("location", -1))
            return
        }
        if (LocationUtils.isBetterLocation(location, lastLocation).not()) {
            return
        }
        publishLocation(location)
        // reset schedule check location
        scheduleProviderCheck(); lastLocation = location
        val bookInProgress = ArrayList<String>()
        val bookings = repository.getBooks()
        if (bookings.isEmpty().not()) {
            for (booking in bookings) {
                // Status 4 uses saveLocation, status 3 updateLocation; both count as in progress.
                // A null bookId on either throws.
                if (booking.status == 4) {
                    repository.saveLocation(location, booking.bookId)
                }
                if (booking.status == 3) {
                    repository.updateLocation(location, booking.bookId)
                }
                if (booking.status == 4
                    || booking.status == 3
                ) {
                    bookInProgress.add(booking.bookId!!)
                }
            }
        }
        // tracking on demand
        if (repository.getTrackingOnDemand() == 1 && bookings.isEmpty()) {
            networkBoundResource(CoroutineScope(Dispatchers.IO), {
                repository.submitLocationBatch(JSONArray().put(location.latitude).put(location.longitude))
            })
        }

        sendLocation(location, bookInProgress)
        // Writes the geofence flag only on change; every accepted location is still saved below.
        val isInChina = ChinaBoundary.isInChina(this, LatLng(location.latitude, location.longitude))
        if (lastGeofenceState != isInChina) {
            lastGeofenceState = isInChina
            LocationDatabase.getInstance(this).setInChina(isInChina)
        }
        LocationDatabase.getInstance(this).saveLocation(location)
    }

    /**
     * CompositeDisposable.delete removes without disposing, so the old subscription is disposed
     * first. The new interval first ticks after one minute, then every minute.
     */
    private fun scheduleProviderCheck() {
        providerCheckSubscription?.apply {
            if (isDisposed.not()) {
                dispose()
            }
        }
        providerCheckSubscription?.let { subscriptions.delete(it) }
        providerCheckSubscription = Observable.interval(1, 1, TimeUnit.MINUTES)
            .subscribeOn(Schedulers.io())
            .subscribe(ProviderCheckConsumer(this), ProviderCheckErrorHandler).apply {
                subscriptions.add(this)
            }
    }

    internal fun publishLocation(location: Location) {
        // Accuracy is in metres. Example: 120 gives POOR, 75 gives WEAK, 49.9 gives STRONG;
        // exactly 50 already counts as WEAK.
        DeviceInfo.secondarySignalStrength = when {
            location.accuracy >= 100 -> DeviceInfo.SignalStrength2.POOR
            location.accuracy >= 50 -> DeviceInfo.SignalStrength2.WEAK
            else -> DeviceInfo.SignalStrength2.STRONG
        }

        DeviceInfo.locationMode = when (LocationUtils.getLocationMode(this)) {
            1 -> DeviceInfo.LocationMode.GPS_NETWORK
            2 -> DeviceInfo.LocationMode.NETWORK_ONLY
            3 -> DeviceInfo.LocationMode.GPS_ONLY
            else -> DeviceInfo.LocationMode.NO
        }

        bus.post(location)

        // Count 1 marks a fresh fix; ProviderCheckLocationCallback notifies 0 when none arrives.
        BookingNotificationHelper.notifyCount(1, notification)
    }

    /**
     * Sends nothing while offline. On a new server it submits [lat, lng, bookIds...], e.g. lat
     * 1.5, lng 2.5 and one booking "b1" gives [1.5, 2.5, "b1"]; otherwise it sends {"bookId":
     * [...], "geo": [lat, lng]}.
     */
    private fun sendLocation(location: Location, bookInprogress: ArrayList<String> = ArrayList()) {
        if (repository.isOnline().not()) {
            locationSubscription?.apply {
                if (isDisposed.not()) {
                    dispose()
                }
            }
            return
        }

        val serverType = repository.isNewServer()

        if (serverType) {
            val geoArray = JSONArray().apply {
                put(location.latitude)
                put(location.longitude)
                for (bookId in bookInprogress) {
                    put(bookId)
                }
            }

            networkBoundResource(
                CoroutineScope(Dispatchers.IO),
                { repository.submitLocationBatch(geoArray) }
            )
        }

        if (serverType.not()) {
            val requestBody: HashMap<String, Any> = HashMap()
            requestBody["bookId"] = bookInprogress
            val geo = ArrayList<Double>()
            geo.add(location.latitude)
            geo.add(location.longitude)
            requestBody["geo"] = geo
            networkBoundResource(
                CoroutineScope(Dispatchers.IO),
                { repository.updateDriverLocation(requestBody) }
            )
        }
    }

    /**
     * Each call makes fresh locks whose tags end in the current milliseconds. The wake lock is not
     * reference counted and times out after 8 × 60 × 60 × 1000 = 28,800,000 ms.
     */
    private fun acquireLocks() {
        // wifiLock
        val wifiManager = applicationContext
            .getSystemService(Context.WIFI_SERVICE) as WifiManager
        val newLockWifi = wifiManager.createWifiLock(
            WifiManager.WIFI_MODE_FULL,
            WifiLockTag + System.currentTimeMillis()
        )
        newLockWifi.acquire()
        wifiLock = newLockWifi
        // wakeLock
        val powerManager = getSystemService(POWER_SERVICE) as PowerManager
        val newLockPower = powerManager.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            WakeLockTag + System.currentTimeMillis()
        )
        newLockPower.setReferenceCounted(false)
        newLockPower.acquire(8 * 60 * 60 * 1000L)
        wakeLock = newLockPower
    }

    /**
     * Each lock has its own try block, so a failure on the wifi lock still lets the wake lock be
     * released; fields are nulled either way.
     */
    private fun releaseLocks() {
        try {
            wifiLock?.let {
                if (it.isHeld) {
                    it.release()
                }
            }
            wifiLock = null
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            wakeLock?.let {
                if (it.isHeld) {
                    it.release()
                }
            }
            wakeLock = null
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * One binder instance serves every bind.
     */
    private val binder: IBinder = LocalBinder()

    companion object {
        private const val CreateBookingNotificationChannel = "8959869"
        private const val WifiLockTag = "Fleetly::WifiLock::"
        private const val WakeLockTag = "Fleetly::WakeLock::"
    }
}
