/*
 * Dagger factory for Repository, built the same way as RemoteDataSourceFactory. create stores six
 * providers, and each get or newInstance call resolves all of them and hands the values to the
 * static provideInstance, which passes them to the Repository constructor in the same order.
 */
package unnamed;

import okhttp3.OkHttpClient;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<BookNotificationManager> bookNotificationManagerProvider;
    private final Provider<DriverDataStore> driverDataStoreProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<Gson> gsonProvider;
    /**
     * Despite its name, this supplies the OkHttpClient that becomes the last Repository
     * constructor argument.
     */
    private final Provider<OkHttpClient> environmentProvider;

    public RepositoryFactory(Provider<Context> contextProvider, Provider<BookNotificationManager> bookNotificationManagerProvider, Provider<DriverDataStore> driverDataStoreProvider, Provider<EventBus> eventBusProvider, Provider<Gson> gsonProvider, Provider<OkHttpClient> environmentProvider) {
        this.contextProvider = contextProvider;
        this.bookNotificationManagerProvider = bookNotificationManagerProvider;
        this.driverDataStoreProvider = driverDataStoreProvider;
        this.eventBusProvider = eventBusProvider;
        this.gsonProvider = gsonProvider;
        this.environmentProvider = environmentProvider;

    }

    /**
     * Provider get calls run in field order, from context first to the client last. Each call
     * yields a new Repository unless the surrounding graph caches the factory's output.
     */
    public Repository newInstance() {
        return provideInstance(contextProvider.get(), bookNotificationManagerProvider.get(), driverDataStoreProvider.get(), eventBusProvider.get(),
                gsonProvider.get(),
                environmentProvider.get());
    }

    public static RepositoryFactory create(Provider<Context> contextProvider, Provider<BookNotificationManager> bookNotificationManagerProvider, Provider<DriverDataStore> driverDataStoreProvider, Provider<EventBus> eventBusProvider, Provider<Gson> gsonProvider, Provider<OkHttpClient> environmentProvider) {
        return new RepositoryFactory(contextProvider, bookNotificationManagerProvider, driverDataStoreProvider, eventBusProvider, gsonProvider, environmentProvider);
    }

    /**
     * Also callable directly with resolved dependencies, bypassing the providers; argument order
     * must match the Repository constructor.
     */
    public static Repository provideInstance(Context context, BookNotificationManager bookNotificationManager, DriverDataStore driverDataStore, EventBus eventBus, Gson gson, OkHttpClient environment) {
        return new Repository(context, bookNotificationManager, driverDataStore, eventBus, gson, environment);
    }

    @Override
    public Object get() {
        return newInstance();
    }
}
