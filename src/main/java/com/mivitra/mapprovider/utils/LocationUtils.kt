/*
 * Gathers location helpers for an activity: checking Google Play services, comparing the device's
 * location providers against a required mode, asking for runtime permissions and choosing between
 * location fixes. checkPlayServices leads into checkLocationMode, which either runs the caller's
 * callback or launches SettingActivity. That activity shows LocationSettingDialog, which sends the
 * user to system settings or to LocationAdviceActivity, and it finishes itself on a later resume
 * once the mode matches. The dialog fragments get their options in argument bundles set by
 * companion factories and read back in onCreateDialog. Some of them finish the host activity on
 * dismissal or end the process.
 */
package com.mivitra.mapprovider.utils

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.provider.Settings
import android.view.MenuItem
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.app.AppOpsManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import unnamed.R
import kotlin.system.exitProcess

object LocationUtils {
    // Location modes: 1 = GPS and network, 2 = network only, 3 = GPS only, 0 = off.
    // A required mode of 13 accepts either 1 or 3.
    private fun checkLocationMode(activity: FragmentActivity, requiredMode: Int, showSetting: Boolean, onTrue: () -> Unit) {
        // Reads the providers on each call, so the result reflects settings changed since the last
        // check.
        val mode = getLocationMode(activity)

        // Arms are tried top down. A requiredMode other than 1, 3 or 13, such as 2, never matches
        // and falls to the settings branch. Example: network only gives mode 2, so with
        // requiredMode 13 no match arm applies and SettingActivity opens when showSetting is true.
        // With showSetting false and no match, nothing happens and onTrue is not called.
        when {
            arrayOf(1, 3).contains(mode) &&
                requiredMode == 13 -> onTrue.invoke()
            mode == 1 &&
                requiredMode == 1 -> onTrue.invoke()
            mode == 3 &&
                requiredMode == 3 -> onTrue.invoke()
            showSetting ->
                try {
                    // Any failure to start the activity is swallowed, and the callback is not
                    // called.
                    activity.startActivity(SettingActivity.create(activity, requiredMode))
                } catch (err: Throwable) {
                    // ignored
                }
        }
    }

    @JvmStatic
    fun getLocationMode(context: Context): Int {
        // Only the GPS and network providers are checked; other providers do not affect the
        // result.
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val networkEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // Example: GPS on and network off gives 3; both off gives 0.
        val mode: Int = when {
            gpsEnabled && networkEnabled -> 1
            gpsEnabled -> 3
            networkEnabled -> 2
            else -> 0
        }
        return mode
    }

    @JvmStatic
    fun checkPlayServices(context: FragmentActivity, requestCode: Int,
                          requiredMode: Int, listener: () -> Unit) {
        val gmsAvailability = GoogleApiAvailability.getInstance()
        val status = gmsAvailability.isGooglePlayServicesAvailable(context)

        when (status) {
            ConnectionResult.SUCCESS ->
                checkLocationMode(context, requiredMode, true, listener)
            // A missing or invalid Play services install is handled the same as success and still
            // goes through the location mode check.
            ConnectionResult.SERVICE_MISSING, ConnectionResult.SERVICE_INVALID ->
                checkLocationMode(context, requiredMode, true, listener)
            else ->
                when {
                    // Resolvable errors show the Play services error dialog, and listener is not
                    // called here. Unresolvable errors call listener directly and skip the
                    // location mode check.
                    gmsAvailability.isUserResolvableError(status) -> PlayServicesErrorDialog
                            .create(requestCode, status)
                            .show(context.supportFragmentManager, "errorDialog")
                    else -> listener.invoke()
                }
        }
    }

    @JvmStatic
    fun requestPermission(activity: FragmentActivity, requestCode: Int, permission: String, finish: Boolean) {

        // When the rationale should be shown, the rationale dialog appears first and makes the
        // request itself; otherwise the system prompt appears straight away. Either way the
        // outcome reaches the activity's onRequestPermissionsResult with requestCode.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            PermissionRationaleDialog.create(requestCode, finish).show(activity.supportFragmentManager, "dialog")
        } else {
            ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
        }
    }

    @JvmStatic
    fun needsPermission(context: Context, permission: String): Boolean {
        // A permission with no matching app op returns false here, without checking the runtime
        // grant.
        val requestedOp = AppOpsManagerCompat.permissionToOp(permission)
                ?: return false
        val packageName = context.packageName

        // True when the app op is not allowed for this uid and package or the runtime permission
        // is not granted. Both checks must pass for a false result.
        return AppOpsManagerCompat.noteOpNoThrow(context, requestedOp, Process.myUid(), packageName) != AppOpsManagerCompat.MODE_ALLOWED
                || ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun arePermissionsGranted(grantPermissions: Array<String>, grantResults: IntArray,
                              permission: Array<String>): Boolean {
        // Compares the arrays position by position and counts a permission only when the names at
        // that index match and its result is granted. Example: permission [A, B], grantPermissions
        // [A, B] and results [granted, denied] give a count of 1, which is not 2, so the result is
        // false. The loop runs over the indices of grantPermissions, so permission must be at
        // least as long.
        var grantedPermissions = 0
        (grantPermissions.indices).forEach { index ->
            if (permission[index] == grantPermissions[index]) {
                grantedPermissions += if (grantResults[index] == PackageManager.PERMISSION_GRANTED) 1 else 0
            }
        }
        // Empty arrays give 0 == 0, which returns true.
        return grantedPermissions == permission.size
    }

    private fun isSameProvider(provider1: String?, provider2: String?): Boolean {
        // Two null providers count as the same provider; a null provider against a non-null one
        // counts as different.
        return when (provider1) {
            null -> provider2 == null
            else -> provider1 == provider2
        }
    }

    // Determines whether one Location reading is better than the current Location fix.
    // If true, then the new fix should be used
    @JvmStatic
    fun isBetterLocation(location: Location, currentBestLocation: Location?): Boolean {
        if (currentBestLocation == null) {
            // A new location is always better than no location
            return true
        }

        // Check whether the new location fix is newer or older
        val timeDelta = location.time - currentBestLocation.time
        // Location.time is in milliseconds, so both thresholds are 20 seconds.
        val isSignificantlyNewer = timeDelta > 20000
        val isSignificantlyOlder = timeDelta < -20000
        val isNewer = timeDelta > 0

        // Check whether the new location fix is more or less accurate
        val accuracyDelta = (location.accuracy - currentBestLocation.accuracy).toInt()
        // Accuracy is a radius in metres, so a positive delta means the new fix is less precise.
        // toInt truncates, so a difference under one metre counts as neither more nor less
        // accurate.
        val isLessAccurate = accuracyDelta > 0
        val isMoreAccurate = accuracyDelta < 0
        // A fix more than 30 metres less accurate cannot pass the first or the last acceptance
        // rule.
        val isSignificantlyLessAccurate = accuracyDelta > 30

        // Check if the old and new location are from the same provider
        val isFromSameProvider = isSameProvider(location.provider,
                currentBestLocation.provider)

        // Straight-line distance in metres between the two fixes.
        val distance = currentBestLocation.distanceTo(location)

        // True when the new fix lies more than 5 metres from the current one.
        val isSignificantlyCloser = distance > 5f

        // Determine location quality using a combination of timeliness and accuracy
        return if ((isSignificantlyNewer && !isSignificantlyLessAccurate && isSignificantlyCloser)) {
            // Example: a fix 25 s newer, 2 m less accurate and 12 m away is accepted here.
            true
        } else if (isSignificantlyOlder) {
            // A fix more than 20 s older is rejected even when it is more accurate, because this
            // check comes before the accuracy check.
            false
        } else if (isMoreAccurate) {
            // Within the 20 second window, any accuracy gain wins, whatever the provider.
            true
        } else if (isNewer && !isLessAccurate) {
            // Example: a fix 10 s newer with equal accuracy is accepted here. One that is 10 s
            // newer but 15 m less accurate reaches the final rule and passes only if it comes from
            // the same provider. One that is 40 m less accurate is rejected there.
            true
        } else isNewer && !isSignificantlyLessAccurate && isFromSameProvider
    }

    /**
     * Non-cancelable prompt that names the needed location setting and offers the system settings
     * screen or a help page.
     */
    class LocationSettingDialog : DialogFragment() {
        private var finishOnDismiss = false
        /**
         * Stays 13 until onCreateDialog reads the arguments.
         */
        private var requiredMode = 13

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // Arguments come from create(); an instance without them throws here.
            val arguments = this.arguments!!
            this.finishOnDismiss = arguments.getBoolean("finish")
            this.requiredMode = arguments.getInt("requiredMode", 13)

            val activity = this.activity!!

            // Both buttons close the dialog after starting their activity, and SettingActivity's
            // onResume decides whether to show it again.
            val dialog = AlertDialog.Builder(activity, R.style.AppCompat_AlertDialog)
                    .setCancelable(false)
                    .setMessage(
                            when (requiredMode) {
                                // Modes 13 and 3 each have their own message; any other mode uses
                                // the setting_location text.
                                13 -> R.string.setting_location_high_gps
                                3 -> R.string.setting_location_gps
                                else -> R.string.setting_location
                            })
                    .setNeutralButton(R.string.how) { _, _ ->
                        startActivity(LocationAdviceActivity.create(activity, this@LocationSettingDialog.requiredMode))
                    }
                    .setPositiveButton(R.string.go_setting) { _, _ ->
                        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    }.create()
            return dialog
        }

        override fun onDismiss(dialog: DialogInterface) {
            super.onDismiss(dialog)
            val activity = this.activity
            // The activity is null once the fragment is detached, and then nothing is finished.
            if (this.finishOnDismiss && activity != null) {
                activity.finish()
            }
        }

        companion object LocationSettingDialogFactory {

            /*
               * Factory
               */
            fun create(finish: Boolean, requiredMode: Int): LocationSettingDialog {
                // The options go in the arguments bundle, so they survive when the system
                // recreates the fragment.
                val args = Bundle()
                args.putBoolean("finish", finish)
                args.putInt("requiredMode", requiredMode)
                val fragment = LocationSettingDialog()
                fragment.arguments = args
                return fragment
            }
        }
    }

    /*
     * PermissionRationaleDialog
     */
    class PermissionRationaleDialog : DialogFragment() {
        /**
         * Both buttons clear this flag, so pressing a button never triggers the finish in
         * onDismiss.
         */
        private var finishOnDismiss = false

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val arguments = this.arguments!!
            val requestCode = arguments.getInt("requestCode")
            this.finishOnDismiss = arguments.getBoolean("finish")
            val activity = this.activity!!
            // Always requests ACCESS_FINE_LOCATION, whatever permission was passed to
            // requestPermission, and reuses the stored requestCode.
            return AlertDialog.Builder(activity, R.style.AppCompat_AlertDialog)
                    .setMessage(R.string.requesting_location_access_rationale)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        ActivityCompat.requestPermissions(this@PermissionRationaleDialog.activity!!,
                                arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION),
                                requestCode)
                        // Keeps the activity open so it can receive the permission result.
                        finishOnDismiss = false
                    }
                    .setCancelable(false)
                    .setNegativeButton(android.R.string.cancel) { _, _ ->
                        finishOnDismiss = false
                        // Cancel finishes the activity and then ends the whole process with status
                        // 0.
                        this@PermissionRationaleDialog.activity!!.finish()
                        System.runFinalization()
                        exitProcess(0)
                    }
                    .create()
        }

        override fun onDismiss(dialog: DialogInterface) {
            super.onDismiss(dialog)
            val activity = this.activity
            if (this.finishOnDismiss && activity != null) {
                activity.finish()
            }
        }

        companion object PermissionRationaleDialogFactory {

            /*
               * Factory
               */
            fun create(requestCode: Int, finish: Boolean): PermissionRationaleDialog {
                // These keys must match the ones read in onCreateDialog.
                val args = Bundle()
                args.putInt("requestCode", requestCode)
                args.putBoolean("finish", finish)
                val fragment = PermissionRationaleDialog()
                fragment.arguments = args
                return fragment
            }
        }
    }

    /**
     * PlayServicesErrorDialog
     */
    class PlayServicesErrorDialog : DialogFragment() {

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val arguments = this.arguments!!
            val requestCode = arguments.getInt("requestCode")
            val errorCode = arguments.getInt("errorCode")

            val gmsAvailability = GoogleApiAvailability.getInstance()
            // The dialog comes from GoogleApiAvailability for the stored errorCode, and its
            // resolution result reaches the activity with requestCode.
            val dialog = gmsAvailability.getErrorDialog(this.activity, errorCode, requestCode)
            dialog.setCancelable(false)
            return dialog
        }

        companion object PlayServicesErrorDialogFactory {
            /**
             * Factory
             */
            fun create(requestCode: Int, errorCode: Int): PlayServicesErrorDialog {
                val arguments = Bundle()
                arguments.putInt("requestCode", requestCode)
                arguments.putInt("errorCode", errorCode)
                val fragment = PlayServicesErrorDialog()
                // Also set on the fragment, because DialogFragment applies its own isCancelable to
                // the dialog it shows.
                fragment.isCancelable = false
                fragment.arguments = arguments
                return fragment
            }
        }
    }

    /*
     * MockLocationErrorDialog
     */
    class MockLocationErrorDialog : DialogFragment() {

        /**
         * The OK handler clears this before the process exits.
         */
        private var finishOnDismiss = false

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val arguments = this.arguments!!
            finishOnDismiss = arguments.getBoolean("finish")

            return AlertDialog.Builder(this.activity!!, R.style.AppCompat_AlertDialog)
                    .setCancelable(false)
                    .setMessage(R.string.error_mock_location)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        finishOnDismiss = false
                        // OK is the only button. It finishes the activity if it is still attached
                        // and then ends the process.
                        activity?.finish()
                        System.runFinalization()
                        exitProcess(0)
                    }.create()
        }

        override fun onDismiss(dialog: DialogInterface) {
            super.onDismiss(dialog)
            val activity = this.activity
            if (finishOnDismiss && activity != null) {
                activity.finish()
            }
        }

        companion object MockLocationErrorDialogFactory {
            fun create(finish: Boolean): MockLocationErrorDialog {
                val arguments = Bundle().also { it.putBoolean("finish", finish) }
                return MockLocationErrorDialog().apply {
                    this.arguments = arguments
                }
            }
        }
    }

    /**
     * Host activity that keeps the setting dialog on screen until the device's location mode
     * matches requiredMode, then finishes.
     */
    class SettingActivity : AppCompatActivity() {
        private var requiredMode = 13 // location mode

        companion object {
            fun create(context: Context, requiredMode: Int): Intent {
                return Intent(context, SettingActivity::class.java)
                        .putExtra("requiredMode", requiredMode)
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // A missing extra falls back to 13, which accepts GPS with or without network.
            requiredMode = intent.getIntExtra("requiredMode", 13)
            showSettingDialog()
        }

        override fun onNewIntent(intent: Intent?) {
            super.onNewIntent(intent)
            if (intent == null) return
            requiredMode = intent.getIntExtra("requiredMode", 13)
            // A new intent that arrives while the dialog is showing only updates requiredMode, so
            // no second dialog is stacked.
            if (supportFragmentManager.findFragmentByTag("SettingDialog") == null) {
                showSettingDialog()
            }
        }

        private fun showSettingDialog() {
            LocationSettingDialog.create(false, requiredMode).show(supportFragmentManager, "SettingDialog")
        }

        override fun onResume() {
            super.onResume()
            // showSetting is false here, so this check never relaunches the activity. When the
            // mode matches, finish() runs, for example after the user comes back from system
            // settings with GPS turned on.
            checkLocationMode(this, requiredMode, false) { finish() }
            // Either button closes the dialog; it is shown again while the mode still does not match.
            if (!isFinishing && supportFragmentManager.findFragmentByTag("SettingDialog") == null) {
                showSettingDialog()
            }
        }
    }

    class LocationAdviceActivity : AppCompatActivity() {
        companion object {
            fun create(context: Context, requiredMode: Int) = Intent(context, LocationAdviceActivity::class.java)
                    .putExtra("requiredMode", requiredMode)
        }

        @SuppressLint("SetJavaScriptEnabled")
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.location_advice_act)

            // Uses the same extra key and the same default of 13 as SettingActivity.
            val requiredMode = this.intent.getIntExtra("requiredMode", 13)
            val webview = findViewById<WebView>(R.id.wvTerm)

            val toolbar = findViewById<Toolbar>(R.id.toolbar)
            setSupportActionBar(toolbar)

            if (supportActionBar != null) {
                supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                supportActionBar!!.title = ""
            }

            webview.settings.useWideViewPort = true
            // JavaScript is enabled for the guide pages loaded below.
            webview.settings.javaScriptEnabled = true
            // Android 9 and later get one set of guide pages and older versions another. Within
            // each set, 3 selects the GPS-only page, 13 the general page and any other mode the
            // high-accuracy page.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                webview.loadUrl(
                        when (requiredMode) {
                            3 ->
                                "https://guides.example/guide/LocationSettingGuide_Android_9.0_GPS_only.html"
                            13 -> "https://guides.example/guide/LocationSettingGuide_Android_9.0.html"
                            else ->
                                "https://guides.example/guide/LocationSettingGuide_Android_9.0_High_accuracy.html"
                        }
                )
            } else webview.loadUrl(
                    when (requiredMode) {
                        3 ->
                            "https://guides.example/guide/LocationSettingGuide_Android_4.4_GPS_only.html"
                        13 -> "https://guides.example/guide/LocationSettingGuide_Android_4.4.html"
                        else ->
                            "https://guides.example/guide/LocationSettingGuide_Android_4.4_High_accuracy.html"
                    }
            )
        }

        override fun onOptionsItemSelected(item: MenuItem): Boolean {
            when (item.itemId) {
                // The toolbar's up arrow closes this screen; the item still goes to super, which
                // handles other items.
                android.R.id.home -> finish()
            }
            return super.onOptionsItemSelected(item)
        }
    }
}
