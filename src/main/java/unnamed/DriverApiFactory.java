/*
 * Supplies DriverApi instances to Dagger, combining a local DriverDataStore with a
 * RemoteDataSource. Each get() call asks both providers for a value, the local store first, then
 * constructs a new DriverApi from them. Nothing is cached in this factory.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DriverApiFactory implements Factory {
    private final Provider<DriverDataStore> dbSourceProvider;
    private final Provider<RemoteDataSource> remoteDataSourceProvider;

    @Override
    public Object get() {
        return this.provideDriverApi();
    }

    public DriverApiFactory(Provider<DriverDataStore> dbSourceProvider, Provider<RemoteDataSource> remoteDataSourceProvider) {
        this.dbSourceProvider = dbSourceProvider;
        this.remoteDataSourceProvider = remoteDataSourceProvider;
    }

    public DriverApi provideDriverApi() {
        return newDriverApi(this.dbSourceProvider.get(), this.remoteDataSourceProvider.get());
    }

    public static DriverApiFactory create(Provider<DriverDataStore> dbSourceProvider, Provider<RemoteDataSource> remoteDataSourceProvider) {
        return new DriverApiFactory(dbSourceProvider, remoteDataSourceProvider);
    }

    /**
     * Usable without providers when both sources are already at hand; neither argument is checked
     * for null.
     */
    public static DriverApi newDriverApi(DriverDataStore dbSource, RemoteDataSource remoteDataSource) {
        return new DriverApi(dbSource, remoteDataSource);
    }
}
