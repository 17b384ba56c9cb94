// Stand-in for the PayPal SDK's pinned certificate, which is not in the first commit and cannot be had:
// load() gives the platform's trusted CA certificates (PEM) in its place, so pinning trusts those.
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Base64;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class PayPalCertificate {
    private PayPalCertificate() {
    }

    public static InputStream load() {
        StringBuilder pem = new StringBuilder();
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (!(manager instanceof X509TrustManager)) continue;
                for (X509Certificate certificate : ((X509TrustManager) manager).getAcceptedIssuers()) {
                    pem.append("-----BEGIN CERTIFICATE-----\n")
                            .append(Base64.getMimeEncoder(64, new byte[]{'\n'}).encodeToString(certificate.getEncoded()))
                            .append("\n-----END CERTIFICATE-----\n");
                }
            }
        } catch (Exception ignored) {
            // no certificates: the pinning socket factory then refuses with an SSLException
        }
        return new ByteArrayInputStream(pem.toString().getBytes());
    }
}
