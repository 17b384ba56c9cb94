/*
 * Stores which bank-form inputs are switched on, as a response whose payload is a BankFormFields
 * of per-input boolean switches plus a list of BankInfo code and name pairs. A caller reads
 * getResponse() and then each switch it needs. The classes only store values and hold no other
 * logic, so nothing checks that a switch and its matching hide switch agree. Two switches start at
 * Boolean false from the constructor, each primitive switch starts false by language default, and
 * both the bank list and the response itself start null.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class BankRequiredFieldsResponse extends BaseResponse {
    /**
     * Null until assigned, so getResponse() can return null, and callers should check it before
     * reading any switch.
     */
    private BankFormFields response;

    /**
     * Non-static inner class, unlike BankInfo, so an instance needs an enclosing
     * BankRequiredFieldsResponse. Most switches are primitive booleans that default to false; only
     * legalToken and additionalDocument are wrappers.
     */
    public final class BankFormFields implements Serializable {
        /**
         * Can hold null through setAdditionalDocument(null), unlike the primitive switches;
         * unboxing a null from getAdditionalDocument() into a boolean throws NullPointerException.
         */
        private Boolean additionalDocument;
        private boolean bankNumber;
        private boolean routingNumber;
        private boolean birthDay;
        private boolean zipCode;
        private boolean city;
        private boolean bankName;
        private boolean state;
        private boolean phone;
        private boolean driverIc;
        private boolean email;
        /**
         * hideBankName, hideCheckNumber, hideSsn and hideVerificationDocument are stored apart
         * from bankName, checkNumber, ssn and verificationDocument. Both members of a pair may be
         * true at once, and nothing in this class resolves that.
         */
        private boolean hideBankName;
        private boolean hideCheckNumber;
        private boolean hideSsn;
        private boolean hideVerificationDocument;
        private boolean checkNumber;
        private boolean verificationDocument;
        private boolean address;
        private boolean accountName;
        private boolean ssn;
        private Boolean legalToken;
        /**
         * The constructor leaves this null, so having no list and having an empty list are
         * different states for a reader.
         */
        private ArrayList<BankInfo> bankInfo;

        /**
         * Sets the two wrapper switches to false so their getters return a non-null value on a
         * fresh instance, matching the false default of the primitive switches.
         */
        public BankFormFields() {
            // One boxed false is reused for both fields; sharing it is harmless because Boolean is
            // immutable.
            Boolean disabled = false;
            this.legalToken = disabled;
            this.additionalDocument = disabled;
        }

        public final boolean getBankNumber() {
            return this.bankNumber;
        }

        public final void setBankNumber(boolean bankNumber) {
            this.bankNumber = bankNumber;
        }

        public final boolean getRoutingNumber() {
            return this.routingNumber;
        }

        public final void setRoutingNumber(boolean routingNumber) {
            this.routingNumber = routingNumber;
        }

        public final boolean getBirthDay() {
            return this.birthDay;
        }

        public final void setBirthDay(boolean birthDay) {
            this.birthDay = birthDay;
        }

        public final boolean getZipCode() {
            return this.zipCode;
        }

        public final void setZipCode(boolean zipCode) {
            this.zipCode = zipCode;
        }

        public final boolean getCheckNumber() {
            return this.checkNumber;
        }

        public final void setCheckNumber(boolean checkNumber) {
            this.checkNumber = checkNumber;
        }

        public final boolean getAddress() {
            return this.address;
        }

        public final void setAddress(boolean address) {
            this.address = address;
        }

        public final boolean getAccountName() {
            return this.accountName;
        }

        public final void setAccountName(boolean accountName) {
            this.accountName = accountName;
        }

        public final boolean getCity() {
            return this.city;
        }

        public final void setCity(boolean city) {
            this.city = city;
        }

        public final boolean getVerificationDocument() {
            return this.verificationDocument;
        }

        public final void setVerificationDocument(boolean verificationDocument) {
            this.verificationDocument = verificationDocument;
        }

        public final boolean getBankName() {
            return this.bankName;
        }

        public final void setBankName(boolean bankName) {
            this.bankName = bankName;
        }

        public final boolean getState() {
            return this.state;
        }

        public final void setState(boolean state) {
            this.state = state;
        }

        public final boolean getSsn() {
            return this.ssn;
        }

        public final void setSsn(boolean ssn) {
            this.ssn = ssn;
        }

        public final boolean getPhone() {
            return this.phone;
        }

        public final void setPhone(boolean phone) {
            this.phone = phone;
        }

        public final boolean getDriverIc() {
            return this.driverIc;
        }

        public final void setDriverIc(boolean driverIc) {
            this.driverIc = driverIc;
        }

        public final boolean getEmail() {
            return this.email;
        }

        public final void setEmail(boolean email) {
            this.email = email;
        }

        public final boolean getHideBankName() {
            return this.hideBankName;
        }

        public final void setHideBankName(boolean hideBankName) {
            this.hideBankName = hideBankName;
        }

        public final boolean getHideCheckNumber() {
            return this.hideCheckNumber;
        }

        public final void setHideCheckNumber(boolean hideCheckNumber) {
            this.hideCheckNumber = hideCheckNumber;
        }

        public final boolean getHideSsn() {
            return this.hideSsn;
        }

        public final void setHideSsn(boolean hideSsn) {
            this.hideSsn = hideSsn;
        }

        public final boolean getHideVerificationDocument() {
            return this.hideVerificationDocument;
        }

        public final void setHideVerificationDocument(boolean hideVerificationDocument) {
            this.hideVerificationDocument = hideVerificationDocument;
        }

        /**
         * Returns the stored list itself, so adding to or removing from the result changes this
         * object's bankInfo; the result is null when no list was set.
         */
        public final ArrayList<BankInfo> getBankInfo() {
            return this.bankInfo;
        }

        /**
         * Keeps the caller's list by reference, so later changes the caller makes to that list
         * show through getBankInfo().
         */
        public final void setBankInfo(ArrayList<BankInfo> bankInfo) {
            this.bankInfo = bankInfo;
        }

        /**
         * Returns false on a fresh instance, but returns null if setLegalToken(null) was called.
         */
        public final Boolean getLegalToken() {
            return this.legalToken;
        }

        public final void setLegalToken(Boolean legalToken) {
            this.legalToken = legalToken;
        }

        public final Boolean getAdditionalDocument() {
            return this.additionalDocument;
        }

        public final void setAdditionalDocument(Boolean additionalDocument) {
            this.additionalDocument = additionalDocument;
        }
    }

    /**
     * Static, so it can be built without an enclosing response; both strings start null, and no
     * link between code and name is checked.
     */
    public static final class BankInfo implements Serializable {
        private String bankCode;
        private String bankName;

        public final String getBankCode() {
            return this.bankCode;
        }

        public final void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public final String getBankName() {
            return this.bankName;
        }

        public final void setBankName(String bankName) {
            this.bankName = bankName;
        }
    }

    public final BankFormFields getResponse() {
        return this.response;
    }

    /**
     * Because BankFormFields is an inner class, a value passed here is created as someResponse.new
     * BankFormFields(), and that enclosing response need not be this one.
     */
    public final void setResponse(BankFormFields response) {
        this.response = response;
    }
}
