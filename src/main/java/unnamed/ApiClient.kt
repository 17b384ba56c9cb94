/*
 * Builds Retrofit service proxies over an OkHttp client with 30-second connect, read and write
 * timeouts, Gson conversion and an RxJava2 call adapter. The client's TLS sockets come from
 * TlsSocketFactory, paired with the platform's default X509 trust manager. ReportService defines
 * one POST endpoint, and ReportResponse holds its reply.
 */
package unnamed

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

object ApiClient {
    /**
     * Creates a service.
     *
     * @param url     the base url
     * @param service the service interface
     * @return the service
     */
    fun <S> createService(url: String, service: Class<S>): S {
        // Retrofit requires a base URL that ends in a slash, so one is appended when it is
        // missing.
        val builder = Retrofit.Builder().baseUrl(if (url.endsWith("/")) url else "$url/")
        val clientBuilder = OkHttpClient.Builder()
            .connectTimeout(30000, TimeUnit.MILLISECONDS)
            .readTimeout(30000, TimeUnit.MILLISECONDS)
            .writeTimeout(30000, TimeUnit.MILLISECONDS)
        try {
            val trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory use the system's default trusted certificates.
            trustManagerFactory.init(null as KeyStore?)
            val trustManagers = trustManagerFactory.trustManagers
            // Anything other than exactly one X509TrustManager throws here and is swallowed by the
            // catch below.
            if (trustManagers.size != 1 || trustManagers[0] !is X509TrustManager) {
                throw IllegalStateException("Unexpected default trust managers:" + trustManagers.contentToString())
            }
            val trustManager = trustManagers[0] as X509TrustManager
            clientBuilder.sslSocketFactory(TlsSocketFactory(), trustManager)
        } catch (e: Throwable) {
            // keep the default socket factory if the TLS setup fails
        }
        return builder.client(clientBuilder.build()).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(service)
    }

    /**
     * The leading slash in the endpoint path makes Retrofit resolve it against the host root, so
     * any path segment in the base URL, such as v1/, is not kept.
     */
    interface ReportService {
        /**
         * Adds a report.
         *
         * @param data the data
         * @return the report response
         */
        @POST("/api/report/add")
        suspend fun addReport(@Body data: JsonElement): ReportResponse
    }

    class ReportResponse : Serializable {
        /**
         * The code defaults to 0 when the JSON reply has no code field.
         */
        @SerializedName("code")
        var code: Int = 0
    }
}
