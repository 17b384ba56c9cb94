/*
 * Sends log messages either to logcat or to the report store, depending on a debug switch set by
 * configure. Both settings start at debug off and level INFO until configure changes them. In
 * debug mode the event goes to logcat at the configured level, and any attached error is printed
 * from a background coroutine, split at line breaks and into chunks of at most 4000 characters.
 * Outside debug mode nothing reaches logcat: the event is handed to ReportManager.sendEvent on a
 * background coroutine.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object Logger {
    // Longest chunk written to logcat in one call
    private const val MAX_LOG_LENGTH = 4000

    private var debugEnabled = false
    var logLevel: Int = Log.INFO
        private set


    @JvmStatic
    fun configure(logLevel: Int, debug: Boolean) {
        this.logLevel = logLevel
        this.debugEnabled = debug
    }

    /**
     * Outside debug mode this drops the message entirely, unlike log, which sends it on as a
     * remote event.
     */
    fun debug(tag: String, event: String) {
        if (debugEnabled) {
            log(tag, event, null)
        }
    }

    @JvmStatic
    fun log(tag: String, event: String, error: Any?) {
        if (debugEnabled) {
            Log.println(logLevel, tag, event)
            printLogAsync(tag, error)
        } else {
            sendRemoteEvent(tag, event, error)
        }
    }

    private fun sendRemoteEvent(tag: String, event: String, error: Any?) {
        CoroutineScope(Dispatchers.Default).launch {
            // With an error, the event alone is the name; without one, the tag is prefixed, so tag
            // "Net" and event "fail" give "Net-fail".
            if (error != null) ReportManager.sendEvent(
                event, error
            ) else ReportManager.sendEvent(
                "$tag-$event", null
            )
        }
    }

    private fun printLogAsync(tag: String, info: Any?) {
        CoroutineScope(Dispatchers.Default).launch {
            if (info != null) {
                val logs = if (info is Throwable) {
                    Log.getStackTraceString(info)
                } else {
                    info.toString()
                }
                val length = logs.length
                var i = 0
                while (i < length) {
                    var nextLineBreak = logs.indexOf('\n', i)
                    // The last line may have no trailing break, so it runs to the end of the text.
                    nextLineBreak = if (nextLineBreak == -1) length else nextLineBreak
                    while (true) {
                        // A 9000-character line prints as 0..4000, 4000..8000 and 8000..9000,
                        // after which i becomes 9001 and the outer loop ends.
                        val endIndex = Math.min(nextLineBreak, i + MAX_LOG_LENGTH)
                        val substringToPrint = logs.substring(i, endIndex)
                        Log.println(
                            logLevel,
                            tag,
                            substringToPrint
                        )
                        if (endIndex >= nextLineBreak) {
                            // The +1 steps over the '\n' itself, so line breaks are never printed.
                            i = endIndex + 1
                            break
                        } else {
                            i = endIndex
                        }
                    }
                }
            }
        }
    }
}
