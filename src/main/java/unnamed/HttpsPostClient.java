/*
 * Sends a byte array by HTTPS POST and keeps the response body for later reading. setUrl and
 * setHeaders must be called before send, because send dereferences both and throws
 * NullPointerException if either is unset. Every connection uses the pinned socket factory built
 * from PayPalCertificate.load(). Each send overwrites responseBody, and instances hold mutable
 * per-request state with no synchronization.
 */
package unnamed;

import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;

public class HttpsPostClient implements HttpTransport {
    /**
     * Both timeouts are static, in milliseconds, and shared by all instances.
     */
    private static int connectTimeout = 60000; // 60s
    private static int readTimeout = 60000; // 60s
    /**
     * Built in a field initializer, which is why the constructor declares SSLException; a failure
     * here aborts construction.
     */
    private final PinnedSocketFactory socketFactory = new PinnedSocketFactory(PayPalCertificate.load());
    private byte[] responseBody;
    private Uri url;
    private Map<String, String> headers;
    private static final String TAG = HttpsPostClient.class.getSimpleName();

    public HttpsPostClient() throws SSLException {
    }

    @Override
    public final int send(byte[] data) throws IOException {
        BufferedInputStream inputStream = null;
        OutputStream outputStream = null;
        int responseCode = 0;
        HttpsURLConnection urlConnection = null;

        try {
            URL reqUrl = new URL(url.toString());
            // The cast requires an https URL; an http URL yields a plain HttpURLConnection and a
            // ClassCastException.
            urlConnection = (HttpsURLConnection) reqUrl.openConnection();
            urlConnection.setReadTimeout(readTimeout);
            urlConnection.setConnectTimeout(connectTimeout);
            urlConnection.setRequestMethod("POST");
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.setSSLSocketFactory(this.socketFactory);
            // Each map entry becomes a request property; a null key or value throws
            // NullPointerException at toString.
            for (Map.Entry<String, String> header : headers.entrySet()) {
                String headerKey = header.getKey().toString();
                String headerValue = header.getValue().toString();
                urlConnection.setRequestProperty(headerKey, headerValue);
            }

            // Declares the exact body length, so the body streams without buffering; writing more
            // or fewer bytes than data.length fails.
            urlConnection.setFixedLengthStreamingMode(data.length);

            outputStream = urlConnection.getOutputStream();
            outputStream.write(data);
            outputStream.flush();

            //obtain the HTTP return code
            responseCode = urlConnection.getResponseCode();

            // Only 200 reads the body. For example, a 201 or 204 response stores an empty array
            // and still returns its code.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                inputStream = new BufferedInputStream(urlConnection.getInputStream());
                // Copies the stream in 1024-byte chunks into a growing buffer until read returns
                // -1.
                byte[] temp = new byte[1024];
                int bytesRead = 0;
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                while ((bytesRead = inputStream.read(temp)) != -1) {
                    bos.write(temp, 0, bytesRead);
                }
                responseBody = bos.toByteArray();
            } else {
                // Set to an empty array, not null, so getResponseBody returns length 0 after a
                // non-200 reply.
                responseBody = new byte[0];
            }
        } finally {
            // Runs even when an exception escapes. In that case responseBody keeps the previous
            // request's value, because it is assigned only after a successful read.
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(outputStream);

            if (urlConnection != null) {
                urlConnection.disconnect();
            }

        }

        return responseCode;
    }

    @Override
    public final void setUrl(Uri uri) {
        url = uri;
    }

    @Override
    public final void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public final byte[] getResponseBody() {
        // Returns the stored array itself; it is null until a send has got a response code.
        return responseBody;
    }
}
