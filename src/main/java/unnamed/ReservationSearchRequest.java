/*
 * Holds the search criteria sent when listing reservations: fleet, code, a date range and a paging
 * window with currency. All fields are mutable and Serializable. The mask constructor supplies
 * defaults of "" for strings and 0 for integers. The no-argument constructor passes mask 127,
 * which covers all seven arguments, so a bare instance starts with no nulls. Through the full
 * constructor or the setters, any field may still be null.
 */
package unnamed;

import java.io.Serializable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ReservationSearchRequest implements Serializable {
    private String fleetId;
    private String code;
    private String startDate;
    private String endDate;
    /**
     * Boxed, so an explicit null passed to the full constructor or setter is kept and not turned
     * into 0.
     */
    private Integer start;
    private Integer number;
    private String currency;

    public ReservationSearchRequest(String fleetId, String code, String startDate, String endDate, Integer start, Integer number, String currency) {
        super();
        this.fleetId = fleetId;
        this.code = code;
        this.startDate = startDate;
        this.endDate = endDate;
        this.start = start;
        this.number = number;
        this.currency = currency;
    }

    // Bits of mask select which arguments fall back to their defaults
    public ReservationSearchRequest(String fleetId, String code, String startDate, String endDate, Integer start, Integer number, String currency, int mask, DefaultConstructorMarker marker) {
        // Bit values are 1 fleetId, 2 code, 4 startDate, 8 endDate, 16 start, 32 number and 64
        // currency. For example, mask 48 resets only start and number to 0 and keeps the other
        // arguments.
        this((mask & 1) != 0 ? "" : fleetId,
                (mask & 2) != 0 ? "" : code,
                (mask & 4) != 0 ? "" : startDate,
                (mask & 8) != 0 ? "" : endDate,
                (mask & 16) != 0 ? Integer.valueOf(0) : start,
                (mask & 32) != 0 ? Integer.valueOf(0) : number,
                (mask & 64) != 0 ? "" : currency);
    }

    public final String getCode() {
        return this.code;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final String getEndDate() {
        return this.endDate;
    }

    public final String getFleetId() {
        return this.fleetId;
    }

    public final Integer getNumber() {
        return this.number;
    }

    public final Integer getStart() {
        return this.start;
    }

    public final String getStartDate() {
        return this.startDate;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public final void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public final void setFleetId(String fleetId) {
        this.fleetId = fleetId;
    }

    public final void setNumber(Integer number) {
        this.number = number;
    }

    public final void setStart(Integer start) {
        this.start = start;
    }

    public final void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * 127 sets all seven bits, giving five empty strings and two zeros.
     */
    public ReservationSearchRequest() {
        this((String) null, (String) null, (String) null, (String) null, (Integer) null, (Integer) null, (String) null, 127, (DefaultConstructorMarker) null);
    }
}
