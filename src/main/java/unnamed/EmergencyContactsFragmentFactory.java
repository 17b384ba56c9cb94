/*
 * Dagger factory for EmergencyContactsFragment: each get call builds a new fragment and injects
 * its dispatching Android injector and its EventBus field before returning it.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmergencyContactsFragmentFactory implements Factory {
    private final Provider<DispatchingAndroidInjector<Object>> factoryProvider;

    private final Provider<EventBus> navigatorProvider;

    @Override
    public Object get() {
        return provide();
    }

    public EmergencyContactsFragmentFactory(Provider<DispatchingAndroidInjector<Object>> factoryProvider,
            Provider<EventBus> navigatorProvider) {
        this.factoryProvider = factoryProvider;
        this.navigatorProvider = navigatorProvider;
    }

    /**
     * Injection runs right after construction, before the fragment is attached, so both fields are
     * set before any lifecycle callback.
     */
    public EmergencyContactsFragment provide() {
        EmergencyContactsFragment instance = newFragment();
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, factoryProvider.get());
        FragmentMembersInjector.injectPreferences(instance, navigatorProvider.get());
        return instance;
    }

    /**
     * Wraps the constructor; providers are read only when get is called.
     */
    public static EmergencyContactsFragmentFactory create(
            Provider<DispatchingAndroidInjector<Object>> factoryProvider, Provider<EventBus> navigatorProvider) {
        return new EmergencyContactsFragmentFactory(factoryProvider, navigatorProvider);
    }

    public static EmergencyContactsFragment newFragment() {
        return new EmergencyContactsFragment();
    }
}
