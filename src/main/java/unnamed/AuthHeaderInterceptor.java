/*
 * Adds headers to every request passing through an OkHttp chain. The auth token is read from
 * DriverDataStore on each request; when it is non-empty it is sent as a Bearer value under two
 * header names. Each request also gets two fresh random ids and a fixed API version header before
 * the chain proceeds.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.UUID;

import kotlin.jvm.internal.DefaultConstructorMarker;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthHeaderInterceptor implements Interceptor {

    public static final Companion Companion = new Companion(null);
    private final DriverDataStore dbSource;

    /**
     * Interceptor that adds session auth token to the request
     *
     * @param dbSource local database {@link DriverDataStore}
     */
    public AuthHeaderInterceptor(DriverDataStore dbSource) {
        this.dbSource = dbSource;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();

        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // Read on each call, so a token saved or cleared in the store applies from the next
        // request.
        String authToken = this.dbSource.getAuthToken();
        if (!TextUtils.isEmpty(authToken)) {
            Object[] objArr = {authToken};
            // Example: token abc yields Bearer abc.
            String authHeader = String.format("Bearer %s", Arrays.copyOf(objArr, objArr.length));
            // header() replaces rather than appends, so any value already set under this name is
            // overwritten.
            builder.header("Authorization", authHeader);
            builder.header("x-app-access-token", authHeader);
        }
        builder.header("x-trace-request-id", UUID.randomUUID().toString());
        builder.header("x-request-id", UUID.randomUUID().toString());
        builder.header("x-api-version", "4.6.4404");

        return chain.proceed(builder.build());
    }


}
