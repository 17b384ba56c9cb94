/*
 * Bank and identity details for payouts, exposed only through getters because the class has no
 * setters. Equality and hashing depend on bankNumber alone, so two objects with different names,
 * addresses or documents but the same bank number count as a single entry in sets and as the same
 * key in maps.
 */
package unnamed;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Every field starts null, and no method here assigns one.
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
        // Intrinsics.areEqual treats two nulls as equal, so any two instances without a bank
        // number are equal to each other, while an instance with "123" differs from one whose bank
        // number is null.
        return (other instanceof PayoutDetails) && Intrinsics.areEqual(this.bankNumber, ((PayoutDetails) other).bankNumber);
    }

    /** Returns bankNumber's hash, with null counting as 0, so that it agrees with equals. */
    @Override
    public int hashCode() {
        return bankNumber != null ? bankNumber.hashCode() : 0;
    }
}
