package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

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
                if (!certificate.getSubjectX500Principal().getName().contains(subject)
                        || !certificate.getIssuerX500Principal().getName().contains(issuer)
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
