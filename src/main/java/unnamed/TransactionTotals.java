/*
 * Totals of transactions, dispatches and amount, with plain getters and setters. All three start
 * at zero.
 */
package unnamed;

import java.io.Serializable;

public final class TransactionTotals implements Serializable {
    private int totalTransaction;
    private int totalDispatch;
    /**
     * A double, so decimal amounts are stored approximately.
     */
    private double totalAmount;

    public final int getTotalDispatch() {
        return totalDispatch;
    }

    public final void setTotalDispatch(int totalDispatch) {
        this.totalDispatch = totalDispatch;
    }

    public final int getTotalTransaction() {
        return totalTransaction;
    }

    public final void setTotalTransaction(int totalTransaction) {
        this.totalTransaction = totalTransaction;
    }

    public final double getTotalAmount() {
        return totalAmount;
    }

    public final void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }
}
