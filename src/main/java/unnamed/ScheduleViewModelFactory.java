/*
 * Creates OfferScheduleFragment instances for the graph. get() calls createInstance, which
 * constructs the fragment with newInstance and then fills it through the shared fragment injectors
 * and ScheduleViewModelMembersInjector.setRouteModel. Each provider is read once per fragment.
 */
package unnamed;

import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.android.DispatchingAndroidInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an OfferScheduleFragment and injects its base fields, its preferences, and then the route model.
 */
public final class ScheduleViewModelFactory implements Factory {
    private final Provider<DispatchingAndroidInjector<Object>> viewModelFactoryProvider;
    private final Provider<EventBus> utilsProvider;
    private final Provider<RouteDetail> routeModelProvider;

    @Override
    public Object get() {
        return this.createInstance();
    }

    public OfferScheduleFragment createInstance() {
        OfferScheduleFragment instance = newInstance();
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, viewModelFactoryProvider.get());
        FragmentMembersInjector.injectPreferences(instance, utilsProvider.get());
        // Sets the public route field directly, and a null RouteDetail is stored as it is, since
        // no check is made here.
        ScheduleViewModelMembersInjector.setRouteModel(instance, routeModelProvider.get());
        return instance;
    }

    public ScheduleViewModelFactory(Provider<DispatchingAndroidInjector<Object>> viewModelFactoryProvider, Provider<EventBus> utilsProvider, Provider<RouteDetail> routeModelProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.utilsProvider = utilsProvider;
        this.routeModelProvider = routeModelProvider;
    }

    /**
     * Only wraps the constructor. The providers are kept and read again on each get().
     */
    public static ScheduleViewModelFactory create(Provider<DispatchingAndroidInjector<Object>> viewModelFactoryProvider, Provider<EventBus> utilsProvider,
                                                  Provider<RouteDetail> routeModelProvider) {
        return new ScheduleViewModelFactory(viewModelFactoryProvider, utilsProvider, routeModelProvider);
    }

    /**
     * Plain construction with no injection; a caller that uses it directly has to fill the fields
     * itself, for example with ScheduleViewModelMembersInjector.
     */
    public static OfferScheduleFragment newInstance() {
        return new OfferScheduleFragment();
    }
}
