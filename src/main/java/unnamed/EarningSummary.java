/*
 * Holds one settlement period's figures as read-only values. Every field is private and read
 * through its getter, with no setter or constructor, so the values can only be placed by
 * reflection-based deserialization. Both the outer class and Statistic are Serializable, so a
 * summary can be passed along whole.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * The driver's earnings for one period (report server get-report-settlement): amounts arrive as
 * decimal strings in the requested currency; statistics holds one entry per weekday, Monday first.
 */
public final class EarningSummary implements Serializable {
    /**
     * A count held as a string like the amounts, so callers must parse it before doing arithmetic.
     */
    private String totalRides;
    private String ridePayments;
    private String tip;
    private String grossEarning;
    private String tipAfterCompleted;
    private String netEarning;
    private String totalEarning;
    private String totalCash;
    private String transactionFee;
    private String driverDeduction;
    private String referralEarning;
    private List<Statistic> statistics;

    /**
     * One weekday's total, kept as a string like the outer amounts.
     */
    public static final class Statistic implements Serializable {
        private String totalEarning;

        public String getTotalEarning() {
            return totalEarning;
        }
    }

    public String getTotalRides() {
        return totalRides;
    }

    public String getRidePayments() {
        return ridePayments;
    }

    public String getTip() {
        return tip;
    }

    public String getGrossEarning() {
        return grossEarning;
    }

    public String getTipAfterCompleted() {
        return tipAfterCompleted;
    }

    public String getNetEarning() {
        return netEarning;
    }

    public String getTotalEarning() {
        return totalEarning;
    }

    public String getTotalCash() {
        return totalCash;
    }

    public String getTransactionFee() {
        return transactionFee;
    }

    public String getDriverDeduction() {
        return driverDeduction;
    }

    public String getReferralEarning() {
        return referralEarning;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this summary; null when the
     * field was never filled.
     */
    public List<Statistic> getStatistics() {
        return statistics;
    }
}
