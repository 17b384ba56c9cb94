/*
 * Settings for three withdrawal methods, each held in its own inner class. Bank transfer and
 * credit transfer each pair a minimum amount with an enable flag, while the cash wallet keeps a
 * currency code and three balances. All three inner classes are non-static, so creating one needs
 * an enclosing WithdrawalSettings instance. The outer fields stay null until a setter assigns
 * them.
 */
package unnamed;

import java.io.Serializable;

public final class WithdrawalSettings implements Serializable {
    private BankTransferSettings bankTransfer;
    private CashWalletSettings cashWallet;
    private CreditTransferSettings creditTransfer;

    public final BankTransferSettings getBankTransfer() {
        return this.bankTransfer;
    }

    public final void setBankTransfer(BankTransferSettings bankTransferSettings) {
        this.bankTransfer = bankTransferSettings;
    }

    public final CreditTransferSettings getCreditTransfer() {
        return this.creditTransfer;
    }

    public final void setCreditTransfer(CreditTransferSettings creditTransferSettings) {
        this.creditTransfer = creditTransferSettings;
    }

    public final CashWalletSettings getCashWallet() {
        return this.cashWallet;
    }

    public final void setCashWallet(CashWalletSettings cashWalletSettings) {
        this.cashWallet = cashWalletSettings;
    }

    public final class BankTransferSettings implements Serializable {
        /**
         * Has no default, so the minimum is null until set.
         */
        private MoneyAmount minimum;
        /**
         * Starts as FALSE, but the setter accepts null, so unboxing the getter's result can throw
         * a NullPointerException.
         */
        private Boolean enableWithdrawToBank = Boolean.FALSE;

        public final MoneyAmount getMinimum() {
            return this.minimum;
        }

        public final void setMinimum(MoneyAmount moneyAmount) {
            this.minimum = moneyAmount;
        }

        public final Boolean getEnableWithdrawToBank() {
            return this.enableWithdrawToBank;
        }

        public final void setEnableWithdrawToBank(Boolean enableWithdrawToBank) {
            this.enableWithdrawToBank = enableWithdrawToBank;
        }
    }

    public final class CreditTransferSettings implements Serializable {
        private MoneyAmount minimum;
        /**
         * As with bank transfer, this is FALSE by default, yet null can be stored through the
         * setter.
         */
        private Boolean enableWithdrawToCredit = Boolean.FALSE;

        public final MoneyAmount getMinimum() {
            return this.minimum;
        }

        public final void setMinimum(MoneyAmount moneyAmount) {
            this.minimum = moneyAmount;
        }

        public final Boolean getEnableWithdrawToCredit() {
            return this.enableWithdrawToCredit;
        }

        public final void setEnableWithdrawToCredit(Boolean enableWithdrawToCredit) {
            this.enableWithdrawToCredit = enableWithdrawToCredit;
        }
    }

    public final class CashWalletSettings implements Serializable {
        /**
         * The only wallet field without a default, so it stays null until set.
         */
        private String currencyISO;
        private Double currentBalance;
        private Double pendingBalance;
        private Double availableBalance;

        public CashWalletSettings() {
            // Each balance is boxed from 0.0, so a new wallet reports zero rather than null for
            // all three.
            double d = 0;
            this.currentBalance = d;
            this.pendingBalance = d;
            this.availableBalance = d;
        }

        public final String getCurrencyISO() {
            return this.currencyISO;
        }

        public final void setCurrencyISO(String currencyISO) {
            this.currencyISO = currencyISO;
        }

        public final Double getCurrentBalance() {
            return this.currentBalance;
        }

        public final void setCurrentBalance(Double currentBalance) {
            this.currentBalance = currentBalance;
        }

        public final Double getPendingBalance() {
            return this.pendingBalance;
        }

        public final void setPendingBalance(Double pendingBalance) {
            this.pendingBalance = pendingBalance;
        }

        public final Double getAvailableBalance() {
            return this.availableBalance;
        }

        public final void setAvailableBalance(Double availableBalance) {
            this.availableBalance = availableBalance;
        }
    }
}
