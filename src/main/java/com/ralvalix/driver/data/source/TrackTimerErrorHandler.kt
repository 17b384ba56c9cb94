/*
 * Ignores track-timer errors; the upload chain then stops rescheduling.
 */
package com.ralvalix.driver.data.source

import io.reactivex.functions.Consumer

object TrackTimerErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        // do nothing
    }
}
