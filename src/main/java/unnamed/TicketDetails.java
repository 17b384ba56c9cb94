/*
 * Holds one ticket's identifiers, times, currency and fare amounts, each stored as set and
 * returned unchanged by a matching getter and setter. Amounts and switches are primitives, so they
 * read 0.0 or false when never set and cannot be null, while the String fields read null instead.
 * It is the element type of the ticket list in TicketQueryResponse.TicketData, whose total is a
 * FareBreakdown that uses boxed versions of many of the same amount names.
 */
package unnamed;

import java.io.Serializable;

public final class TicketDetails implements Serializable {
    /**
     * A primitive double cannot tell an unset amount from an explicit 0.0, since both read 0.0
     * here; in FareBreakdown a null can be stored.
     */
    private double airportSurcharge;
    private String bookId;
    private String canceller;
    /**
     * completedTime and createdTime are kept as raw strings with no parsing or order check, so a
     * completedTime earlier than createdTime is stored as is.
     */
    private String completedTime;
    private String createdTime;
    /**
     * currencyISO and currencySymbol are separate strings, checked neither against each other nor
     * against any amount.
     */
    private String currencyISO;
    private String currencySymbol;
    private double driverDeduction;
    private double fare;
    private double grossEarning;
    private double heavyTraffic;
    /**
     * Only meetDriverActive, techFeeActive and shortTrip are switches here; amounts such as
     * rushHour or tollFee have no matching switch in this class, unlike in FareBreakdown.
     */
    private boolean meetDriverActive;
    private double meetDriverFee;
    private double netEarning;
    private double otherFees;
    private String paidBy;
    private double partnerCommission;
    private double promoAmount;
    private double ridePayment;
    private double rushHour;
    private double serviceFee;
    /**
     * Defaults to false and is not derived from any amount or time field.
     */
    private boolean shortTrip;
    private double subTotal;
    private double tax;
    private double techFee;
    private boolean techFeeActive;
    private double tip;
    private double tipAfterCompleted;
    private double tollFee;
    private double total;
    private double transactionFee;
    /**
     * No set of allowed values is enforced, and it starts null.
     */
    private String transactionStatus;

    public final double getAirportSurcharge() {
        return this.airportSurcharge;
    }

    public final void setAirportSurcharge(double airportSurcharge) {
        this.airportSurcharge = airportSurcharge;
    }

    /**
     * Null until set; no format or uniqueness is checked.
     */
    public final String getBookId() {
        return this.bookId;
    }

    public final void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public final String getCanceller() {
        return this.canceller;
    }

    public final void setCanceller(String canceller) {
        this.canceller = canceller;
    }

    public final String getCompletedTime() {
        return this.completedTime;
    }

    public final void setCompletedTime(String completedTime) {
        this.completedTime = completedTime;
    }

    public final String getCreatedTime() {
        return this.createdTime;
    }

    public final void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public final String getCurrencyISO() {
        return this.currencyISO;
    }

    public final void setCurrencyISO(String currencyISO) {
        this.currencyISO = currencyISO;
    }

    public final String getCurrencySymbol() {
        return this.currencySymbol;
    }

    public final void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public final double getDriverDeduction() {
        return this.driverDeduction;
    }

    public final void setDriverDeduction(double driverDeduction) {
        this.driverDeduction = driverDeduction;
    }

    public final double getFare() {
        return this.fare;
    }

    public final void setFare(double fare) {
        this.fare = fare;
    }

    public final double getGrossEarning() {
        return this.grossEarning;
    }

    public final void setGrossEarning(double grossEarning) {
        this.grossEarning = grossEarning;
    }

    public final double getHeavyTraffic() {
        return this.heavyTraffic;
    }

    public final void setHeavyTraffic(double heavyTraffic) {
        this.heavyTraffic = heavyTraffic;
    }

    public final boolean getMeetDriverActive() {
        return this.meetDriverActive;
    }

    public final void setMeetDriverActive(boolean meetDriverActive) {
        this.meetDriverActive = meetDriverActive;
    }

    public final double getMeetDriverFee() {
        return this.meetDriverFee;
    }

    public final void setMeetDriverFee(double meetDriverFee) {
        this.meetDriverFee = meetDriverFee;
    }

    public final double getNetEarning() {
        return this.netEarning;
    }

    public final void setNetEarning(double netEarning) {
        this.netEarning = netEarning;
    }

    public final double getOtherFees() {
        return this.otherFees;
    }

    public final void setOtherFees(double otherFees) {
        this.otherFees = otherFees;
    }

    /**
     * Null until set; its value is not checked here.
     */
    public final String getPaidBy() {
        return this.paidBy;
    }

    public final void setPaidBy(String paidBy) {
        this.paidBy = paidBy;
    }

    public final double getPartnerCommission() {
        return this.partnerCommission;
    }

    public final void setPartnerCommission(double partnerCommission) {
        this.partnerCommission = partnerCommission;
    }

    public final double getPromoAmount() {
        return this.promoAmount;
    }

    public final void setPromoAmount(double promoAmount) {
        this.promoAmount = promoAmount;
    }

    public final double getRidePayment() {
        return this.ridePayment;
    }

    public final void setRidePayment(double ridePayment) {
        this.ridePayment = ridePayment;
    }

    public final double getRushHour() {
        return this.rushHour;
    }

    public final void setRushHour(double rushHour) {
        this.rushHour = rushHour;
    }

    public final double getServiceFee() {
        return this.serviceFee;
    }

    public final void setServiceFee(double serviceFee) {
        this.serviceFee = serviceFee;
    }

    public final double getSubTotal() {
        return this.subTotal;
    }

    /**
     * subTotal, total, grossEarning and netEarning are each set on their own. For example, setting
     * fare to 10.0 and tax to 1.0 leaves total unchanged, at 0.0 on a new instance.
     */
    public final void setSubTotal(double subTotal) {
        this.subTotal = subTotal;
    }

    public final double getTax() {
        return this.tax;
    }

    public final void setTax(double tax) {
        this.tax = tax;
    }

    public final double getTechFee() {
        return this.techFee;
    }

    public final void setTechFee(double techFee) {
        this.techFee = techFee;
    }

    public final boolean getTechFeeActive() {
        return this.techFeeActive;
    }

    public final void setTechFeeActive(boolean techFeeActive) {
        this.techFeeActive = techFeeActive;
    }

    public final double getTip() {
        return this.tip;
    }

    /**
     * tip and tipAfterCompleted are separate amounts, and neither setter changes the other.
     */
    public final void setTip(double tip) {
        this.tip = tip;
    }

    public final double getTollFee() {
        return this.tollFee;
    }

    public final void setTollFee(double tollFee) {
        this.tollFee = tollFee;
    }

    public final double getTotal() {
        return this.total;
    }

    public final void setTotal(double total) {
        this.total = total;
    }

    public final double getTransactionFee() {
        return this.transactionFee;
    }

    public final void setTransactionFee(double transactionFee) {
        this.transactionFee = transactionFee;
    }

    public final String getTransactionStatus() {
        return this.transactionStatus;
    }

    public final void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public final boolean getShortTrip() {
        return this.shortTrip;
    }

    public final void setShortTrip(boolean shortTrip) {
        this.shortTrip = shortTrip;
    }

    public final double getTipAfterCompleted() {
        return this.tipAfterCompleted;
    }

    /**
     * With no range check, a negative value is stored and returned as given.
     */
    public final void setTipAfterCompleted(double tipAfterCompleted) {
        this.tipAfterCompleted = tipAfterCompleted;
    }
}
