/*
 * Turns a geocode or place-details JSON reply into a status plus one BookingLocation. The
 * JsonAdapter annotation makes Gson send the whole body through Parser. Parser picks the place
 * object and hands it to the companion parse, which copies the address text, coordinates and
 * address components onto a new BookingLocation.
 */
package unnamed

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.JsonAdapter
import java.lang.reflect.Type

/**
 * Reply of a geocode or place-details request: its status and, when found, the place as a
 * BookingLocation (first of "results", or "result").
 */
@JsonAdapter(GeoCodingResponse.Parser::class)
class GeoCodingResponse : MapResponse() {
    /**
     * Stays null when no place object is found, for example an empty results array with no result
     * key.
     */
    var searchDetail: BookingLocation? = null

    companion object {
        /** One result: formatted_address, name, vicinity, geometry.location and address_components. */
        fun parse(result: JsonObject): BookingLocation = BookingLocation().apply {
            address = result.get("formatted_address")?.asString
            name = result.get("name")?.asString
            vicinity = result.get("vicinity")?.asString
            result.getAsJsonObject("geometry")?.getAsJsonObject("location")?.let {
                // Longitude comes first: lat 14.5 and lng 121.0 give [121.0, 14.5].
                geo = doubleArrayOf(it.get("lng").asDouble, it.get("lat").asDouble)
            }
            result.getAsJsonArray("address_components")?.forEach { element ->
                val component = element.asJsonObject
                val types = component.getAsJsonArray("types")?.map { it.asString } ?: emptyList()
                val value = component.get("long_name")?.asString
                // The first matching type wins, so a component typed both postal_code and locality
                // sets only zipCode; a later component of the same type overwrites an earlier one.
                when {
                    "postal_code" in types -> zipCode = value
                    "locality" in types -> { city = value; cityName = value }
                    "country" in types -> country = component.get("short_name")?.asString
                }
            }
        }
    }

    class Parser : JsonDeserializer<GeoCodingResponse> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext) =
            GeoCodingResponse().apply {
                val body = json.asJsonObject
                status = body.get("status")?.asString
                // A non-empty results array wins over result; an empty or absent one falls back to
                // result.
                val result = body.getAsJsonArray("results")?.firstOrNull()?.asJsonObject ?: body.getAsJsonObject("result")
                searchDetail = result?.let { parse(it) }
            }
    }
}
