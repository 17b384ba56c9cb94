package unnamed

import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import java.security.KeyStore
import java.util.Arrays
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

@Module
class AppModule {
	@Singleton
	@Provides
	fun provideAppApi(
		dbSource: DriverDataStore,
		client: dcw,
		builder: GsonBuilder
	): AppApi {
		// Gson comes from the shared builder, so its three registered deserializers apply here.
		return faj.a()
			.a(dbSource.country)
			.a(faw.a(builder.create()) as ezw.a)
			.a(fav.a() as ezt.a)
			.a(LiveDataCallAdapterFactory() as ezt.a)
			.a(client)
			.a().a(
				AppApi::class.java
			)
	}

	@Singleton
	@Provides
	fun provideGsonBuilder(): GsonBuilder {
		// Only these three types get custom deserializers; all others use Gson's defaults.
		return GsonBuilder().registerTypeAdapter(
				RegistrationConfig::class.java,
				RegistrationConfig.RegistrationConfigDeserializer()
			)
			.registerTypeAdapter(Booking::class.java, Booking.BookAdapter())
			.registerTypeAdapter(ResponseWrapper4::class.java, ResponseWrapper4.ResponseDeserializer())
	}

	@Singleton
	@Provides
	fun provideOkHttpClient(dbSource: DriverDataStore): dcw {
		// All three timeouts are 30000 ms, which is 30 seconds each.
		val a1 = dcw.a()
			.a(AuthHeaderInterceptor(dbSource) as dct)
			.a(ApiLoggingInterceptor() as dct)
			.a(30000, TimeUnit.MILLISECONDS)
			.c(30000, TimeUnit.MILLISECONDS)
			.b(30000, TimeUnit.MILLISECONDS)
		// Any failure in this block skips the custom socket factory; the client is still built.
		try {
			val trustManagerFactory = TrustManagerFactory.getInstance(
				TrustManagerFactory.getDefaultAlgorithm()
			)
			// A null KeyStore makes the factory use the platform's default trust store.
			trustManagerFactory.init(null as KeyStore?)
			val trustManagers = trustManagerFactory.trustManagers
			// Exactly one X509TrustManager is required; anything else throws into the catch below.
			if (trustManagers.size != 1 || trustManagers[0 as Int] !is X509TrustManager) {
				throw IllegalStateException(
					"Unexpected default trust managers:" + Arrays.toString(trustManagers)
				)
			}
			val manager = trustManagers[0 as Int] as X509TrustManager
			a1.a(TlsSocketFactory() as SSLSocketFactory, manager as X509TrustManager)
		} catch (throwable: Throwable) {
		}
		return a1.a()
	}

	companion object
}
