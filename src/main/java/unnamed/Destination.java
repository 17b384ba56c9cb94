/*
 * Holds one destination as an address string, a geo string array and address details. The static
 * Companion converts lists of destinations to and from JSON with Gson. Reading uses
 * DestinationListTypeToken and writing uses DestinationArrayListTypeToken, so Gson sees the
 * element type despite erasure. Each call builds a new Gson, so the conversions share no state.
 */
package unnamed;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Destination implements Serializable {

    public static final DestinationCompanion Companion;
    private BookingLocation.AddressDetails addressDetails;
    /**
     * The array is stored and returned as the same reference; a caller that changes it changes
     * this object.
     */
    private String[] geo;
    private String address;

    public final String getAddress() {
        return this.address;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final String[] getGeo() {
        return this.geo;
    }

    public final void setGeo(String[] geo) {
        this.geo = geo;
    }

    public final BookingLocation.AddressDetails getAddressDetails() {
        return this.addressDetails;
    }

    public final void setAddressDetails(BookingLocation.AddressDetails addressDetails) {
        this.addressDetails = addressDetails;
    }

    public static final class DestinationCompanion {

        private DestinationCompanion() {
        }

        public DestinationCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns null for null input. Otherwise it parses the input's toString() as a JSON array
         * and casts the result to ArrayList, relying on Gson building an ArrayList for a List
         * type.
         */
        public final ArrayList<Destination> fromJson2(Object json) {
            Object result;
            if (json == null) {
                result = (ArrayList) null;
            } else {

                // Any object whose toString() yields JSON array text works here, not only a
                // String.
                String text = json.toString();
                result = (ArrayList) (new Gson()).fromJson(text, new DestinationListTypeToken().getType());
            }

            return (ArrayList) result;
        }

        public final String toJson2(List<Destination> extraDestination) {
            // An empty list serializes to "[]".
            String json = (new Gson()).toJson(extraDestination, (new DestinationArrayListTypeToken()).getType());
            return json;
        }
    }

    static {

        // Created in the static initializer, so Companion is ready before the static to method can
        // use it.
        Companion = new DestinationCompanion(null);
    }

    /**
     * Static shortcut that forwards the list to Companion.toJson2 unchanged.
     */
    public static final String to(List<Destination> list) {
        return Companion.toJson2(list);
    }
}
