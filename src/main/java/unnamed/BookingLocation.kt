/*
 * Holds a place used by bookings: a coordinate pair in geo stored longitude first, a free-text
 * address, and optional structured parts in AddressDetails. Coordinate helpers turn geo into
 * strings, a LatLng or an android Location. The short-address helpers pick street or
 * point-of-interest text from AddressDetails and fall back to address. Equality and hashing depend
 * only on geo, so two entries with different addresses but the same point compare equal. The
 * companion converts to and from JSON with Gson, which also accepts the alternate keys coordinates
 * and countryCode.
 */
package unnamed

import android.content.Context
import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import java.util.ArrayList
import java.util.Locale
import java.util.TimeZone

class BookingLocation : Serializable {
    @SerializedName(value = "geo", alternate = ["coordinates"])
    var geo: DoubleArray? = null

    var geoGps: DoubleArray? = null
    var address: String? = null
    var name: String? = null
    var vicinity: String? = null
    var cityName: String? = null
    var from: String? = null

    @SerializedName(value = "country", alternate = ["countryCode"])
    var country: String? = null
        set(value) {
            // Stored upper-cased with a fixed locale, so "cn" becomes "CN" whatever the device
            // language.
            field = value?.uppercase(Locale.US)
        }
    var zipCode: String? = null
    var city: String? = null
    var timezone: String? = null
        get() {
            // Falls back to the device's default zone ID when unset or empty, so the value can
            // differ between devices for the same data.
            if (field.isNullOrEmpty()) {
                return TimeZone.getDefault().id
            }
            return field
        }
    var addressDetails: AddressDetails? = null

    var savedAddress = false
    var isDropped = false
    var instructionLink: String? = null
    var isHistory = false
    var distanceTour =0.0
    var bookId :String?=null
    var zoneId :String?=null

    /**
     * geo holds longitude at index 0 and latitude at 1, so [114.1, 22.3] gives "22.3,114.1";
     * throws if geo is null.
     */
    fun getLatLngString(): String {
        return "${geo!![1]},${geo!![0]}"
    }

    /**
     * Keeps the order of geo itself, so [114.1, 22.3] gives "114.1,22.3".
     */
    fun getLngLatString(): String {
        return "${geo!![0]},${geo!![1]}"
    }

    fun getLatLng(): LatLng = LatLng(geo!![1], geo!![0])

    val toLocation: Location
        get() {
            // A new Location is built on each read, and only latitude and longitude are set on it.
            val location = Location("GPS")
            location.latitude = geo!![1]
            location.longitude = geo!![0]
            return location
        }

    /**
     * A null or MULTIPLE locationType is not selectable.
     */
    fun isSelectable() =
        locationType == LocationType.SINGLE || locationType == LocationType.CHILD

    /**
     * Compared ignoring case because Gson may have stored a lower-case value; the replacement "hk"
     * passes through the setter and is stored as "HK". Needs a non-null geo for getLatLng.
     */
    fun checkCountry(context: Context) = if (this.country.equals("cn", true) && !ChinaBoundary.isInChina(
            context,
            getLatLng()
        )
    ) {
        this.country = "hk"
    } else Unit

    fun shortAddress(type: Int) = if (type == 0) shortAddress1 else shortAddress2

    /**
     * Removes the short form from the full address and strips a leading comma: address "12 Main
     * St, Springfield" with streetNumber "12" and route "Main St" gives "Springfield" for type 0.
     * When the short form is the whole address the result is empty, and a null address gives null.
     */
    fun subAddress(type: Int) =
        if (type == 0) {
            val address = address
            address?.replace(shortAddress1 ?: "", "")?.trim()?.removePrefix(",")?.trim()
        } else {
            val address = address
            address?.replace(shortAddress2 ?: "", "")?.trim()?.removePrefix(",")?.trim()
        }

    /**
     * Needs both street number and route; otherwise the whole address stands in, as it does when
     * addressDetails is null.
     */
    private val shortAddress1: String?
        get() {
            val details = addressDetails
                ?: return address
            return if (details.streetNumber.isNullOrEmpty() || details.route.isNullOrEmpty()) {
                address
            } else "${details.streetNumber} ${details.route}"
        }

    /**
     * Prefers the point-of-interest name and otherwise falls back to the street form.
     */
    private val shortAddress2: String?
        get() {
            val details = addressDetails
                ?: return address
            return if (details.pointOfInterest.isNullOrEmpty()) shortAddress1 else details.pointOfInterest
        }

    private val fullShortAddress: String?
        get() {
            val details = addressDetails
                ?: return address
            return "${details.streetNumber} ${details.route} ${details.cityName}, ${details.country}, ${details.postalCode}".replace(
                ", ,",
                ", "
            )
        }

    var id: String = ""
    var type: String = ""
    var locationType: LocationType? = LocationType.SINGLE

    constructor() {}

    constructor(address: String) {
        this.address = address
    }

    /**
     * Once from is "3rd", this call leaves it unchanged.
     */
    fun setFrom(boolean: Boolean) {
        if ("3rd" != from) from = if (boolean) "tencent" else "gg"
    }

    enum class LocationType(val value: String) {
        SINGLE("single"),
        MULTIPLE("multiple"),
        CHILD("child");

        companion object
    }

    /**
     * Every field starts as an empty string rather than null, and the short-address helpers treat
     * both alike through isNullOrEmpty.
     */
    class AddressDetails : Serializable {
        var political: String? = ""
        var route: String? = ""
        var streetNumber: String? = ""
        var pointOfInterest: String? = ""
        var room: String? = ""
        var floor: String? = ""
        var cityName: String? = ""
        var postalCode: String? = ""
        var country: String? = ""
        /**
         * Combines the same nine fields that equals compares, counting null as 0, so equal details
         * hash alike.
         */
        override fun hashCode(): Int {
            var result = political?.hashCode() ?: 0
            result = 11 * result + (route?.hashCode() ?: 0)
            result = 11 * result + (streetNumber?.hashCode() ?: 0)
            result = 11 * result + (pointOfInterest?.hashCode() ?: 0)
            result = 11 * result + (room?.hashCode() ?: 0)
            result = 11 * result + (floor?.hashCode() ?: 0)
            result = 11 * result + (cityName?.hashCode() ?: 0)
            result = 11 * result + (postalCode?.hashCode() ?: 0)
            result = 11 * result + (country?.hashCode() ?: 0)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false
            val that = other as AddressDetails
            if (political != that.political) return false
            if (route != that.route) return false
            if (streetNumber != that.streetNumber) return false
            if (pointOfInterest != that.pointOfInterest) return false
            if (room != that.room) return false
            if (floor != that.floor) return false
            if (cityName != that.cityName) return false
            if (postalCode != that.postalCode) return false
            return country == that.country
        }
    }

    override fun equals(other: Any?): Boolean {
        //Two BookingLocations are equal when their coordinates match.
        if (this === other) return true
        // An entry without geo equals only itself, and any other type gives false through the safe
        // cast.
        val g = geo
        val o = (other as? BookingLocation)?.geo
        return g != null && o != null && g[0] == o[0] && g[1] == o[1]
    }

    /**
     * Uses the same two coordinates as equals; a null geo hashes to 0.
     */
    override fun hashCode(): Int {
        val g = geo ?: return 0
        var result = g[0].hashCode()
        result = 31 * result + g[1].hashCode()
        return result
    }

    companion object {
        const val TYPE_FROM = 1
        const val TYPE_TO = 2
        const val TYPE_HOME = 3
        const val TYPE_FREQUENT = 4

        /**
         * Parses the argument's toString() as JSON. Gson writes fields directly, bypassing the
         * country setter, so a parsed country keeps its original case.
         */
        @JvmStatic
        fun parseBookingLocation(any: Any): BookingLocation =
            Gson().fromJson<BookingLocation>(any.toString(), BookingLocation::class.java)

        /**
         * A null argument returns null without calling Gson; the TypeToken keeps the element type
         * so entries come back as BookingLocation.
         */
        @JvmStatic
        fun parseLocationList(any: Any?): ArrayList<BookingLocation>? {
            return if (any == null) null else Gson().fromJson<ArrayList<BookingLocation>>(
                any.toString(),
                object : TypeToken<ArrayList<BookingLocation>>() {}.type
            )
        }

        /**
         * Writes the list as a JSON array that parseLocationList can read back.
         */
        @JvmStatic
        fun serializeLocations(extraDestination: List<BookingLocation>): String =
            Gson().toJson(extraDestination, object : TypeToken<ArrayList<BookingLocation>>() {}.type)
    }
}
