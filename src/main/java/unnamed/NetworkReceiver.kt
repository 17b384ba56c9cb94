/*
 * Tracks whether the device is on mobile data, Wi-Fi or no usable network, and records that with a
 * signal rating in DeviceInfo. register attaches one receiver per application context for
 * connectivity broadcasts and reads the state at once. Each broadcast waits one second, then runs
 * startListening again. startListening classifies the connection and rates Wi-Fi strength
 * directly. For mobile it swaps in a phone-state listener that rates GSM strength as updates
 * arrive and posts a RetryCount on the bus. The registration context and the active listener live
 * in the companion, so all receiver instances share them.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.telephony.PhoneStateListener
import android.telephony.SignalStrength
import android.telephony.TelephonyManager
import com.squareup.otto.Bus
import dagger.android.AndroidInjection
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class NetworkReceiver: BroadcastReceiver() {
    @Inject
    lateinit var mBus: EventBus
    private var subscription: Disposable? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) return

        AndroidInjection.inject(this, context)

        // Cancels a timer still pending from an earlier broadcast on this instance, so a burst of
        // changes within one second leads to a single startListening call.
        if(subscription != null && !subscription!!.isDisposed){
            subscription!!.dispose()
        }

        subscription = Observable.timer(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    startListening(context, mBus as Bus)
                }, StackTraceLogger)
    }

    private class SignalStrengthListener(private val mBus: Bus) : PhoneStateListener() {
        override fun onSignalStrengthsChanged(signalStrength: SignalStrength) {
            super.onSignalStrengthsChanged(signalStrength)

            val gsmLevel = signalStrength.gsmSignalStrength
            // 99 is the platform's value for an unknown GSM strength, so the previous rating is
            // kept; known values run from 0 to 31, and 15, for example, falls to WEAK.
            if (gsmLevel == 99) return
            DeviceInfo.signalStrength = when {
                gsmLevel >= 20 -> DeviceInfo.SignalStrength2.STRONG
                gsmLevel >= 10 -> DeviceInfo.SignalStrength2.WEAK
                else -> DeviceInfo.SignalStrength2.POOR
            }

            // Subscribers receive the rating as its enum ordinal.
            mBus.post(RetryCount(DeviceInfo.signalStrength.ordinal))
        }
    }

    companion object {
        private var registeredIn: Context? = null
        private var signalListener: PhoneStateListener? = null

        /** Registers the receiver once per application for connectivity changes, and reads the state now. */
        fun register(context: Context, bus: Bus) {
            // An identity check on the application context means calls from any number of
            // activities register only one receiver, while startListening still runs on every
            // call.
            if (registeredIn !== context.applicationContext) {
                registeredIn = context.applicationContext
                registeredIn!!.registerReceiver(NetworkReceiver(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
            }
            startListening(context, bus)
        }

        private fun detectConnectionType(context: Context): DeviceInfo.NetworkType {
            val networkType: DeviceInfo.NetworkType = DeviceInfo.NetworkType.NOT_CONNECTED
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = connectivityManager.activeNetworkInfo

            if (info != null) {
                if (info.state == NetworkInfo.State.CONNECTED || info.state == NetworkInfo.State.CONNECTING) {
                    // Any connected type other than mobile, such as ethernet, is reported as WIFI.
                    return if (info.type == ConnectivityManager.TYPE_MOBILE) DeviceInfo.NetworkType.MOBILE else DeviceInfo.NetworkType.WIFI
                } else if (info.detailedState == NetworkInfo.DetailedState.BLOCKED || info.detailedState == NetworkInfo.DetailedState.IDLE) {
                    return DeviceInfo.NetworkType.BLOCKED
                }
            }

            // Reached when there is no active network or the state is neither connected nor
            // blocked, giving NOT_CONNECTED.
            return networkType
        }

        fun startListening(context: Context, bus: Bus) {
            val connectionType = detectConnectionType(context)
            DeviceInfo.connectionType = connectionType

            when (connectionType) {

                DeviceInfo.NetworkType.MOBILE -> {
                    (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.apply {
                        // Mobile strength arrives later through the listener, and each call
                        // replaces the previously registered listener.
                        signalListener?.let { listen(it, PhoneStateListener.LISTEN_NONE) }
                        signalListener = NetworkReceiver.SignalStrengthListener(bus)
                        listen(signalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS)
                    }
                }

                DeviceInfo.NetworkType.WIFI -> {
                    val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                    val wifiInfo = wifiManager.connectionInfo
                    // calculateSignalLevel with 5 levels returns 0 to 4, so an RSSI at level 3
                    // becomes WEAK and only level 4 becomes STRONG.
                    val level = WifiManager.calculateSignalLevel(wifiInfo.rssi, 5)
                    DeviceInfo.signalStrength = when {
                        level >= 4 -> DeviceInfo.SignalStrength2.STRONG
                        level >= 2 -> DeviceInfo.SignalStrength2.WEAK
                        else -> DeviceInfo.SignalStrength2.POOR
                    }
                }

                else -> {
                    // Covers NOT_CONNECTED and BLOCKED; in the MOBILE branch signalStrength is
                    // left unchanged until the listener reports.
                    DeviceInfo.signalStrength = DeviceInfo.SignalStrength2.NO
                }
            }
        }
    }
}
