package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects an OfferFragment2 that already exists, in the same order as ScheduleViewModelFactory.
 */
public final class ScheduleViewModelMembersInjector implements MembersInjector {
    private Provider<DispatchingAndroidInjector<Object>> viewModelFactoryProvider;
    private Provider<AppPreferences> utilsProvider;
    private Provider<RouteDetail> routeModelProvider;

    public void injectFields(OfferFragment2 instance) {
        BhpMembersInjector.injectFields(instance, viewModelFactoryProvider.get());
        FragmentMembersInjector.injectPreferences(instance, utilsProvider.get());
        setRouteModel(instance, routeModelProvider.get());
    }

    @Override
    public void injectMembers(Object value) {
        this.injectFields((OfferFragment2)value);
    }

    /**
     * Writes the route field directly. The value may be null.
     */
    public static void setRouteModel(OfferFragment2 instance, RouteDetail routeModel) {
        instance.route = routeModel;
    }
}
