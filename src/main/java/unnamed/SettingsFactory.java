/*
 * Supplies OkHttpClient to the graph by taking a DriverDataStore from its provider and passing it
 * to AppModule.provideOkHttpClient on every get(). If the module returns null, this throws a
 * NullPointerException with Dagger's message. No client is cached here, so reuse depends on the
 * module's scope.
 */
package unnamed;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Despite its name, this factory produces OkHttpClient by calling AppModule.provideOkHttpClient.
 */
public final class SettingsFactory implements Factory {

    private final Provider<DriverDataStore> dataStoreProvider;

    private final AppModule module;

    @Override
    public Object get() {
        return provideSettings();
    }

    public SettingsFactory(AppModule module, Provider<DriverDataStore> dataStoreProvider) {
        this.module = module;
        this.dataStoreProvider = dataStoreProvider;
    }

    /**
     * The store is read when a client is requested, not when this factory is built.
     */
    public OkHttpClient provideSettings() {
        return provideSettingsInstance(this.module, this.dataStoreProvider.get());
    }

    public static SettingsFactory create(AppModule module, Provider<DriverDataStore> dataStoreProvider) {
        return new SettingsFactory(module, dataStoreProvider);
    }

    public static OkHttpClient provideSettingsInstance(AppModule instance,
        DriverDataStore sessionStore) {
        return Preconditions.checkNotNull(instance.provideOkHttpClient(sessionStore),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
