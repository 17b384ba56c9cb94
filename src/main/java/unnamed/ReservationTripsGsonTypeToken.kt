/*
 * Gson type token for nullable ReservationTrips, for APIs that take a Type.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class ReservationTripsGsonTypeToken internal constructor() : TypeToken<ReservationTrips?>()
