// Stand-in for the PayPal One Touch SDK's pinned certificate (not in the first commit, cannot be had):
// the same platform CA certificates as PayPalCertificate.
package unnamed;

import java.io.InputStream;

public final class OneTouchCertificate {
    private OneTouchCertificate() {
    }

    public static InputStream load() {
        return PayPalCertificate.load();
    }
}
