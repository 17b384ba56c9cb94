/*
 * Dagger factory that builds a new LocationSettingsPresenter on each get call. It fills the
 * presenter through ContextMembersInjector.injectSessionStore with the DriverApi from its single
 * provider.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationSettingsPresenter_Factory implements Factory {
    private final Provider<DriverApi> injectorProvider;

    @Override
    public Object get() {
        return createInstance();
    }

    public LocationSettingsPresenter_Factory(Provider<DriverApi> provider) {
        this.injectorProvider = provider;
    }

    public LocationSettingsPresenter createInstance() {
        LocationSettingsPresenter newInstance = newInstance();
        ContextMembersInjector.injectSessionStore(newInstance, this.injectorProvider.get());
        return newInstance;
    }

    public static LocationSettingsPresenter_Factory create(Provider<DriverApi> provider) {
        return new LocationSettingsPresenter_Factory(provider);
    }

    /**
     * Leaves the DriverApi unset; createInstance is the path that injects it.
     */
    public static LocationSettingsPresenter newInstance() {
        return new LocationSettingsPresenter();
    }
}
