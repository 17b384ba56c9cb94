/*
 * Handles one provider-check result: a fix is published through the service, while no fix sets
 * secondary signal to NO and notifies count 0 (publishLocation notifies 1).
 */
package com.ralvalix.driver.data.source

import android.location.Location
import unnamed.BookingNotificationHelper
import unnamed.DeviceInfo

class ProviderCheckLocationCallback(
    private val consumer: ProviderCheckConsumer
) : ((Location?) -> Unit) {
    override fun invoke(location: Location?) {
        if (location != null) {
            consumer.service.publishLocation(location)
        } else {
            DeviceInfo.secondarySignalStrength = DeviceInfo.SignalStrength2.NO
            BookingNotificationHelper.notifyCount(0, consumer.service.notification)
        }
    }
}
