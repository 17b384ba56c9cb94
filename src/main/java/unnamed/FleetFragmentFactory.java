/*
 * Dagger factory for FleetFragment: every get call creates a new fragment and injects its
 * dispatching Android injector and EventBus field, in that order, before returning it.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FleetFragmentFactory implements Factory {
    private final Provider<DispatchingAndroidInjector<Object>> factoryProvider;

    private final Provider<EventBus> navigatorProvider;

    @Override
    public Object get() {
        return provide();
    }

    public FleetFragmentFactory(Provider<DispatchingAndroidInjector<Object>> factoryProvider,
            Provider<EventBus> navigatorProvider) {
        this.factoryProvider = factoryProvider;
        this.navigatorProvider = navigatorProvider;
    }

    /**
     * A new fragment is returned on each call; keeping a single one is up to whatever wraps this
     * factory, such as a DoubleCheck lazy handle.
     */
    public FleetFragment provide() {
        FleetFragment instance = newFragment();
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, factoryProvider.get());
        FragmentMembersInjector.injectPreferences(instance, navigatorProvider.get());
        return instance;
    }

    /**
     * Only wraps the constructor; nothing is read from the providers yet.
     */
    public static FleetFragmentFactory create(Provider<DispatchingAndroidInjector<Object>> factoryProvider,
            Provider<EventBus> navigatorProvider) {
        return new FleetFragmentFactory(factoryProvider, navigatorProvider);
    }

    public static FleetFragment newFragment() {
        return new FleetFragment();
    }
}
