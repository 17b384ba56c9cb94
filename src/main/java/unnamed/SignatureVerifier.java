package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;

/** Checks that an installed package is signed by a certificate with the given subject, issuer and key. */
public final class SignatureVerifier {
    private SignatureVerifier() {
    }

    /** False when the package is missing, unsigned, or any of its certificates does not match. */
    public static boolean isSignatureValid(Context context, String packageName, String subject, String issuer, int publicKeyHash) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) return false;
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            for (Signature signature : info.signatures) {
                X509Certificate certificate = (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(signature.toByteArray()));
                // Each name must hold the given attribute whole, such as "O=Name", not as part of a value.
                if (!Arrays.asList(certificate.getSubjectX500Principal().getName().split("(?<!\\\\),")).contains(subject)
                        || !Arrays.asList(certificate.getIssuerX500Principal().getName().split("(?<!\\\\),")).contains(issuer)
                        || certificate.getPublicKey().hashCode() != publicKeyHash) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
