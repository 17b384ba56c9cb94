/*
 * Dagger factory for DriverDataStore: get() takes a Context from the provider at call time and
 * passes it to newInstance, so each call builds a new store; create and newInstance let code build
 * the factory or the store directly.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatabaseFactory implements Factory<DriverDataStore> {
    private final Provider<Context> contextProvider;



    @Override
    public DriverDataStore get() {
        return createInstance();
    }

    public DatabaseFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static DatabaseFactory create(Provider<Context> contextProvider) {
        return new DatabaseFactory(contextProvider);
    }

    public DriverDataStore createInstance() {
        return newInstance(contextProvider.get());
    }

    public static DriverDataStore newInstance(Context context) {
        return new DriverDataStore(context);
    }
}
