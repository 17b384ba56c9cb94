/*
 * One settlement record: transaction and dispatch counts, the paid amount, an id, the settled date
 * and the date range it covers. The three date strings start empty. setRangeFrom and setRangeTo
 * reject null through Intrinsics checks, which throw, while setSettledDate and setId accept null.
 */
package unnamed;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class SettlementSummary implements Serializable {
    private int totalTransaction;
    private int totalDispatch;
    private String id;
    /**
     * A double, so decimal amounts are stored approximately.
     */
    private double paidAmount;
    private String settledDate = "";
    private String rangeFrom = "";
    private String rangeTo = "";

    public final int getTotalTransaction() {
        return totalTransaction;
    }

    public final void setTotalTransaction(int totalTransaction) {
        this.totalTransaction = totalTransaction;
    }

    public final int getTotalDispatch() {
        return totalDispatch;
    }

    public final void setTotalDispatch(int totalDispatch) {
        this.totalDispatch = totalDispatch;
    }

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final double getPaidAmount() {
        return paidAmount;
    }

    public final void setPaidAmount(double paidAmount) {
        this.paidAmount = paidAmount;
    }

    public final String getSettledDate() {
        return settledDate;
    }

    public final void setSettledDate(String settledDate) {
        this.settledDate = settledDate;
    }

    public final String getRangeFrom() {
        return rangeFrom;
    }

    public final void setRangeFrom(String rangeFrom) {
        Intrinsics.checkParameterIsNotNull(rangeFrom, "<set-?>");
        this.rangeFrom = rangeFrom;
    }

    public final String getRangeTo() {
        return rangeTo;
    }

    public final void setRangeTo(String rangeTo) {
        Intrinsics.checkParameterIsNotNull(rangeTo, "<set-?>");
        this.rangeTo = rangeTo;
    }
}
