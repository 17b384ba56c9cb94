/*
 * Supplies RideApi to the Dagger graph by calling AppModule.provideAppApi. Each get() reads a
 * DriverDataStore, an OkHttpClient and a GsonBuilder from their providers at that moment. It then
 * passes them, together with the module, to the static helper, which rejects a null result.
 * Nothing is cached here, so whether the same RideApi comes back depends on how the component
 * scopes this factory.
 */
package unnamed;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.gson.GsonBuilder;

import javax.inject.Provider;

public final class ApiServiceFactory implements Factory {

    /**
     * Supplies the OkHttpClient that goes in as the third argument of provideAppApi.
     */
    private final Provider<OkHttpClient> environmentProvider;

    private final Provider<DriverDataStore> dataStoreProvider;

    private final Provider<GsonBuilder> gsonBuilderProvider;

    private final AppModule module;

    @Override
    public Object get() {
        return provideApiService();
    }

    public ApiServiceFactory(AppModule module, Provider<DriverDataStore> dataStoreProvider,
        Provider<OkHttpClient> environmentProvider, Provider<GsonBuilder> gsonBuilderProvider) {
        this.module = module;
        this.dataStoreProvider = dataStoreProvider;
        this.environmentProvider = environmentProvider;
        this.gsonBuilderProvider = gsonBuilderProvider;
    }

    /**
     * The three dependencies are resolved afresh on every call; their own providers decide whether
     * they are new or shared objects.
     */
    public RideApi provideApiService() {
        return provideApiServiceInstance(this.module, this.dataStoreProvider.get(),
            this.environmentProvider.get(), this.gsonBuilderProvider.get());
    }

    public static ApiServiceFactory createApiService(AppModule module,
        Provider<DriverDataStore> dataStoreProvider, Provider<OkHttpClient> environmentProvider,
        Provider<GsonBuilder> gsonBuilderProvider) {
        return new ApiServiceFactory(module, dataStoreProvider, environmentProvider, gsonBuilderProvider);
    }

    /**
     * Can be called without a factory instance; checkNotNull throws NullPointerException with the
     * given message if provideAppApi returns null.
     */
    public static RideApi provideApiServiceInstance(AppModule instance,
        DriverDataStore sessionStore, OkHttpClient clientWrapper, GsonBuilder gsonBuilder) {
        return Preconditions.checkNotNull(
            instance.provideAppApi(sessionStore, clientWrapper, gsonBuilder),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
