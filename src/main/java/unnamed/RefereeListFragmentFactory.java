/*
 * Dagger factory that creates a RefereeListFragment and fills its fields. Each get() builds a new
 * fragment, sets its Android injector from the first provider, and then passes the second
 * provider's EventBus to injectPreferences.
 */
package unnamed;

import androidx.annotation.NonNull;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefereeListFragmentFactory implements Factory {
    private final Provider<DispatchingAndroidInjector<Object>> childInjector;
    private final Provider<EventBus> viewModelFactory;

    @Override
    public Object get() {
        return createInstance();
    }

    public RefereeListFragmentFactory(Provider<DispatchingAndroidInjector<Object>> childInjector, Provider<EventBus> viewModelFactory) {
        this.childInjector = childInjector;
        this.viewModelFactory = viewModelFactory;
    }

    @NonNull
    public RefereeListFragment createInstance() {
        RefereeListFragment instance = newInstance();
        // Providers are asked each time, so whether instances are shared depends on how each
        // provider is scoped.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, childInjector.get());
        FragmentMembersInjector.injectPreferences(instance, viewModelFactory.get());
        return instance;
    }

    public static RefereeListFragmentFactory create(Provider<DispatchingAndroidInjector<Object>> childInjector, Provider<EventBus> viewModelFactory) {
        return new RefereeListFragmentFactory(childInjector, viewModelFactory);
    }

    public static RefereeListFragment newInstance() {
        return new RefereeListFragment();
    }
}
