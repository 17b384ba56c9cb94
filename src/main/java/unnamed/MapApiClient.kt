package unnamed

import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the maps web-service client for Google or for the fleet's own map server. Requests to the
 * fleet's server carry the fleet id and the map-provider token; the Google ones are signed by
 * MapProvider instead.
 */
object MapApiClient {
    fun create(isChina: Boolean, baseUrl: String, fleetId: String, token: String, channel: String = ""): MapApiService {
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val request = chain.request()
                if (request.url().host() == "maps.googleapis.com") chain.proceed(request)
                else chain.proceed(request.newBuilder()
                    .header("fleetId", fleetId)
                    .header("x-map-token", token)
                    .header("x-channel", channel)
                    .header("x-region", if (isChina) "cn" else "")
                    .build())
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
            .client(client)
            // Routes and predictions are read by their own parsers (shortest route, place list).
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder()
                .registerTypeAdapter(DirectionsResult::class.java, DirectionsResult.DirectionsDeserializer())
                .registerTypeAdapter(AutocompleteResult::class.java, AutocompleteResult.AutocompleteDeserializer())
                .create()))
            .build()
            .create(MapApiService::class.java)
    }
}
