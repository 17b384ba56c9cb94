/*
 * Describes each card brand by a prefix pattern, an allowed digit count, a security code length
 * and an icon, and uses them to classify or validate a digit string. findByNumber tries the
 * patterns in declaration order and returns the first full match, falling back to UNKNOWN.
 * validate checks for emptiness, then length, then the pattern, then the Luhn check in
 * CardNumberValidator. The patterns accept partial numbers, so a brand can be found from a short
 * prefix, while validate passes only a full-length number.
 */
package unnamed;

import android.text.TextUtils;

public enum CardType {
    /**
     * The pattern accepts 3 to 16 digits starting with 4, so "4111" is already classed as VISA,
     * but the 16..16 bounds let validate pass only 16-digit numbers.
     */
    VISA(
            "^4[0-9]{2,12}(?:[0-9]{3})?$", R.drawable.ic_visa_in_app,16,16,3),
    MASTERCARD(
            "^(?:5[1-5][0-9]{2}|222[1-9]|22[3-9][0-9]|2[3-6][0-9]{2}|27[01][0-9]|2720)[0-9]{1,14}$",R.drawable.ic_master_in_app,16,16,3),
    DISCOVER(
            "^6(?:011|5[0-9]{2})[0-9]{3,12}$", R.drawable.ic_discover_in_app,16,16,3),
    AMEX(
            "^3[47][0-9]{1,13}$", R.drawable.ic_amex_in_app,15,15,4),
    DINERS_CLUB(
            "^3(?:0[0-5]|[68][0-9])[0-9]{3,11}$", R.drawable.ic_diner_club_in_app,14,14,3),
    JCB(
            "^(?:2131|1800|35[0-9]{3})[0-9]{4,11}$", R.drawable.ic_jcb_in_app,16,16,3),
    UNION_PAY(
            "^((62)|(88))[0-9]{14,17}$", R.drawable.ic_union_in_app,16,19,3),
    VERVE(
            "^((506(0|1))|(507(8|9))|(6500))[0-9]{12,15}$", R.drawable.ic_verve,16,19,3),
    UNKNOWN(
            "", 0,19,19,3)
    ;

    public static final Companion Companion = new Companion();
    /**
     * Group boundaries returned by getSpaceIndices: {4, 10} splits a 15-digit AMEX number 4-6-5,
     * and {4, 8, 12, 16} splits other numbers into groups of four.
     */
    private static final int[] AMEX_SPACE_INDICES = new int[]{4, 10};
    private static final int[] DEFAULT_SPACE_INDICES = new int[]{4, 8, 12, 16};
    private final String regex;
    private final int frontResource;
    private final int minCardLength;
    private final int maxCardLength;
    private final int securityCodeLength;

    CardType(String regex, int frontResource,int minCardLength, int maxCardLength, int securityCodeLength) {
        this.regex = regex;
        this.frontResource = frontResource;
        this.minCardLength = minCardLength;
        this.maxCardLength = maxCardLength;
        this.securityCodeLength = securityCodeLength;
    }

    public final String getRegex() {
        return this.regex;
    }

    public final int getFrontResource() {
        return this.frontResource;
    }

    public final int getMaxCardLength() {
        return this.maxCardLength;
    }

    public final int getSecurityCodeLength() {
        return this.securityCodeLength;
    }

    public final int getSecurityCodeResource() {
        return CardType.AMEX == AMEX ?  0 :  0;
    }

    public final int[] getSpaceIndices() {
        return this == AMEX ? AMEX_SPACE_INDICES : DEFAULT_SPACE_INDICES;
    }

    /**
     * Checks only the inclusive length bounds, with no pattern or checksum test; a null argument
     * throws from length().
     */
    public final boolean isLegalCardLength(String cardNumber) {
        int length = cardNumber.length();
        return this.minCardLength <= length && this.maxCardLength >= length;
    }

    public final boolean validate(String cardNumber) {
        if (TextUtils.isEmpty(cardNumber)) {
            return false;
        } else {
            int length = cardNumber.length();
            // Length is checked before the pattern is compiled, and the Luhn check runs only when
            // the pattern matches, so each step is skipped once an earlier one fails.
            if (length >= this.minCardLength && length <= this.maxCardLength) {
                // A new Regex is compiled on every call.
                kotlin.text.Regex matcher = new kotlin.text.Regex(this.regex);
                return matcher.matches(cardNumber) ? CardNumberValidator.Companion.isValidLuhn(cardNumber) : false;
            } else {
                return false;
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Order in values() decides ties; a 16-digit number starting 6500 matches DISCOVER's 65xx
         * branch before VERVE is tried, so it comes back as DISCOVER.
         */
        public final CardType findByNumber(String cardNumber) {
            CardType[] types = CardType.values();
            int index = 0;

            for(int count = types.length; index < count; ++index) {
                CardType type = types[index];
                // matches() needs the whole string to fit the pattern, so a number with extra
                // digits beyond a brand's pattern falls through to later types.
                if ((new kotlin.text.Regex(type.getRegex())).matches(cardNumber)) {
                    return type;
                }
            }

            return CardType.UNKNOWN;
        }
    }
}
