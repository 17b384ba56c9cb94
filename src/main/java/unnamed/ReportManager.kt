/*
 * Queues diagnostic events as rows in ReportDatabase and uploads them in batches. init opens the
 * database, records the start time, builds the API client and starts a coroutine loop. Every two
 * seconds the loop loads up to maxReports stored logs, posts them as one JSON array and deletes
 * them after an HTTP 200. The loop stops once the store comes back empty, and only a later init
 * call restarts it; sendEvent only writes rows. Because database stays null until init runs,
 * sendEvent does nothing before then.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.google.gson.JsonArray
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.HttpException
import unnamed.ApiClient.ReportService
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ReportManager {
    @SuppressLint("StaticFieldLeak")
    private var database: ReportDatabase? = null
    private var urlString: String? = null
    private var job: Job? = null
    /**
     * Set once, by the first init, and reported in every event as initTime.
     */
    private var startTime = 0L
    private var apiClient: ReportService? = null
    /**
     * Cleared when the store is empty, which ends the loop; set again whenever a new loop starts.
     */
    private var pending = true


    @JvmStatic
    fun init(context: Context, urlString: String) {
        if (ReportManager.database == null) {
            ReportManager.database = ReportDatabase.getInstance(context)
        }
        if (startTime == 0L) {
            startTime = System.currentTimeMillis()
        }
        // Repeated init with the same URL keeps the existing client.
        if (apiClient == null || urlString != ReportManager.urlString) {
            ReportManager.apiClient =
                ApiClient.createService(urlString, ReportService::class.java)
        }
        ReportManager.urlString = urlString
        DeviceInfo.init(context)
        installCrashHandler()
        launchCheckLoop()
    }

    private fun launchCheckLoop() {
        // Only one loop runs at a time, but a loop that stopped on an empty store is no longer
        // active, so the next init starts a fresh one.
        if (job == null || !job!!.isActive) {
            pending = true
            job = CoroutineScope(Dispatchers.Default).launch {
                try {
                    while (pending) {
                        submitStackTraces()
                        delay(2000)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun installCrashHandler() {
        // The handler is not installed while either value is empty.
        if (!TextUtils.isEmpty(DeviceInfo.versionCode) && !TextUtils.isEmpty(DeviceInfo.packageName)) {
            val defaultHandler =
                Thread.getDefaultUncaughtExceptionHandler()
            // Checking the type keeps repeated init calls from wrapping the handler more than
            // once.
            if (defaultHandler !is CrashReportingHandler) {
                Thread.setDefaultUncaughtExceptionHandler(
                    CrashReportingHandler(
                        defaultHandler
                    )
                )
            }
        }
    }

    private suspend fun submitStackTraces() {
        val logsMap = try {
            // A failed load is treated like an empty store and stops the loop.
            database?.loadReports()
        } catch (e: Throwable) {
            null
        }

        if (logsMap.isNullOrEmpty()) {
            pending = false
            return
        }

        try {
            // Collect the stored logs into a JSON array
            val jsonArray = JsonArray();
            logsMap.values.forEach {
                jsonArray.add(it)
            }

            // Upload the logs
            val response = apiClient?.addReport(jsonArray)
            Log.e("ReportManager", "response: ${response?.code}, ${logsMap.size}")
            if (response != null && response.code == 200) {
                // A successful upload resets the batch size to 21 after any earlier shrinking.
                ReportDatabase.Companion.maxReports = 21
                // Remove the uploaded logs from the local database
                database?.removeReports(logsMap)
            }
        } catch (e: Throwable) {
            e.printStackTrace()

            if (e is HttpException) {
                // On 413 the batch shrinks by five per attempt, 21, 16, 11, 6, 1, and once it is 1
                // or less the batch is deleted without being uploaded.
                if (e.code() == 413) {
                    if (ReportDatabase.Companion.maxReports <= 1) {
                        database?.removeReports(logsMap)
                    } else {
                        ReportDatabase.Companion.maxReports -= 5
                    }
                }
            }
        }
    }

    fun sendEvent(event: String, error: Any?) {
        // Times are written in US locale, with milliseconds and the zone offset.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
        var stackTrace: String? = null
        val json = JSONObject()
        var info = JSONObject()
        // An error of any other type adds no stack trace; a null error gives a fresh info object.
        if (error is Throwable) {
            stackTrace = Log.getStackTraceString(error)
        } else if (error is JSONObject) {
            // Copying through the string keeps the puts below from changing the caller's object.
            info = JSONObject(error.toString())
        } else if (error is String) {
            stackTrace = error
        }
        if (!TextUtils.isEmpty(stackTrace)) {
            info.put("stacktrace", stackTrace)
        }
        info.put("platform", "android")
        info.put("osBuild", DeviceInfo.buildDisplay)
        info.put("osVersion", DeviceInfo.osVersion)
        info.put("networkSignal", DeviceInfo.signalStrength)
        info.put("gpsSignal", DeviceInfo.secondarySignalStrength)
        info.put("locationMode", DeviceInfo.locationMode)
        info.put("networkState", DeviceInfo.connectionType)
        info.put("initTime", sdf.format(Date(startTime)))
        info.put("ignoreBattery", DeviceInfo.ignoresBatteryOptimization)
        info.put("drawOverLays", DeviceInfo.canDrawOverlays)
        json.put("event", event)
        json.put("version", DeviceInfo.versionName)
        json.put("from", DeviceInfo.packageName)
        json.put("ime", DeviceInfo.deviceId)
        json.put("manufacturer", DeviceInfo.manufacturer)
        json.put("time", sdf.format(Date()))
        json.put("info", info)
        // The row always carries an "info" object, which ReportDatabase.loadReports needs, or it
        // deletes the row.
        database?.insertLog(json.toString())
    }
}
