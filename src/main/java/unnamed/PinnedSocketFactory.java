/*
 * Builds an in-memory key store holding every X.509 certificate read from the stream, and uses it
 * as the only trust source for a TLS context. It keeps that context's socket factory. Each
 * override passes its call straight to that inner factory, so cipher suites and socket creation
 * behave as usual apart from which server chains are accepted. The stream is closed whether
 * building succeeds or fails, and any failure comes out as an SSLException.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Collection;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/** TLS socket factory that trusts only the certificates read from the given stream. */
public final class PinnedSocketFactory extends SSLSocketFactory {
    private final SSLSocketFactory factory;

    public PinnedSocketFactory(InputStream certificates) throws SSLException {
        try {
            Collection<? extends Certificate> pinned = CertificateFactory.getInstance("X.509").generateCertificates(certificates);
            // An empty result is refused here rather than yielding a context with no trust
            // anchors.
            if (pinned.isEmpty()) throw new SSLException("no certificate to pin");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream and password creates an empty store, which has to happen
            // before any entry can be set.
            keyStore.load(null, null);
            int i = 0;
            // Each entry needs a distinct alias, so three certificates are stored as pinned0,
            // pinned1 and pinned2.
            for (Certificate certificate : pinned) keyStore.setCertificateEntry("pinned" + i++, certificate);
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(keyStore);
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers means no client certificate is offered, and a null random uses the
            // default source.
            context.init(null, trust.getTrustManagers(), null);
            factory = context.getSocketFactory();
        } catch (SSLException e) {
            // Rethrown unchanged so the empty-input error keeps its own message.
            throw e;
        } catch (Exception e) {
            // Only the message is carried over; the caught exception is not attached as the cause.
            throw new SSLException(e.getMessage());
        } finally {
            IoUtils.closeQuietly(certificates);
        }
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return factory.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return factory.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return factory.createSocket(s, host, port, autoClose);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return factory.createSocket(host, port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return factory.createSocket(host, port, localHost, localPort);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return factory.createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return factory.createSocket(address, port, localAddress, localPort);
    }
}
