package unnamed

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object ApiClient {
    /**
     * Creates a service.
     *
     * @param url     the base url
     * @param service the service interface
     * @return the service
     */
    fun <S> createService(url: String, service: Class<S>): S {
        val builder = faj.a().a(url)
        // Each of the three values is 30000 ms, that is 30 s.
        val clientBuilder = dcw.a()
            .a(30000, TimeUnit.MILLISECONDS)
            .c(30000, TimeUnit.MILLISECONDS)
            .b(30000, TimeUnit.MILLISECONDS)
        try {
            // A null KeyStore loads the platform's default CA set, and its X509TrustManager is
            // passed along with TlsSocketFactory.
            val trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(null as KeyStore?)
            val trustManagers = trustManagerFactory.trustManagers
            // This throw lands in the catch below, so an unexpected trust manager setup builds the
            // client without TlsSocketFactory instead of failing.
            if (trustManagers.size != 1 || trustManagers[0] !is X509TrustManager) {
                throw IllegalStateException("Unexpected default trust managers:" + trustManagers.contentToString())
            }
            val trustManager = trustManagers[0] as X509TrustManager
            clientBuilder.a(TlsSocketFactory(), trustManager)
        } catch (e: Throwable) {
            // keep the default socket factory if the TLS setup fails
        }
        return builder.a(clientBuilder.a()).a(faw.a() as ezw.a).a(fav.a() as ezt.a).a().a(service)
    }

    interface ReportService {
        /**
         * Adds a report.
         *
         * @param data the data
         * @return the report response
         */
        @fbn(a = "/api/report/add")
        suspend fun addReport(@faz data: JsonElement): ReportResponse
    }

    class ReportResponse : Serializable {
        /**
         * Gson keeps the field's 0 default when the response has no "code".
         */
        @SerializedName("code")
        var code: Int = 0
    }
}
