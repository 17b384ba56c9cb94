/*
 * On each provider-check tick, asks the service for one location, only when location mode is 3 and
 * the driver is online.
 */
package com.ralvalix.driver.data.source

import com.mivitra.mapprovider.utils.LocationUtils
import io.reactivex.functions.Consumer

class ProviderCheckConsumer(
    val service: QUpService
) : Consumer<Long> {
    override fun accept(t: Long?) {
        if (LocationUtils.getLocationMode(service) == 3 && service.repository.isOnline()) {
            service.addLocationListener(ProviderCheckLocationCallback(this))
        }
    }
}
