/*
 * Prints provider-check errors; Rx then ends that interval.
 */
package com.ralvalix.driver.data.source

import io.reactivex.functions.Consumer

object ProviderCheckErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
