/*
 * Keeps a static Luhn check, reached through the public Companion instance, since the outer class
 * cannot be instantiated.
 */
package unnamed;

public final class CardNumberValidator {
    public static final Companion Companion = new Companion();

    /**
     * Always throws, so CardNumberValidator.Companion is the only way to call the check.
     */
    private CardNumberValidator() throws Throwable {
        throw (Throwable)(new IllegalStateException("Non-instantiable class."));
    }

    public static final class Companion {
        private Companion() {
        }

        // Luhn checksum over the digits of the number.
        public final boolean isValidLuhn(String ccNumber) {
            int len = ccNumber.length();
            boolean alternate = false;
            int s = 0;

            // Walks from the rightmost digit and doubles every second one; for "59", 9 stays, 5
            // doubles to 10 and folds to 1, so the sum is 10 and the number passes.
            for(int index = len - 1; index >= 0; --index) {
                String digitText = ccNumber.substring(index, index + 1);
                // A non-digit character makes parseInt throw NumberFormatException.
                int d = Integer.parseInt(digitText);
                if (alternate) {
                    d *= 2;
                    if (d > 9) {
                        d = d % 10 + 1;
                    }
                }

                s += d;
                alternate = !alternate;
            }

            return s % 10 == 0;
        }
    }
}
