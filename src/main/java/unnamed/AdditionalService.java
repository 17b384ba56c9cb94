/*
 * Holds one optional service with a name, type, fee and active flag, and identifies it by
 * serviceId alone. The shared Companion parser turns lists of these services to and from JSON with
 * Gson: parseServices reads any object's toString() as a JSON array, and serializeServices writes
 * a list back as a JSON array, so output from one can be read by the other.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AdditionalService implements Serializable {
    /**
     * Starts as an empty string rather than null, so hashCode can call serviceId.hashCode() on a
     * fresh object, and a JSON object missing this key keeps the empty string.
     */
    private String serviceId = "";
    private String name;
    private String type;
    private double fee;
    private boolean active;

    public final String getServiceId() {
        return this.serviceId;
    }

    public final void setServiceId(String serviceId) {
        // Throws on null, which keeps serviceId non-null for hashCode.
        Intrinsics.checkNotNullParameter(serviceId, "<set-?>");
        this.serviceId = serviceId;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final double getFee() {
        return this.fee;
    }

    public final void setFee(double fee) {
        this.fee = fee;
    }

    public final boolean getActive() {
        return this.active;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Only serviceId is compared, so two entries with the same id but different fee, name or
     * active flag are equal, and a list's contains or remove treats them as one.
     */
    public boolean equals(Object other) {
        return other instanceof AdditionalService && Intrinsics.areEqual(((AdditionalService) other).serviceId, this.serviceId);
    }

    public int hashCode() {
        return this.serviceId.hashCode();
    }

    public static final ServiceParser Companion = new ServiceParser((DefaultConstructorMarker) null);

    public static final class ServiceParser {
        private ServiceParser() {
        }

        public ServiceParser(DefaultConstructorMarker marker) {
            this();
        }

        public final ArrayList<AdditionalService> parseServices(Object object) {
            Intrinsics.checkNotNullParameter(object, "object");
            // The argument is turned into text with toString(), so either a JSON string or an
            // object that prints as JSON works. The cast relies on Gson building a List as an
            // ArrayList by default, and the JSON text "null" gives null.
            return (ArrayList) (new Gson()).fromJson(object.toString(), (new ServiceListToken()).getType());
        }

        public final String serializeServices(ArrayList<AdditionalService> object) {
            Intrinsics.checkNotNullParameter(object, "object");
            // Passing the token type makes Gson serialize each element as an AdditionalService.
            String json = (new Gson()).toJson(object, (new ServiceSerializeToken()).getType());
            Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(`object`, \u2026() {\n\n            }.type)");
            return json;
        }

        public static final class ServiceSerializeToken extends TypeToken<List<? extends AdditionalService>> {
            ServiceSerializeToken() {
            }
        }

        public static final class ServiceListToken extends TypeToken<List<? extends AdditionalService>> {
            ServiceListToken() {
            }
        }
    }
}
