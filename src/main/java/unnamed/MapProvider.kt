/*
 * Fetches geocoding, place autocomplete, place details and directions results, first from the
 * public maps host and then from the configured server's mapProvider endpoints. Each public method
 * builds an insertion-ordered query map and hands retryIO two request lambdas that share that map,
 * so fields the primary adds (signing fields or the key) travel on to the fallback. Geocoding and
 * directions skip the primary when no signing key is stored, while autocomplete and place details
 * skip it once the process-wide useFallback flag is set. Failures come back as MapError values
 * rather than exceptions, except for coroutine cancellation.
 */
package unnamed

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

/**
 * fleetId, token and channel go to every MapApiClient.create call, while key reaches requests only
 * as the "key" query value of autocomplete and place details.
 */
class MapProvider(
    private val useCustomServer: Boolean,
    private val server: String,
    private val fleetId: String,
    private val token: String,
    private val channel: String,
    key: String
) {
    // Slot 3 holds the client id and slot 4 the signing key; slots 0 and 5 hold the given key.
    private val credentials: Array<String?> = arrayOfNulls(6)

    init {
        credentials[0] = key
        credentials[5] = key
    }

    companion object {
        /**
         * Because it lives in the companion, one instance setting it makes every instance skip the
         * primary for autocomplete and place details, and nothing here resets it.
         */
        private var useFallback: Boolean = false
    }

    /**
     * With a custom server, the primary autocomplete and details requests also go to server, just
     * on the public-style paths.
     */
    private fun resolveBaseUrl(): String {
        return if (!useCustomServer) {
            "https://maps.googleapis.com"
        } else {
            server
        }
    }

    private fun urlEncode(value: String): String {
        return try {
            // UTF-8 is a charset every JVM must support, so the wrapping throw below is not
            // expected to fire.
            URLEncoder.encode(value, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            throw UnsupportedOperationException(e)
        }
    }

    private fun encodeQuery(map: Map<String, Any?>): String {
        val queryBuilder = StringBuilder()
        for ((key, value) in map) {
            if (queryBuilder.isNotEmpty()) {
                queryBuilder.append("&")
            }
            // Keys go in raw while values are form-encoded in iteration order, e.g. {latlng:
            // "1,2", mode: "driving"} gives "latlng=1%2C2&mode=driving", and a null value becomes
            // the text "null".
            queryBuilder.append(String.format("%s=%s", key, urlEncode(value.toString())))
        }
        return queryBuilder.toString()
    }

    private fun addSignature(map: LinkedHashMap<String, Any>, path: String) {
        val privateKey = credentials[4]
        val clientId = credentials[3]
        // Signing happens only when both slot 3 and slot 4 are non-empty; otherwise the map is
        // left untouched.
        if (!privateKey.isNullOrEmpty() && !clientId.isNullOrEmpty()) {
            map["channel"] = channel
            map["client"] = clientId
            // The signed query includes channel and client but not the signature itself, in
            // insertion order, so reordering the puts changes what is signed.
            map["signature"] = UrlSigner(privateKey).sign(path, encodeQuery(map))
        }
    }

    private fun travelMode(mode: String): String {
        // Any other mode, in any case, including walking, becomes "driving".
        return if ("cycling".equals(mode, ignoreCase = true)) {
            "bicycling"
        } else {
            "driving"
        }
    }

    private fun <T : MapResponse> toMapResponse(error: Throwable): T {
        // A 401 gives kind 1 with an empty message, any other status such as 500 gives kind 2 with
        // "500;1", an HttpException without a response gives "null;1", and any non-HTTP error
        // gives kind 3.
        return if (error is HttpException) {
            val response = error.response()
            if (response != null && response.code() == 401) {
                MapError(1, "") as T
            } else {
                MapError(2, String.format("%s;%s", response?.code(), "1")) as T
            }
        } else {
            MapError(3, "") as T
        }
    }

    // Runs the primary request unless skipped, then falls back to the second one
    // when the first fails or does not answer "OK".
    private suspend fun <T : MapResponse> retryIO(
        block: (suspend () -> T),
        block1: (suspend () -> T),
        skipPrimary: Boolean
    ): T {
        // Primary exceptions and non-OK statuses are both swallowed here, so only the fallback's
        // outcome reaches the caller.
        if (!skipPrimary) {
            try {
                val result = block.invoke()
                if (result.status == "OK") {
                    return result
                }
            } catch (e: CancellationException) {
                // Rethrown before the catch-all so that cancelling the coroutine is not turned
                // into a fallback call or an error value.
                throw e
            } catch (_: Throwable) {
            }
        }
        return try {
            val result = block1.invoke()
            if (result.status == "OK") {
                result
            } else {
                // A status missing from the table falls back to 2007, giving MapError(2,
                // "2007;1").
                val code = ErrorCodes.getErrorCodes()[result.status] ?: 2007
                MapError(2, String.format("%s;%s", code, "1")) as T
            }
        } catch (e: CancellationException) {
            throw e
        } catch (error: Throwable) {
            toMapResponse<T>(error)
        }
    }

    suspend fun geoCoding(latlng: String): MapResponse {
        val queryMap = LinkedHashMap<String, Any>()
        queryMap["latlng"] = latlng
        // After a signed primary attempt, the fallback sees the same map, now also carrying
        // channel, client and signature.
        return retryIO({
            addSignature(queryMap, "/maps/api/geocode/json")
            MapApiClient.create(useCustomServer, "https://maps.googleapis.com", fleetId, token, channel = channel).getGeocode("/maps/api/geocode/json", queryMap)
        }, {
            serverGeoCoding(queryMap)
        }, credentials[4].isNullOrEmpty())
    }

    suspend fun geocodeDetail(placeId: String, sessionToken: String): MapResponse {
        val queryMap = LinkedHashMap<String, Any>()
        queryMap["place_id"] = placeId
        // The id is sent under both key spellings, and the fallback uses the same server geocoding
        // endpoint as geoCoding.
        queryMap["placeId"] = placeId
        queryMap["sessiontoken"] = sessionToken
        return retryIO({
            addSignature(queryMap, "/maps/api/geocode/json")
            MapApiClient.create(useCustomServer, "https://maps.googleapis.com", fleetId, token, channel = channel).searchPlaces("/maps/api/geocode/json", queryMap)
        }, {
            serverGeoCoding(queryMap)
        }, credentials[4].isNullOrEmpty())
    }

    internal suspend fun serverGeoCoding(queryMap: LinkedHashMap<String, Any>) =
        MapApiClient.create(useCustomServer, server, fleetId, token, channel = channel).getGeocode("/api/mapProvider/geoCoding", queryMap)

    suspend fun autocomplete(input: String, sessionToken: String, location: String): MapResponse {
        val queryMap = LinkedHashMap<String, Any>()
        queryMap["input"] = input
        queryMap["radius"] = "10000"
        queryMap["sessiontoken"] = sessionToken
        queryMap["location"] = location
        return retryIO({
            // The key is written only inside the primary, so a fallback after a failed primary
            // also sends it, while a skipped primary leaves it out.
            queryMap["key"] = credentials[5] ?: ""
            MapApiClient.create(useCustomServer, resolveBaseUrl(), fleetId, token, channel = channel).getDirections("/maps/api/place/autocomplete/json", queryMap)
        }, {
            // Set before the fallback request runs, whatever it returns, so later calls from any
            // instance go straight to server.
            useFallback = true
            MapApiClient.create(useCustomServer, server, fleetId, token, channel = channel).getDirections("/api/mapProvider/place/autocomplete", queryMap)
        }, useFallback)
    }

    suspend fun placeDetail(placeId: String, sessionToken: String): MapResponse {
        val queryMap = LinkedHashMap<String, Any>()
        queryMap["placeid"] = placeId
        queryMap["sessiontoken"] = sessionToken
        return retryIO({
            queryMap["key"] = credentials[5] ?: ""
            MapApiClient.create(useCustomServer, resolveBaseUrl(), fleetId, token, channel = channel).searchPlaces("/maps/api/place/details/json", queryMap)
        }, {
            useFallback = true
            MapApiClient.create(useCustomServer, server, fleetId, token, channel = channel).searchPlaces("api/mapProvider/place/details", queryMap)
        }, useFallback)
    }

    suspend fun direction(origin: String, destinations: Array<String>, alternatives: Boolean, mode: String): MapResponse {
        val waypointBuilder = StringBuilder()
        // The first destination is the destination and the rest become pipe-joined waypoints led
        // by "optimize:true|", e.g. ["A","B","C"] gives destination A and waypoints
        // "optimize:true|B|C"; one destination sends no waypoints, and an empty array throws at
        // destinations[0].
        if (destinations.size > 1) {
            for (index in 1 until destinations.size) {
                if (index == 1) {
                    waypointBuilder.append("optimize:true|")
                }
                waypointBuilder.append(destinations[index])
                if (index != destinations.size - 1) {
                    waypointBuilder.append("|")
                }
            }
        }
        val queryMap = LinkedHashMap<String, Any>()
        queryMap["origin"] = origin
        queryMap["destination"] = destinations[0]
        queryMap["alternatives"] = alternatives
        if (waypointBuilder.isNotEmpty()) {
            queryMap["waypoints"] = waypointBuilder.toString()
        }
        queryMap["mode"] = travelMode(mode)
        return retryIO({
            addSignature(queryMap, "/maps/api/directions/json")
            MapApiClient.create(useCustomServer, "https://maps.googleapis.com", fleetId, token, channel = channel).getPlaceDetails("/maps/api/directions/json", queryMap)
        }, {
            serverDirection(queryMap)
        }, credentials[4].isNullOrEmpty())
    }

    /**
     * Same request as direction without waypoints.
     */
    suspend fun directionSimple(origin: String, destination: String, alternatives: Boolean, mode: String): MapResponse {
        val queryMap = LinkedHashMap<String, Any>()
        queryMap["origin"] = origin
        queryMap["destination"] = destination
        queryMap["alternatives"] = alternatives
        queryMap["mode"] = travelMode(mode)
        return retryIO({
            addSignature(queryMap, "/maps/api/directions/json")
            MapApiClient.create(useCustomServer, "https://maps.googleapis.com", fleetId, token, channel = channel).getPlaceDetails("/maps/api/directions/json", queryMap)
        }, {
            serverDirection(queryMap)
        }, credentials[4].isNullOrEmpty())
    }

    /**
     * Both direction methods use this as the fallback, with the query map they built.
     */
    internal suspend fun serverDirection(queryMap: LinkedHashMap<String, Any>) =
        MapApiClient.create(useCustomServer, server, fleetId, token, channel = channel).getPlaceDetails("/api/mapProvider/directions", queryMap)

    fun release() {
    }
}
