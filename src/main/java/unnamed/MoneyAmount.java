/*
 * Holds a money amount as a currency ISO string and a double value, mapped from JSON through
 * @SerializedName. The static Companion parses JSON text into a list of amounts with Gson and
 * MoneyAmountListTypeToken.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MoneyAmount implements Serializable {
    public static final MoneyAmount.MoneyAmountCompanion Companion = new MoneyAmount.MoneyAmountCompanion((DefaultConstructorMarker) null);
    @Expose
    @SerializedName("currencyISO")
    private String currencyISO;
    @Expose
    @SerializedName("value")
    private double value;

    public final String getCurrencyISO() {
        return this.currencyISO;
    }

    public final void setCurrencyISO(String currencyISO) {
        this.currencyISO = currencyISO;
    }

    public final double getValue() {
        return this.value;
    }

    public final void setValue(double value) {
        this.value = value;
    }

    public static final class MoneyAmountCompanion {
        private MoneyAmountCompanion() {
        }

        /**
         * Not null-tolerant: a null argument throws NullPointerException at toString, unlike
         * Destination's fromJson2.
         */
        public final List<MoneyAmount> parse(Object object) {
            String json = object.toString();
            // Builds a new Gson on each call, and the list's element type comes from the type
            // token.
            return (List) (new Gson()).fromJson(json, new MoneyAmountListTypeToken().getType());
        }

        public MoneyAmountCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
