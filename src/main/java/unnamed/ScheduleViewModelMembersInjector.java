/*
 * Fills the fields of an OfferScheduleFragment built elsewhere. injectMembers casts its argument
 * and calls injectFields, which sets the Android injector and the preferences through the shared
 * fragment injectors, then the route through setRouteModel.
 */
package unnamed;

import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.android.DispatchingAndroidInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects an OfferScheduleFragment that already exists, in the same order as ScheduleViewModelFactory.
 */
public final class ScheduleViewModelMembersInjector implements MembersInjector {
    private Provider<DispatchingAndroidInjector<Object>> viewModelFactoryProvider;
    private Provider<EventBus> utilsProvider;
    private Provider<RouteDetail> routeModelProvider;

    public ScheduleViewModelMembersInjector(Provider<DispatchingAndroidInjector<Object>> viewModelFactoryProvider, Provider<EventBus> utilsProvider, Provider<RouteDetail> routeModelProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.utilsProvider = utilsProvider;
        this.routeModelProvider = routeModelProvider;
    }

    public void injectFields(OfferScheduleFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, viewModelFactoryProvider.get());
        FragmentMembersInjector.injectPreferences(instance, utilsProvider.get());
        // Each call reads the provider again, so injecting a fragment a second time replaces its
        // route with the provider's current value.
        setRouteModel(instance, routeModelProvider.get());
    }

    @Override
    public void injectMembers(Object value) {
        this.injectFields((OfferScheduleFragment)value);
    }

    /**
     * Also used by ScheduleViewModelFactory, so both paths set route the same way; a null value is
     * stored unchanged.
     */
    public static void setRouteModel(OfferScheduleFragment instance, RouteDetail routeModel) {
        instance.route = routeModel;
    }
}
