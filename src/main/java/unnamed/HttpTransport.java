package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.Map;

/** Sends a request body to a URL with headers; gives the response code and keeps the reply body. */
public interface HttpTransport {
    void setUrl(Uri uri);

    void setHeaders(Map<String, String> headers);

    int send(byte[] data) throws IOException;

    byte[] getResponseBody();
}
