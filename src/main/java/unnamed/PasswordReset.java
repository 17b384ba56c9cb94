/*
 * Response wrapper extending BaseResponse whose payload groups wallet and bank details: a
 * FareLimits credit wallet, a WithdrawalSettings cash wallet and a BankAccount. Both nested types
 * are plain mutable holders whose setters do no validation. Every field except isVerified starts
 * as null and stays null until it is set.
 */
package unnamed;

import java.io.Serializable;

public final class PasswordReset extends BaseResponse {
    private PasswordReset.WalletBalanceData response;

    public final PasswordReset.WalletBalanceData getResponse() {
        return this.response;
    }

    public final void setResponse(final PasswordReset.WalletBalanceData response) {
        this.response = response;
    }

    /**
     * Static nested class, so it can be created without a PasswordReset instance.
     */
    public static final class BankAccount implements Serializable {
        /**
         * Starts as false rather than null, but the boxed setter accepts null. After that,
         * isVerified() returns null, and unboxing it into a boolean would throw
         * NullPointerException.
         */
        private Boolean isVerified = false;
        private String bankNumber;
        private String accountName;

        public final Boolean isVerified() {
            return this.isVerified;
        }

        public final void setVerified(final Boolean isVerified) {
            this.isVerified = isVerified;
        }

        public final String getBankNumber() {
            return this.bankNumber;
        }

        public final void setBankNumber(final String bankNumber) {
            this.bankNumber = bankNumber;
        }

        public final String getAccountName() {
            return this.accountName;
        }

        public final void setAccountName(final String accountName) {
            this.accountName = accountName;
        }
    }

    /**
     * Static and Serializable; its three references are not set at construction and may each be
     * null.
     */
    public static final class WalletBalanceData implements Serializable {
        private FareLimits creditWallet;
        private WithdrawalSettings cashWallet;
        /**
         * Null until setBankAccount is called, so code reading the verification state must check
         * for null first.
         */
        private PasswordReset.BankAccount bankAccount;

        public final FareLimits getCreditWallet() {
            return this.creditWallet;
        }

        public final void setCreditWallet(final FareLimits creditWallet) {
            this.creditWallet = creditWallet;
        }

        public final WithdrawalSettings getCashWallet() {
            return this.cashWallet;
        }

        public final void setCashWallet(final WithdrawalSettings cashWallet) {
            this.cashWallet = cashWallet;
        }

        public final PasswordReset.BankAccount getBankAccount() {
            return this.bankAccount;
        }

        public final void setBankAccount(final PasswordReset.BankAccount bankAccount) {
            this.bankAccount = bankAccount;
        }
    }
}
