/*
 * Turns a JSON operation payload into an Operation through a Gson type adapter. fromJson3
 * registers BookingDeserializer, whose readBooking copies each present, non-null key by hand,
 * parses nested objects with plain Gson instances, and accepts currentBook and currentTrip as
 * either an array or a single object. setStatus maps the status text to the BOOK_IN or BOOK_OFF
 * codes. Keys absent from the JSON leave their fields at the defaults.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.io.Serializable
import java.lang.reflect.Type

class Operation : BaseResponse() {

  var timezone: String? = null
  var liked: Int? = null
  var disLiked: Int? = null
  /**
   * Holds BOOK_IN or BOOK_OFF, or stays 0 when the payload has no status key.
   */
  var status = 0
  var vehicle: Vehicle? = null
  var shift: Shift? = null
  var queueId: String? = null
  var position: String? = null
  var time: Long = 0
  var isIgnoreJob = false
  var currentBook: List<Booking>? = null
  var currentTrip: List<Trip>? = null
  var rating: Rating? = null
  var evpExpiryDate: String? = null
  var evpNumber: String? = null
  var queueInfo: QueueSettings? = null

  data class Rating(var stars: Int, var times: Int) : Serializable {
  }

  class BookingDeserializer : JsonDeserializer<Operation> {

    override fun deserialize(json: JsonElement, typeOfT: Type,
                             context: JsonDeserializationContext): Operation {
      return readBooking(json, typeOfT, context)
    }

    /**
     * Each key is checked with has and isJsonNull before it is read, so a missing or null key
     * leaves that field untouched. json must be a JSON object, or asJsonObject throws.
     */
    fun readBooking(json: JsonElement, typeOfT: Type,
                    context: JsonDeserializationContext): Operation {

      val booking = Operation()

      val obj = json.asJsonObject
      if (obj.has("status") && !obj.get("status").isJsonNull) {
        val status = obj.get("status").asString
        booking.setStatus(status)
      }

      if (obj.has("disLiked") && !obj.get("disLiked").isJsonNull) {
        val disLiked = obj.get("disLiked").asInt
        booking.disLiked = disLiked
      }

      if (obj.has("liked") && !obj.get("liked").isJsonNull) {
        val liked = obj.get("liked").asInt
        booking.liked = liked
      }

      if (obj.has("position") && !obj.get("position").isJsonNull) {
        val position = obj.get("position").asString
        booking.position = position
      }

      if (obj.has("time") && !obj.get("time").isJsonNull) {
        val time = obj.get("time").asLong
        booking.time = time
      }

      if (obj.has("evpExpiryDate") && !obj.get("evpExpiryDate").isJsonNull) {
        val evpExpiryDate = obj.get("evpExpiryDate").asString
        booking.evpExpiryDate = evpExpiryDate
      }

      if (obj.has("evpNumber") && !obj.get("evpNumber").isJsonNull) {
        val evpNumber = obj.get("evpNumber").asString
        booking.evpNumber = evpNumber
      }

      if (obj.has("timezone") && !obj.get("timezone").isJsonNull) {
        val timezone = obj.get("timezone").asString
        booking.timezone = timezone
      }


      if (obj.has("rating") && !obj.get("rating").isJsonNull) {
        // Nested objects are read by a new Gson without this adapter, so only Gson's default field
        // mapping applies to them.
        val rating = Gson().fromJson(obj.getAsJsonObject("rating"), Rating::class.java)
        booking.rating = rating
      }

      if (obj.has("queueId") && !obj.get("queueId").isJsonNull) {
        val queueId = obj.get("queueId").asString
        booking.queueId = queueId
      }

      if (obj.has("shift") && !obj.get("shift").isJsonNull) {
        val shift = Gson().fromJson(obj.getAsJsonObject("shift"), Shift::class.java)
        booking.shift = shift
      }

      // queueInfo is kept only when a non-empty queueId was read, so queueId must be parsed before
      // this step. A payload with queueInfo but no queueId leaves queueInfo null.
      if (obj.has("queueInfo") && !obj.get("queueInfo").isJsonNull && !booking.queueId.isNullOrEmpty()) {
        val queueInfo = Gson().fromJson(obj.getAsJsonObject("queueInfo"), QueueSettings::class.java)
        booking.queueInfo = queueInfo
      }

      if (obj.has("vehicle") && !obj.get("vehicle").isJsonNull) {
        val vehicle = Gson().fromJson(obj.getAsJsonObject("vehicle"), Vehicle::class.java)
        booking.vehicle = vehicle
      }

      // There is no isJsonNull check here: a JSON null is neither an array nor an object, so
      // currentBook stays null. A single object is wrapped in a one-element list, so
      // {"currentBook":{...}} gives a list of size 1.
      if (obj.has("currentBook")) {
        val element = obj.get("currentBook")
        if (element is JsonArray) {
          booking.currentBook = Booking.Companion.listFromJson(element)
        } else if (element is JsonObject) {
          val list = arrayListOf<Booking>()
          list.add(Booking.Companion.fromJson(element))
          booking.currentBook = list
        }
      }

      // Uses the same array-or-single-object handling as currentBook, through Trip's parsers.
      if (obj.has("currentTrip")) {
        val element = obj.get("currentTrip")
        if (element is JsonArray) {
          booking.currentTrip = Trip.Companion.parseTripList(element)
        } else if (element is JsonObject) {
          val list = arrayListOf<Trip>()
          list.add(Trip.Companion.parseTrip(element))
          booking.currentTrip = list
        }
      }

      return booking

    }


  }


  fun setStatus(status: String) {
    // Unknown text falls back to BOOK_IN: "bookOff" gives 2, while "bookIn" or "pending" gives 1.
    when (status) {
      "bookIn" -> this.status = BOOK_IN
      "bookOff" -> this.status = BOOK_OFF
      else -> this.status = BOOK_IN
    }
  }


  companion object {

    const val BOOK_IN = 1
    const val BOOK_OFF = 2

    /**
     * Registering the adapter makes Gson send every top-level Operation through readBooking.
     * Malformed JSON makes Gson throw instead of returning a partial object.
     */
    fun fromJson3(data: String): Operation {
      val gson = GsonBuilder()
        .registerTypeAdapter(Operation::class.java, BookingDeserializer())
        .create()
      return gson.fromJson(data, Operation::class.java)
    }
  }


}
