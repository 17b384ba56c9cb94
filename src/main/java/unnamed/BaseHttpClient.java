/*
 * A self-typed builder base: each setter stores one option and returns the subclass type so that
 * calls chain, and openConnection applies the stored options to each new connection.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/** Opens HTTP connections with the client's user agent, timeout and, for https, socket factory. */
public class BaseHttpClient<T extends BaseHttpClient<T>> {
    /**
     * When this is null, which is the default, the User-Agent header is left unset.
     */
    private String userAgent;
    /**
     * Milliseconds, used for both connect and read; the default 0 means wait without limit, and a
     * negative value makes the connection setters throw.
     */
    private int timeout;
    private SSLSocketFactory sslSocketFactory;

    @SuppressWarnings("unchecked")
    public T setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        // The unchecked cast holds when T is the subclass itself, as in Foo extends
        // BaseHttpClient<Foo>.
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setTimeout(int timeout) {
        this.timeout = timeout;
        return (T) this;
    }

    /** Null keeps the platform's default factory. */
    @SuppressWarnings("unchecked")
    public T setSSLSocketFactory(SSLSocketFactory sslSocketFactory) {
        this.sslSocketFactory = sslSocketFactory;
        return (T) this;
    }

    protected HttpURLConnection openConnection(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Plain http connections skip the factory.
        if (connection instanceof HttpsURLConnection && sslSocketFactory != null) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
        }
        if (userAgent != null) connection.setRequestProperty("User-Agent", userAgent);
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        return connection;
    }
}
