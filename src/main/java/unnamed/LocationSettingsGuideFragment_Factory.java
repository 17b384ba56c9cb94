/*
 * Dagger factory that builds LocationSettingsGuideFragment instances from two providers held since
 * construction. get delegates to createInstance, and create is the static way to build the factory
 * itself. newInstance only calls the no-argument constructor and leaves both injected fields
 * unset.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationSettingsGuideFragment_Factory implements Factory {
    private final Provider<DispatchingAndroidInjector<Object>> childInjectorProvider;
    /**
     * Supplies the EventBus that createInstance hands to
     * FragmentMembersInjector.injectPreferences.
     */
    private final Provider<EventBus> presenterProvider;

    @Override
    public Object get() {
        return createInstance();
    }

    public LocationSettingsGuideFragment_Factory(Provider<DispatchingAndroidInjector<Object>> provider, Provider<EventBus> provider2) {
        this.childInjectorProvider = provider;
        this.presenterProvider = provider2;
    }

    /**
     * Every call builds a new fragment. It injects the Android injector, then the EventBus through
     * injectPreferences, before returning.
     */
    public LocationSettingsGuideFragment createInstance() {
        LocationSettingsGuideFragment newInstance = newInstance();
        DaggerFragment_MembersInjector.injectAndroidInjector(newInstance, this.childInjectorProvider.get());
        FragmentMembersInjector.injectPreferences(newInstance, this.presenterProvider.get());
        return newInstance;
    }

    public static LocationSettingsGuideFragment_Factory create(Provider<DispatchingAndroidInjector<Object>> provider, Provider<EventBus> provider2) {
        return new LocationSettingsGuideFragment_Factory(provider, provider2);
    }

    /**
     * Used by createInstance; a caller using it alone must inject the Android injector and
     * EventBus itself.
     */
    public static LocationSettingsGuideFragment newInstance() {
        return new LocationSettingsGuideFragment();
    }
}
