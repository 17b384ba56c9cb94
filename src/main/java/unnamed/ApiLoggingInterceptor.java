/*
 * OkHttp interceptor that records each call into a JSONObject and hands it to Logger under the tag
 * HttpLogging. Before the call proceeds, it copies a plain-text request body into the record.
 * After the response arrives, it adds the status, message, elapsed time and request id. For
 * plain-text responses it also adds the body, decoded from a clone of the buffered bytes so the
 * caller still reads the full body. Bodies are stored as JSON objects or arrays when they parse
 * and as strings otherwise, and a failure from the chain is logged with its stack trace before
 * being rethrown.
 */
package unnamed;

import android.util.Log;

import java.io.EOFException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;
import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONArray;
import org.json.JSONObject;

/*====================================================================================================================================================================
                                                                    REST API LOGGING INTERCEPTOR
  ====================================================================================================================================================================*/

public final class ApiLoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) {
        try {
            Charset charset = Charset.forName("UTF-8");
            Request request = chain.request();
            JSONObject object = new JSONObject();
            String url = request.url().toString();
            object.put("api", url);
            // Calls whose URL contains /booking/accept are logged under the type "accept"; every
            // other call uses "RestApi".
            String str = url.contains("/booking/accept") ? "accept" : "RestApi";
            RequestBody requestBody = request.body();
            if (requestBody != null)
            {
                Buffer buffer = new Buffer();
                // Writes the request body into a local buffer only for inspection; chain.proceed
                // still sends the request's own body.
                requestBody.writeTo(buffer);
                MediaType mediaType = requestBody.contentType();
                Charset charset1;
                if (mediaType != null)
                {
                    // Falls back to UTF-8 when the content type names no charset.
                    charset1 = mediaType.charset(charset);
                }
                else
                {
                    charset1 = charset;
                }
                if (isPlainText(buffer))
                {
                    // Any failure while decoding or parsing the request body is swallowed, so
                    // logging never stops the request.
                    try
                    {
                        Buffer bufferClone = buffer.clone();
                        if (charset1 == null)
                        {
                            throw new NullPointerException();
                        }
                        String bodyAsString = bufferClone.readString(charset1);
                        object.put("body", parseBody(bodyAsString));
                    }
                    catch (Throwable unused) {}
                }
            }

            long nanoTime = System.nanoTime();
            Response response;
            try {
                // On failure the partial record, including the request body, is logged with the
                // stack trace before the same throwable is rethrown.
                response = chain.proceed(request);
            } catch (Throwable throwable) {
                object.put("stacktrace", Log.getStackTraceString(throwable));
                logRequest(url, str, object);
                throw throwable;
            }
            // The elapsed time covers only chain.proceed, meaning the rest of the chain plus the
            // network, converted from nanoseconds to milliseconds.
            long millis = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - nanoTime);
            object.put("returnCode", String.valueOf(response.code()));
            object.put("msg", " " + response.message());
            object.put("rpTime", millis + " ms");
            String header = request.header("x-trace-request-id");
            if (!(header == null || header.length() == 0)) {
                object.put("x-request-id", header);
            }
            // If both x-trace-request-id and x-request-id are present, this second value
            // overwrites the first under the same x-request-id key.
            String header2 = request.header("x-request-id");
            if (!(header2 == null || header2.length() == 0)) {
                object.put("x-request-id", header2);
            }
            if (HttpHeaders.hasBody(response)) {
                ResponseBody body = response.body();
                if (body == null) {
                    throw new NullPointerException();
                }
                long contentLength = body.contentLength();
                BufferedSource source2 = body.source();
                // Buffers the whole response body in memory; asking for Long.MAX_VALUE bytes pulls
                // everything, and the caller later reads those same bytes.
                source2.request(Long.MAX_VALUE);
                Buffer buffer2 = source2.buffer();
                MediaType contentType2 = body.contentType();
                if (contentType2 != null) {
                    try {
                        charset = contentType2.charset(charset);
                    } catch (UnsupportedCharsetException unused2) {
                        object.put("stacktrace", "Couldn't decode the response body; charset is likely malformed.");
                        logRequest(url, str, object);
                        // An unsupported charset skips body logging but still returns the response
                        // unchanged.
                        return response;
                    }
                }
                // Binary bodies are logged only by size, e.g. a 2048-byte image becomes "<-- END
                // HTTP (binary 2048-byte body omitted)".
                if (!isPlainText(buffer2)) {
                    object.put("response", "<-- END HTTP (binary " + buffer2.size() + "-byte body omitted)");
                    logRequest(url, str, object);
                    return response;
                }
                try {
                    // Body text is skipped for a declared length of 0 and for heatmap URLs. An
                    // unknown length of -1 is still logged.
                    if (contentLength != 0 && !url.contains("/api/v3/heatmap")) {
                        Buffer clone2 = buffer2.clone();
                        if (charset == null) {
                            throw new NullPointerException();
                        }
                        String responseString = clone2.readString(charset);
                        object.put("response", parseBody(responseString));
                    }
                } catch (Throwable unused3) {
                }
            }

            logRequest(url, str, object);
            return response;
        } catch (Throwable throwable) {
            // Rethrows checked exceptions, such as an IOException from proceed, without wrapping
            // them.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Records for socket.io and /api/location/f1 URLs are dropped and never reach Logger.
     */
    private final void logRequest(String url, String logType, JSONObject object) {
        if (!url.contains("/socket.io/") &&
        !url.contains("/api/location/f1"))
        {
            Logger.log("HttpLogging", logType, object);
        }
    }

    /**
     * Checks the first 64 bytes at most, reading no more than 16 code points. Any control
     * character that is not whitespace marks the data as binary. An EOFException from a code point
     * cut off at the copied prefix also counts as binary.
     */
    private final boolean isPlainText(Buffer source) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = source.size() < 64L ? source.size() : 64L;
            source.copyTo(prefix, 0L, byteCount);
            int i = 0;
            while (i <= 15 && !prefix.exhausted()) {
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
                i++;
            }
            return true;
        } catch (EOFException unused) {
            return false;
        }
    }

    /**
     * Tries a JSON object, then a JSON array, and returns the raw string if neither parses, so
     * structured bodies appear nested in the log rather than escaped.
     */
    private final Object parseBody(String s)
    {
        try {
            JSONObject jsonObject = new JSONObject(s);
            return jsonObject;
        } catch (Throwable th) {
            try {
                JSONArray jsonArray = new JSONArray(s);
                return jsonArray;
            } catch (Throwable th2) {
                return s;
            }
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
