/*
 * Stores earnings totals and counts as primitives with plain getters and setters, so a new
 * instance reads 0 and 0.0 and no getter can return null.
 */
package unnamed;

import java.io.Serializable;

public final class EarningsSummary implements Serializable {
    /**
     * referralEarning, subTotal and totalAmount are set separately; no setter recomputes one from
     * the others, so a caller must keep them consistent.
     */
    private double referralEarning;
    private int size;
    private double subTotal;
    private double totalAmount;
    private int totalBookings;

    public final double getTotalAmount() {
        return this.totalAmount;
    }

    public final void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public final int getTotalBookings() {
        return this.totalBookings;
    }

    public final void setTotalBookings(int totalBookings) {
        this.totalBookings = totalBookings;
    }

    public final double getSubTotal() {
        return this.subTotal;
    }

    public final void setSubTotal(double subTotal) {
        this.subTotal = subTotal;
    }

    public final double getReferralEarning() {
        return this.referralEarning;
    }

    public final void setReferralEarning(double referralEarning) {
        this.referralEarning = referralEarning;
    }

    public final int getSize() {
        return this.size;
    }

    public final void setSize(int size) {
        this.size = size;
    }
}
