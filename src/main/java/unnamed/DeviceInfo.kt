/*
 * Holds process-wide device and app facts in a mutable singleton that other code reads directly.
 * init fills the build, device-id, power and overlay fields, then the package version data. The
 * connection, signal and location fields start at NO or NOT_CONNECTED and are not set here, so
 * they change only when other code assigns them.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.PowerManager
import android.provider.Settings

object DeviceInfo{
    var connectionType: NetworkType = NetworkType.NOT_CONNECTED
    var signalStrength: SignalStrength2 = SignalStrength2.NO
    var secondarySignalStrength: SignalStrength2 = SignalStrength2.NO
    var locationMode: LocationMode = LocationMode.NO
    var versionCode: String? = null
    /**
     * Once init reads the package info, this is replaced by the installed package's version name.
     * Until then the literal shown here is the value.
     */
    var versionName: String = "4.6.4404"
    var packageName: String? = null
    var osVersion: String? = null
    var buildDisplay: String? = null
    var manufacturer: String? = null
    var deviceModel: String? = null
    var ignoresBatteryOptimization: Boolean? = null
    var canDrawOverlays: Boolean? = null
    var deviceId: String? = null


    fun init(context: Context) {
        osVersion = Build.VERSION.RELEASE
        buildDisplay = Build.DISPLAY
        deviceModel = Build.MODEL
        manufacturer = Build.MANUFACTURER
        deviceId = DeviceUtils.getUniqueDeviceId(context)
        val powerManager: PowerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        // Both checks need API 23. On older systems the two fields stay null, which means they
        // were never checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ignoresBatteryOptimization = powerManager
                .isIgnoringBatteryOptimizations(context.packageName)
            canDrawOverlays = Settings.canDrawOverlays(context)
        }
        loadPackageInfo(context)
    }

    private fun loadPackageInfo(context: Context?) {
        if (context != null) {
            try {
                val manager = context.getPackageManager()
                val info: PackageInfo =
                    manager.getPackageInfo(context.getPackageName(), 0)
                packageName = info.packageName
                versionCode = Integer.toString(info.versionCode)
                versionName = info.versionName
                // a "buildNumber" meta-data entry overrides the version code when it is higher
                val buildNumber = readBuildNumber(context, manager)
                // Example: versionCode 40 with a buildNumber meta-data value of 4404 gives "4404".
                // A buildNumber of 0 (absent or unreadable), or one not above 40, keeps "40".
                if (buildNumber != 0 && buildNumber > info.versionCode) {
                    versionCode = Integer.toString(buildNumber)
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    private fun readBuildNumber(context: Context, manager: PackageManager): Int {
        try {
            val applicationInfo =
                manager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            val bundle = applicationInfo.metaData
            if (bundle != null) {
                // getInt returns 0 when the key is missing or is not an int, and 0 is treated as
                // no override.
                return bundle.getInt("buildNumber", 0)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return 0
    }

    enum class SignalStrength2 {
        NO,
        STRONG,
        WEAK,
        POOR
    }

    enum class LocationMode {
        NO,
        GPS_ONLY,
        NETWORK_ONLY,
        GPS_NETWORK
    }

    enum class NetworkType {
        WIFI,
        MOBILE,
        BLOCKED,
        NOT_CONNECTED
    }
}
