/*
 * Holds a fare and earnings breakdown as boxed Double amounts, boxed Boolean switches paired with
 * some of those amounts, and two Integer counts, each read and written through a matching getter
 * and setter. The constructor fills every Double with 0.0 and every Boolean with false, and
 * together with the field initializers it leaves no field null on a fresh instance. Values are
 * only stored, never computed: subTotal, total and totalFare are not derived from the other
 * fields. TicketQueryResponse.TicketData exposes one of these as its total alongside its list of
 * TicketDetails.
 */
package unnamed;

import java.io.Serializable;

/**
 * Wrapper types are used instead of primitives, so every setter accepts null. Code that unboxes a
 * getter result, such as double d = getTax(), throws NullPointerException when a null was stored.
 */
public final class FareBreakdown implements Serializable {
    /**
     * Some amounts have an Active switch, such as airportSurcharge with airportActive, tollFee
     * with tollFeeActive and tip with tipActive. Others, including fare, subTotal and total, have
     * none. Setting a switch to false does not clear its amount.
     */
    private Double airportSurcharge;
    private Boolean airportActive;
    private Double comm;
    private Double deductions;
    private Double distanceTour;
    private Double driverDeduction;
    private Boolean driverDeductionActive;
    private Double fare;
    private Double grossEarning;
    private Double heavyTraffic;
    private Boolean heavyTrafficActive;
    private Boolean meetDriverActive;
    private Double meetDriverFee;
    private Double netEarning;
    private Double otherFees;
    private Boolean otherFeeActive;
    private Double partnerCommission;
    private Double promoAmount;
    private Double ridePayment;
    private Double rushHour;
    private Boolean rushHourActive;
    /**
     * Set to 0 in the constructor rather than by an initializer; totalReceipts works the other way
     * round, so both counts start at 0.
     */
    private Integer size;
    private Double serviceFee;
    private Boolean serviceActive;
    private Double subTotal;
    private Double surchargeParameter;
    private Double tax;
    private Boolean taxActive;
    private Double techFee;
    private Boolean techFeeActive;
    private Double tip;
    private Boolean tipActive;
    private Double tipAfterCompleted;
    private Double tollFee;
    private Boolean tollFeeActive;
    private Double total;
    private Double totalFare;
    /**
     * The initializer runs before the constructor body, which never touches totalReceipts, so this
     * 0 is its only default.
     */
    private Integer totalReceipts = 0;
    private Double transactionFee;

    /**
     * Assigns defaults field by field; any Double or Boolean field that is not listed here and has
     * no initializer stays null.
     */
    public FareBreakdown() {
        // A single boxed 0.0 is shared by all amount fields. Since Double is immutable, a later
        // setTax(5.0) replaces only the tax reference and leaves the other fields at 0.0.
        Double zero = Double.valueOf(0.0d);
        this.techFee = zero;
        this.airportSurcharge = zero;
        this.rushHour = zero;
        this.heavyTraffic = zero;
        this.promoAmount = zero;
        this.distanceTour = zero;
        this.totalFare = zero;
        this.comm = zero;
        this.deductions = zero;
        this.netEarning = zero;
        this.otherFees = zero;
        this.meetDriverFee = zero;
        this.ridePayment = zero;
        this.grossEarning = zero;
        this.transactionFee = zero;
        this.tollFee = zero;
        this.driverDeduction = zero;
        this.serviceFee = zero;
        this.fare = zero;
        this.subTotal = zero;
        this.tax = zero;
        this.tip = zero;
        this.total = zero;
        this.partnerCommission = zero;
        this.size = 0;
        this.surchargeParameter = zero;
        // Each switch reads false until its setter is called, whether or not the matching amount
        // is non-zero.
        this.rushHourActive = false;
        this.tollFeeActive = false;
        this.driverDeductionActive = false;
        this.techFeeActive = false;
        this.taxActive = false;
        this.airportActive = false;
        this.otherFeeActive = false;
        this.serviceActive = false;
        this.meetDriverActive = false;
        this.heavyTrafficActive = false;
        this.tipActive = false;
        // tipAfterCompleted starts at 0.0 like tip, but it has no switch, and nothing here
        // combines it with tip.
        this.tipAfterCompleted = zero;
    }

    public final Double getTechFee() {
        return this.techFee;
    }

    public final void setTechFee(Double techFee) {
        this.techFee = techFee;
    }

    public final Double getAirportSurcharge() {
        return this.airportSurcharge;
    }

    public final void setAirportSurcharge(Double airportSurcharge) {
        this.airportSurcharge = airportSurcharge;
    }

    public final Double getRushHour() {
        return this.rushHour;
    }

    public final void setRushHour(Double rushHour) {
        this.rushHour = rushHour;
    }

    public final Double getHeavyTraffic() {
        return this.heavyTraffic;
    }

    public final void setHeavyTraffic(Double heavyTraffic) {
        this.heavyTraffic = heavyTraffic;
    }

    public final Double getPromoAmount() {
        return this.promoAmount;
    }

    public final void setPromoAmount(Double promoAmount) {
        this.promoAmount = promoAmount;
    }

    public final Double getDistanceTour() {
        return this.distanceTour;
    }

    public final void setDistanceTour(Double distanceTour) {
        this.distanceTour = distanceTour;
    }

    public final Double getTotalFare() {
        return this.totalFare;
    }

    public final void setTotalFare(Double totalFare) {
        this.totalFare = totalFare;
    }

    public final Double getComm() {
        return this.comm;
    }

    public final void setComm(Double comm) {
        this.comm = comm;
    }

    public final Double getDeductions() {
        return this.deductions;
    }

    public final void setDeductions(Double deductions) {
        this.deductions = deductions;
    }

    public final Double getNetEarning() {
        return this.netEarning;
    }

    public final void setNetEarning(Double netEarning) {
        this.netEarning = netEarning;
    }

    public final Double getOtherFees() {
        return this.otherFees;
    }

    public final void setOtherFees(Double otherFees) {
        this.otherFees = otherFees;
    }

    public final Double getMeetDriverFee() {
        return this.meetDriverFee;
    }

    public final void setMeetDriverFee(Double meetDriverFee) {
        this.meetDriverFee = meetDriverFee;
    }

    public final Double getRidePayment() {
        return this.ridePayment;
    }

    public final void setRidePayment(Double ridePayment) {
        this.ridePayment = ridePayment;
    }

    public final Double getGrossEarning() {
        return this.grossEarning;
    }

    public final void setGrossEarning(Double grossEarning) {
        this.grossEarning = grossEarning;
    }

    public final Double getTransactionFee() {
        return this.transactionFee;
    }

    public final void setTransactionFee(Double transactionFee) {
        this.transactionFee = transactionFee;
    }

    public final Double getTollFee() {
        return this.tollFee;
    }

    public final void setTollFee(Double tollFee) {
        this.tollFee = tollFee;
    }

    public final Double getDriverDeduction() {
        return this.driverDeduction;
    }

    public final void setDriverDeduction(Double driverDeduction) {
        this.driverDeduction = driverDeduction;
    }

    public final Double getServiceFee() {
        return this.serviceFee;
    }

    public final void setServiceFee(Double serviceFee) {
        this.serviceFee = serviceFee;
    }

    public final Integer getTotalReceipts() {
        return this.totalReceipts;
    }

    /**
     * Accepts null, which replaces the initial 0; a following int n = getTotalReceipts() then
     * throws NullPointerException.
     */
    public final void setTotalReceipts(Integer totalReceipts) {
        this.totalReceipts = totalReceipts;
    }

    public final Double getFare() {
        return this.fare;
    }

    public final void setFare(Double fare) {
        this.fare = fare;
    }

    public final Double getSubTotal() {
        return this.subTotal;
    }

    public final void setSubTotal(Double subTotal) {
        this.subTotal = subTotal;
    }

    public final Double getTax() {
        return this.tax;
    }

    public final void setTax(Double tax) {
        this.tax = tax;
    }

    public final Double getTip() {
        return this.tip;
    }

    public final void setTip(Double tip) {
        this.tip = tip;
    }

    public final Double getTotal() {
        return this.total;
    }

    public final void setTotal(Double total) {
        this.total = total;
    }

    public final Double getPartnerCommission() {
        return this.partnerCommission;
    }

    public final void setPartnerCommission(Double partnerCommission) {
        this.partnerCommission = partnerCommission;
    }

    public final Integer getSize() {
        return this.size;
    }

    /**
     * size and totalReceipts are independent; nothing here keeps them in step.
     */
    public final void setSize(Integer size) {
        this.size = size;
    }

    public final Double getSurchargeParameter() {
        return this.surchargeParameter;
    }

    /**
     * Stored like the amounts and zeroed by the constructor, but it has no switch, and nothing in
     * this class applies it to any amount.
     */
    public final void setSurchargeParameter(Double surchargeParameter) {
        this.surchargeParameter = surchargeParameter;
    }

    public final Boolean getRushHourActive() {
        return this.rushHourActive;
    }

    /**
     * Null is accepted here too, so if (getRushHourActive()) throws NullPointerException after a
     * null was stored, while Boolean.TRUE.equals(getRushHourActive()) reads null as false.
     */
    public final void setRushHourActive(Boolean rushHourActive) {
        this.rushHourActive = rushHourActive;
    }

    public final Boolean getTollFeeActive() {
        return this.tollFeeActive;
    }

    public final void setTollFeeActive(Boolean tollFeeActive) {
        this.tollFeeActive = tollFeeActive;
    }

    public final Boolean getDriverDeductionActive() {
        return this.driverDeductionActive;
    }

    public final void setDriverDeductionActive(Boolean driverDeductionActive) {
        this.driverDeductionActive = driverDeductionActive;
    }

    public final Boolean getTechFeeActive() {
        return this.techFeeActive;
    }

    public final void setTechFeeActive(Boolean techFeeActive) {
        this.techFeeActive = techFeeActive;
    }

    public final Boolean getTaxActive() {
        return this.taxActive;
    }

    public final void setTaxActive(Boolean taxActive) {
        this.taxActive = taxActive;
    }

    public final Boolean getAirportActive() {
        return this.airportActive;
    }

    public final void setAirportActive(Boolean airportActive) {
        this.airportActive = airportActive;
    }

    public final Boolean getOtherFeeActive() {
        return this.otherFeeActive;
    }

    public final void setOtherFeeActive(Boolean otherFeeActive) {
        this.otherFeeActive = otherFeeActive;
    }

    public final Boolean getServiceActive() {
        return this.serviceActive;
    }

    public final void setServiceActive(Boolean serviceActive) {
        this.serviceActive = serviceActive;
    }

    public final Boolean getMeetDriverActive() {
        return this.meetDriverActive;
    }

    public final void setMeetDriverActive(Boolean meetDriverActive) {
        this.meetDriverActive = meetDriverActive;
    }

    public final Boolean getHeavyTrafficActive() {
        return this.heavyTrafficActive;
    }

    public final void setHeavyTrafficActive(Boolean heavyTrafficActive) {
        this.heavyTrafficActive = heavyTrafficActive;
    }

    public final Boolean getTipActive() {
        return this.tipActive;
    }

    public final void setTipActive(Boolean tipActive) {
        this.tipActive = tipActive;
    }

    public final Double getTipAfterCompleted() {
        return this.tipAfterCompleted;
    }

    /**
     * Like every setter here, it stores the value as given with no range check, so a negative
     * value is kept.
     */
    public final void setTipAfterCompleted(Double tipAfterCompleted) {
        this.tipAfterCompleted = tipAfterCompleted;
    }
}
