/*
 * Builds the app's singleton network stack for Dagger: an OkHttp client with two interceptors,
 * 30-second timeouts and a custom TLS socket factory; a Gson builder with custom deserializers for
 * three response types; and a Retrofit API that combines both. DriverDataStore feeds both the
 * client's first interceptor and the API's base URL.
 */
package unnamed

import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import java.security.KeyStore
import java.util.Arrays
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class AppModule {
	@Singleton
	@Provides
	fun provideAppApi(
		dbSource: DriverDataStore,
		client: OkHttpClient,
		builder: GsonBuilder
	): RideApi {
		// The base URL is read from the store once, when the singleton is first created, so later
		// changes to the store do not reach this instance.
		return Retrofit.Builder()
			.baseUrl(dbSource.getCountry())
			.addConverterFactory(GsonConverterFactory.create(builder.create()))
			.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
			.addCallAdapterFactory(LiveDataCallAdapterFactory())
			.client(client)
			.build().create(
				RideApi::class.java
			)
	}

	@Singleton
	@Provides
	fun provideGsonBuilder(): GsonBuilder {
		return GsonBuilder().registerTypeAdapter(
				RegistrationConfig::class.java,
				RegistrationConfig.RegistrationConfigDeserializer()
			)
			.registerTypeAdapter(Booking::class.java, Booking.BookAdapter())
			.registerTypeAdapter(GCashTopUpResponse::class.java, GCashTopUpResponse.ResponseDeserializer())
	}

	@Singleton
	@Provides
	fun provideOkHttpClient(dbSource: DriverDataStore): OkHttpClient {
		val builder = OkHttpClient.Builder()
			.addInterceptor(AuthHeaderInterceptor(dbSource))
			.addInterceptor(ApiLoggingInterceptor())
			.connectTimeout(30000, TimeUnit.MILLISECONDS)
			.readTimeout(30000, TimeUnit.MILLISECONDS)
			.writeTimeout(30000, TimeUnit.MILLISECONDS)
		try {
			val trustManagerFactory = TrustManagerFactory.getInstance(
				TrustManagerFactory.getDefaultAlgorithm()
			)
			// A null KeyStore makes the factory load the platform's default trust store.
			trustManagerFactory.init(null as KeyStore?)
			val trustManagers = trustManagerFactory.trustManagers
			// OkHttp's sslSocketFactory takes one X509TrustManager alongside the factory, so any
			// other shape is rejected here.
			if (trustManagers.size != 1 || trustManagers[0] !is X509TrustManager) {
				throw IllegalStateException(
					"Unexpected default trust managers:" + Arrays.toString(trustManagers)
				)
			}
			val manager = trustManagers[0] as X509TrustManager
			builder.sslSocketFactory(TlsSocketFactory(), manager)
		} catch (throwable: Throwable) {
		}
		// This line is also reached when the TLS setup throws, and the client then keeps OkHttp's
		// default socket factory.
		return builder.build()
	}

	companion object
}
