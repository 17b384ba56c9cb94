/*
 * Holds a paging window of start and count plus a currency. Its no-argument constructor yields 0,
 * 0 and "" through the mask-based default constructor.
 */
package unnamed;

import java.io.Serializable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PagingParams implements Serializable {

    private Integer start;
    private Integer number;
    private String currency;

    public PagingParams(Integer start, Integer number, String currency) {
        super();
        this.start = start;
        this.number = number;
        this.currency = currency;
    }

    // Bits of mask select which arguments fall back to their defaults
    public PagingParams(Integer start, Integer number, String currency, int mask, DefaultConstructorMarker marker) {
        // For example, mask 7 sets bits 1, 2 and 4, so start and number become 0 and currency
        // becomes "". Mask 2 would reset only number.
        this((mask & 1) != 0 ? Integer.valueOf(0) : start,
                (mask & 2) != 0 ? Integer.valueOf(0) : number,
                (mask & 4) != 0 ? "" : currency);
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final Integer getNumber() {
        return this.number;
    }

    public final Integer getStart() {
        return this.start;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public final void setNumber(Integer number) {
        this.number = number;
    }

    public final void setStart(Integer start) {
        this.start = start;
    }

    /**
     * Passing 7 replaces every null argument with its default, so a fresh instance holds no nulls.
     */
    public PagingParams() {
        this((Integer) null, (Integer) null, (String) null, 7, (DefaultConstructorMarker) null);
    }
}
