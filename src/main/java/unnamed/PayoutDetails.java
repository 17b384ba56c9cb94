package unnamed;

import java.io.Serializable;

/**
 * Payout and identity fields, all optional strings that may be null.
 */
public final class PayoutDetails implements Serializable {
    private String accountName;
    private String additionalDocument;
    private String address;
    private String bankName;
    private String bankNumber;
    private String birthDay;
    private String checkNumber;
    private String city;
    private String driverIc;
    private String email;
    private String firstName;
    private String lastName;
    private String legalToken;
    private String phone;
    private String routingNumber;
    private String ssn;
    private String state;
    private String token;
    private String verificationDocument;
    private String zipCode;

    public final String getBankName() {
        return this.bankName;
    }

    public final String getBankNumber() {
        return this.bankNumber;
    }

    public final String getRoutingNumber() {
        return this.routingNumber;
    }

    public final String getToken() {
        return this.token;
    }

    public final String getBirthDay() {
        return this.birthDay;
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getZipCode() {
        return this.zipCode;
    }

    public final String getState() {
        return this.state;
    }

    public final String getSsn() {
        return this.ssn;
    }

    public final String getCheckNumber() {
        return this.checkNumber;
    }

    public final String getVerificationDocument() {
        return this.verificationDocument;
    }

    public final String getAdditionalDocument() {
        return this.additionalDocument;
    }

    public final String getLegalToken() {
        return this.legalToken;
    }

    public final String getAccountName() {
        return this.accountName;
    }

    public final String getDriverIc() {
        return this.driverIc;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getEmail() {
        return this.email;
    }

    // Two payout details are equal when they share the bank number.
    @Override
    public boolean equals(Object other) {
        return (other instanceof PayoutDetails) && csf.a(this.bankNumber, ((PayoutDetails) other).bankNumber);
    }

    /**
     * Returns bankNumber's hash, with null counting as 0, so that it agrees with equals. The
     * other fields are still read below but do not contribute to the result.
     */
    @Override
    public int hashCode() {
        String bankName = this.bankName;
        int i = 0;
        // The leading + 0 is the starting total, so the first term is handled like every later
        // one.
        int hashBankName = (bankName != null ? bankName.hashCode() : 0) + 0;
        String bankNumber = this.bankNumber;
        int hashBankNumber = hashBankName + (bankNumber != null ? bankNumber.hashCode() : 0);
        String routingNumber = this.routingNumber;
        int hashRoutingNumber = hashBankNumber + (routingNumber != null ? routingNumber.hashCode() : 0);
        String firstName = this.firstName;
        int hashFirstName = hashRoutingNumber + (firstName != null ? firstName.hashCode() : 0);
        String lastName = this.lastName;
        int hashLastName = hashFirstName + (lastName != null ? lastName.hashCode() : 0);
        String token = this.token;
        int hashToken = hashLastName + (token != null ? token.hashCode() : 0);
        String birthDay = this.birthDay;
        int hashBirthDay = hashToken + (birthDay != null ? birthDay.hashCode() : 0);
        String address = this.address;
        int hashAddress = hashBirthDay + (address != null ? address.hashCode() : 0);
        String city = this.city;
        int hashCity = hashAddress + (city != null ? city.hashCode() : 0);
        String zipCode = this.zipCode;
        int hashZipCode = hashCity + (zipCode != null ? zipCode.hashCode() : 0);
        String state = this.state;
        int hashState = hashZipCode + (state != null ? state.hashCode() : 0);
        String ssn = this.ssn;
        int hashSsn = hashState + (ssn != null ? ssn.hashCode() : 0);
        String checkNumber = this.checkNumber;
        int hashCheckNumber = hashSsn + (checkNumber != null ? checkNumber.hashCode() : 0);
        String verificationDocument = this.verificationDocument;
        int hashVerificationDocument = hashCheckNumber + (verificationDocument != null ? verificationDocument.hashCode() : 0);
        String accountName = this.accountName;
        int hashAccountName = hashVerificationDocument + (accountName != null ? accountName.hashCode() : 0);
        String driverIc = this.driverIc;
        int hashDriverIc = hashAccountName + (driverIc != null ? driverIc.hashCode() : 0);
        String phone = this.phone;
        int hashPhone = hashDriverIc + (phone != null ? phone.hashCode() : 0);
        String email = this.email;
        // Only the bank number decides the result, matching equals.
        return bankNumber != null ? bankNumber.hashCode() : i;
    }
}
