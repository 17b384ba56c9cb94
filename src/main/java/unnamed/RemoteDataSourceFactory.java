/*
 * Dagger factory for RemoteDataSource. create wraps four providers, and each get or newInstance
 * call resolves RideApi, Gson, Repository and DriverDataStore from them and passes the values to
 * the static provideInstance, which calls the constructor.
 */
package unnamed;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteDataSourceFactory implements Factory {
    private final Provider<RideApi> rideApiProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Repository> repositoryProvider;
    private final Provider<DriverDataStore> driverDataStoreProvider;

    public RemoteDataSourceFactory(Provider<RideApi> rideApiProvider, Provider<Gson> gsonProvider, Provider<Repository> repositoryProvider, Provider<DriverDataStore> driverDataStoreProvider) {
        this.rideApiProvider = rideApiProvider;
        this.gsonProvider = gsonProvider;
        this.repositoryProvider = repositoryProvider;
        this.driverDataStoreProvider = driverDataStoreProvider;

    }

    /**
     * Builds a new instance on every call; whether the four dependencies are shared depends on how
     * their providers are scoped.
     */
    public RemoteDataSource newInstance() {
        return provideInstance(rideApiProvider.get(), gsonProvider.get(), repositoryProvider.get(), driverDataStoreProvider.get());
    }

    public static RemoteDataSourceFactory create(Provider<RideApi> rideApiProvider, Provider<Gson> gsonProvider, Provider<Repository> repositoryProvider, Provider<DriverDataStore> driverDataStoreProvider) {
        return new RemoteDataSourceFactory(rideApiProvider, gsonProvider, repositoryProvider, driverDataStoreProvider);
    }

    /**
     * Usable directly when the dependencies are already in hand, without providers.
     */
    public static RemoteDataSource provideInstance(RideApi rideApi, Gson gson, Repository repository, DriverDataStore driverDataStore) {
        return new RemoteDataSource(rideApi, gson, repository, driverDataStore);
    }

    @Override
    public Object get() {
        // Returns Object because Factory is implemented here as a raw type.
        return newInstance();
    }
}
