/*
 * Ignores location-poll errors; Rx then ends that poll stream.
 */
package com.ralvalix.driver.data.source

import io.reactivex.functions.Consumer

object LocationTimerErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        // do nothing
    }
}
